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

/**
 * Holds the views of R.layout.activity_bind_account_v2. Every field is non-null because bind()
 * checks each id before constructing.
 */
public final class ActivityBindAccountV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final AppCompatEditText accountEditText;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView regionText;

  @NonNull
  public final TextView skipText;

  public ActivityBindAccountV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nextButton, @NonNull AppCompatEditText accountEditText,
      @NonNull ImageButton backButton, @NonNull TextView tvBindAccountTip,
      @NonNull TextView tvBindAccountTitle, @NonNull TextView regionText,
      @NonNull TextView skipText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.accountEditText = accountEditText;
    this.backButton = backButton;
    this.regionText = regionText;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindAccountV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindAccountV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that root stays the inflated view rather than the parent. Attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_bind_account_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindAccountV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each break jumps past the return to the throw, and id holds the first id in this order that
    // was not found.
    missingId: {
      // This layout's ids are camelCase, such as btnNext or etAccount. The lookup depends only on
      // these ids, so field names may differ from them.
      id = R.id.btnNext;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.etAccount;
      AppCompatEditText accountEditText = ViewBindings.findChildViewById(rootView, id);
      if (accountEditText == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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
      TextView regionText = ViewBindings.findChildViewById(rootView, id);
      if (regionText == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new ActivityBindAccountV2Binding((ConstraintLayout) rootView, nextButton,
          accountEditText, backButton, tvBindAccountTip, tvBindAccountTitle, regionText, skipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
