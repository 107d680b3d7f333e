/*
 * Binds the activity_mine layout to typed, final fields for its toolbar, avatar and text rows.
 * Callers either inflate through one of the two inflate overloads or pass a ready root to bind.
 * bind requires seventeen children, looked up in a fixed order, and throws on the first one that
 * is absent. Several fields take their views from IDs whose names differ from the field names, so
 * the ID a field comes from is fixed in bind and not in the field name.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

/**
 * 我的
 */
public final class ActivityMineBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;

    /**
     * Filled from the view with ID iv_avatar.
     */
    @NonNull public final ImageView avatar;

    @NonNull public final TouchelxToolbar toolbar;

    @NonNull public final TextView about;

    @NonNull public final TextView faq;

    @NonNull public final TextView feedback;

    @NonNull public final TextView googleFit;

    @NonNull public final TextView loginImmediately;

    @NonNull public final TextView setGoals;

    @NonNull public final TextView settingMore;

    @NonNull public final TextView troubleshooting;

    /**
     * Holds the view found under R.id.tvUpdateUserInfo, which reaches the constructor as
     * userInfoLayout.
     */
    @NonNull public final TextView updateUserInfo;

    /**
     * Holds the view found under R.id.tv_username, which reaches the constructor as userName.
     */
    @NonNull public final TextView username;

    /**
     * Holds the view found under R.id.userHeightTv; userWeight likewise comes from
     * R.id.userWeightTv.
     */
    @NonNull public final TextView userHeight;

    @NonNull public final TextView userWeight;

    /**
     * Parameters follow bind's lookup order. The long run of TextView parameters means a wrong
     * argument order compiles without error, for example swapping userInfoLayout and userName
     * would put each view in the other's field.
     */
    public ActivityMineBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout rlDeviceManager,
            @NonNull NestedScrollView viewDevice, @NonNull ImageView avatar,
            @NonNull TextView setGoalsLabel, @NonNull TouchelxToolbar toolbar,
            @NonNull TextView about, @NonNull TextView faq,
            @NonNull TextView feedback, @NonNull TextView googleFit,
            @NonNull TextView loginImmediately, @NonNull TextView setGoals,
            @NonNull TextView settingMore, @NonNull TextView troubleshooting,
            @NonNull TextView userInfoLayout, @NonNull TextView userName,@NonNull TextView userHeight,@NonNull TextView userWeight) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.toolbar = toolbar;
        this.about = about;
        this.faq = faq;
        this.feedback = feedback;
        this.googleFit = googleFit;
        this.loginImmediately = loginImmediately;
        this.setGoals = setGoals;
        this.settingMore = settingMore;
        this.troubleshooting = troubleshooting;
        this.updateUserInfo = userInfoLayout;
        this.username = userName;
        this.userHeight = userHeight;
        this.userWeight = userWeight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMineBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind gets the inflated root itself; the parent only
        // supplies layout params, and attaching is done below.
        View root = inflater.inflate(R.layout.activity_mine, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMineBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The generic lookup takes its type from the local variable, so a view of another
            // class under R.id.editAppInfoLayout fails with ClassCastException at this assignment
            // rather than yielding null.
            id = R.id.editAppInfoLayout;
            RelativeLayout rlDeviceManager = ViewBindings.findChildViewById(rootView, id);
            if (rlDeviceManager == null) {
                break missingId;
            }

            id = R.id.has_device_layout;
            NestedScrollView viewDevice = ViewBindings.findChildViewById(rootView, id);
            if (viewDevice == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.set_goals_label;
            TextView setGoalsLabel = ViewBindings.findChildViewById(rootView, id);
            if (setGoalsLabel == null) {
                break missingId;
            }

            id = R.id.toolbar;
            TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_about;
            TextView about = ViewBindings.findChildViewById(rootView, id);
            if (about == null) {
                break missingId;
            }

            id = R.id.tv_faq;
            TextView faq = ViewBindings.findChildViewById(rootView, id);
            if (faq == null) {
                break missingId;
            }

            id = R.id.tv_feedback;
            TextView feedback = ViewBindings.findChildViewById(rootView, id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.tv_googlefit;
            TextView googleFit = ViewBindings.findChildViewById(rootView, id);
            if (googleFit == null) {
                break missingId;
            }

            id = R.id.tvLoginImmediately;
            TextView loginImmediately = ViewBindings.findChildViewById(rootView, id);
            if (loginImmediately == null) {
                break missingId;
            }

            id = R.id.tv_set_goals;
            TextView setGoals = ViewBindings.findChildViewById(rootView, id);
            if (setGoals == null) {
                break missingId;
            }

            id = R.id.tv_setting_more;
            TextView settingMore = ViewBindings.findChildViewById(rootView, id);
            if (settingMore == null) {
                break missingId;
            }

            id = R.id.tv_troubleshooting;
            TextView troubleshooting = ViewBindings.findChildViewById(rootView, id);
            if (troubleshooting == null) {
                break missingId;
            }


            // The view under R.id.tvUpdateUserInfo goes into the local userInfoLayout and ends up
            // in the updateUserInfo field.
            id = R.id.tvUpdateUserInfo;
            TextView userInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (userInfoLayout == null) {
                break missingId;
            }

            id = R.id.tv_username;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.userHeightTv;
            TextView userHeight = ViewBindings.findChildViewById(rootView, id);
            if (userHeight == null) {
                break missingId;
            }

            id = R.id.userWeightTv;
            TextView userWeight= ViewBindings.findChildViewById(rootView, id);
            if (userWeight == null) {
                break missingId;
            }

            // Every lookup above has succeeded by this point, so all arguments are non-null.
            return new ActivityMineBinding((ConstraintLayout) rootView, rlDeviceManager, viewDevice,
                    avatar, setGoalsLabel, toolbar,
                    about, faq,
                    feedback, googleFit,
                    loginImmediately, setGoals,
                    settingMore, troubleshooting,
                    userInfoLayout, userName,userHeight,userWeight);
        }
        // Reports only the first absent ID in lookup order, by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
