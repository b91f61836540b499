/*
 * Binds the toast screen's single label. It finds the required text view by id and stores it in
 * the toast's type field, and unbind clears that field; the one-argument constructor roots the
 * lookup at the window's decor view.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ModeChangeToast_ViewBinding implements Unbinder
{
	public ModeChangeToast toast;

	@UiThread
	public ModeChangeToast_ViewBinding(final ModeChangeToast toast)
	{
		this(toast, toast.getWindow().getDecorView());
	}

	@UiThread
	public ModeChangeToast_ViewBinding(final ModeChangeToast toast, View rootView)
	{
		this.toast = toast;

		toast.type = Utils.findRequiredViewAsType(rootView, R.id.dialog_type, "field 'type'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind()
	{
		ModeChangeToast dialog = this.toast;

		// A repeated unbind throws, because the reference was nulled the first time.
		if (dialog == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}

		this.toast = null;
		dialog.type = null;

	}
}
