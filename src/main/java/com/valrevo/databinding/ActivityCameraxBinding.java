/*
 * Binds the camera screen's inflated views to typed fields, so callers reach the camera switch and
 * capture buttons, preview image, countdown text, controller background and camera preview without
 * repeated id lookups. A caller either uses one of the inflate methods, both of which end in bind,
 * or passes an already inflated root straight to bind. bind looks up six required children in a
 * fixed order and builds an instance only when all of them are present. Otherwise it throws an
 * exception naming the first missing id. The fields are final and set once in the constructor, so
 * a binding stays tied to one view tree.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ActivityCameraxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton switchCameraButton;

  @NonNull
  public final ImageButton takePhotoButton;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final TextView countTimeText;

  @NonNull
  public final View controllerBackground;

  @NonNull
  public final PreviewView viewFinder;

  public ActivityCameraxBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageButton switchCameraButton, @NonNull ImageButton takePhotoButton,
      @NonNull ImageView previewImageView, @NonNull TextView countTimeText,
      @NonNull View controllerBackground, @NonNull PreviewView viewFinder) {
    this.rootLayout = rootLayout;
    this.switchCameraButton = switchCameraButton;
    this.takePhotoButton = takePhotoButton;
    this.previewImageView = previewImageView;
    this.countTimeText = countTimeText;
    this.controllerBackground = controllerBackground;
    this.viewFinder = viewFinder;
  }

  /**
   * Returns the view that bind cast to ConstraintLayout, which is the top of the inflated tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCameraxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from parent
    // but leaves the root detached. The return value is therefore the layout's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_camerax, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed.
    // Only a run in which all six lookups succeed reaches the return inside the block.
    missingId: {
      id = R.id.ibSwitchCamera;
      ImageButton switchCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraButton == null) {
        break missingId;
      }

      id = R.id.ibTakePhoto;
      ImageButton takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.tvCountTime;
      TextView countTimeText = ViewBindings.findChildViewById(rootView, id);
      if (countTimeText == null) {
        break missingId;
      }

      id = R.id.viewControllerBg;
      View controllerBackground = ViewBindings.findChildViewById(rootView, id);
      if (controllerBackground == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityCameraxBinding((ConstraintLayout) rootView, switchCameraButton,
          takePhotoButton, previewImageView, countTimeText, controllerBackground, viewFinder);
    }
    // Converts the numeric id to its resource name. For example, if the ibTakePhoto lookup failed,
    // the message ends in a name of the form package:id/ibTakePhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
