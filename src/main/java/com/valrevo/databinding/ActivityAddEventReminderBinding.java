/*
 * Binds the add-event-reminder layout to typed fields. The fields are an editable text box, date,
 * time and repeat rows that each have a RelativeLayout and a TextView, a toolbar and a save text
 * view. inflate builds the tree from R.layout.activity_add_event_reminder and passes it to bind.
 * bind resolves ten children in a fixed order, throws on the first one that is absent, and
 * otherwise hands them all to the constructor. getRoot returns the LinearLayout root.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.ClearEditText;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityAddEventReminderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClearEditText editEventReminder;

  /**
   * Each Layout/Txt pair comes from camelCase IDs such as eventReminderDateLayout, unlike the
   * snake_case edit_bg and tv_save, so layout edits must keep each exact spelling.
   */
  @NonNull
  public final RelativeLayout eventReminderDateLayout;

  @NonNull
  public final TextView eventReminderDateTxt;

  @NonNull
  public final RelativeLayout eventReminderRepeatLayout;

  @NonNull
  public final TextView eventReminderRepeatTxt;

  @NonNull
  public final RelativeLayout eventReminderTimeLayout;

  @NonNull
  public final TextView eventReminderTimeTxt;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvSave;

  /**
   * Argument order must match the call in bind. The three RelativeLayout/TextView pairs share
   * types, so a swapped pair still compiles but binds date views as time views.
   */
  public ActivityAddEventReminderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout editBg, @NonNull ClearEditText editEventReminder,
      @NonNull RelativeLayout eventReminderDateLayout, @NonNull TextView eventReminderDateTxt,
      @NonNull RelativeLayout eventReminderRepeatLayout, @NonNull TextView eventReminderRepeatTxt,
      @NonNull RelativeLayout eventReminderTimeLayout, @NonNull TextView eventReminderTimeTxt,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.editEventReminder = editEventReminder;
    this.eventReminderDateLayout = eventReminderDateLayout;
    this.eventReminderDateTxt = eventReminderDateTxt;
    this.eventReminderRepeatLayout = eventReminderRepeatLayout;
    this.eventReminderRepeatTxt = eventReminderRepeatTxt;
    this.eventReminderTimeLayout = eventReminderTimeLayout;
    this.eventReminderTimeTxt = eventReminderTimeTxt;
    this.toolbar = toolbar;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEventReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout_ attributes on the root element are not applied as layout params,
    // and the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEventReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind is given the inflated root; with true, inflate would return
    // the parent instead.
    View root = inflater.inflate(R.layout.activity_add_event_reminder, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEventReminderBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // edit_bg is looked up first and is required like the others. A layout without it fails here
    // with id set to R.id.edit_bg, before any other view is checked.
    missingId: {
      id = R.id.edit_bg;
      FrameLayout editBg = ViewBindings.findChildViewById(rootView, id);
      if (editBg == null) {
        break missingId;
      }

      id = R.id.editEventReminder;
      ClearEditText editEventReminder = ViewBindings.findChildViewById(rootView, id);
      if (editEventReminder == null) {
        break missingId;
      }

      id = R.id.eventReminderDateLayout;
      RelativeLayout eventReminderDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventReminderDateLayout == null) {
        break missingId;
      }

      id = R.id.eventReminderDateTxt;
      TextView eventReminderDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (eventReminderDateTxt == null) {
        break missingId;
      }

      id = R.id.eventReminderRepeatLayout;
      RelativeLayout eventReminderRepeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventReminderRepeatLayout == null) {
        break missingId;
      }

      id = R.id.eventReminderRepeatTxt;
      TextView eventReminderRepeatTxt = ViewBindings.findChildViewById(rootView, id);
      if (eventReminderRepeatTxt == null) {
        break missingId;
      }

      id = R.id.eventReminderTimeLayout;
      RelativeLayout eventReminderTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventReminderTimeLayout == null) {
        break missingId;
      }

      id = R.id.eventReminderTimeTxt;
      TextView eventReminderTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (eventReminderTimeTxt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast throws ClassCastException
      // unless the root is a LinearLayout.
      return new ActivityAddEventReminderBinding((LinearLayout) rootView, editBg, editEventReminder,
          eventReminderDateLayout, eventReminderDateTxt, eventReminderRepeatLayout,
          eventReminderRepeatTxt, eventReminderTimeLayout, eventReminderTimeTxt, toolbar, tvSave);
    }
    // The resource name of the ID that was last assigned is what the exception message reports, in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
