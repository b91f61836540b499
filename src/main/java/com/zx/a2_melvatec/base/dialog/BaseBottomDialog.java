/*
 * Base for dialogs shown at the bottom of the screen. The constructor applies the bottom-dialog
 * theme, and onCreate calls init. init inflates the subclass layout, binds it with ButterKnife and
 * hands it to initView. It then pins the window to the bottom edge at full width and content
 * height, with the bottom-dialog animation style.
 */
package com.zx.a2_melvatec.base.dialog;

import com.zx.a2_melvatec.R;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

public abstract class BaseBottomDialog extends AppCompatDialog {

	public Context context;

	public BaseBottomDialog(Context context) {
		super(context, R.style.BottomDialogTheme);
		this.context = context;
	}

	public void init() {
		// With a null context nothing is inflated and the window keeps its default placement and
		// size.
		if (context != null) {
			View layoutView = LayoutInflater.from(context).inflate(getLayoutId(), null);
			setContentView(layoutView);
			ButterKnife.bind(this, layoutView);
			initView(layoutView);
			Window dialogWindow = getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.gravity = Gravity.BOTTOM;
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialogWindow.setAttributes(lp);
			dialogWindow.setWindowAnimations(R.style.BottomDialogAnimation);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	public abstract int getLayoutId();

	public abstract void initView(View layoutView);
}
