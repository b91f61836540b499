/*
 * Connects a mode-change dialog to its layout. It finds the reset and OK views under a root view
 * and routes clicks on both to the dialog's onViewClicked; unbind removes that wiring again.
 * Binding must happen on the UI thread, and unbind may run only once.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ModeChangeDialog_ViewBinding implements Unbinder
{
	public ModeChangeDialog dialog;

	public View resetView;

	public View okView;

	@UiThread
	public ModeChangeDialog_ViewBinding(final ModeChangeDialog dialog)
	{
		// Uses the window's decor view as the root, so the dialog's content must already be set
		// before binding.
		this(dialog, dialog.getWindow().getDecorView());
	}

	@UiThread
	public ModeChangeDialog_ViewBinding(final ModeChangeDialog dialog, View rootView)
	{
		this.dialog = dialog;

		View reconnect =
				Utils.findRequiredView(rootView, R.id.speed_history_reset_tv, "method 'onViewClicked'");
		// Only this binding keeps the view; no field on the dialog is set, so unbind can still
		// detach the listener.
		resetView = reconnect;

		reconnect.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				dialog.onViewClicked(p0);
			}
		});

		View ok = Utils.findRequiredView(rootView, R.id.speed_history_ok_tv, "method 'onViewClicked'");

		okView = ok;

		ok.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				dialog.onViewClicked(p0);
			}
		});

	}

	@CallSuper
	@Override
	public void unbind()
	{
		// The first unbind nulls the dialog reference, so any later call throws here.
		if (dialog == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}

		dialog = null;
		resetView.setOnClickListener(null);
		resetView = null;

		okView.setOnClickListener(null);
		okView = null;

	}
}
