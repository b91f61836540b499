/*
 * Connects the device-list screen to its layout. The list, the notice container and its icon,
 * title and description views are found under a root view and stored on the screen, and the close
 * view is routed to onViewClicked. unbind nulls those fields and detaches the close listener.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MoreLoginDialog_ViewBinding implements Unbinder
{
	public MoreLoginDialog dialog;

	public View closeView;

	@UiThread
	public MoreLoginDialog_ViewBinding(final MoreLoginDialog dialog)
	{
		// The decor view must already hold the screen's content, or the required lookups fail.
		this(dialog, dialog.getWindow().getDecorView());
	}

	@UiThread
	public MoreLoginDialog_ViewBinding(final MoreLoginDialog dialog, View rootView)
	{
		this.dialog = dialog;

		dialog.moreLoginRl =
				Utils.findRequiredViewAsType(rootView, R.id.more_login_rl, "field 'moreLoginRl'", RecyclerView.class);

		// Each lookup fails with its quoted field description if the id is absent or the view has
		// another type.
		dialog.constTag = Utils.findRequiredViewAsType(rootView, R.id.const_tag, "field 'constTag'", ConstraintLayout.class);

		dialog.ivTagIcon = Utils.findRequiredViewAsType(rootView, R.id.iv_tag_icon, "field 'ivTagIcon'", ImageView.class);

		dialog.tvTagTitle = Utils.findRequiredViewAsType(rootView, R.id.tv_tag_title, "field 'tvTagTitle'", TextView.class);

		dialog.tvTagDesc = Utils.findRequiredViewAsType(rootView, R.id.tv_tag_desc, "field 'tvTagDesc'", TextView.class);

		// Looked up only for its click; no field on the screen holds this view.
		View close = Utils.findRequiredView(rootView, R.id.close_iv, "method 'onViewClicked'");

		closeView = close;

		close.setOnClickListener(new DebouncingOnClickListener()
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
		MoreLoginDialog dialog = this.dialog;

		// A second unbind throws, because the first one nulled the screen reference.
		if (dialog == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}

		this.dialog = null;
		dialog.moreLoginRl = null;
		dialog.constTag = null;
		dialog.ivTagIcon = null;
		dialog.tvTagTitle = null;
		dialog.tvTagDesc = null;

		closeView.setOnClickListener(null);
		closeView = null;

	}
}
