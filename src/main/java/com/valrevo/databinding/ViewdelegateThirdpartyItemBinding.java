/*
 * Binds viewdelegate_thirdparty_item, a FrameLayout root with one ImageView found by the id ivIco.
 * inflate builds the tree unattached, optionally adds it to the parent, and hands the root to
 * bind. bind returns the holder, or throws a NullPointerException naming the id when the image is
 * missing.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.skg.watchV9.R;

public final class ViewdelegateThirdpartyItemBinding implements ViewBinding {
  /**
   * The FrameLayout root, public here and also returned by getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivIco;

  public ViewdelegateThirdpartyItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIco) {
    this.rootView = rootView;
    this.ivIco = ivIco;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewdelegateThirdpartyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewdelegateThirdpartyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the FrameLayout itself, which the cast in bind depends on.
    View root = inflater.inflate(R.layout.viewdelegate_thirdparty_item, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true with a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewdelegateThirdpartyItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break can only come from the ivIco lookup, so the reported name is always that id.
    missingId: {
      id = R.id.ivIco;
      ImageView ivIco = ViewBindings.findChildViewById(rootView, id);
      if (ivIco == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root other than a FrameLayout.
      return new ViewdelegateThirdpartyItemBinding((FrameLayout) rootView, ivIco);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
