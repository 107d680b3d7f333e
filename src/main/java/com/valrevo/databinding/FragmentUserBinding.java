/*
 * Binds the user fragment layout, whose LinearLayout root holds an app bar, a scrolling device
 * section, a ViewStub, a RecyclerView, two switches and many text rows. inflate builds the tree
 * from R.layout.fragment_user and passes its root to bind. bind resolves twenty-eight child ids in
 * a fixed order and returns a binding only when every one is found. The first absent id is
 * reported by its resource name in a NullPointerException. Fields are final and set once, so each
 * binding refers to a single view tree.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.skg.watchV9.R;

public final class FragmentUserBinding implements ViewBinding {
  /**
   * Holds the root view typed as LinearLayout; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout editAppInfoLayout;

  @NonNull
  public final NestedScrollView hasDeviceLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * Filled from the rv_watch_dial_list id, so the field name and the id differ. Search by the id
   * when matching this field to the layout XML.
   */
  @NonNull
  public final RecyclerView rvWatchAlsaNex;

  @NonNull
  public final SwitchCompat scCallRemind;

  @NonNull
  public final SwitchCompat scMusicSwitch;

  /**
   * Holds the ViewStub found at bind time. Once a ViewStub is inflated, it is removed from its
   * parent and replaced by the inflated view, so the stub itself is then no longer in the tree.
   */
  @NonNull
  public final ViewStub stubAddDeviceLayout;

  @NonNull
  public final ImageView toolbarRightBtn;

  @NonNull
  public final TextView tvAlarmRemind;

  @NonNull
  public final TextView tvCurrentDevice;

  @NonNull
  public final TextView tvDrinkingRemind;

  @NonNull
  public final TextView tvHeartRateMonitor;

  @NonNull
  public final TextView tvManageDevice;

  @NonNull
  public final TextView tvMessageRemind;

  @NonNull
  public final TextView tvMoreSettings;

  @NonNull
  public final TextView tvMoreWatchDial;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvSedentaryRemind;

  @NonNull
  public final TextView tvSpo2Monitor;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTargetRemind;

  @NonNull
  public final TextView tvUsername;

  /**
   * Takes twenty-nine views: the root, then the twenty-eight found views in the order bind finds
   * them. Many arguments share the type TextView, so a swapped pair in bind's call would still
   * compile but would put views in the wrong fields.
   */
  public FragmentUserBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull RelativeLayout editAppInfoLayout, @NonNull NestedScrollView hasDeviceLayout,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivIcon, @NonNull ImageView ivRefresh,
      @NonNull MotionLayout mlTitle, @NonNull RecyclerView rvWatchAlsaNex,
      @NonNull SwitchCompat scCallRemind, @NonNull SwitchCompat scMusicSwitch,
      @NonNull ViewStub stubAddDeviceLayout, @NonNull ImageView toolbarRightBtn,
      @NonNull TextView toolbarTitle, @NonNull TextView tvAlarmRemind,
      @NonNull TextView tvCurrentDevice, @NonNull TextView tvDrinkingRemind,
      @NonNull TextView tvHeartRateMonitor, @NonNull TextView tvManageDevice,
      @NonNull TextView tvMessageRemind, @NonNull TextView tvMoreSettings,
      @NonNull TextView tvMoreWatchDial, @NonNull TextView tvName, @NonNull TextView tvProfile,
      @NonNull TextView tvSedentaryRemind, @NonNull TextView tvSpo2Monitor,
      @NonNull TextView tvStatus, @NonNull TextView tvTargetRemind, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.editAppInfoLayout = editAppInfoLayout;
    this.hasDeviceLayout = hasDeviceLayout;
    this.ivAvatar = ivAvatar;
    this.ivRefresh = ivRefresh;
    this.rvWatchAlsaNex = rvWatchAlsaNex;
    this.scCallRemind = scCallRemind;
    this.scMusicSwitch = scMusicSwitch;
    this.stubAddDeviceLayout = stubAddDeviceLayout;
    this.toolbarRightBtn = toolbarRightBtn;
    this.tvAlarmRemind = tvAlarmRemind;
    this.tvCurrentDevice = tvCurrentDevice;
    this.tvDrinkingRemind = tvDrinkingRemind;
    this.tvHeartRateMonitor = tvHeartRateMonitor;
    this.tvManageDevice = tvManageDevice;
    this.tvMessageRemind = tvMessageRemind;
    this.tvMoreSettings = tvMoreSettings;
    this.tvMoreWatchDial = tvMoreWatchDial;
    this.tvName = tvName;
    this.tvProfile = tvProfile;
    this.tvSedentaryRemind = tvSedentaryRemind;
    this.tvSpo2Monitor = tvSpo2Monitor;
    this.tvStatus = tvStatus;
    this.tvTargetRemind = tvTargetRemind;
    this.tvUsername = tvUsername;
  }

  /**
   * Narrows the return type to LinearLayout, which is allowed as a covariant override of
   * ViewBinding's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and gets no container layout
   * parameters.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the inflated root rather than parent.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the attach, so a missing id throws after root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each break exits this labelled block with id holding the lookup that came back null. The ids
    // are checked in alphabetical order, so the earliest missing one in that order decides the
    // message.
    missingId: {
      id = R.id.appbar;
      // AppBarLayout comes from the Material library. The generic result is cast on assignment, so
      // a view of another class with this id throws ClassCastException instead of the missing-view
      // exception.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.editAppInfoLayout;
      RelativeLayout editAppInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (editAppInfoLayout == null) {
        break missingId;
      }

      id = R.id.has_device_layout;
      NestedScrollView hasDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (hasDeviceLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // iv_icon, ml_title and toolbar_title are checked like the other ids, so a layout lacking
      // any of them fails bind.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ml_title;
      // MotionLayout comes from ConstraintLayout's motion package. A view of any other class with
      // this id throws ClassCastException here.
      MotionLayout mlTitle = ViewBindings.findChildViewById(rootView, id);
      if (mlTitle == null) {
        break missingId;
      }

      id = R.id.rv_watch_dial_list;
      // If this view is absent, the exception names rv_watch_dial_list, not the variable name
      // rvWatchAlsaNex.
      RecyclerView rvWatchAlsaNex = ViewBindings.findChildViewById(rootView, id);
      if (rvWatchAlsaNex == null) {
        break missingId;
      }

      id = R.id.sc_call_remind;
      SwitchCompat scCallRemind = ViewBindings.findChildViewById(rootView, id);
      if (scCallRemind == null) {
        break missingId;
      }

      id = R.id.sc_music_switch;
      SwitchCompat scMusicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scMusicSwitch == null) {
        break missingId;
      }

      id = R.id.stub_add_device_layout;
      // inflate in this class calls bind straight after inflating the layout, before the stub can
      // be inflated, so along that path the ViewStub is still in place here.
      ViewStub stubAddDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (stubAddDeviceLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_right_btn;
      ImageView toolbarRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The TextView lookups run from here through tv_username. If tv_name and tv_status are both
      // gone, only tv_name is reported, because its break comes first.
      id = R.id.tv_alarm_remind;
      TextView tvAlarmRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmRemind == null) {
        break missingId;
      }

      id = R.id.tv_current_device;
      TextView tvCurrentDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDevice == null) {
        break missingId;
      }

      id = R.id.tv_drinking_remind;
      TextView tvDrinkingRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvDrinkingRemind == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_monitor;
      TextView tvHeartRateMonitor = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateMonitor == null) {
        break missingId;
      }

      id = R.id.tv_manage_device;
      TextView tvManageDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvManageDevice == null) {
        break missingId;
      }

      id = R.id.tv_message_remind;
      TextView tvMessageRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageRemind == null) {
        break missingId;
      }

      id = R.id.tv_more_settings;
      TextView tvMoreSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSettings == null) {
        break missingId;
      }

      id = R.id.tv_more_watch_dial;
      TextView tvMoreWatchDial = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreWatchDial == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_profile;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tv_sedentary_remind;
      TextView tvSedentaryRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvSedentaryRemind == null) {
        break missingId;
      }

      id = R.id.tv_spo2_monitor;
      TextView tvSpo2Monitor = ViewBindings.findChildViewById(rootView, id);
      if (tvSpo2Monitor == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_target_remind;
      TextView tvTargetRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetRemind == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type throws
      // ClassCastException after all twenty-eight lookups have passed.
      return new FragmentUserBinding((LinearLayout) rootView, appbar, editAppInfoLayout,
          hasDeviceLayout, ivAvatar, ivIcon, ivRefresh, mlTitle, rvWatchAlsaNex, scCallRemind,
          scMusicSwitch, stubAddDeviceLayout, toolbarRightBtn, toolbarTitle, tvAlarmRemind,
          tvCurrentDevice, tvDrinkingRemind, tvHeartRateMonitor, tvManageDevice, tvMessageRemind,
          tvMoreSettings, tvMoreWatchDial, tvName, tvProfile, tvSedentaryRemind, tvSpo2Monitor,
          tvStatus, tvTargetRemind, tvUsername);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name of the id
    // that found no view, and the message uses that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
