/*
 * Binds the views of the fragment_device_dial_list_item layout to typed fields, so callers reach
 * the cover DialView, the delete icon and the name text without looking them up. inflate builds
 * the view tree and passes its root to bind. bind finds the three children by ID and stops at the
 * first one that is absent. It then throws, or wraps the root and children in a new instance.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.widget.DialView;

public final class FragmentDeviceAlsaNexItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DialView cover;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final TextView nameText;

    public FragmentDeviceAlsaNexItemBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull DialView cover,
                                             @NonNull ImageView deleteIcon,
                                             @NonNull TextView nameText) {
        this.rootView = rootView;
        this.cover = cover;
        this.deleteIcon = deleteIcon;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceAlsaNexItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view itself, though a non-null
        // parent still supplies layout params. Attaching happens only in the branch below, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_device_dial_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceAlsaNexItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to one shared error path. Because id
        // still holds the ID being searched, the message names the first missing view in lookup
        // order: cover, then delete, then name.
        missingId: {
            id = R.id.iv_cover;
            DialView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout,
            // even when all three children were found.
            return new FragmentDeviceAlsaNexItemBinding((ConstraintLayout) rootView, cover,
                    deleteIcon, nameText);
        }
        // For example, if iv_delete is absent, the cover check passes and id equals R.id.iv_delete
        // at the break. The message then ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
