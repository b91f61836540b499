/*
 * Retention dialog shown when a user backs out of buying membership. onCreate builds the view
 * through init, stores the end of today as the give-up time in DataManager, and logs a page view.
 * Continue posts GotoMemberPage on RxBus, back posts BackToLasttime on event.EventBus, and close
 * only dismisses. Listeners must subscribe on the matching bus to receive each event.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import app.analytics.AnalyticsTracker;
import app.util.CommonUtils;
import com.zx.a2_melvatec.component.RxBus;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.event.BackToLasttime;
import com.zx.a2_melvatec.core.event.GotoMemberPage;

public class GiveUpPurchaseDialog extends AlertDialog {
     /**
      * Activity used for inflating the layout and for analytics calls; kept from the constructor.
      */
     private Activity context;

     public GiveUpPurchaseDialog(Activity context) {
          super(context, R.style.FullScreenAlertDialog);
          this.context = context;
     }

     /**
      * Called from onCreate after super.onCreate; it replaces the dialog's content with the
      * inflated layout.
      */
     private void init() {
          View contentView = LayoutInflater.from(context).inflate(R.layout.sp_dialog_give_up_purchase, (ViewGroup) findViewById(android.R.id.content), false);
          setContentView(contentView, contentView.getLayoutParams());
          // With both flags off, only the three buttons can close the dialog.
          setCanceledOnTouchOutside(false);
          setCancelable(false); //点击返回键弹窗不消失

          ImageView ivClose = contentView.findViewById(2131297867);
          TextView tvBack = contentView.findViewById(R.id.tv_back);
          TextView tvContinuePurchase = contentView.findViewById(R.id.tv_continue_purchase);

          tvContinuePurchase.setOnClickListener(new View.OnClickListener() {
               @Override
               @SensorsDataInstrumented
               public void onClick(View v) {
                    AnalyticsTracker.Holder.INSTANCE.init(context,
                            "APP_SVIPStay_Buy_Click", "会员页：挽留弹窗，继续购买按钮的点击");
                    // Posted with the no-argument constructor, unlike the positioned
                    // GotoMemberPage event used elsewhere.
                    RxBus.Holder.getInstance().post(new GotoMemberPage());
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
               }
          });

          tvBack.setOnClickListener(new View.OnClickListener() {
               @Override
               @SensorsDataInstrumented
               public void onClick(View v) {
                    event.EventBus.Holder.getInstance().post(new BackToLasttime());
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
               }
          });

          ivClose.setOnClickListener(new View.OnClickListener() {
               @Override
               @SensorsDataInstrumented
               public void onClick(View v) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
               }
          });

     }


     @Override
     public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          init();

          // Stores the end of the current day as the give-up time each time this dialog is
          // created.
          MelvaTecApplication.getDataManager().setGiveupVipTime(CommonUtils.getTodayEndMillis());
          AnalyticsTracker.Holder.INSTANCE.init(context,
                  "APP_SVIPStay_PV", "会员页：挽留弹窗的浏览");
     }
}
