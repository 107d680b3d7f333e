/*
 * Binds the daily reminder settings layout, a LinearLayout root with a toolbar and six reminder
 * TextViews, to final fields. inflate creates the views and forwards the root to bind. bind
 * resolves the toolbar and then each text view in a fixed order, stopping at the first one that is
 * absent and throwing with its resource name. Only a complete set of views reaches the
 * constructor, so every field of a returned binding is non-null.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDailyReminderSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvAlarmRemind;

  @NonNull
  public final TextView tvDrinkingRemind;

  @NonNull
  public final TextView tvEventReminder;

  @NonNull
  public final TextView tvSedentaryRemind;

  @NonNull
  public final TextView tvTargetRemind;

  @NonNull
  public final TextView tvWashReminder;

  /**
   * The six TextView parameters share one type, so two swapped arguments would still compile but
   * wire the wrong rows; bind passes them in the same order as the fields are declared.
   */
  public ActivityDailyReminderSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvAlarmRemind,
      @NonNull TextView tvDrinkingRemind, @NonNull TextView tvEventReminder,
      @NonNull TextView tvSedentaryRemind, @NonNull TextView tvTargetRemind,
      @NonNull TextView tvWashReminder) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvAlarmRemind = tvAlarmRemind;
    this.tvDrinkingRemind = tvDrinkingRemind;
    this.tvEventReminder = tvEventReminder;
    this.tvSedentaryRemind = tvSedentaryRemind;
    this.tvTargetRemind = tvTargetRemind;
    this.tvWashReminder = tvWashReminder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyReminderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent-derived layout params and is not
    // attached; the caller adds it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyReminderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the call returns the inflated root and not the parent;
    // attaching is done separately below when requested.
    View root = inflater.inflate(R.layout.activity_daily_reminder_settings, parent, false);
    // This path requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyReminderSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The toolbar is checked first, so a layout missing both the toolbar and, say,
      // tv_wash_reminder reports only the toolbar.
      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_alarm_remind;
      TextView tvAlarmRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmRemind == null) {
        break missingId;
      }

      id = R.id.tv_drinking_remind;
      TextView tvDrinkingRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvDrinkingRemind == null) {
        break missingId;
      }

      id = R.id.tv_event_reminder;
      TextView tvEventReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvEventReminder == null) {
        break missingId;
      }

      id = R.id.tv_sedentary_remind;
      TextView tvSedentaryRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvSedentaryRemind == null) {
        break missingId;
      }

      id = R.id.tv_target_remind;
      TextView tvTargetRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetRemind == null) {
        break missingId;
      }

      // The last lookup; if it succeeds, all seven required views were found and the block returns
      // before the throw below.
      id = R.id.tv_wash_reminder;
      TextView tvWashReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvWashReminder == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type fails here with ClassCastException
      // rather than with the missing-view error.
      return new ActivityDailyReminderSettingsBinding((LinearLayout) rootView, toolbar,
          tvAlarmRemind, tvDrinkingRemind, tvEventReminder, tvSedentaryRemind, tvTargetRemind,
          tvWashReminder);
    }
    // id holds the failed lookup because each step assigns it before searching, so the message
    // names the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
