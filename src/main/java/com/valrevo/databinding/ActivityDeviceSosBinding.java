/*
 * Binds the SOS contact layout to typed fields: a toolbar, name and number rows, their text views
 * and a save label. Both inflate overloads build activity_device_sos and pass the result to bind.
 * bind looks up seven child ids in turn, showCountTxt among them, and throws on the first one that
 * is missing. The object is built only after all seven lookups return a view.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityDeviceSosBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSave;

  /**
   * Parameters follow bind's lookup order with root first. showCountTxt sits between llNumber and
   * toolbar, so a direct caller must pass a TextView in that position.
   */
  public ActivityDeviceSosBinding(@NonNull LinearLayout root, @NonNull LinearLayout llName,
      @NonNull LinearLayout llNumber, @NonNull TextView showCountTxt,
      @NonNull TouchelxToolbar toolbar, @NonNull TextView tvName, @NonNull TextView tvNumber,
      @NonNull TextView tvSave) {
    this.root = root;
    this.llName = llName;
    this.llNumber = llNumber;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDeviceSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent. The inflater never attaches, so the root
    // is added here only once, before bind runs.
    View root = inflater.inflate(R.layout.activity_device_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSosBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_number;
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      // A layout lacking this id makes bind throw here, before toolbar and the later ids are
      // checked.
      id = R.id.showCountTxt;
      TextView showCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (showCountTxt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast needs the given root to be a LinearLayout; any other root type throws a
      // ClassCastException even though every lookup passed.
      return new ActivityDeviceSosBinding((LinearLayout) rootView, llName, llNumber, showCountTxt,
          toolbar, tvName, tvNumber, tvSave);
    }
    // The id still holds the first failed lookup, and getResourceName gives its readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
