/*
 * Binds the woman-health screen layout, in which a switch, a toolbar and text views are found by
 * id under a ConstraintLayout root. inflate creates the tree from R.layout.activity_woman_health
 * and passes its root to bind. bind checks five ids in order and builds the binding only when all
 * of them are present. Otherwise the first missing id is named in a NullPointerException.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityWomanHealthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat womanHealthSwitch;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView menstrualPeriodsSet;

  @NonNull
  public final TextView remindSet;

  /**
   * Fields are final and assigned once; callers normally reach this through bind, which has
   * already found every argument.
   */
  public ActivityWomanHealthBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat womanHealthSwitch, @NonNull TouchelxToolbar toolbar,
      @NonNull TextView menstrualPeriodsSet, @NonNull TextView remindSet,
      @NonNull TextView womanHealthText) {
    this.rootView = rootView;
    this.womanHealthSwitch = womanHealthSwitch;
    this.toolbar = toolbar;
    this.menstrualPeriodsSet = menstrualPeriodsSet;
    this.remindSet = remindSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWomanHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWomanHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attachToRoot is false. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_woman_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWomanHealthBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookup order decides which id is reported. If both tvRemindSet and tvWomanHealth are absent,
    // only tvRemindSet is named, because its break comes first.
    missingId: {
      id = R.id.scWomanHealth;
      // The generic result is cast to SwitchCompat on assignment, so a view of another class with
      // this id throws ClassCastException, not the missing-view exception.
      SwitchCompat womanHealthSwitch = ViewBindings.findChildViewById(rootView, id);
      if (womanHealthSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMenstrualPeriodsSet;
      TextView menstrualPeriodsSet = ViewBindings.findChildViewById(rootView, id);
      if (menstrualPeriodsSet == null) {
        break missingId;
      }

      id = R.id.tvRemindSet;
      TextView remindSet = ViewBindings.findChildViewById(rootView, id);
      if (remindSet == null) {
        break missingId;
      }

      // tvWomanHealth must exist in the layout for bind to succeed.
      id = R.id.tvWomanHealth;
      TextView womanHealthText = ViewBindings.findChildViewById(rootView, id);
      if (womanHealthText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityWomanHealthBinding((ConstraintLayout) rootView, womanHealthSwitch, toolbar,
          menstrualPeriodsSet, remindSet, womanHealthText);
    }
    // Converts the failing id to its package:type/entry resource name so the message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
