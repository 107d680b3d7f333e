/*
 * Wraps the women's health settings screen layout so callers get typed references to its views
 * instead of repeated lookups. Callers either inflate the layout resource through one of the
 * inflate overloads, which always end in bind, or pass an already inflated root to bind directly.
 * bind looks up 24 ids in a fixed order. It stops at the first absent one and throws with that
 * id's resource name, and it builds the binding only when every id is found. The resulting object
 * does not change: every field is final and set once by the constructor.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * 女性健康——设置页面
 */
public final class ActivityWomanHealthV2SetBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. It is the rootView passed to bind, after a cast, and getRoot
   * returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Each view field from here on holds the view that bind found under the id of the same name.
   * None is reassigned after construction.
   */
  @NonNull
  public final ConstraintLayout clRemindSetAdvanced;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerMenstrualRemind;

  @NonNull
  public final View dividerSwitch;

  @NonNull
  public final LinearLayout llRemindTimeSet;

  @NonNull
  public final SwitchCompat scRemindSet;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvMenstrualCycleDesc;

  @NonNull
  public final TextView tvMenstrualCycleValue;

  @NonNull
  public final TextView tvMenstrualLenDesc;

  @NonNull
  public final TextView tvMenstrualLenValue;

  @NonNull
  public final TextView tvMenstrualRemindAdvanceValue;

  @NonNull
  public final TextView tvMenstrualRemindDesc;

  @NonNull
  public final TextView tvMenstrualRemindTitle;

  @NonNull
  public final TextView tvOvulationDayRemindDesc;

  @NonNull
  public final TextView tvOvulationDayRemindTitle;

  @NonNull
  public final TextView tvOvulationDayRemindValue;

  @NonNull
  public final TextView tvRemindSetTitle;

  @NonNull
  public final TextView tvRemindTime;

  /**
   * Arguments arrive in bind's lookup order, root first. The argument names differ from the field
   * names, so match them by the assignments below rather than by position when adding a view.
   */
  public ActivityWomanHealthV2SetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout remindSetAdvancedLayout, @NonNull View divider,
      @NonNull View dividerMenstrualRemind, @NonNull View dividerSwitch,
      @NonNull LinearLayout remindTimeLayout, @NonNull SwitchCompat remindSwitch,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView menstrualCycleDescText,
      @NonNull TextView menstrualCycleTitleText, @NonNull TextView menstrualCycleValueText,
      @NonNull TextView menstrualLenDescText, @NonNull TextView menstrualLenTitleText,
      @NonNull TextView menstrualLenValueText, @NonNull TextView menstrualRemindAdvanceValueText,
      @NonNull TextView menstrualRemindDescText, @NonNull TextView menstrualRemindTitleText,
      @NonNull TextView menstrualSetTitleText, @NonNull TextView ovulationDayRemindDescText,
      @NonNull TextView ovulationDayRemindTitleText, @NonNull TextView ovulationDayRemindValueText,
      @NonNull TextView remindSetSwitchTitleText, @NonNull TextView remindSetTitleText,
      @NonNull TextView remindTimeText, @NonNull TextView remindTimeTitleText) {
    this.rootLayout = rootView;
    this.clRemindSetAdvanced = remindSetAdvancedLayout;
    this.divider = divider;
    this.dividerMenstrualRemind = dividerMenstrualRemind;
    this.dividerSwitch = dividerSwitch;
    this.llRemindTimeSet = remindTimeLayout;
    this.scRemindSet = remindSwitch;
    this.toolbar = toolbar;
    this.tvMenstrualCycleDesc = menstrualCycleDescText;
    this.tvMenstrualCycleValue = menstrualCycleValueText;
    this.tvMenstrualLenDesc = menstrualLenDescText;
    this.tvMenstrualLenValue = menstrualLenValueText;
    this.tvMenstrualRemindAdvanceValue = menstrualRemindAdvanceValueText;
    this.tvMenstrualRemindDesc = menstrualRemindDescText;
    this.tvMenstrualRemindTitle = menstrualRemindTitleText;
    this.tvOvulationDayRemindDesc = ovulationDayRemindDescText;
    this.tvOvulationDayRemindTitle = ovulationDayRemindTitleText;
    this.tvOvulationDayRemindValue = ovulationDayRemindValueText;
    this.tvRemindSetTitle = remindSetTitleText;
    this.tvRemindTime = remindTimeText;
  }

  /**
   * Returns the same ConstraintLayout on every call, which is the whole inflated hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Form with no parent: the root gets no layout params from a parent and is never attached.
   */
  @NonNull
  public static ActivityWomanHealthV2SetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWomanHealthV2SetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it.
    // Attachment is always false here and is done by hand below, so inflate returns the layout's
    // own top view rather than the parent.
    View root = inflater.inflate(R.layout.activity_woman_health_v2_set, parent, false);
    // When attachToParent is true, the parent must be non-null or addView throws a
    // NullPointerException. When it is false, the parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing id throws with the view already added to the
    // parent.
    return bind(root);
  }

  /**
   * Checks the ids in the order written below. For a root that lacks, say, both divider and
   * toolbar, the exception names divider because it is tried first. rootView must be a
   * ConstraintLayout or the final cast throws ClassCastException, but only after all 24 lookups
   * succeed.
   */
  @NonNull
  public static ActivityWomanHealthV2SetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Labeled block: each failed lookup breaks out of it. Control skips the return and lands on
    // the throw, with id still set to the view that was missing.
    missingId: {
      id = R.id.clRemindSetAdvanced;
      // findChildViewById searches the views under rootView, so an id placed on the root itself is
      // not found. If rootView is not a ViewGroup, this first lookup already fails and
      // clRemindSetAdvanced is reported.
      ConstraintLayout remindSetAdvancedLayout = ViewBindings.findChildViewById(rootView, id);
      if (remindSetAdvancedLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerMenstrualRemind;
      View dividerMenstrualRemind = ViewBindings.findChildViewById(rootView, id);
      if (dividerMenstrualRemind == null) {
        break missingId;
      }

      id = R.id.dividerSwitch;
      View dividerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dividerSwitch == null) {
        break missingId;
      }

      id = R.id.llRemindTimeSet;
      LinearLayout remindTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (remindTimeLayout == null) {
        break missingId;
      }

      id = R.id.scRemindSet;
      SwitchCompat remindSwitch = ViewBindings.findChildViewById(rootView, id);
      if (remindSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMenstrualCycleDesc;
      TextView menstrualCycleDescText = ViewBindings.findChildViewById(rootView, id);
      if (menstrualCycleDescText == null) {
        break missingId;
      }

      // Title views like this one are required as well. Removing one from the layout makes bind
      // throw with its name.
      id = R.id.tvMenstrualCycleTitle;
      TextView menstrualCycleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (menstrualCycleTitleText == null) {
        break missingId;
      }

      id = R.id.tvMenstrualCycleValue;
      TextView menstrualCycleValueText = ViewBindings.findChildViewById(rootView, id);
      if (menstrualCycleValueText == null) {
        break missingId;
      }

      id = R.id.tvMenstrualLenDesc;
      TextView menstrualLenDescText = ViewBindings.findChildViewById(rootView, id);
      if (menstrualLenDescText == null) {
        break missingId;
      }

      id = R.id.tvMenstrualLenTitle;
      TextView menstrualLenTitleText = ViewBindings.findChildViewById(rootView, id);
      if (menstrualLenTitleText == null) {
        break missingId;
      }

      id = R.id.tvMenstrualLenValue;
      TextView menstrualLenValueText = ViewBindings.findChildViewById(rootView, id);
      if (menstrualLenValueText == null) {
        break missingId;
      }

      id = R.id.tvMenstrualRemindAdvanceValue;
      TextView menstrualRemindAdvanceValueText = ViewBindings.findChildViewById(rootView, id);
      if (menstrualRemindAdvanceValueText == null) {
        break missingId;
      }

      id = R.id.tvMenstrualRemindDesc;
      TextView menstrualRemindDescText = ViewBindings.findChildViewById(rootView, id);
      if (menstrualRemindDescText == null) {
        break missingId;
      }

      id = R.id.tvMenstrualRemindTitle;
      TextView menstrualRemindTitleText = ViewBindings.findChildViewById(rootView, id);
      if (menstrualRemindTitleText == null) {
        break missingId;
      }

      id = R.id.tvMenstrualSetTitle;
      TextView menstrualSetTitleText = ViewBindings.findChildViewById(rootView, id);
      if (menstrualSetTitleText == null) {
        break missingId;
      }

      id = R.id.tvOvulationDayRemindDesc;
      TextView ovulationDayRemindDescText = ViewBindings.findChildViewById(rootView, id);
      if (ovulationDayRemindDescText == null) {
        break missingId;
      }

      id = R.id.tvOvulationDayRemindTitle;
      TextView ovulationDayRemindTitleText = ViewBindings.findChildViewById(rootView, id);
      if (ovulationDayRemindTitleText == null) {
        break missingId;
      }

      id = R.id.tvOvulationDayRemindValue;
      TextView ovulationDayRemindValueText = ViewBindings.findChildViewById(rootView, id);
      if (ovulationDayRemindValueText == null) {
        break missingId;
      }

      id = R.id.tvRemindSetSwitchTitle;
      TextView remindSetSwitchTitleText = ViewBindings.findChildViewById(rootView, id);
      if (remindSetSwitchTitleText == null) {
        break missingId;
      }

      id = R.id.tvRemindSetTitle;
      TextView remindSetTitleText = ViewBindings.findChildViewById(rootView, id);
      if (remindSetTitleText == null) {
        break missingId;
      }

      id = R.id.tvRemindTime;
      TextView remindTimeText = ViewBindings.findChildViewById(rootView, id);
      if (remindTimeText == null) {
        break missingId;
      }

      id = R.id.tvRemindTimeTitle;
      TextView remindTimeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (remindTimeTitleText == null) {
        break missingId;
      }

      // Reached only when all 24 lookups found a view. The cast throws ClassCastException if the
      // layout's top view is a different type.
      return new ActivityWomanHealthV2SetBinding((ConstraintLayout) rootView,
          remindSetAdvancedLayout, divider, dividerMenstrualRemind, dividerSwitch,
          remindTimeLayout, remindSwitch, toolbar, menstrualCycleDescText, menstrualCycleTitleText,
          menstrualCycleValueText, menstrualLenDescText, menstrualLenTitleText,
          menstrualLenValueText, menstrualRemindAdvanceValueText, menstrualRemindDescText,
          menstrualRemindTitleText, menstrualSetTitleText, ovulationDayRemindDescText,
          ovulationDayRemindTitleText, ovulationDayRemindValueText, remindSetSwitchTitleText,
          remindSetTitleText, remindTimeText, remindTimeTitleText);
    }
    // getResourceName yields the full resource name in the form package:type/entry, so the message
    // identifies the view by its XML id rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
