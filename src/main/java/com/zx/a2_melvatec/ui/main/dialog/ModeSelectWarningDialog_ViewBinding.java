/*
 * Connects the warning screen to its layout. The grid, the two buttons and the content text are
 * looked up under a root view and stored on the screen, and both buttons are routed to its
 * onClick. unbind reverses this, nulling every stored field and detaching the two listeners.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ModeSelectWarningDialog_ViewBinding implements Unbinder
{
	public ModeSelectWarningDialog dialog;

	public View submitView;

	public View cancelView;

	@UiThread
	public ModeSelectWarningDialog_ViewBinding(final ModeSelectWarningDialog dialog)
	{
		// The decor view root means the screen's content view must be set before binding.
		this(dialog, dialog.getWindow().getDecorView());
	}

	@UiThread
	public ModeSelectWarningDialog_ViewBinding(final ModeSelectWarningDialog dialog, View rootView)
	{
		this.dialog = dialog;

		// findRequiredViewAsType fails with the quoted field description when the id is missing or
		// the view has another type.
		dialog.mSelectWarningRl = Utils.findRequiredViewAsType(rootView, R.id.mode_select_warning_rl, "field 'mSelectWarningRl'", RecyclerView.class);

		View submit = Utils
				.findRequiredView(rootView, R.id.mode_select_warning_submit_tv, "field 'mSelectWarningSubmitTv' and method 'onClick'");

		dialog.mSelectWarningSubmitTv = Utils
				.castView(submit, R.id.mode_select_warning_submit_tv, "field 'mSelectWarningSubmitTv'", TextView.class);

		submitView = submit;

		// Debounced, so a double tap cannot call onClick a second time while the first call is
		// still being handled.
		submit.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				dialog.onClick(p0);
			}
		});

		View cancel = Utils
				.findRequiredView(rootView, R.id.mode_select_warning_cancel_tv, "field 'mSelectWarningCancelTv' and method 'onClick'");

		dialog.mSelectWarningCancelTv = Utils
				.castView(cancel, R.id.mode_select_warning_cancel_tv, "field 'mSelectWarningCancelTv'", TextView.class);

		cancelView = cancel;
		cancel.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				dialog.onClick(p0);
			}
		});

		dialog.mSelectWarningContentTv = Utils
				.findRequiredViewAsType(rootView, R.id.mode_select_warning_content_tv, "field 'mSelectWarningContentTv'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind()
	{
		ModeSelectWarningDialog dialog = this.dialog;

		// The screen reference is cleared on the first unbind, so a repeat call throws instead of
		// touching nulled views.
		if (dialog == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}

		this.dialog = null;
		dialog.mSelectWarningRl = null;
		dialog.mSelectWarningSubmitTv = null;
		dialog.mSelectWarningCancelTv = null;
		dialog.mSelectWarningContentTv = null;

		submitView.setOnClickListener(null);
		submitView = null;

		cancelView.setOnClickListener(null);
		cancelView = null;

	}
}
