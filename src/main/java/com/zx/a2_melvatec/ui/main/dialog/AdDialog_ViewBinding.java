/*
 * Binds AdDialog's template view, placeholder image, content text and ad button to its fields, and
 * sends clicks on the ad and close buttons to onViewClicked. unbind releases all of this and may
 * run only once.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.ads.nativetemplates.TemplateView;
import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class AdDialog_ViewBinding implements Unbinder {
  public AdDialog target;

  public View viewBtnAd;

  public View viewBtnClose;

  @UiThread
  public AdDialog_ViewBinding(AdDialog target) {
    // Looks views up in the window's decor view when no source view is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdDialog_ViewBinding(final AdDialog target, View source) {
    this.target = target;

    View view;
    // These three views get fields only, with no click handling.
    target.templateView = Utils.findRequiredViewAsType(source, R.id.template_view, "field 'templateView'", TemplateView.class);
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAd, "field 'btnAd' and method 'onViewClicked'");
    target.btnAd = Utils.castView(view, R.id.btnAd, "field 'btnAd'", Button.class);
    viewBtnAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close button is bound for clicks only; AdDialog has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    viewBtnClose = view;
    // Clicks pass through a debouncing listener, so quick repeats are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdDialog target = this.target;
    // Throws on a second call because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateView = null;
    target.placeholder = null;
    target.content = null;
    target.btnAd = null;

    // Detaching the listeners drops the views' references to the dialog.
    viewBtnAd.setOnClickListener(null);
    viewBtnAd = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
