/*
 * Gives typed access to the cloud storage settings screen. This covers containers and switches for
 * syncing health data, personal info, settings info and sport data, plus a toolbar, two text views
 * and an included reload layout. bind is reached from either inflate method, or called directly
 * with an inflated root, and it checks sixteen children in a fixed order before anything is built.
 * The included reload layout is wrapped in its own nested binding, and the reloadLayout field
 * holds that binding. If any lookup returns null, bind stops there and throws with the resource
 * name of that id.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityCloudStorageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout flSyncHealthData;

  @NonNull
  public final FrameLayout flSyncPersonInfo;

  @NonNull
  public final FrameLayout flSyncSettingsInfo;

  @NonNull
  public final FrameLayout flSyncSportData;

  @NonNull
  public final LayoutReloadBinding reloadLayout;

  @NonNull
  public final SwitchCompat healthDataSwitch;

  @NonNull
  public final SwitchCompat personInfoSwitch;

  @NonNull
  public final SwitchCompat settingsInfoSwitch;

  @NonNull
  public final SwitchCompat sportDataSwitch;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvClearCloudData;

  @NonNull
  public final TextView storeDataOnCloudText;

  /**
   * Arguments are positional, and several share a type: four FrameLayouts, four LinearLayouts and
   * four SwitchCompats. Swapping two of the same type in bind's call would still compile and would
   * silently attach the wrong view to a field.
   */
  public ActivityCloudStorageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout syncHealthDataContainer, @NonNull FrameLayout syncPersonInfoContainer,
      @NonNull FrameLayout syncSettingsInfoContainer, @NonNull FrameLayout syncSportDataContainer,
      @NonNull LinearLayout syncHealthDataLayout, @NonNull LinearLayout syncPersonInfoLayout,
      @NonNull LinearLayout syncSettingsInfoLayout, @NonNull LinearLayout syncSportDataLayout,
      @NonNull LayoutReloadBinding reloadLayout, @NonNull SwitchCompat healthDataSwitch,
      @NonNull SwitchCompat personInfoSwitch, @NonNull SwitchCompat settingsInfoSwitch,
      @NonNull SwitchCompat sportDataSwitch, @NonNull TouchelxToolbar toolbar,
      @NonNull TextView clearCloudDataText, @NonNull TextView storeDataOnCloudText) {
    this.rootLayout = rootLayout;
    // The fl fields keep the layout's id names, while the constructor parameters use longer
    // descriptive names; callers see only the field names.
    this.flSyncHealthData = syncHealthDataContainer;
    this.flSyncPersonInfo = syncPersonInfoContainer;
    this.flSyncSettingsInfo = syncSettingsInfoContainer;
    this.flSyncSportData = syncSportDataContainer;
    this.reloadLayout = reloadLayout;
    this.healthDataSwitch = healthDataSwitch;
    this.personInfoSwitch = personInfoSwitch;
    this.settingsInfoSwitch = settingsInfoSwitch;
    this.sportDataSwitch = sportDataSwitch;
    // The toolbar is looked up by the plain toolbar id, not a screen-specific one.
    this.toolbar = toolbar;
    this.tvClearCloudData = clearCloudDataText;
    this.storeDataOnCloudText = storeDataOnCloudText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCloudStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's layout params without
    // adding it. This keeps the inflated view as the return value.
    View root = inflater.inflate(R.layout.activity_cloud_storage, parent, false);
    // Requires a non-null parent whenever attachToParent is true; a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudStorageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id set to the last id tried. The code after the block
    // therefore reports exactly the lookup that returned null, and only a run of all sixteen
    // lookups reaches the return.
    missingId: {
      id = R.id.flSyncHealthData;
      FrameLayout syncHealthDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (syncHealthDataContainer == null) {
        break missingId;
      }

      id = R.id.flSyncPersonInfo;
      FrameLayout syncPersonInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (syncPersonInfoContainer == null) {
        break missingId;
      }

      id = R.id.flSyncSettingsInfo;
      FrameLayout syncSettingsInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (syncSettingsInfoContainer == null) {
        break missingId;
      }

      id = R.id.flSyncSportData;
      FrameLayout syncSportDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (syncSportDataContainer == null) {
        break missingId;
      }

      id = R.id.llSyncHealthData;
      LinearLayout syncHealthDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncHealthDataLayout == null) {
        break missingId;
      }

      id = R.id.llSyncPersonInfo;
      LinearLayout syncPersonInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncPersonInfoLayout == null) {
        break missingId;
      }

      id = R.id.llSyncSettingsInfo;
      LinearLayout syncSettingsInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncSettingsInfoLayout == null) {
        break missingId;
      }

      id = R.id.llSyncSportData;
      LinearLayout syncSportDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncSportDataLayout == null) {
        break missingId;
      }

      // The reload layout is found as a plain View and null-checked like the others before it is
      // wrapped.
      id = R.id.reloadLayout;
      View reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }
      // Nothing here catches a failure from the nested bind, so any exception it throws propagates
      // out of this bind unchanged.
      LayoutReloadBinding binding_reloadLayout = LayoutReloadBinding.bind(reloadLayout);

      // The switches are looked up after the reload layout. A missing switch is reported only if
      // all eight containers and the reload layout were found first.
      id = R.id.scSyncHealthData;
      SwitchCompat healthDataSwitch = ViewBindings.findChildViewById(rootView, id);
      if (healthDataSwitch == null) {
        break missingId;
      }

      id = R.id.scSyncPersonInfo;
      SwitchCompat personInfoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (personInfoSwitch == null) {
        break missingId;
      }

      id = R.id.scSyncSettingsInfo;
      SwitchCompat settingsInfoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsInfoSwitch == null) {
        break missingId;
      }

      id = R.id.scSyncSportData;
      SwitchCompat sportDataSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sportDataSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvClearCloudData;
      TextView clearCloudDataText = ViewBindings.findChildViewById(rootView, id);
      if (clearCloudDataText == null) {
        break missingId;
      }

      id = R.id.tvStoreDataOnCloud;
      TextView storeDataOnCloudText = ViewBindings.findChildViewById(rootView, id);
      if (storeDataOnCloudText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException. The argument
      // order must line up with the constructor's parameter order.
      return new ActivityCloudStorageBinding((ConstraintLayout) rootView, syncHealthDataContainer,
          syncPersonInfoContainer, syncSettingsInfoContainer, syncSportDataContainer,
          syncHealthDataLayout, syncPersonInfoLayout, syncSettingsInfoLayout, syncSportDataLayout,
          binding_reloadLayout, healthDataSwitch, personInfoSwitch, settingsInfoSwitch,
          sportDataSwitch, toolbar, clearCloudDataText, storeDataOnCloudText);
    }
    // Turns the failed id into its resource name. For example, a missing scSyncSportData view
    // yields a message ending in package:id/scSyncSportData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
