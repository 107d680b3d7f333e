/*
 * Holds typed references to the views of the activity_bind_account layout. The inflate overloads
 * inflate that layout and then hand the root to bind, which looks up each required child by id.
 * Lookups run in a fixed order, and the first child that is absent stops bind with a
 * NullPointerException naming that resource. The root must be a ConstraintLayout, and it is
 * exposed both as rootView and as constraintLayout.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityBindAccountBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView agreementActivity;

    @NonNull
    public final TextView agreementActivityBindAccount;

    @NonNull
    public final TouchelxToolbar backActivityBondAccount;

    @NonNull
    public final TextView forgetpasswordActivityBindAccount;

    @NonNull
    public final ImageView isvisibleActivityBindAccount;

    @NonNull
    public final EditText numberEmailActivityBindAccount;

    /**
     * The same object as rootView; bind fills it by casting the root instead of looking up an id.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final EditText passwordActivityBindAccount;

    @NonNull
    public final TextView policyActivityBindAccount;

    @NonNull
    public final TextView registerActivityBindAccount;

    @NonNull
    public final EditText securityActivityBindAccount;

    @NonNull
    public final TextView securitytCodeActivityBindAccount;

    /**
     * Only stores the views it is given; every lookup and null check happens in bind before this
     * runs.
     */
    public ActivityBindAccountBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView agreementActivity,
        @NonNull TextView agreementActivityBindAccount,
        @NonNull TouchelxToolbar backActivityBondAccount,
        @NonNull TextView forgetpasswordActivityBindAccount,
        @NonNull ImageView isvisibleActivityBindAccount,
        @NonNull EditText numberEmailActivityBindAccount,
        @NonNull ConstraintLayout constraintLayout,
        @NonNull EditText passwordActivityBindAccount,
        @NonNull TextView policyActivityBindAccount,
        @NonNull TextView registerActivityBindAccount,
        @NonNull EditText securityActivityBindAccount,
        @NonNull TextView securitytCodeActivityBindAccount
    ) {
        this.rootView = rootView;
        this.agreementActivity = agreementActivity;
        this.agreementActivityBindAccount = agreementActivityBindAccount;
        this.backActivityBondAccount = backActivityBondAccount;
        this.forgetpasswordActivityBindAccount = forgetpasswordActivityBindAccount;
        this.isvisibleActivityBindAccount = isvisibleActivityBindAccount;
        this.numberEmailActivityBindAccount = numberEmailActivityBindAccount;
        this.constraintLayout = constraintLayout;
        this.passwordActivityBindAccount = passwordActivityBindAccount;
        this.policyActivityBindAccount = policyActivityBindAccount;
        this.registerActivityBindAccount = registerActivityBindAccount;
        this.securityActivityBindAccount = securityActivityBindAccount;
        this.securitytCodeActivityBindAccount = securitytCodeActivityBindAccount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the result has no parent layout params
     * applied.
     */
    @NonNull
    public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so the parent is used only for layout params; the addView
        // below attaches it only on request, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_bind_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindAccountBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it still holds the id that failed.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below; success leaves
        // through the return at its end.
        missingId: {
            id = R.id.agreement_activity;
            TextView agreementActivity = ViewBindings.findChildViewById(rootView, id);
            if (agreementActivity == null) {
                break missingId;
            }

            id = R.id.agreement_activity_bind_account;
            TextView agreementActivityBindAccount = ViewBindings.findChildViewById(rootView, id);
            if (agreementActivityBindAccount == null) {
                break missingId;
            }

            id = R.id.back_activity_bond_account;
            // The toolbar is looked up with the same generic call, so the view under this id must
            // be a TouchelxToolbar or the assignment fails with ClassCastException.
            TouchelxToolbar backActivityBondAccount = ViewBindings.findChildViewById(rootView, id);
            if (backActivityBondAccount == null) {
                break missingId;
            }

            id = R.id.forgetpassword_activity_bind_account;
            TextView forgetpasswordActivityBindAccount = ViewBindings.findChildViewById(rootView, id);
            if (forgetpasswordActivityBindAccount == null) {
                break missingId;
            }

            id = R.id.isvisible_activity_bind_account;
            ImageView isvisibleActivityBindAccount = ViewBindings.findChildViewById(rootView, id);
            if (isvisibleActivityBindAccount == null) {
                break missingId;
            }

            id = R.id.number_email_activity_bind_account;
            EditText numberEmailActivityBindAccount = ViewBindings.findChildViewById(rootView, id);
            if (numberEmailActivityBindAccount == null) {
                break missingId;
            }

            // No lookup here: a root that is not a ConstraintLayout fails with ClassCastException
            // instead of the missing-view error.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.password_activity_bind_account;
            EditText passwordActivityBindAccount = ViewBindings.findChildViewById(rootView, id);
            if (passwordActivityBindAccount == null) {
                break missingId;
            }

            id = R.id.policy_activity_bind_account;
            TextView policyActivityBindAccount = ViewBindings.findChildViewById(rootView, id);
            if (policyActivityBindAccount == null) {
                break missingId;
            }

            id = R.id.register_activity_bind_account;
            TextView registerActivityBindAccount = ViewBindings.findChildViewById(rootView, id);
            if (registerActivityBindAccount == null) {
                break missingId;
            }

            id = R.id.security_activity_bind_account;
            EditText securityActivityBindAccount = ViewBindings.findChildViewById(rootView, id);
            if (securityActivityBindAccount == null) {
                break missingId;
            }

            id = R.id.securityt_code_activity_bind_account;
            TextView securitytCodeActivityBindAccount = ViewBindings.findChildViewById(rootView, id);
            if (securitytCodeActivityBindAccount == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned a view.
            return new ActivityBindAccountBinding((ConstraintLayout) rootView,
                    agreementActivity, agreementActivityBindAccount,
                    backActivityBondAccount, forgetpasswordActivityBindAccount,
                    isvisibleActivityBindAccount, numberEmailActivityBindAccount, constraintLayout,
                    passwordActivityBindAccount, policyActivityBindAccount,
                    registerActivityBindAccount, securityActivityBindAccount,
                    securitytCodeActivityBindAccount);
        }
        // Turns the numeric id of the failed lookup into its full resource name so the error names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means the layout and this binding disagree, rather than leaving a null in a
        // field marked NonNull.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
