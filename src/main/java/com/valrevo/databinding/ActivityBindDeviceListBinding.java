/*
 * Holds typed references for the activity_bind_device_list layout: a LinearLayout root holding a
 * RecyclerView list and a toolbar. The inflate overloads inflate the layout and pass the root to
 * bind, which looks up both children by id. If either is missing, bind throws a
 * NullPointerException naming that id.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityBindDeviceListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The list view; callers attach their own adapter and layout manager.
     */
    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TouchelxToolbar toolbar;

    public ActivityBindDeviceListBinding(
        @NonNull LinearLayout rootView,
        @NonNull RecyclerView rvList,
        @NonNull TouchelxToolbar toolbar
    ) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindDeviceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds to the parent only when asked, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_bind_device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindDeviceListBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the throw below can name whichever one failed.
        int id;
        // A missing view breaks out of this block to the throw; finding both returns inside it.
        missingId: {
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Casting the root to LinearLayout fails with ClassCastException if the layout's root
            // is another type.
            return new ActivityBindDeviceListBinding((LinearLayout) rootView, rvList, toolbar);
        }
        // Resolves the failing id to its resource name so the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
