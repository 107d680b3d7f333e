/*
 * Inflates activity_user_edit_nickname and binds its LinearLayout root plus five child views into
 * final fields: a nested LinearLayout, an AppCompatEditText, a TouchelxToolbar and two TextViews.
 * Both inflate overloads route through bind. bind resolves the five ids in order and either
 * returns a filled holder or throws on the first one it cannot find.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.skg.watchV9.R;
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar;

public final class ActivityUserEditNicknameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatEditText etNickname;

  @NonNull
  public final TouchelxToolbar toolbar;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvHelp;

  /**
   * Assigns references without checking them; instances produced by bind have every field
   * non-null.
   */
  public ActivityUserEditNicknameBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull AppCompatEditText etNickname, @NonNull TouchelxToolbar toolbar, @NonNull TextView tvDone, @NonNull TextView tvHelp) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.etNickname = etNickname;
    this.toolbar = toolbar;
    this.tvDone = tvDone;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent, which bind needs; the
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_user_edit_nickname, parent, false);
    // With attachToParent true, the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserEditNicknameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is contentLayout, etNickname, toolbar, tvDone, tvHelp. If both tvDone and
    // tvHelp were missing, only tvDone would be reported, because the first failure breaks out.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.etNickname;
      AppCompatEditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchelxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException if the layout root is changed to another
      // view type.
      return new ActivityUserEditNicknameBinding((LinearLayout) rootView, contentLayout, etNickname, toolbar, tvDone, tvHelp);
    }
    // The resource name of the missing id goes into the NullPointerException message; it ends in
    // id/etNickname, for example, when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
