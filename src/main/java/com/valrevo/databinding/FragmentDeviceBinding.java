/*
 * Binds the device screen layout, whose root is a FrameLayout, to one object holding typed
 * references to its rows, switches, toolbar parts, blur view, list and an included banner layout.
 * Callers get an instance from inflate, which inflates the layout and hands the root to bind, or
 * by calling bind on a view inflated elsewhere. bind searches for each required id in a fixed
 * order and binds the included banner through FragmentDeviceBannerBinding. Only then does it call
 * the constructor. If any lookup returns null, bind stops at once and throws a
 * NullPointerException carrying that id's resource name, so it never returns a partial binding.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

import eightbitlab.com.blurview.BlurView;

public final class FragmentDeviceBinding implements ViewBinding {
  /**
   * The view that bind received, cast to FrameLayout, and the one that getRoot returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout connectStateLayout;

  /**
   * Found under has_device_layout. Both this and titleMotion must be MotionLayout in the layout,
   * because bind types their lookups that way.
   */
  @NonNull
  public final MotionLayout hasDeviceLayout;

  /**
   * Filled from id iv_icon, not from an id named icon.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Found under id level; the view there must be a ProgressBar, since the lookup result is cast to
   * that type.
   */
  @NonNull
  public final ProgressBar level;

  @NonNull
  public final LinearLayout llCallRemind;

  @NonNull
  public final LinearLayout llSportMode;

  /**
   * Binding of the layout included under no_device_layout. The banner's own views are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final FragmentDeviceBannerBinding noDeviceLayout;

  /**
   * Filled from id rv_watch_dial_list.
   */
  @NonNull
  public final RecyclerView rvWatchAlsaNex;

  /**
   * Found under sc_call_remind and typed SwitchCompat, so a plain Switch there would fail with
   * ClassCastException in bind.
   */
  @NonNull
  public final SwitchCompat scCallRemind;

  @NonNull
  public final SwitchCompat scMusicSwitch;

  @NonNull
  public final MotionLayout titleMotion;

  @NonNull
  public final ImageView toolbarRightBtn;

  /**
   * A BlurView from the blurview library, found under the id topBlurView.
   */
  @NonNull
  public final BlurView topBlurView;

  @NonNull
  public final TextView tvAlarmRemind;

  @NonNull
  public final TextView tvBindBtHelp;

  @NonNull
  public final TextView tvCallRemind;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDailyRemind;

  @NonNull
  public final TextView tvDrinkingRemind;

  @NonNull
  public final TextView tvEventRemind;

  @NonNull
  public final TextView tvFindWatch;

  @NonNull
  public final TextView tvHeartRateMonitor;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMessageRemind;

  @NonNull
  public final TextView tvMoreSettings;

  @NonNull
  public final TextView tvMoreWatchDial;

  @NonNull
  public final TextView tvMusicSwitch;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPressureMonitor;

  @NonNull
  public final TextView tvQuickReply;

  @NonNull
  public final TextView tvSedentaryRemind;

  @NonNull
  public final TextView tvSos;

  @NonNull
  public final TextView tvSpo2Monitor;

  @NonNull
  public final TextView tvSportType;

  @NonNull
  public final TextView tvStatus;

  /**
   * Declared as AppCompatTextView, unlike the other text fields. The view under tv_sync must be an
   * AppCompatTextView or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvSync;

  @NonNull
  public final TextView tvTopContacts;

  @NonNull
  public final TextView tvUseGuide;

  @NonNull
  public final TextView tvWashReminder;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvWorldClock;

  public FragmentDeviceBinding(@NonNull FrameLayout rootView, @NonNull ImageView background,
      @NonNull ConstraintLayout connectStateLayout, @NonNull NestedScrollView deviceScrollLayout,
      @NonNull MotionLayout hasDeviceLayout, @NonNull ImageView icon, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivStatus, @NonNull ProgressBar level,
      @NonNull LinearLayout llCallRemind, @NonNull LinearLayout llMoreSettings,
      @NonNull LinearLayout llSportMode, @NonNull FragmentDeviceBannerBinding noDeviceLayout,
      @NonNull RelativeLayout rlWatchDial, @NonNull RecyclerView rvWatchAlsaNex,
      @NonNull SwitchCompat scCallRemind, @NonNull SwitchCompat scMusicSwitch,
      @NonNull MotionLayout titleMotion, @NonNull ImageView toolbarRightBtn,
      @NonNull TextView toolbarTitle, @NonNull BlurView topBlurView,
      @NonNull TextView tvAlarmRemind, @NonNull TextView tvBindBtHelp,
      @NonNull TextView tvCallRemind, @NonNull TextView tvCamera, @NonNull TextView tvCount,
      @NonNull TextView tvDailyRemind, @NonNull TextView tvDrinkingRemind,
      @NonNull TextView tvEventRemind, @NonNull TextView tvFindWatch,
      @NonNull TextView tvHeartRateMonitor, @NonNull TextView tvLevel,
      @NonNull TextView tvMessageRemind, @NonNull TextView tvMoreSettings,
      @NonNull TextView tvMoreWatchDial, @NonNull TextView tvMusicSwitch,
      @NonNull TextView tvName, @NonNull TextView tvPressureMonitor,
      @NonNull TextView tvQuickReply, @NonNull TextView tvSedentaryRemind,
      @NonNull TextView tvSos, @NonNull TextView tvSpo2Monitor, @NonNull TextView tvSportType,
      @NonNull TextView tvStatus, @NonNull AppCompatTextView tvSync,
      @NonNull TextView tvTopContacts, @NonNull TextView tvUseGuide,
      @NonNull TextView tvWashReminder, @NonNull TextView tvWeather,
      @NonNull TextView tvWorldClock) {
    this.rootView = rootView;
    this.connectStateLayout = connectStateLayout;
    this.hasDeviceLayout = hasDeviceLayout;
    this.icon = icon;
    this.ivRefresh = ivRefresh;
    this.ivStatus = ivStatus;
    this.level = level;
    this.llCallRemind = llCallRemind;
    this.llSportMode = llSportMode;
    this.noDeviceLayout = noDeviceLayout;
    this.rvWatchAlsaNex = rvWatchAlsaNex;
    this.scCallRemind = scCallRemind;
    this.scMusicSwitch = scMusicSwitch;
    this.titleMotion = titleMotion;
    this.toolbarRightBtn = toolbarRightBtn;
    this.topBlurView = topBlurView;
    this.tvAlarmRemind = tvAlarmRemind;
    this.tvBindBtHelp = tvBindBtHelp;
    this.tvCallRemind = tvCallRemind;
    this.tvCamera = tvCamera;
    this.tvCount = tvCount;
    this.tvDailyRemind = tvDailyRemind;
    this.tvDrinkingRemind = tvDrinkingRemind;
    this.tvEventRemind = tvEventRemind;
    this.tvFindWatch = tvFindWatch;
    this.tvHeartRateMonitor = tvHeartRateMonitor;
    this.tvLevel = tvLevel;
    this.tvMessageRemind = tvMessageRemind;
    this.tvMoreSettings = tvMoreSettings;
    this.tvMoreWatchDial = tvMoreWatchDial;
    this.tvMusicSwitch = tvMusicSwitch;
    this.tvName = tvName;
    this.tvPressureMonitor = tvPressureMonitor;
    this.tvQuickReply = tvQuickReply;
    this.tvSedentaryRemind = tvSedentaryRemind;
    this.tvSos = tvSos;
    this.tvSpo2Monitor = tvSpo2Monitor;
    this.tvSportType = tvSportType;
    this.tvStatus = tvStatus;
    this.tvSync = tvSync;
    this.tvTopContacts = tvTopContacts;
    this.tvUseGuide = tvUseGuide;
    this.tvWashReminder = tvWashReminder;
    this.tvWeather = tvWeather;
    this.tvWorldClock = tvWorldClock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, so adding or removing it moves the whole
    // screen.
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored, because no container exists
    // to create layout params for them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the inflated layout rather than parent,
    // which bind needs. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    // Every failed check breaks to the code after this block and skips the return. id is assigned
    // just before each lookup, so after a break it holds the failing id.
    missingId: {
      // background comes first, so a layout without it fails here before any other view is
      // searched.
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.connect_state_layout;
      ConstraintLayout connectStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectStateLayout == null) {
        break missingId;
      }

      // The view under device_scroll_layout must be a NestedScrollView to match the type of this
      // lookup.
      id = R.id.device_scroll_layout;
      NestedScrollView deviceScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceScrollLayout == null) {
        break missingId;
      }

      id = R.id.has_device_layout;
      MotionLayout hasDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (hasDeviceLayout == null) {
        break missingId;
      }

      // The id iv_icon pairs with the field icon; renaming either one must keep this pairing.
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.level;
      ProgressBar level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.ll_call_remind;
      LinearLayout llCallRemind = ViewBindings.findChildViewById(rootView, id);
      if (llCallRemind == null) {
        break missingId;
      }

      // ll_more_settings is required like the rest: if it is absent, bind throws even when every
      // other view exists.
      id = R.id.ll_more_settings;
      LinearLayout llMoreSettings = ViewBindings.findChildViewById(rootView, id);
      if (llMoreSettings == null) {
        break missingId;
      }

      id = R.id.ll_sport_mode;
      LinearLayout llSportMode = ViewBindings.findChildViewById(rootView, id);
      if (llSportMode == null) {
        break missingId;
      }

      // The included banner is first found as a plain View and only then passed to
      // FragmentDeviceBannerBinding.bind. That call can throw its own exception, naming one of the
      // banner's child ids rather than no_device_layout.
      id = R.id.no_device_layout;
      View noDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceLayout == null) {
        break missingId;
      }
      FragmentDeviceBannerBinding binding_noDeviceLayout = FragmentDeviceBannerBinding.bind(noDeviceLayout);

      id = R.id.rl_watch_dial;
      RelativeLayout rlWatchDial = ViewBindings.findChildViewById(rootView, id);
      if (rlWatchDial == null) {
        break missingId;
      }

      // The layout id rv_watch_dial_list fills the variable and field rvWatchAlsaNex.
      id = R.id.rv_watch_dial_list;
      RecyclerView rvWatchAlsaNex = ViewBindings.findChildViewById(rootView, id);
      if (rvWatchAlsaNex == null) {
        break missingId;
      }

      id = R.id.sc_call_remind;
      SwitchCompat scCallRemind = ViewBindings.findChildViewById(rootView, id);
      if (scCallRemind == null) {
        break missingId;
      }

      // sc_music_switch is typed SwitchCompat, the same as sc_call_remind above.
      id = R.id.sc_music_switch;
      SwitchCompat scMusicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scMusicSwitch == null) {
        break missingId;
      }

      id = R.id.title_motion;
      MotionLayout titleMotion = ViewBindings.findChildViewById(rootView, id);
      if (titleMotion == null) {
        break missingId;
      }

      id = R.id.toolbar_right_btn;
      ImageView toolbarRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightBtn == null) {
        break missingId;
      }

      // toolbar_title must be present and be a TextView for bind to succeed.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // This id is camelCase, unlike its neighbours, so the R.id constant must match the layout's
      // spelling exactly.
      id = R.id.topBlurView;
      BlurView topBlurView = ViewBindings.findChildViewById(rootView, id);
      if (topBlurView == null) {
        break missingId;
      }

      id = R.id.tv_alarm_remind;
      TextView tvAlarmRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmRemind == null) {
        break missingId;
      }

      id = R.id.tv_bind_bt_help;
      TextView tvBindBtHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvBindBtHelp == null) {
        break missingId;
      }

      id = R.id.tv_call_remind;
      TextView tvCallRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvCallRemind == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      // Worked case: every view before this exists, but tv_count is absent. id equals
      // R.id.tv_count when the break runs, no view after it is searched, and the message ends in
      // id/tv_count.
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_daily_remind;
      TextView tvDailyRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyRemind == null) {
        break missingId;
      }

      id = R.id.tv_drinking_remind;
      TextView tvDrinkingRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvDrinkingRemind == null) {
        break missingId;
      }

      id = R.id.tv_event_remind;
      TextView tvEventRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvEventRemind == null) {
        break missingId;
      }

      id = R.id.tv_find_watch;
      TextView tvFindWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvFindWatch == null) {
        break missingId;
      }

      // The lookups run in the order written, and the message reports only the first absent id, so
      // reordering them changes which view an error names.
      id = R.id.tv_heart_rate_monitor;
      TextView tvHeartRateMonitor = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateMonitor == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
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

      id = R.id.tv_music_switch;
      TextView tvMusicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicSwitch == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pressure_monitor;
      TextView tvPressureMonitor = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureMonitor == null) {
        break missingId;
      }

      id = R.id.tv_quick_reply;
      TextView tvQuickReply = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickReply == null) {
        break missingId;
      }

      id = R.id.tv_sedentary_remind;
      TextView tvSedentaryRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvSedentaryRemind == null) {
        break missingId;
      }

      id = R.id.tv_sos;
      TextView tvSos = ViewBindings.findChildViewById(rootView, id);
      if (tvSos == null) {
        break missingId;
      }

      id = R.id.tv_spo2_monitor;
      TextView tvSpo2Monitor = ViewBindings.findChildViewById(rootView, id);
      if (tvSpo2Monitor == null) {
        break missingId;
      }

      id = R.id.tv_sport_type;
      TextView tvSportType = ViewBindings.findChildViewById(rootView, id);
      if (tvSportType == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // tv_sync is typed AppCompatTextView to match its field.
      id = R.id.tv_sync;
      AppCompatTextView tvSync = ViewBindings.findChildViewById(rootView, id);
      if (tvSync == null) {
        break missingId;
      }

      id = R.id.tv_top_contacts;
      TextView tvTopContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvTopContacts == null) {
        break missingId;
      }

      id = R.id.tv_use_guide;
      TextView tvUseGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvUseGuide == null) {
        break missingId;
      }

      id = R.id.tv_wash_reminder;
      TextView tvWashReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvWashReminder == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required view was found.
      id = R.id.tv_world_clock;
      TextView tvWorldClock = ViewBindings.findChildViewById(rootView, id);
      if (tvWorldClock == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Most of them are TextView, so
      // swapping two still compiles but wires each field to the wrong view.
      return new FragmentDeviceBinding((FrameLayout) rootView, background, connectStateLayout,
          deviceScrollLayout, hasDeviceLayout, icon, ivRefresh, ivStatus, level, llCallRemind,
          llMoreSettings, llSportMode, binding_noDeviceLayout, rlWatchDial, rvWatchAlsaNex,
          scCallRemind, scMusicSwitch, titleMotion, toolbarRightBtn, toolbarTitle, topBlurView,
          tvAlarmRemind, tvBindBtHelp, tvCallRemind, tvCamera, tvCount, tvDailyRemind,
          tvDrinkingRemind, tvEventRemind, tvFindWatch, tvHeartRateMonitor, tvLevel, tvMessageRemind,
          tvMoreSettings, tvMoreWatchDial, tvMusicSwitch, tvName, tvPressureMonitor, tvQuickReply,
          tvSedentaryRemind, tvSos, tvSpo2Monitor, tvSportType, tvStatus, tvSync, tvTopContacts,
          tvUseGuide, tvWashReminder, tvWeather, tvWorldClock);
    }
    // getResourceName gives the full resource name, in the form package:id/entry, for the id that
    // failed, e.g. ending in id/tv_weather when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so code that wants to handle a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
