/*
 * Holds typed references to the views of the activity_sport_record_detail layout, so callers can
 * reach them without doing their own id lookups. An instance comes from inflate, which builds the
 * view tree from the layout resource and always finishes by calling bind, or from bind directly on
 * a tree that is already inflated. bind looks up each required child by resource id and stops at
 * the first one it cannot find, throwing a NullPointerException that names that id; otherwise it
 * passes every view it found to the constructor. The constructor keeps only some of those views as
 * public final fields, several under names that differ from their ids. getRoot returns the
 * CoordinatorLayout at the top of the tree.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;
import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.EventFrameLayout;
import com.valrevo.mvvm.base.widget.RadiusProgressView;

/**
 * Every field is final and set once in the constructor, so an instance is a fixed snapshot of one
 * view tree; a second inflate or bind produces a separate instance with its own views.
 */
public final class ActivitySportRecordDetailBinding implements ViewBinding {
  /**
   * Top of the tree as handed to bind, which casts it to CoordinatorLayout; getRoot returns this
   * same reference.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout appQrcodeLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final LineChart heartRateChart;

  @NonNull
  public final ConstraintLayout hrChartLayout;

  @NonNull
  public final ConstraintLayout hrRangeLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMapSnapshot;

  @NonNull
  public final ImageView ivShare;

  /**
   * EventFrameLayout is a custom widget from the project's base module and is stored here as
   * found, with no configuration applied.
   */
  @NonNull
  public final EventFrameLayout mapviewLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout paceLayout;

  /**
   * Holds the view found under R.id.rpAerobicProgress. The progress fields drop the rp prefix of
   * their ids (aerobic, anaerobic, extreme, fatBurn, warmUp), except rpRelaxProgress, which keeps
   * it.
   */
  @NonNull
  public final RadiusProgressView aerobicProgress;

  @NonNull
  public final RadiusProgressView anaerobicProgress;

  @NonNull
  public final RadiusProgressView extremeProgress;

  @NonNull
  public final RadiusProgressView fatBurnProgress;

  @NonNull
  public final RadiusProgressView rpRelaxProgress;

  @NonNull
  public final RadiusProgressView warmUpProgress;

  /**
   * Holds the view found under R.id.rvSportData, and sportPaceList holds R.id.rvSportPace. Callers
   * search for the field names, not the ids.
   */
  @NonNull
  public final RecyclerView sportDataList;

  @NonNull
  public final RecyclerView sportPaceList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The duration text fields lose the tv prefix of their ids and gain a Text suffix, so
   * tvAerobicDuration becomes aerobicDurationText. tvDistance, tvDistanceUnit, tvRelaxDuration and
   * tvRelaxLab keep their id names unchanged.
   */
  @NonNull
  public final TextView aerobicDurationText;

  @NonNull
  public final TextView anaerobicDurationText;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView extremeDurationText;

  @NonNull
  public final TextView fatBurnDurationText;

  @NonNull
  public final TextView hrChartAvgHrText;

  @NonNull
  public final TextView hrChartHighHrText;

  @NonNull
  public final TextView pacePerTitleText;

  @NonNull
  public final TextView pacePerUnitText;

  @NonNull
  public final TextView tvRelaxDuration;

  @NonNull
  public final TextView tvRelaxLab;

  @NonNull
  public final TextView sportTimeText;

  @NonNull
  public final TextView sportTypeText;

  @NonNull
  public final TextView warmUpDurationText;

  @NonNull
  public final TextView watchNameText;

  /**
   * Parameters follow the order in which bind looks the views up, starting with the root. Some
   * parameters are not stored, including appName, appbar, avatarSpacer, dataSpacer, hrLayout and
   * most of the Lab and Title text views. Even so, bind still requires those views to exist before
   * it calls this constructor.
   */
  public ActivitySportRecordDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView appName, @NonNull LinearLayout appQrcodeLayout, @NonNull AppBarLayout appbar,
      @NonNull Space avatarSpacer, @NonNull Space dataSpacer, @NonNull View divider,
      @NonNull ConstraintLayout headLayout, @NonNull LineChart heartRateChart,
      @NonNull ConstraintLayout hrChartLayout, @NonNull ConstraintLayout hrLayout,
      @NonNull ConstraintLayout hrRangeLayout, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivMapSnapshot, @NonNull ImageView ivShare,
      @NonNull EventFrameLayout mapviewLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull ConstraintLayout paceLayout, @NonNull RadiusProgressView rpAerobicProgress,
      @NonNull RadiusProgressView rpAnaerobicProgress,
      @NonNull RadiusProgressView rpExtremeProgress,
      @NonNull RadiusProgressView rpFatBurnProgress, @NonNull RadiusProgressView rpRelaxProgress,
      @NonNull RadiusProgressView rpWarmUpProgress, @NonNull RecyclerView rvSportData,
      @NonNull RecyclerView rvSportPace, @NonNull Toolbar toolbar,
      @NonNull TextView tvAerobicDuration, @NonNull TextView tvAerobicLab,
      @NonNull TextView tvAnaerobicDuration, @NonNull TextView tvAnaerobicLab,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceUnit,
      @NonNull TextView tvExtremeDuration, @NonNull TextView tvExtremeLab,
      @NonNull TextView tvFatBurnDuration, @NonNull TextView tvFatBurnLab,
      @NonNull TextView tvHrChartAvgHr, @NonNull TextView tvHrChartAvgHrLab,
      @NonNull TextView tvHrChartHighHr, @NonNull TextView tvHrChartHighHrLab,
      @NonNull TextView tvHrChartTitle, @NonNull TextView tvHrRangeTitle,
      @NonNull TextView tvPacePerLab, @NonNull TextView tvPacePerTitle,
      @NonNull TextView tvPacePerUnit, @NonNull TextView tvRelaxDuration,
      @NonNull TextView tvRelaxLab, @NonNull TextView tvSportTime,
      @NonNull TextView tvSportType, @NonNull TextView tvWarmUpDuration,
      @NonNull TextView tvWarmUpLab, @NonNull TextView tvWatchName) {
    // Each assignment copies a reference and nothing else. No listeners, text or state are set
    // here, so the screen code that uses this binding does all of the filling in.
    this.rootView = rootView;
    this.appQrcodeLayout = appQrcodeLayout;
    this.divider = divider;
    this.headLayout = headLayout;
    this.heartRateChart = heartRateChart;
    this.hrChartLayout = hrChartLayout;
    this.hrRangeLayout = hrRangeLayout;
    this.ivAvatar = ivAvatar;
    this.ivMapSnapshot = ivMapSnapshot;
    this.ivShare = ivShare;
    this.mapviewLayout = mapviewLayout;
    this.nestedScrollView = nestedScrollView;
    this.paceLayout = paceLayout;
    // This is the first place where a parameter name and its field name differ; the same renaming
    // repeats through the progress, list and text assignments below.
    this.aerobicProgress = rpAerobicProgress;
    this.anaerobicProgress = rpAnaerobicProgress;
    this.extremeProgress = rpExtremeProgress;
    this.fatBurnProgress = rpFatBurnProgress;
    this.rpRelaxProgress = rpRelaxProgress;
    this.warmUpProgress = rpWarmUpProgress;
    this.sportDataList = rvSportData;
    this.sportPaceList = rvSportPace;
    this.toolbar = toolbar;
    this.aerobicDurationText = tvAerobicDuration;
    this.anaerobicDurationText = tvAnaerobicDuration;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.extremeDurationText = tvExtremeDuration;
    this.fatBurnDurationText = tvFatBurnDuration;
    this.hrChartAvgHrText = tvHrChartAvgHr;
    this.hrChartHighHrText = tvHrChartHighHr;
    this.pacePerTitleText = tvPacePerTitle;
    this.pacePerUnitText = tvPacePerUnit;
    this.tvRelaxDuration = tvRelaxDuration;
    this.tvRelaxLab = tvRelaxLab;
    this.sportTimeText = tvSportTime;
    this.sportTypeText = tvSportType;
    this.warmUpDurationText = tvWarmUpDuration;
    this.watchNameText = tvWatchName;
  }

  /**
   * Implements the ViewBinding contract. The result is the same view passed to bind, so its type
   * is CoordinatorLayout whenever construction succeeds.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without a parent to supply layout
   * params and is left detached. The caller is expected to attach it, for example with
   * setContentView(getRoot()).
   */
  @NonNull
  public static ActivitySportRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and adds the root itself only when asked, so bind
   * can run on the new root directly. When attachToParent is true, parent must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static ActivitySportRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even with false, lets the inflater build layout params for the root
    // from parent's type. Those params are then used by the addView call below.
    View root = inflater.inflate(R.layout.activity_sport_record_detail, parent, false);
    // The view is attached before bind runs. If bind then throws for a missing view, the root
    // stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree matches the layout, not only on views inflated by this class.
   * Passing a root that is not a CoordinatorLayout passes every lookup, but then fails the cast
   * when the instance is built.
   */
  @NonNull
  public static ActivitySportRecordDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error path
    // with a single break. The id variable carries the failing id out of the block.
    missingId: {
      // id is assigned before each lookup so that, on a break, it still holds the id that just
      // failed. For example, if only tvWatchName is absent, every earlier check passes and id ends
      // as R.id.tvWatchName.
      id = R.id.app_name;
      // ViewBindings.findChildViewById searches the views under rootView for the id and returns
      // null when none matches. The generic return type is inferred from the declared local, with
      // no explicit cast.
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_qrcode_layout;
      LinearLayout appQrcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (appQrcodeLayout == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.avatarSpacer;
      Space avatarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (avatarSpacer == null) {
        break missingId;
      }

      id = R.id.dataSpacer;
      Space dataSpacer = ViewBindings.findChildViewById(rootView, id);
      if (dataSpacer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headLayout;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.heartRateChart;
      LineChart heartRateChart = ViewBindings.findChildViewById(rootView, id);
      if (heartRateChart == null) {
        break missingId;
      }

      id = R.id.hrChartLayout;
      ConstraintLayout hrChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (hrChartLayout == null) {
        break missingId;
      }

      // hrLayout is required here even though the constructor does not keep it. Removing it from
      // the layout would still make bind throw.
      id = R.id.hrLayout;
      ConstraintLayout hrLayout = ViewBindings.findChildViewById(rootView, id);
      if (hrLayout == null) {
        break missingId;
      }

      id = R.id.hrRangeLayout;
      ConstraintLayout hrRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (hrRangeLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_map_snapshot;
      ImageView ivMapSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivMapSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.mapviewLayout;
      EventFrameLayout mapviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapviewLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.paceLayout;
      ConstraintLayout paceLayout = ViewBindings.findChildViewById(rootView, id);
      if (paceLayout == null) {
        break missingId;
      }

      // The six progress views are checked one after another in the order aerobic, anaerobic,
      // extreme, fat burn, relax, warm up. A missing one is reported before any later text view is
      // checked.
      id = R.id.rpAerobicProgress;
      RadiusProgressView rpAerobicProgress = ViewBindings.findChildViewById(rootView, id);
      if (rpAerobicProgress == null) {
        break missingId;
      }

      id = R.id.rpAnaerobicProgress;
      RadiusProgressView rpAnaerobicProgress = ViewBindings.findChildViewById(rootView, id);
      if (rpAnaerobicProgress == null) {
        break missingId;
      }

      id = R.id.rpExtremeProgress;
      RadiusProgressView rpExtremeProgress = ViewBindings.findChildViewById(rootView, id);
      if (rpExtremeProgress == null) {
        break missingId;
      }

      id = R.id.rpFatBurnProgress;
      RadiusProgressView rpFatBurnProgress = ViewBindings.findChildViewById(rootView, id);
      if (rpFatBurnProgress == null) {
        break missingId;
      }

      id = R.id.rpRelaxProgress;
      RadiusProgressView rpRelaxProgress = ViewBindings.findChildViewById(rootView, id);
      if (rpRelaxProgress == null) {
        break missingId;
      }

      id = R.id.rpWarmUpProgress;
      RadiusProgressView rpWarmUpProgress = ViewBindings.findChildViewById(rootView, id);
      if (rpWarmUpProgress == null) {
        break missingId;
      }

      id = R.id.rvSportData;
      RecyclerView rvSportData = ViewBindings.findChildViewById(rootView, id);
      if (rvSportData == null) {
        break missingId;
      }

      id = R.id.rvSportPace;
      RecyclerView rvSportPace = ViewBindings.findChildViewById(rootView, id);
      if (rvSportPace == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The Lab text views interleaved here are checked just as strictly as the duration views,
      // although only tvRelaxLab survives into a field.
      id = R.id.tvAerobicDuration;
      TextView tvAerobicDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAerobicDuration == null) {
        break missingId;
      }

      id = R.id.tvAerobicLab;
      TextView tvAerobicLab = ViewBindings.findChildViewById(rootView, id);
      if (tvAerobicLab == null) {
        break missingId;
      }

      id = R.id.tvAnaerobicDuration;
      TextView tvAnaerobicDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAnaerobicDuration == null) {
        break missingId;
      }

      id = R.id.tvAnaerobicLab;
      TextView tvAnaerobicLab = ViewBindings.findChildViewById(rootView, id);
      if (tvAnaerobicLab == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDistanceUnit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tvExtremeDuration;
      TextView tvExtremeDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvExtremeDuration == null) {
        break missingId;
      }

      id = R.id.tvExtremeLab;
      TextView tvExtremeLab = ViewBindings.findChildViewById(rootView, id);
      if (tvExtremeLab == null) {
        break missingId;
      }

      id = R.id.tvFatBurnDuration;
      TextView tvFatBurnDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvFatBurnDuration == null) {
        break missingId;
      }

      id = R.id.tvFatBurnLab;
      TextView tvFatBurnLab = ViewBindings.findChildViewById(rootView, id);
      if (tvFatBurnLab == null) {
        break missingId;
      }

      id = R.id.tvHrChartAvgHr;
      TextView tvHrChartAvgHr = ViewBindings.findChildViewById(rootView, id);
      if (tvHrChartAvgHr == null) {
        break missingId;
      }

      id = R.id.tvHrChartAvgHrLab;
      TextView tvHrChartAvgHrLab = ViewBindings.findChildViewById(rootView, id);
      if (tvHrChartAvgHrLab == null) {
        break missingId;
      }

      id = R.id.tvHrChartHighHr;
      TextView tvHrChartHighHr = ViewBindings.findChildViewById(rootView, id);
      if (tvHrChartHighHr == null) {
        break missingId;
      }

      id = R.id.tvHrChartHighHrLab;
      TextView tvHrChartHighHrLab = ViewBindings.findChildViewById(rootView, id);
      if (tvHrChartHighHrLab == null) {
        break missingId;
      }

      id = R.id.tvHrChartTitle;
      TextView tvHrChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHrChartTitle == null) {
        break missingId;
      }

      id = R.id.tvHrRangeTitle;
      TextView tvHrRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHrRangeTitle == null) {
        break missingId;
      }

      id = R.id.tvPacePerLab;
      TextView tvPacePerLab = ViewBindings.findChildViewById(rootView, id);
      if (tvPacePerLab == null) {
        break missingId;
      }

      id = R.id.tvPacePerTitle;
      TextView tvPacePerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPacePerTitle == null) {
        break missingId;
      }

      id = R.id.tvPacePerUnit;
      TextView tvPacePerUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPacePerUnit == null) {
        break missingId;
      }

      id = R.id.tvRelaxDuration;
      TextView tvRelaxDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRelaxDuration == null) {
        break missingId;
      }

      id = R.id.tvRelaxLab;
      TextView tvRelaxLab = ViewBindings.findChildViewById(rootView, id);
      if (tvRelaxLab == null) {
        break missingId;
      }

      id = R.id.tvSportTime;
      TextView tvSportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTime == null) {
        break missingId;
      }

      id = R.id.tvSportType;
      TextView tvSportType = ViewBindings.findChildViewById(rootView, id);
      if (tvSportType == null) {
        break missingId;
      }

      id = R.id.tvWarmUpDuration;
      TextView tvWarmUpDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvWarmUpDuration == null) {
        break missingId;
      }

      id = R.id.tvWarmUpLab;
      TextView tvWarmUpLab = ViewBindings.findChildViewById(rootView, id);
      if (tvWarmUpLab == null) {
        break missingId;
      }

      id = R.id.tvWatchName;
      TextView tvWatchName = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchName == null) {
        break missingId;
      }

      // This is reached only when every lookup above returned non-null, so each argument satisfies
      // the constructor's @NonNull parameters.
      return new ActivitySportRecordDetailBinding((CoordinatorLayout) rootView, appName,
          appQrcodeLayout, appbar, avatarSpacer, dataSpacer, divider, headLayout,
          heartRateChart, hrChartLayout, hrLayout, hrRangeLayout, ivAvatar, ivMapSnapshot,
          ivShare, mapviewLayout, nestedScrollView, paceLayout, rpAerobicProgress,
          rpAnaerobicProgress, rpExtremeProgress, rpFatBurnProgress, rpRelaxProgress,
          rpWarmUpProgress, rvSportData, rvSportPace, toolbar, tvAerobicDuration, tvAerobicLab,
          tvAnaerobicDuration, tvAnaerobicLab, tvDistance, tvDistanceUnit, tvExtremeDuration,
          tvExtremeLab, tvFatBurnDuration, tvFatBurnLab, tvHrChartAvgHr, tvHrChartAvgHrLab,
          tvHrChartHighHr, tvHrChartHighHrLab, tvHrChartTitle, tvHrRangeTitle, tvPacePerLab,
          tvPacePerTitle, tvPacePerUnit, tvRelaxDuration, tvRelaxLab, tvSportTime, tvSportType,
          tvWarmUpDuration, tvWarmUpLab, tvWatchName);
    }
    // getResourceName gives the full package:type/entry form of the id, so a missing toolbar
    // produces a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException and not a checked one, so callers of inflate and
    // bind are not forced to catch it. A broken layout then fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
