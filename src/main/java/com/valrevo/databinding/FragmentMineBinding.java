/*
 * Inflates fragment_mine and binds its NestedScrollView root together with fourteen child views:
 * an ImageView, two LinearLayouts and eleven TextViews. Both inflate overloads inflate without
 * attaching, optionally add the root to the given parent, and hand it to bind. bind resolves the
 * ids one after another and stops at the first one absent from the tree, reporting it by resource
 * name. Otherwise it returns a holder whose fields are all non-null and never reassigned.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.skg.watchV9.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The scroll container root; getRoot returns it with its concrete type, so callers need no cast.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout profileEntry;

  @NonNull
  public final LinearLayout setGoalsLayout;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvGooglefit;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvLoginImmediately;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSettingMore;

  @NonNull
  public final TextView tvTroubleshooting;

  @NonNull
  public final TextView tvWeight;

  /**
   * Takes fifteen references in the order the fields are declared, and bind passes them in that
   * order. Adding a view therefore means changing the field, this signature and the call in bind
   * together.
   */
  public FragmentMineBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivAvatar, @NonNull LinearLayout profileEntry, @NonNull LinearLayout setGoalsLayout, @NonNull TextView tvAbout, @NonNull TextView tvFaq, @NonNull TextView tvFeedback, @NonNull TextView tvGooglefit, @NonNull TextView tvHeight, @NonNull TextView tvLoginImmediately, @NonNull TextView tvMessage, @NonNull TextView tvNickname, @NonNull TextView tvSettingMore, @NonNull TextView tvTroubleshooting, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.profileEntry = profileEntry;
    this.setGoalsLayout = setGoalsLayout;
    this.tvAbout = tvAbout;
    this.tvFaq = tvFaq;
    this.tvFeedback = tvFeedback;
    this.tvGooglefit = tvGooglefit;
    this.tvHeight = tvHeight;
    this.tvLoginImmediately = tvLoginImmediately;
    this.tvMessage = tvMessage;
    this.tvNickname = tvNickname;
    this.tvSettingMore = tvSettingMore;
    this.tvTroubleshooting = tvTroubleshooting;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach; the root stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the NestedScrollView root instead of the parent, which the cast
    // in bind relies on.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The fourteen lookups run in field order. A missing tvMessage, for instance, is reported only
    // after the nine lookups before it pass, and nothing after it is tried.
    missingId: {
      id = R.id.ivAvatar;
      // findChildViewById looks only below rootView, so an id placed on the root itself would not
      // be found here.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.profileEntry;
      LinearLayout profileEntry = ViewBindings.findChildViewById(rootView, id);
      if (profileEntry == null) {
        break missingId;
      }

      id = R.id.setGoalsLayout;
      LinearLayout setGoalsLayout = ViewBindings.findChildViewById(rootView, id);
      if (setGoalsLayout == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvFaq;
      TextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvGooglefit;
      TextView tvGooglefit = ViewBindings.findChildViewById(rootView, id);
      if (tvGooglefit == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvLoginImmediately;
      TextView tvLoginImmediately = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginImmediately == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvSettingMore;
      TextView tvSettingMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingMore == null) {
        break missingId;
      }

      id = R.id.tvTroubleshooting;
      TextView tvTroubleshooting = ViewBindings.findChildViewById(rootView, id);
      if (tvTroubleshooting == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Only reachable when all fourteen views were found; a root that is not a NestedScrollView
      // fails the cast with ClassCastException.
      return new FragmentMineBinding((NestedScrollView) rootView, ivAvatar, profileEntry, setGoalsLayout, tvAbout, tvFaq, tvFeedback, tvGooglefit, tvHeight, tvLoginImmediately, tvMessage, tvNickname, tvSettingMore, tvTroubleshooting, tvWeight);
    }
    // Reached only through a break; id then holds the failing view's id, and getResourceName makes
    // it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so the @NonNull result holds on
    // every normal return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
