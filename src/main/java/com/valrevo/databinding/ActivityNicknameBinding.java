/*
 * Binds the activity_nickname layout to typed, final fields: the toolbar, nickname input, next
 * button, the man and woman choice layouts and their selection icons. Callers inflate through one
 * of the two inflate overloads or hand a ready root to bind. bind looks up thirteen required
 * children in a fixed order and throws on the first absent one. The content layout is not looked
 * up at all; it is the root itself.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * 昵称
 */
public final class ActivityNicknameBinding implements ViewBinding {


    @NonNull public final ConstraintLayout rootView;

  /**
   * Filled from the view with ID back_activity_nickname.
   */
  @NonNull public final TouchelxToolbar toolbar;

    /**
     * 昵称输入框
     */
    @NonNull public final EditText nicknameEdit;


  /**
   * Filled from the view with ID man_activity_nickname; womanLayout comes from
   * woman_activity_nickname.
   */
  @NonNull public final LinearLayout manLayout;

    /**
     * 下一步按钮
     */
    @NonNull public final Button nextButton;


  /**
   * Not found by ID: bind passes the root view itself, so contentLayout and rootView refer to the
   * same object.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final ImageView manPitchIcon;

  @NonNull public final ImageView womanPitchIcon;


  @NonNull public final LinearLayout womanLayout;


  /**
   * Arguments follow bind's lookup order, with sexLayout placed where the root fits in that
   * sequence; sexLayout is stored as contentLayout.
   */
  public ActivityNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchelxToolbar toolbar, @NonNull EditText nicknameEdit,
      @NonNull LinearLayout manLayout, @NonNull ImageView manOyv, @NonNull Button nextButton,
      @NonNull TextView nickname, @NonNull LinearLayout nicknameLinealayout,
      @NonNull ConstraintLayout sexLayout, @NonNull ImageView manPitchIcon,
      @NonNull ImageView womanPitchIcon, @NonNull TextView textMan, @NonNull TextView textWoman,
      @NonNull LinearLayout womanLayout, @NonNull ImageView womanOyv) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.nicknameEdit = nicknameEdit;
    this.manLayout = manLayout;
    this.nextButton = nextButton;
    this.contentLayout = sexLayout;
    this.manPitchIcon = manPitchIcon;
    this.womanPitchIcon = womanPitchIcon;
    this.womanLayout = womanLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNicknameBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNicknameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root; the parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_nickname, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNicknameBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the throw below; id keeps the ID of the view that failed.
    missingId: {
      id = R.id.back_activity_nickname;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.edittext_activity_nickname;
      EditText nicknameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nicknameEdit == null) {
        break missingId;
      }

      id = R.id.man_activity_nickname;
      LinearLayout manLayout = ViewBindings.findChildViewById(rootView, id);
      if (manLayout == null) {
        break missingId;
      }

      id = R.id.man_oyv;
      ImageView manOyv = ViewBindings.findChildViewById(rootView, id);
      if (manOyv == null) {
        break missingId;
      }

      id = R.id.next_activity_nickname;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nickname_linealayout;
      LinearLayout nicknameLinealayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLinealayout == null) {
        break missingId;
      }

      // Casts the root partway through the lookups, so a non-ConstraintLayout root throws
      // ClassCastException before any of the lookups that follow run.
      ConstraintLayout sexLayout = (ConstraintLayout) rootView;

      id = R.id.sex_pitch_on_man;
      ImageView manPitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (manPitchIcon == null) {
        break missingId;
      }

      id = R.id.sex_pitch_on_woman;
      ImageView womanPitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (womanPitchIcon == null) {
        break missingId;
      }

      id = R.id.text_man_oyv;
      TextView textMan = ViewBindings.findChildViewById(rootView, id);
      if (textMan == null) {
        break missingId;
      }

      id = R.id.text_woman_oyv;
      TextView textWoman = ViewBindings.findChildViewById(rootView, id);
      if (textWoman == null) {
        break missingId;
      }

      id = R.id.woman_activity_nickname;
      LinearLayout womanLayout = ViewBindings.findChildViewById(rootView, id);
      if (womanLayout == null) {
        break missingId;
      }

      id = R.id.woman_oyv;
      ImageView womanOyv = ViewBindings.findChildViewById(rootView, id);
      if (womanOyv == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as sexLayout.
      return new ActivityNicknameBinding((ConstraintLayout) rootView, toolbar, nicknameEdit,
          manLayout, manOyv, nextButton, nickname, nicknameLinealayout, sexLayout, manPitchIcon,
          womanPitchIcon, textMan, textWoman, womanLayout, womanOyv);
    }
    // When several views are absent, only the first in lookup order appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
