/*
 * Connects a PersonalCenterActivity to the views in its inflated layout and routes their clicks
 * back to it. The constructor looks up each required view by id, stores most of them in the
 * activity's fields, and gives fourteen of them a debouncing click listener. Every one of those
 * listeners calls the same target.onViewClicked, so that method must tell the views apart by the
 * view it receives. unbind undoes the work: it nulls the activity's view fields and removes each
 * listener. It may be called only once per binding.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

/**
 * Holds the bound activity and the clickable views so that unbind can reach them after
 * construction. Implementing Unbinder lets the activity hold this object and release the views
 * without knowing its fields.
 */
public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value marks a binding that has already
   * been released, which makes a second unbind call fail.
   */
  public PersonalCenterActivity target;

  /**
   * Each of the fourteen view fields like this one keeps a clickable view only so unbind can
   * remove its listener later. Four of these views (show_reward_guide, person_center_change_name,
   * copy_uid and person_center_cancel_account) are not stored on the activity, so this class holds
   * their only reference.
   */
  public View view2131297528;

  public View view2131297529;

  public View view2131297527;

  public View view2131297525;

  public View view2131297526;

  public View view2131297539;

  public View view2131297522;

  public View view2131297523;

  public View view2131297538;

  public View view2131297549;

  public View view2131297541;

  public View view2131297550;

  public View view2131297684;

  public View view2131297524;

  /**
   * Binds against the activity's whole window. The layout must already be set on the window, or
   * the first required lookup fails.
   */
  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // The decor view is the root of the window, so a search from it reaches every view in the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against a given root view, which lets the caller limit the search to one part of the
   * view tree.
   */
  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    // Stored before any lookup so unbind can later clear the same activity's fields.
    this.target = target;

    // Reused for each clickable view: it holds the found view long enough to cast it, keep it in a
    // field and attach its listener.
    View view;
    // Each findRequiredViewAsType call looks up an id under source and casts the result in one
    // step. If the id is missing or the view has another type, it throws, and the quoted field
    // name appears in the error message.
    target.mPersonCenterAvatarIv = Utils.findRequiredViewAsType(source, R.id.person_center_avatar_iv, "field 'mPersonCenterAvatarIv'", ImageView.class);
    target.mPersonCenterPhonenumTv = Utils.findRequiredViewAsType(source, R.id.person_center_phonenum_tv, "field 'mPersonCenterPhonenumTv'", TextView.class);
    target.mPersonCenterFirstMemberGradeIv = Utils.findRequiredViewAsType(source, R.id.person_center_first_member_grade_iv, "field 'mPersonCenterFirstMemberGradeIv'", ImageView.class);
    target.mPersonCenterFirstMemberNameIv = Utils.findRequiredViewAsType(source, R.id.person_center_first_member_name_iv, "field 'mPersonCenterFirstMemberNameIv'", TextView.class);
    target.mPersonCenterFirstRl = Utils.findRequiredViewAsType(source, R.id.person_center_first_rl, "field 'mPersonCenterFirstRl'", RelativeLayout.class);
    target.mPersonCenterSecondMemberGradeIv = Utils.findRequiredViewAsType(source, R.id.person_center_second_member_grade_iv, "field 'mPersonCenterSecondMemberGradeIv'", ImageView.class);
    target.mPersonCenterSecondMemberNameIv = Utils.findRequiredViewAsType(source, R.id.person_center_second_member_name_iv, "field 'mPersonCenterSecondMemberNameIv'", TextView.class);
    target.mPersonCenterSecondRl = Utils.findRequiredViewAsType(source, R.id.person_center_second_rl, "field 'mPersonCenterSecondRl'", RelativeLayout.class);
    // Clickable views are found first as plain View so the same reference can be cast for the
    // activity's field, saved here for unbind, and given a listener. The description names both
    // the field and the handler so a failed lookup says which binding needs it.
    view = Utils.findRequiredView(source, R.id.person_center_change_password, "field 'mPersonCenterChangePassword' and method 'onViewClicked'");
    // castView checks the view against RelativeLayout; a layout that uses another type here fails
    // at once rather than on first use.
    target.mPersonCenterChangePassword = Utils.castView(view, R.id.person_center_change_password, "field 'mPersonCenterChangePassword'", RelativeLayout.class);
    view2131297528 = view;
    // DebouncingOnClickListener lets a click reach doClick only while no earlier debounced click
    // is still pending. Rapid repeat taps therefore do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured by this anonymous listener, so the view holds a path to the activity
        // until unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_center_complete_phone, "field 'mPersonCenterCompletePhone' and method 'onViewClicked'");
    target.mPersonCenterCompletePhone = Utils.castView(view, R.id.person_center_complete_phone, "field 'mPersonCenterCompletePhone'", RelativeLayout.class);
    view2131297529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_center_bind_wechat, "field 'mPersonCenterBindWechat' and method 'onViewClicked'");
    target.mPersonCenterBindWechat = Utils.castView(view, R.id.person_center_bind_wechat, "field 'mPersonCenterBindWechat'", RelativeLayout.class);
    view2131297527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_center_bind_mail, "field 'mPersonCenterBindMail' and method 'onViewClicked'");
    target.mPersonCenterBindMail = Utils.castView(view, R.id.person_center_bind_mail, "field 'mPersonCenterBindMail'", RelativeLayout.class);
    view2131297525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_center_bind_qq, "field 'mPersonCenterBindQq' and method 'onViewClicked'");
    target.mPersonCenterBindQq = Utils.castView(view, R.id.person_center_bind_qq, "field 'mPersonCenterBindQq'", RelativeLayout.class);
    view2131297526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain display views such as this one get a field but no listener, so unbind only nulls them.
    target.mPersonCenterDays = Utils.findRequiredViewAsType(source, R.id.person_center_days, "field 'mPersonCenterDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_center_my_order, "field 'mPersonCenterMyOrder' and method 'onViewClicked'");
    target.mPersonCenterMyOrder = Utils.castView(view, R.id.person_center_my_order, "field 'mPersonCenterMyOrder'", RelativeLayout.class);
    view2131297539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_center_bind_facebook, "field 'mPersonCenterBindFacebook' and method 'onViewClicked'");
    target.mPersonCenterBindFacebook = Utils.castView(view, R.id.person_center_bind_facebook, "field 'mPersonCenterBindFacebook'", RelativeLayout.class);
    view2131297522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_center_bind_google, "field 'mPersonCenterBindGoogle' and method 'onViewClicked'");
    target.mPersonCenterBindGoogle = Utils.castView(view, R.id.person_center_bind_google, "field 'mPersonCenterBindGoogle'", RelativeLayout.class);
    view2131297523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These toolbar and UID views are also display-only and get no click handling here.
    target.showUid = Utils.findRequiredViewAsType(source, R.id.show_uid, "field 'showUid'", TextView.class);
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    // The logout control is cast to Button, unlike the other clickable rows, which are
    // RelativeLayout; changing its type in the layout would break this cast.
    view = Utils.findRequiredView(source, R.id.person_center_logout_bt, "field 'mPersonCenterLogoutBt' and method 'onViewClicked'");
    target.mPersonCenterLogoutBt = Utils.castView(view, R.id.person_center_logout_bt, "field 'mPersonCenterLogoutBt'", Button.class);
    view2131297538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These member, buy and setting views are display-only fields the activity fills in itself; a
    // missing id among them still stops the whole binding with an exception.
    target.mPersonCenterFirstMemberTimeTv = Utils.findRequiredViewAsType(source, R.id.person_center_first_member_time_tv, "field 'mPersonCenterFirstMemberTimeTv'", TextView.class);
    target.mPersonCenterSecondMemberTimeTv = Utils.findRequiredViewAsType(source, R.id.person_center_second_member_time_tv, "field 'mPersonCenterSecondMemberTimeTv'", TextView.class);
    target.mPersonCenterFirstTobuyTv = Utils.findRequiredViewAsType(source, R.id.person_center_first_tobuy_tv, "field 'mPersonCenterFirstTobuyTv'", TextView.class);
    target.mPersonCenterSecondTobuyTv = Utils.findRequiredViewAsType(source, R.id.person_center_second_tobuy_tv, "field 'mPersonCenterSecondTobuyTv'", TextView.class);
    target.mPersonCenterUserInfoLl = Utils.findRequiredViewAsType(source, R.id.person_center_user_info_ll, "field 'mPersonCenterUserInfoLl'", LinearLayout.class);
    target.mSettingChangePassword = Utils.findRequiredViewAsType(source, R.id.setting_change_password, "field 'mSettingChangePassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_center_verify, "field 'mPersonCenterVerify' and method 'onViewClicked'");
    target.mPersonCenterVerify = Utils.castView(view, R.id.person_center_verify, "field 'mPersonCenterVerify'", RelativeLayout.class);
    view2131297549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each TextView and ImageView pair bound here shows a status next to one of the clickable rows
    // above; none of them receives a listener.
    target.mCompletePhone = Utils.findRequiredViewAsType(source, R.id.complete_phone, "field 'mCompletePhone'", TextView.class);
    target.complete_link = Utils.findRequiredViewAsType(source, R.id.complete_link, "field 'complete_link'", ImageView.class);
    target.mCompleteMail = Utils.findRequiredViewAsType(source, R.id.complete_mail, "field 'mCompleteMail'", TextView.class);
    target.mail_link = Utils.findRequiredViewAsType(source, R.id.mail_link, "field 'mail_link'", ImageView.class);
    target.mCompleteWechat = Utils.findRequiredViewAsType(source, R.id.complete_wechat, "field 'mCompleteWechat'", TextView.class);
    target.wechat_link = Utils.findRequiredViewAsType(source, R.id.wechat_link, "field 'wechat_link'", ImageView.class);
    target.mCompleteQQ = Utils.findRequiredViewAsType(source, R.id.complete_qq, "field 'mCompleteQQ'", TextView.class);
    target.qq_link = Utils.findRequiredViewAsType(source, R.id.qq_link, "field 'qq_link'", ImageView.class);
    target.mCompleteFacebook = Utils.findRequiredViewAsType(source, R.id.complete_facebook, "field 'mCompleteFacebook'", TextView.class);
    target.facebook_link = Utils.findRequiredViewAsType(source, R.id.facebook_link, "field 'facebook_link'", ImageView.class);
    target.mCompleteGoogle = Utils.findRequiredViewAsType(source, R.id.complete_google, "field 'mCompleteGoogle'", TextView.class);
    target.google_link = Utils.findRequiredViewAsType(source, R.id.google_link, "field 'google_link'", ImageView.class);
    target.mVerifyLink = Utils.findRequiredViewAsType(source, R.id.verify_link, "field 'mVerifyLink'", ImageView.class);
    target.mCompleteVerify = Utils.findRequiredViewAsType(source, R.id.complete_verify, "field 'mCompleteVerify'", TextView.class);
    // From here on the views have no activity field, so the description names only the method. The
    // activity must not expect a field for these.
    view = Utils.findRequiredView(source, R.id.show_reward_guide, "method 'onViewClicked'");
    view2131297541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_center_change_name, "method 'onViewClicked'");
    view2131297550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the rows above: only this class keeps the view, and the activity sees it
    // only as the argument to onViewClicked.
    view = Utils.findRequiredView(source, R.id.copy_uid, "method 'onViewClicked'");
    view2131297684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last listener attached. Every clickable view in this constructor, fourteen in
    // all, sends its clicks to the single onViewClicked method.
    view = Utils.findRequiredView(source, R.id.person_center_cancel_account, "method 'onViewClicked'");
    view2131297524 = view;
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
    // Copied to a local so the field can be cleared first while the fields of the same activity
    // are still reached afterwards.
    PersonalCenterActivity target = this.target;
    // A second unbind call finds target null and throws instead of running setOnClickListener on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so an exception later in this method still leaves the
    // binding marked as released.
    this.target = null;

    // Nulling every field set in the constructor stops the activity from holding views after this
    // call. Reading any of these fields afterwards yields null.
    target.mPersonCenterAvatarIv = null;
    target.mPersonCenterPhonenumTv = null;
    target.mPersonCenterFirstMemberGradeIv = null;
    target.mPersonCenterFirstMemberNameIv = null;
    target.mPersonCenterFirstRl = null;
    target.mPersonCenterSecondMemberGradeIv = null;
    target.mPersonCenterSecondMemberNameIv = null;
    target.mPersonCenterSecondRl = null;
    target.mPersonCenterChangePassword = null;
    target.mPersonCenterCompletePhone = null;
    target.mPersonCenterBindWechat = null;
    target.mPersonCenterBindMail = null;
    target.mPersonCenterBindQq = null;
    target.mPersonCenterDays = null;
    target.mPersonCenterMyOrder = null;
    target.mPersonCenterBindFacebook = null;
    target.mPersonCenterBindGoogle = null;
    target.showUid = null;
    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mArticleDetailToolbar = null;
    target.mPersonCenterLogoutBt = null;
    target.mPersonCenterFirstMemberTimeTv = null;
    target.mPersonCenterSecondMemberTimeTv = null;
    target.mPersonCenterFirstTobuyTv = null;
    target.mPersonCenterSecondTobuyTv = null;
    target.mPersonCenterUserInfoLl = null;
    target.mSettingChangePassword = null;
    target.mPersonCenterVerify = null;
    target.mCompletePhone = null;
    target.complete_link = null;
    target.mCompleteMail = null;
    target.mail_link = null;
    target.mCompleteWechat = null;
    target.wechat_link = null;
    target.mCompleteQQ = null;
    target.qq_link = null;
    target.mCompleteFacebook = null;
    target.facebook_link = null;
    target.mCompleteGoogle = null;
    target.google_link = null;
    target.mVerifyLink = null;
    target.mCompleteVerify = null;

    // Removing each listener breaks the view-to-activity path kept by the anonymous listeners, and
    // nulling the field drops this object's own hold on the view. Each listener is removed before
    // its field is cleared, since clearing first would leave no reference to call
    // setOnClickListener on.
    view2131297528.setOnClickListener(null);
    view2131297528 = null;
    view2131297529.setOnClickListener(null);
    view2131297529 = null;
    view2131297527.setOnClickListener(null);
    view2131297527 = null;
    view2131297525.setOnClickListener(null);
    view2131297525 = null;
    view2131297526.setOnClickListener(null);
    view2131297526 = null;
    view2131297539.setOnClickListener(null);
    view2131297539 = null;
    view2131297522.setOnClickListener(null);
    view2131297522 = null;
    view2131297523.setOnClickListener(null);
    view2131297523 = null;
    view2131297538.setOnClickListener(null);
    view2131297538 = null;
    view2131297549.setOnClickListener(null);
    view2131297549 = null;
    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131297550.setOnClickListener(null);
    view2131297550 = null;
    view2131297684.setOnClickListener(null);
    view2131297684 = null;
    view2131297524.setOnClickListener(null);
    view2131297524 = null;
  }
}
