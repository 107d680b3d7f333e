/*
 * Binds the fragment_outdoor_sport layout, whose root is a ConstraintLayout, through the same
 * inflate-then-bind path. inflate passes the root to bind, which checks five child ids in order
 * and throws a NullPointerException naming the first one it does not find. If all are present,
 * bind passes them to the constructor.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.RoundFrameLayout;

public final class FragmentOutdoorSportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSetSportTarget;

  @NonNull
  public final ImageView sportGotBtn;

  /**
   * Receives all five checked views, but only btnSetSportTarget and sportGotBtn are kept as
   * fields. The GPS status views and the RoundFrameLayout are required to exist but cannot be
   * reached from the binding.
   */
  public FragmentOutdoorSportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSetSportTarget, @NonNull ImageView sportGotBtn,
      @NonNull ImageView sportGpsStatusIv, @NonNull TextView sportGpsStatusTv,
      @NonNull RoundFrameLayout sportMapviewLayout) {
    this.rootView = rootView;
    this.btnSetSportTarget = btnSetSportTarget;
    this.sportGotBtn = sportGotBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutdoorSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutdoorSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params. Attaching happens below and needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_outdoor_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutdoorSportBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break leaves the failing lookup's id in id. For example, if sport_mapview_layout is
    // missing, the four earlier lookups succeed, id ends as R.id.sport_mapview_layout, and the
    // throw below names it.
    missingId: {
      id = R.id.btn_set_sport_target;
      TextView btnSetSportTarget = ViewBindings.findChildViewById(rootView, id);
      if (btnSetSportTarget == null) {
        break missingId;
      }

      id = R.id.sport_got_btn;
      ImageView sportGotBtn = ViewBindings.findChildViewById(rootView, id);
      if (sportGotBtn == null) {
        break missingId;
      }

      id = R.id.sport_gps_status_iv;
      ImageView sportGpsStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (sportGpsStatusIv == null) {
        break missingId;
      }

      id = R.id.sport_gps_status_tv;
      TextView sportGpsStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (sportGpsStatusTv == null) {
        break missingId;
      }

      id = R.id.sport_mapview_layout;
      RoundFrameLayout sportMapviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportMapviewLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentOutdoorSportBinding((ConstraintLayout) rootView, btnSetSportTarget,
          sportGotBtn, sportGpsStatusIv, sportGpsStatusTv, sportMapviewLayout);
    }
    // Reached only after a break. The resource name of id makes the error identify the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
