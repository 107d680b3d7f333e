/*
 * Inflates or wraps a RelativeLayout-rooted view with a Button, a content TextView and the
 * suggestMailEdt EditText, plus an iv_head ImageView that it requires but does not keep. inflate
 * builds the tree unattached, adds it to parent on request and then calls bind. bind looks up the
 * four children in order and throws for the first one missing.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skg.watchV9.R;

public final class ViewdelegateSuggestModelFiveBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final TextView suggestContentTV;

  @NonNull
  public final EditText suggestMailEdt;

  /**
   * ivHead is part of the parameter list but is not stored; only the root and three child views
   * remain reachable.
   */
  public ViewdelegateSuggestModelFiveBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSend, @NonNull ImageView ivHead, @NonNull TextView suggestContentTV,
      @NonNull EditText suggestMailEdt) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.suggestContentTV = suggestContentTV;
    this.suggestMailEdt = suggestMailEdt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * false goes to the inflater, so parent contributes only layout parameters. attachToParent true
   * requires a non-null parent for addView.
   */
  @NonNull
  public static ViewdelegateSuggestModelFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewdelegate_suggest_model_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewdelegateSuggestModelFiveBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnSend, iv_head, suggestContentTV, suggestMailEdt, with id set
    // before each. A break therefore reports the first one that fails: iv_head, for example, when
    // the image is absent, even if later views are missing too.
    missingId: {
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.suggestContentTV;
      TextView suggestContentTV = ViewBindings.findChildViewById(rootView, id);
      if (suggestContentTV == null) {
        break missingId;
      }

      id = R.id.suggestMailEdt;
      EditText suggestMailEdt = ViewBindings.findChildViewById(rootView, id);
      if (suggestMailEdt == null) {
        break missingId;
      }

      return new ViewdelegateSuggestModelFiveBinding((RelativeLayout) rootView, btnSend,
          ivHead, suggestContentTV, suggestMailEdt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
