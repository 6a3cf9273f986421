/*
 * Binds the act_bind_phone layout to typed fields: a ConstraintLayout root, a Fresco
 * SimpleDraweeView, three EditTexts, three TextViews, a LinearLayout and the included toolbar
 * through LayoutToolbarBinding. inflate creates the view tree and passes its root to bind. bind
 * checks nine required ids one after another and returns a binding only if every lookup succeeds.
 * Otherwise it throws a NullPointerException carrying the resource name of the first id that was
 * missing.
 */
package com.pellavia.www.company.sxjx.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellavia.comm.databinding.LayoutToolbarBinding;
import com.pellavia.www.company.sxjx.mine.R;

public final class ActBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Fresco's SimpleDraweeView, so the layout must declare that class for code_iv or the
   * lookup yields the wrong type.
   */
  @NonNull
  public final SimpleDraweeView codeIv;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final EditText imageCodeEdt;

  @NonNull
  public final LinearLayout imageCodeLl;

  @NonNull
  public final EditText loginAccountEdit;

  @NonNull
  public final EditText loginCodeEdit;

  @NonNull
  public final TextView loginTitleTv;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  private ActBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView codeIv, @NonNull TextView getCodeTv,
      @NonNull EditText imageCodeEdt, @NonNull LinearLayout imageCodeLl,
      @NonNull EditText loginAccountEdit, @NonNull EditText loginCodeEdit,
      @NonNull TextView loginTitleTv, @NonNull TextView loginTv,
      @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.codeIv = codeIv;
    this.getCodeTv = getCodeTv;
    this.imageCodeEdt = imageCodeEdt;
    this.imageCodeLl = imageCodeLl;
    this.loginAccountEdit = loginAccountEdit;
    this.loginCodeEdit = loginCodeEdit;
    this.loginTitleTv = loginTitleTv;
    this.loginTv = loginTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no attachment, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the parent is required, since addView
    // on null throws NullPointerException.
    View root = inflater.inflate(R.layout.act_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // All lookups share one labeled block so any missing view jumps straight to the single throw
    // below, skipping construction.
    missingId: {
      id = R.id.code_iv;
      // findViewById is generic, so the result is cast to the variable's type; a view of another
      // class under this id throws ClassCastException instead of breaking out.
      SimpleDraweeView codeIv = rootView.findViewById(id);
      if (codeIv == null) {
        break missingId;
      }

      id = R.id.get_code_tv;
      TextView getCodeTv = rootView.findViewById(id);
      if (getCodeTv == null) {
        break missingId;
      }

      id = R.id.image_code_edt;
      EditText imageCodeEdt = rootView.findViewById(id);
      if (imageCodeEdt == null) {
        break missingId;
      }

      id = R.id.image_code_ll;
      LinearLayout imageCodeLl = rootView.findViewById(id);
      if (imageCodeLl == null) {
        break missingId;
      }

      id = R.id.login_account_edit;
      EditText loginAccountEdit = rootView.findViewById(id);
      if (loginAccountEdit == null) {
        break missingId;
      }

      id = R.id.login_code_edit;
      EditText loginCodeEdit = rootView.findViewById(id);
      if (loginCodeEdit == null) {
        break missingId;
      }

      id = R.id.login_title_tv;
      TextView loginTitleTv = rootView.findViewById(id);
      if (loginTitleTv == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: with login_tv and toolbar both absent, id still
      // holds login_tv when the block is left.
      id = R.id.login_tv;
      TextView loginTv = rootView.findViewById(id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar's children are resolved by LayoutToolbarBinding.bind, which can throw
      // on its own if that layout is incomplete.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      // Reached only after all nine lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ActBindPhoneBinding((ConstraintLayout) rootView, codeIv, getCodeTv, imageCodeEdt,
          imageCodeLl, loginAccountEdit, loginCodeEdit, loginTitleTv, loginTv, binding_toolbar);
    }
    // The numeric id is turned into its resource name so the message identifies the missing view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
