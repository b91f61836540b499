/*
 * Generic purchase-result dialog whose text, title, close icon and button are driven by intent
 * extras, with show_type choosing the mode. Types 1 and 3 need a PaySuccess from ServiceLocator
 * and close at once without one. After the views are set, those two types copy its vipDay into the
 * stored user info, mark the AlipaySubscriptionBean as subscribed and post the user info through
 * EventBus. Type 2 only changes the button text. The button and the close icon both just dismiss.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.util.AppUtils;
import app.util.ServiceLocator;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.dialog.BaseDialog;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.alipay.PaySuccess;
import com.zx.a2_melvatec.core.bean.push.UserInfoNotifier;
import com.zx.a2_melvatec.core.bean.umeng.AlipaySubscriptionBean;

import event.EventBus;

public class BuyUnionSuccessDialog extends BaseDialog {

  /**
   * Read from show_type in initView; it is 0 when the extra is absent, which neither needs a
   * PaySuccess nor changes the button.
   */
  public int showType = 0;


  public static final String EXTRA_SHOW_WORD = "show_word";
  public static final String EXTRA_SHOW_TITLE = "show_title";
  public static final String EXTRA_SHOW_TYPE = "show_type";
  public static final String EXTRA_SHOW_COUNT_DOWN = "show_count_down";
  public static final String EXTRA_VIEW_CLOSE = "view_close";


  @Override
  public int getLayoutId() {
    return R.layout.dialog_buy_union_success_layout;
  }

  @Override
  public void initView(View view) {
    Intent intent = getIntent();
    showType = intent.getIntExtra(EXTRA_SHOW_TYPE,0);
    PaySuccess paySuccess = ServiceLocator.resolve(PaySuccess.class);
    // The early finish covers the paySuccess use in the final block, which runs for the same two
    // types.
    if((showType == 1  || showType == 3) && paySuccess ==null ){
      finish();
      return;
    }

    TextView word = view.findViewById(R.id.tv_word);
    TextView title = view.findViewById(R.id.tv_title);
    Button btn = view.findViewById(R.id.btn_ok);
    ImageView close = view.findViewById(R.id.iv_close);

    // A blank or missing word or title extra leaves the layout's default text.
    String km = intent.getStringExtra(EXTRA_SHOW_WORD);
    if(!AppUtils.isBlankOrNull(km)){
      word.setText(km);
    }
    String title1 = intent.getStringExtra(EXTRA_SHOW_TITLE);
    if(!AppUtils.isBlankOrNull(title1)){
      title.setText(title1);
    }

   // The close icon is only ever made visible here, never hidden.
   boolean viewClose  = intent.getBooleanExtra(EXTRA_VIEW_CLOSE,false);
    if(viewClose){
      close.setVisibility(View.VISIBLE);
    }


    // The nested test reduces to showType == 2; types 1 and 3 keep the layout's button text.
    if(showType != 1){
      if(showType == 2){
        btn.setText(2131820715);
      }
    }

    if(showType == 1 || showType == 3){
      BaseUserInfo userInfo = MelvaTecApplication.getDataManager().getUserInfo();
      // paySuccess is non-null here, because types 1 and 3 without it returned early.
      userInfo.setVipDay(paySuccess.getVipDay());
      MelvaTecApplication.getDataManager().setUserInfo(userInfo);
      ServiceLocator.resolveOrCreate(AlipaySubscriptionBean.class,true).setSubscription(true);
      UserInfoNotifier.postUserInfoInMain(EventBus.getDefault());
    }
  }

  /**
   * Both the OK button and the close icon only dismiss the dialog.
   */
  @OnClick({ R.id.btn_ok, R.id.iv_close,})
  public void onViewClicked(View v) {
    switch (v.getId()) {
      case R.id.btn_ok:
      case R.id.iv_close:
        finish();
        break;
      default:
        break;
    }
  }
}
