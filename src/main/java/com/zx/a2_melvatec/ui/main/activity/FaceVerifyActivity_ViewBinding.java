/*
 * Looks up each view field of FaceVerifyActivity by id in the given root view and assigns it. It
 * also wires the submit and finish views to the activity's onClick through debouncing listeners.
 * unbind reverses this by nulling every view field and detaching both listeners, which is why the
 * activity's message helper checks its view for null.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

public class FaceVerifyActivity_ViewBinding implements Unbinder {
  public FaceVerifyActivity target;

  public View submitView;

  public View finishView;

  @UiThread
  public FaceVerifyActivity_ViewBinding(FaceVerifyActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceVerifyActivity_ViewBinding(final FaceVerifyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    target.mFaceverifyNameEt = Utils.findRequiredViewAsType(source, R.id.faceverify_name_et, "field 'mFaceverifyNameEt'", EditText.class);
    target.mFaceverifyIdEt = Utils.findRequiredViewAsType(source, R.id.faceverify_id_et, "field 'mFaceverifyIdEt'", EditText.class);
    // The submit and finish views are kept in fields so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.faceverify_submit_tv, "field 'mFaceverifySubmitTv' and method 'onClick'");
    target.mFaceverifySubmitTv = Utils.castView(view, R.id.faceverify_submit_tv, "field 'mFaceverifySubmitTv'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.faceverify_finish_tv, "field 'mFaceverifyFinishTv' and method 'onClick'");
    target.mFaceverifyFinishTv = Utils.castView(view, R.id.faceverify_finish_tv, "field 'mFaceverifyFinishTv'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFaceVerifyingRl = Utils.findRequiredViewAsType(source, R.id.faceverifying_rl, "field 'mFaceVerifyingRl'", LinearLayout.class);
    target.mFaceFinishRl = Utils.findRequiredViewAsType(source, R.id.face_finish_rl, "field 'mFaceFinishRl'", LinearLayout.class);
    target.authProtocolTv = Utils.findRequiredViewAsType(source, R.id.authProtocol_tv, "field 'authProtocolTv'", TextView.class);
    target.fakeToast = Utils.findRequiredViewAsType(source, R.id.fake_toast, "field 'fakeToast'", TextView.class);
    target.mTvPageHead = Utils.findRequiredViewAsType(source, R.id.tv_pageHead, "field 'mTvPageHead'", TextView.class);
    target.mTvBottomTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_title, "field 'mTvBottomTitle'", TextView.class);
    target.mTvNoCNVerify = Utils.findRequiredViewAsType(source, R.id.tv_noCNVerify, "field 'mTvNoCNVerify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceVerifyActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mArticleDetailToolbar = null;
    target.mFaceverifyNameEt = null;
    target.mFaceverifyIdEt = null;
    target.mFaceverifySubmitTv = null;
    target.mFaceverifyFinishTv = null;
    target.mFaceVerifyingRl = null;
    target.mFaceFinishRl = null;
    target.authProtocolTv = null;
    target.fakeToast = null;
    target.mTvPageHead = null;
    target.mTvBottomTitle = null;
    target.mTvNoCNVerify = null;

    // Clearing the listeners drops the references the views hold to this binding and its target.
    submitView.setOnClickListener(null);
    submitView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
