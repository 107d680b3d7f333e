/*
 * Inflates or binds the fragment_state layout and exposes typed references to its root
 * MotionLayout and to selected child views, such as the list, refresh layout, toolbar views and
 * blur view. Callers can use inflate, which builds the view tree from the layout resource, adds it
 * to a parent if asked, and hands it to bind. They can also call bind directly on an existing
 * tree. bind looks up every required child by id in a fixed order, then either builds the binding
 * or throws an exception naming the first id it could not find. The fields are final and set once
 * in the constructor, so a binding keeps referring to the views it was built from.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.skg.watchV9.R;
import com.valrevo.widget.StateHeader;

import eightbitlab.com.blurview.BlurView;

public final class FragmentStateBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind requires it to be a MotionLayout, and getRoot returns it.
   */
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final RecyclerView remainingBody;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView toolbarRefresh;

  @NonNull
  public final TextView toolbarSubTitle;

  @NonNull
  public final ImageView toolbarRightBtn;

  @NonNull
  public final BlurView topBlurView;

  /**
   * A MotionLayout found among the root's descendants, separate from rootView itself.
   */
  @NonNull
  public final MotionLayout titleMotion;

  /**
   * The constructor does no lookup or checking. bind is the path that ensures each argument was
   * found under rootView, and it passes the views in this parameter order.
   */
  public FragmentStateBinding(@NonNull MotionLayout rootView, @NonNull ImageView background,
      @NonNull StateHeader falsifyHeader, @NonNull FrameLayout flToolbarRightBtn,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView remainingBody,
      @NonNull LinearLayout subTitleLayout, @NonNull MotionLayout titleMotion,
      @NonNull ImageView toolbarRefresh, @NonNull ImageView toolbarRightBtn,
      @NonNull TextView toolbarSubTitle, @NonNull TextView toolbarTitle,
      @NonNull BlurView topBlurView) {
    this.rootView = rootView;
    this.remainingBody = remainingBody;
    this.refreshLayout = refreshLayout;
    this.toolbarRefresh = toolbarRefresh;
    this.toolbarSubTitle = toolbarSubTitle;
    this.toolbarRightBtn = toolbarRightBtn;
    this.topBlurView = topBlurView;
    this.titleMotion = titleMotion;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root is not attached, and it gets no layout params built from a
   * parent.
   */
  @NonNull
  public static FragmentStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than the parent,
    // which bind needs. The parent is still used to build the root's layout params, and attaching
    // is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its id in id before searching. When a lookup returns null, the break
   * therefore leaves id holding exactly the missing view's id. Checks run in the listed order, so
   * only the first missing view is reported. For example, if background is found but falsifyHeader
   * is absent, id ends as R.id.falsifyHeader and the later ids are never searched.
   */
  @NonNull
  public static FragmentStateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.falsifyHeader;
      StateHeader falsifyHeader = ViewBindings.findChildViewById(rootView, id);
      if (falsifyHeader == null) {
        break missingId;
      }

      id = R.id.fl_toolbar_right_btn;
      FrameLayout flToolbarRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (flToolbarRightBtn == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_remaining_body;
      RecyclerView remainingBody = ViewBindings.findChildViewById(rootView, id);
      if (remainingBody == null) {
        break missingId;
      }

      id = R.id.sub_title_layout;
      LinearLayout subTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLayout == null) {
        break missingId;
      }

      id = R.id.title_motion;
      MotionLayout titleMotion = ViewBindings.findChildViewById(rootView, id);
      if (titleMotion == null) {
        break missingId;
      }

      id = R.id.toolbar_refresh;
      ImageView toolbarRefresh = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_right_btn;
      ImageView toolbarRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_sub_title;
      TextView toolbarSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.topBlurView;
      BlurView topBlurView = ViewBindings.findChildViewById(rootView, id);
      if (topBlurView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast requires the layout root to be a
      // MotionLayout and throws ClassCastException otherwise.
      return new FragmentStateBinding((MotionLayout) rootView, background, falsifyHeader,
          flToolbarRightBtn, refreshLayout, remainingBody, subTitleLayout, titleMotion,
          toolbarRefresh, toolbarRightBtn, toolbarSubTitle, toolbarTitle, topBlurView);
    }
    // Reached only through a break. The id is turned into its full resource name so the exception
    // message identifies the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
