/*
 * Wires PreventDropDialog's controls. Three views are looked up, cast into the dialog's fields and
 * given debounced click listeners. Each listener calls the same onViewClicked, which tells the
 * controls apart by view id. The checkbox image is only looked up and assigned. unbind() nulls all
 * four dialog fields, removes the three listeners, and throws if called a second time.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

public class PreventDropDialog_ViewBinding implements Unbinder {
  public PreventDropDialog target;

  public View viewSetting;

  public View viewIgnore;

  public View viewNowaring;

  @UiThread
  public PreventDropDialog_ViewBinding(PreventDropDialog target) {
    // Searches the dialog window's decor view, which must exist before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreventDropDialog_ViewBinding(final PreventDropDialog target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field and method if the settings button id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.prevent_setting_bt, "field 'mPreventSettingBt' and method 'onViewClicked'");
    target.mPreventSettingBt = Utils.castView(view, R.id.prevent_setting_bt, "field 'mPreventSettingBt'", Button.class);
    viewSetting = view;
    // All three listeners forward to the single onViewClicked; the debouncing base class drops a
    // repeat click arriving before its re-enable is posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same lookup, cast and listener pattern for the ignore button; a wrong view type makes
    // castView throw with the field name.
    view = Utils.findRequiredView(source, R.id.prevent_ignore_bt, "field 'mPreventIgnoreBt' and method 'onViewClicked'");
    target.mPreventIgnoreBt = Utils.castView(view, R.id.prevent_ignore_bt, "field 'mPreventIgnoreBt'", Button.class);
    viewIgnore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The no-warning row gets the listener that drives the checkbox toggle in the dialog.
    view = Utils.findRequiredView(source, R.id.prevent_nowaring_ll, "field 'mPreventNowaringLl' and method 'onViewClicked'");
    target.mPreventNowaringLl = Utils.castView(view, R.id.prevent_nowaring_ll, "field 'mPreventNowaringLl'", LinearLayout.class);
    viewNowaring = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Assigned without a listener, so taps on the image itself do not reach onViewClicked.
    target.mPreventNowaringIv = Utils.findRequiredViewAsType(source, R.id.prevent_nowaring_iv, "field 'mPreventNowaringIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreventDropDialog target = this.target;
    // The target is captured locally and nulled before the fields are cleared, so a second
    // unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, including the image that had no listener.
    target.mPreventSettingBt = null;
    target.mPreventIgnoreBt = null;
    target.mPreventNowaringLl = null;
    target.mPreventNowaringIv = null;

    // Listeners are removed only from the three views that received one.
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewIgnore.setOnClickListener(null);
    viewIgnore = null;
    viewNowaring.setOnClickListener(null);
    viewNowaring = null;
  }
}
