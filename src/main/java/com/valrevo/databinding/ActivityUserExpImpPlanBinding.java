/*
 * Inflates activity_user_exp_imp_plan and holds its LinearLayout root, a SwitchCompat, a
 * TouchelxToolbar and a nested LayoutReloadBinding built from an included view. bind resolves
 * reloadLayout first and wraps it by calling LayoutReloadBinding.bind. It then looks up the switch
 * and the toolbar; a missing view raises an exception naming its id.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityUserExpImpPlanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holder for the view with id reloadLayout, not the view itself; the views inside it are reached
   * through this binding.
   */
  @NonNull
  public final LayoutReloadBinding reloadLayout;

  @NonNull
  public final SwitchCompat scUserExprImpPlan;

  @NonNull
  public final TouchelxToolbar toolbar;

  public ActivityUserExpImpPlanBinding(@NonNull LinearLayout rootView, @NonNull LayoutReloadBinding reloadLayout, @NonNull SwitchCompat scUserExprImpPlan, @NonNull TouchelxToolbar toolbar) {
    this.rootView = rootView;
    this.reloadLayout = reloadLayout;
    this.scUserExprImpPlan = scUserExprImpPlan;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserExpImpPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserExpImpPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; the add below runs only when requested
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_exp_imp_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserExpImpPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.reloadLayout;
      // Looked up as a plain View, because only its presence is checked here; the typed binding is
      // left to LayoutReloadBinding.bind.
      View reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }
      // Runs before the switch and toolbar lookups, so any exception it throws surfaces before
      // those views are checked.
      LayoutReloadBinding binding_reloadLayout = LayoutReloadBinding.bind(reloadLayout);

      id = R.id.scUserExprImpPlan;
      SwitchCompat scUserExprImpPlan = ViewBindings.findChildViewById(rootView, id);
      if (scUserExprImpPlan == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The nested binding, not the raw included view, is passed on; the cast requires the root to
      // be a LinearLayout.
      return new ActivityUserExpImpPlanBinding((LinearLayout) rootView, binding_reloadLayout, scUserExprImpPlan, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
