/*
 * Butter Knife binder for LoginPhoneFragment. The constructor looks up each required view in the
 * inflated layout and stores it in the fragment's fields. It also sends clicks on five views
 * through debounced listeners to onViewClicked. Those clickable views are kept so that unbind can
 * detach their listeners; unbind then clears the fragment's view fields and works only once per
 * binder.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import javax.inject.Inject;

import com.zx.a2_melvatec.R;

public class LoginPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it as the marker that bindings are already cleared.
   */
  public LoginPhoneFragment target;

  /**
   * This field and the four below are kept only so that unbind can remove their click listeners.
   */
  public View areacodeView;

  public View arrowdropView;

  public View passwordDisplayView;

  public View retrievePasswordView;

  public View rememberView;

  @Inject
  public LoginPhoneFragment_ViewBinding(final LoginPhoneFragment target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing from the layout; the description names the field and the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.mLoginPhoneAreacode, "field 'mLoginPhoneAreacode' and method 'onViewClicked'");
    target.mLoginPhoneAreacode = Utils.castView(view, R.id.mLoginPhoneAreacode, "field 'mLoginPhoneAreacode'", TextView.class);
    areacodeView = view;
    // The debouncing listener drops rapid repeat clicks and forwards the accepted one to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLoginPhoneArrowdrop, "field 'mLoginPhoneArrowdrop' and method 'onViewClicked'");
    target.mLoginPhoneArrowdrop = Utils.castView(view, R.id.mLoginPhoneArrowdrop, "field 'mLoginPhoneArrowdrop'", ImageView.class);
    arrowdropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only cast and assigned, so no reference to them is kept
    // here.
    target.mLoginPhoneNumEdit = Utils.findRequiredViewAsType(source, R.id.mLoginPhoneNumEdit, "field 'mLoginPhoneNumEdit'", EditText.class);
    target.mLoginPhonePasswordEdit = Utils.findRequiredViewAsType(source, R.id.mLoginPhonePasswordEdit, "field 'mLoginPhonePasswordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mLoginPhonePasswordDisplayIv, "field 'mLoginPhonePasswordDisplayIv' and method 'onViewClicked'");
    target.mLoginPhonePasswordDisplayIv = Utils.castView(view, R.id.mLoginPhonePasswordDisplayIv, "field 'mLoginPhonePasswordDisplayIv'", ImageView.class);
    passwordDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.loginRememberIv = Utils.findRequiredViewAsType(source, R.id.login_remember_iv, "field 'loginRememberIv'", ImageView.class);
    // This view is bound only for clicks, so no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.tv_retrieve_password, "method 'onViewClicked'");
    retrievePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The numeric-id view is likewise bound only for clicks; onViewClicked handles it by toggling
    // remember-password.
    view = Utils.findRequiredView(source, 2131297172, "method 'onViewClicked'");
    rememberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPhoneFragment target = this.target;
    // A second unbind throws IllegalStateException, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginPhoneAreacode = null;
    target.mLoginPhoneArrowdrop = null;
    target.mLoginPhoneNumEdit = null;
    target.mLoginPhonePasswordEdit = null;
    target.mLoginPhonePasswordDisplayIv = null;
    target.rl = null;
    target.loginRememberIv = null;

    // Listeners are removed so that these views no longer call onViewClicked on the fragment after
    // unbind.
    areacodeView.setOnClickListener(null);
    areacodeView = null;
    arrowdropView.setOnClickListener(null);
    arrowdropView = null;
    passwordDisplayView.setOnClickListener(null);
    passwordDisplayView = null;
    retrievePasswordView.setOnClickListener(null);
    retrievePasswordView = null;
    rememberView.setOnClickListener(null);
    rememberView = null;
  }
}
