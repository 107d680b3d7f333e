/*
 * Maps the views of the activity_bind_account_v2 layout onto typed final fields. inflate creates
 * the tree and hands its root to bind. bind checks eight ids in order and constructs the binding
 * only if all of them resolve; otherwise it throws an exception carrying the name of the first
 * missing id.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.skg.watchV9.R;

public final class ActivityBindAccountV2Binding implements ViewBinding {
  /**
   * Top view of the layout, as returned by getRoot. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final AppCompatEditText etAccount;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView tvBindAccountTip;

  @NonNull
  public final TextView tvBindAccountTitle;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRegionName;

  @NonNull
  public final TextView tvSkip;

  /**
   * Each argument is stored in the field of the same name. The order here must match the argument
   * order bind uses, since several neighbouring parameters are TextViews.
   */
  public ActivityBindAccountV2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext, @NonNull AppCompatEditText etAccount, @NonNull ImageButton ibBack, @NonNull TextView tvBindAccountTip, @NonNull TextView tvBindAccountTitle, @NonNull TextView tvRegion, @NonNull TextView tvRegionName, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etAccount = etAccount;
    this.ibBack = ibBack;
    this.tvBindAccountTip = tvBindAccountTip;
    this.tvBindAccountTitle = tvBindAccountTitle;
    this.tvRegion = tvRegion;
    this.tvRegionName = tvRegionName;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindAccountV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, XML layout parameters on the root are dropped, and the result is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindAccountV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent.
    // Attaching, when asked, happens on the next line.
    View root = inflater.inflate(R.layout.activity_bind_account_v2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindAccountV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etAccount;
      AppCompatEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.tvBindAccountTip;
      TextView tvBindAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBindAccountTip == null) {
        break missingId;
      }

      id = R.id.tvBindAccountTitle;
      TextView tvBindAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tvRegionName;
      TextView tvRegionName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionName == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityBindAccountV2Binding((ConstraintLayout) rootView, btnNext, etAccount, ibBack, tvBindAccountTip, tvBindAccountTitle, tvRegion, tvRegionName, tvSkip);
    }
    // Only reachable after a failed lookup. If btnNext through tvRegion resolve but tvRegionName
    // does not, id equals R.id.tvRegionName, and its full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
