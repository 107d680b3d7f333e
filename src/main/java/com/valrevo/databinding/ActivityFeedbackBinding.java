/*
 * Binds the views of the activity_feedback layout. inflate builds the tree, and bind resolves
 * fifteen required children by id and casts the root. The constructor keeps twelve of those
 * children as public final fields alongside the root. The root ConstraintLayout is exposed twice,
 * as rootView and as constraintFeedback. A binding is either fully populated or never created,
 * since any missing view aborts with an exception that names it.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.ClearEditText;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TouchelxToolbar backActivityFeedback;

  @NonNull
  public final CheckBox cbUploadLog;

  @NonNull
  public final ClearEditText etEmail;

  @NonNull
  public final ClearEditText etPhoneNumber;

  @NonNull
  public final TextView fontCountsActivityFeedback;

  @NonNull
  public final RecyclerView images;

  @NonNull
  public final LinearLayout llUploadLog;

  /**
   * Holds the same object as rootView: bind casts the root once and passes it for both parameters.
   */
  @NonNull
  public final ConstraintLayout constraintFeedback;

  @NonNull
  public final RecyclerView problemTypeGridview;

  @NonNull
  public final ScrollView scrollActivityFeedback;

  @NonNull
  public final TextView submit;

  @NonNull
  public final AppCompatEditText uploadLogActivityFeedback;

  /**
   * Takes seventeen parameters. llContactLayout, problemTyleActivityFeedback, tvContactInformation
   * and updatePhotoActivityFeedback are not kept, but bind still requires them, so the layout must
   * contain them. Several parameters share a type (TextView, LinearLayout, RecyclerView), so the
   * argument order in bind must match this signature exactly; a swap would compile and bind the
   * wrong view.
   */
  public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchelxToolbar backActivityFeedback, @NonNull CheckBox cbUploadLog,
      @NonNull ClearEditText etEmail, @NonNull ClearEditText etPhoneNumber,
      @NonNull TextView fontCountsActivityFeedback, @NonNull RecyclerView images,
      @NonNull LinearLayout llContactLayout, @NonNull LinearLayout llUploadLog,
      @NonNull ConstraintLayout constraintFeedback,
      @NonNull TextView problemTyleActivityFeedback,
      @NonNull RecyclerView problemTypeGridview, @NonNull ScrollView scrollActivityFeedback,
      @NonNull TextView submit, @NonNull TextView tvContactInformation,
      @NonNull TextView updatePhotoActivityFeedback,
      @NonNull AppCompatEditText uploadLogActivityFeedback) {
    this.rootView = rootView;
    this.backActivityFeedback = backActivityFeedback;
    this.cbUploadLog = cbUploadLog;
    this.etEmail = etEmail;
    this.etPhoneNumber = etPhoneNumber;
    this.fontCountsActivityFeedback = fontCountsActivityFeedback;
    this.images = images;
    this.llUploadLog = llUploadLog;
    this.constraintFeedback = constraintFeedback;
    this.problemTypeGridview = problemTypeGridview;
    this.scrollActivityFeedback = scrollActivityFeedback;
    this.submit = submit;
    this.uploadLogActivityFeedback = uploadLogActivityFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root, which is also the object held in constraintFeedback.
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false makes the call return the layout's own root, which bind needs; with attach=true
    // the parent would come back instead. The parent only contributes layout params here.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Labeled block: each null lookup breaks out with id holding the failing id, and the code
    // after the block turns it into an error. Lookups run top to bottom, so the earliest missing
    // view is the one reported.
    missingId: {
      id = R.id.back_activity_feedback;
      TouchelxToolbar backActivityFeedback = ViewBindings.findChildViewById(rootView, id);
      if (backActivityFeedback == null) {
        break missingId;
      }

      id = R.id.cb_upload_log;
      CheckBox cbUploadLog = ViewBindings.findChildViewById(rootView, id);
      if (cbUploadLog == null) {
        break missingId;
      }

      id = R.id.et_email;
      ClearEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      ClearEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.font_counts_activity_feedback;
      TextView fontCountsActivityFeedback = ViewBindings.findChildViewById(rootView, id);
      if (fontCountsActivityFeedback == null) {
        break missingId;
      }

      id = R.id.images;
      RecyclerView images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      // Required even though the constructor keeps no field for it: a null here ends binding like
      // any other missing view.
      id = R.id.ll_contact_layout;
      LinearLayout llContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContactLayout == null) {
        break missingId;
      }

      id = R.id.ll_upload_log;
      LinearLayout llUploadLog = ViewBindings.findChildViewById(rootView, id);
      if (llUploadLog == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast. A root that is not a ConstraintLayout throws
      // ClassCastException at this point, after the first eight lookups have passed and before the
      // remaining seven run.
      ConstraintLayout constraintFeedback = (ConstraintLayout) rootView;

      id = R.id.problem_tyle_activity_feedback;
      TextView problemTyleActivityFeedback = ViewBindings.findChildViewById(rootView, id);
      if (problemTyleActivityFeedback == null) {
        break missingId;
      }

      id = R.id.problem_type_gridview;
      RecyclerView problemTypeGridview = ViewBindings.findChildViewById(rootView, id);
      if (problemTypeGridview == null) {
        break missingId;
      }

      id = R.id.scroll_activity_feedback;
      ScrollView scrollActivityFeedback = ViewBindings.findChildViewById(rootView, id);
      if (scrollActivityFeedback == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_contact_information;
      TextView tvContactInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvContactInformation == null) {
        break missingId;
      }

      id = R.id.update_photo_activity_feedback;
      TextView updatePhotoActivityFeedback = ViewBindings.findChildViewById(rootView, id);
      if (updatePhotoActivityFeedback == null) {
        break missingId;
      }

      id = R.id.upload_log_activity_feedback;
      AppCompatEditText uploadLogActivityFeedback = ViewBindings.findChildViewById(rootView, id);
      if (uploadLogActivityFeedback == null) {
        break missingId;
      }

      // constraintFeedback is passed first as the root and again as its own argument, which is why
      // both fields refer to one view.
      return new ActivityFeedbackBinding(constraintFeedback, backActivityFeedback, cbUploadLog,
          etEmail, etPhoneNumber, fontCountsActivityFeedback, images, llContactLayout, llUploadLog,
          constraintFeedback, problemTyleActivityFeedback, problemTypeGridview,
          scrollActivityFeedback, submit, tvContactInformation, updatePhotoActivityFeedback,
          uploadLogActivityFeedback);
    }
    // Converts the id into its resource name, e.g. a name ending in id/submit when the submit text
    // view is absent, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
