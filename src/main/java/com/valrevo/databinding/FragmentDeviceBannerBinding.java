/*
 * Binds a device banner screen: a LinearLayout root holding a Banner, two TextViews named as pair
 * and skip buttons, a default ImageView, and pair link and tips TextViews. There is no inflate
 * method, so the caller inflates the layout and passes the root to bind. bind looks up the six
 * children by ID in declaration order and returns the binding only if all are found; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.valrevo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.youth.banner.Banner;

public final class FragmentDeviceBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Declared as a TextView rather than a Button, so only TextView methods are available on it
   * without a cast; skipButton is the same.
   */
  @NonNull
  public final TextView pairButton;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final ImageView defaultImage;

  @NonNull
  public final TextView pairLinkText;

  @NonNull
  public final TextView pairTipsText;

  /**
   * Stores the views without checks; bind performs the null checks before calling this
   * constructor.
   */
  public FragmentDeviceBannerBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull TextView pairButton, @NonNull TextView skipButton, @NonNull ImageView defaultImage,
      @NonNull TextView pairLinkText, @NonNull TextView pairTipsText) {
    this.rootView = rootView;
    this.banner = banner;
    this.pairButton = pairButton;
    this.skipButton = skipButton;
    this.defaultImage = defaultImage;
    this.pairLinkText = pairLinkText;
    this.pairTipsText = pairTipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The Banner is checked first, so a layout without a banner ID fails here even if the other
      // five children are absent too.
      Banner banner = ViewBindings.findChildViewById(rootView, R.id.banner);
      if (banner == null) {
        id = R.id.banner;
        break missingId;
      }

      TextView pairButton = ViewBindings.findChildViewById(rootView, R.id.btn_pair);
      if (pairButton == null) {
        id = R.id.btn_pair;
        break missingId;
      }

      TextView skipButton = ViewBindings.findChildViewById(rootView, R.id.btn_skip);
      if (skipButton == null) {
        id = R.id.btn_skip;
        break missingId;
      }

      // The default image is checked after both text buttons; for example, if btn_skip and
      // iv_default_img are both missing, the error names btn_skip.
      ImageView defaultImage = ViewBindings.findChildViewById(rootView, R.id.iv_default_img);
      if (defaultImage == null) {
        id = R.id.iv_default_img;
        break missingId;
      }

      TextView pairLinkText = ViewBindings.findChildViewById(rootView, R.id.tv_pair_link);
      if (pairLinkText == null) {
        id = R.id.tv_pair_link;
        break missingId;
      }

      TextView pairTipsText = ViewBindings.findChildViewById(rootView, R.id.tv_pair_tips);
      if (pairTipsText == null) {
        id = R.id.tv_pair_tips;
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentDeviceBannerBinding((LinearLayout) rootView, banner, pairButton, skipButton,
          defaultImage, pairLinkText, pairTipsText);
    }
    // The integer ID is converted to its resource name so the thrown message identifies which of
    // the six views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
