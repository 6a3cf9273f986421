/*
 * Gives typed access to the act_account_security layout: a ConstraintLayout root, two
 * LinearLayouts, a TextView and the included toolbar wrapped in LayoutToolbarBinding. inflate
 * builds the layout and hands its root to bind. bind looks up the four required ids in a fixed
 * order, stops at the first one not found, and throws an exception naming it. When all are present
 * it returns a binding whose fields are final.
 */
package com.pellavia.www.company.sxjx.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pellavia.comm.databinding.LayoutToolbarBinding;
import com.pellavia.www.company.sxjx.mine.R;

public final class ActAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bindPhoneLl;

  @NonNull
  public final LinearLayout editInfoLl;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  private ActAccountSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bindPhoneLl, @NonNull LinearLayout editInfoLl,
      @NonNull TextView phoneTv, @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bindPhoneLl = bindPhoneLl;
    this.editInfoLl = editInfoLl;
    this.phoneTv = phoneTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater; passing true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.act_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAccountSecurityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the first missing view in lookup
    // order; if both phone_tv and toolbar are absent, the message names phone_tv.
    missingId: {
      id = R.id.bind_phone_ll;
      LinearLayout bindPhoneLl = rootView.findViewById(id);
      if (bindPhoneLl == null) {
        break missingId;
      }

      id = R.id.edit_info_ll;
      LinearLayout editInfoLl = rootView.findViewById(id);
      if (editInfoLl == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = rootView.findViewById(id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its child views are bound through its own binding
      // class rather than stored as a plain View.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ActAccountSecurityBinding((ConstraintLayout) rootView, bindPhoneLl, editInfoLl,
          phoneTv, binding_toolbar);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
