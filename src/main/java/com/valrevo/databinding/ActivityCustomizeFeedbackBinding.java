/*
 * Binds the activity_customize_feedback form layout under a ConstraintLayout root. The form holds
 * EditTexts for email, phone and log text, a CheckBox, an ImageView, a scroll container, a submit
 * button, a LinearLayout and several TextViews. Either inflate overload creates the tree and
 * passes its root to bind. bind looks up fourteen ids in a fixed order and then calls the
 * constructor with the root plus fifteen views. mainReInActivityFeedback is not looked up, because
 * bind passes the root itself for it, so that field and rootView hold the same object. The first
 * id not found stops bind with a NullPointerException carrying its resource name.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityCustomizeFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TouchelxToolbar backActivityFeedback;

  @NonNull
  public final EditText emailActivityFeedback;

  @NonNull
  public final ImageView feedbackPlusActivityFeedbackChild;

  @NonNull
  public final CheckBox feekbackChoice0ActicityFeedback;

  @NonNull
  public final TextView fontCountsActivityFeedback;

  /**
   * This is the same ConstraintLayout object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout mainReInActivityFeedback;

  @NonNull
  public final EditText phoneNumberActivityFeedback;

  @NonNull
  public final ScrollView scrollActivityFeedback;

  @NonNull
  public final Button submitActicityFeedback;

  /**
   * Two ids differ only in spelling: upload_log_acticity_feedback is a TextView and
   * upload_log_activity_feedback is this EditText. They are separate views, and only this one has
   * a field.
   */
  @NonNull
  public final EditText uploadLogActivityFeedback;

  @NonNull
  public final LinearLayout uploadLogLayout;

  /**
   * Parameters follow bind's lookup order, with mainReInActivityFeedback placed where the root
   * stands in for it. Several parameters share a type (three EditTexts, many TextViews), so a
   * swapped argument in bind's call would still compile. Keep the two lists aligned when adding a
   * view.
   */
  public ActivityCustomizeFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchelxToolbar backActivityFeedback,
      @NonNull TextView contactInformationActivityFeedback,
      @NonNull EditText emailActivityFeedback, @NonNull ImageView feedbackPlusActivityFeedbackChild,
      @NonNull CheckBox feekbackChoice0ActicityFeedback, @NonNull TextView fontCountsActivityFeedback,
      @NonNull ConstraintLayout mainReInActivityFeedback, @NonNull EditText phoneNumberActivityFeedback,
      @NonNull TextView problemTyleActivityFeedback, @NonNull ScrollView scrollActivityFeedback,
      @NonNull Button submitActicityFeedback, @NonNull TextView updatePhotoActivityFeedback,
      @NonNull TextView uploadLogActicityFeedback, @NonNull EditText uploadLogActivityFeedback,
      @NonNull LinearLayout uploadLogLayout) {
    this.rootView = rootView;
    this.backActivityFeedback = backActivityFeedback;
    this.emailActivityFeedback = emailActivityFeedback;
    this.feedbackPlusActivityFeedbackChild = feedbackPlusActivityFeedbackChild;
    this.feekbackChoice0ActicityFeedback = feekbackChoice0ActicityFeedback;
    this.fontCountsActivityFeedback = fontCountsActivityFeedback;
    this.mainReInActivityFeedback = mainReInActivityFeedback;
    this.phoneNumberActivityFeedback = phoneNumberActivityFeedback;
    this.scrollActivityFeedback = scrollActivityFeedback;
    this.submitActicityFeedback = submitActicityFeedback;
    this.uploadLogActivityFeedback = uploadLogActivityFeedback;
    this.uploadLogLayout = uploadLogLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomizeFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomizeFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached hands bind this layout's root instead of the parent; a given parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_customize_feedback, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomizeFeedbackBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.back_activity_feedback;
      // findChildViewById searches only below rootView and returns null when the id is absent,
      // which triggers the break.
      TouchelxToolbar backActivityFeedback = ViewBindings.findChildViewById(rootView, id);
      if (backActivityFeedback == null) {
        break missingId;
      }

      id = R.id.contact_information_activity_feedback;
      TextView contactInformationActivityFeedback = ViewBindings.findChildViewById(rootView, id);
      if (contactInformationActivityFeedback == null) {
        break missingId;
      }

      id = R.id.email_activity_feedback;
      EditText emailActivityFeedback = ViewBindings.findChildViewById(rootView, id);
      if (emailActivityFeedback == null) {
        break missingId;
      }

      id = R.id.feedback_plus_activity_feedback_child;
      ImageView feedbackPlusActivityFeedbackChild = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPlusActivityFeedbackChild == null) {
        break missingId;
      }

      id = R.id.feekback_choice0_acticity_feedback;
      CheckBox feekbackChoice0ActicityFeedback = ViewBindings.findChildViewById(rootView, id);
      if (feekbackChoice0ActicityFeedback == null) {
        break missingId;
      }

      id = R.id.font_counts_activity_feedback;
      TextView fontCountsActivityFeedback = ViewBindings.findChildViewById(rootView, id);
      if (fontCountsActivityFeedback == null) {
        break missingId;
      }

      // The root view itself serves as this layout.
      ConstraintLayout mainReInActivityFeedback = (ConstraintLayout) rootView;

      // The cast just above throws ClassCastException for a root that is not a ConstraintLayout.
      // That error is reported before any missing id from this lookup onward.
      id = R.id.phone_number_activity_feedback;
      EditText phoneNumberActivityFeedback = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberActivityFeedback == null) {
        break missingId;
      }

      id = R.id.problem_tyle_activity_feedback;
      TextView problemTyleActivityFeedback = ViewBindings.findChildViewById(rootView, id);
      if (problemTyleActivityFeedback == null) {
        break missingId;
      }

      id = R.id.scroll_activity_feedback;
      ScrollView scrollActivityFeedback = ViewBindings.findChildViewById(rootView, id);
      if (scrollActivityFeedback == null) {
        break missingId;
      }

      id = R.id.submit_acticity_feedback;
      Button submitActicityFeedback = ViewBindings.findChildViewById(rootView, id);
      if (submitActicityFeedback == null) {
        break missingId;
      }

      id = R.id.update_photo_activity_feedback;
      TextView updatePhotoActivityFeedback = ViewBindings.findChildViewById(rootView, id);
      if (updatePhotoActivityFeedback == null) {
        break missingId;
      }

      id = R.id.upload_log_acticity_feedback;
      // This id and the next one name different views despite their near-identical spelling, so
      // each is looked up and checked on its own.
      TextView uploadLogActicityFeedback = ViewBindings.findChildViewById(rootView, id);
      if (uploadLogActicityFeedback == null) {
        break missingId;
      }

      id = R.id.upload_log_activity_feedback;
      EditText uploadLogActivityFeedback = ViewBindings.findChildViewById(rootView, id);
      if (uploadLogActivityFeedback == null) {
        break missingId;
      }

      // This id is declared in camelCase, so R.id.uploadLogLayout keeps that form, unlike the
      // other ids.
      id = R.id.uploadLogLayout;
      LinearLayout uploadLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLogLayout == null) {
        break missingId;
      }

      // The root is cast again here, and the earlier cast has already shown that it is a
      // ConstraintLayout.
      return new ActivityCustomizeFeedbackBinding((ConstraintLayout) rootView,
          backActivityFeedback, contactInformationActivityFeedback, emailActivityFeedback,
          feedbackPlusActivityFeedbackChild, feekbackChoice0ActicityFeedback,
          fontCountsActivityFeedback, mainReInActivityFeedback, phoneNumberActivityFeedback,
          problemTyleActivityFeedback, scrollActivityFeedback, submitActicityFeedback,
          updatePhotoActivityFeedback, uploadLogActicityFeedback, uploadLogActivityFeedback,
          uploadLogLayout);
    }
    // For example, a layout missing scroll_activity_feedback passes the first eight lookups and
    // breaks there, and the message names it. Later ids such as submit_acticity_feedback are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
