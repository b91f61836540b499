/*
 * Connects the mode bottom sheet to its layout. The movie, game and global rows are found, cast to
 * RelativeLayout, stored on the sheet and each routed to its onClick; the movie logo text view is
 * stored as well. unbind nulls every field it set and detaches the three listeners, so the rows no
 * longer reach the sheet.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ModeSelectDialogBottom_ViewBinding implements Unbinder
{
	public ModeSelectDialogBottom bottom;

	public View movieView;

	public View gameView;

	public View globalView;

	@UiThread
	public ModeSelectDialogBottom_ViewBinding(final ModeSelectDialogBottom bottom)
	{
		// Roots the lookup at the window's decor view, so the sheet's content must already be set.
		this(bottom, bottom.getWindow().getDecorView());
	}

	@UiThread
	public ModeSelectDialogBottom_ViewBinding(final ModeSelectDialogBottom bottom, View rootView)
	{
		this.bottom = bottom;

		View movie = Utils.findRequiredView(rootView, R.id.bot_movie_ll, "field 'bottomMovieLl' and method 'onClick'");
		// castView fails with the quoted field description if the view under that id is not a
		// RelativeLayout.
		bottom.bottomMovieLl = Utils.castView(movie, R.id.bot_movie_ll, "field 'bottomMovieLl'", RelativeLayout.class);
		movieView = movie;
		// The debouncing listener drops a second tap that arrives while one is still being
		// handled, so a double tap does not re-enter onClick.
		movie.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				bottom.onClick(p0);
			}
		});

		View game = Utils.findRequiredView(rootView, R.id.bot_game_ll, "field 'bottomGameLl' and method 'onClick'");

		bottom.bottomGameLl = Utils.castView(game, R.id.bot_game_ll, "field 'bottomGameLl'", RelativeLayout.class);

		gameView = game;
		game.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				bottom.onClick(p0);
			}
		});

		View global = Utils.findRequiredView(rootView, R.id.bot_global_ll, "field 'bottomGlobalLl' and method 'onClick'");

		bottom.bottomGlobalLl = Utils.castView(global, R.id.bot_global_ll, "field 'bottomGlobalLl'", RelativeLayout.class);

		globalView = global;
		global.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				bottom.onClick(p0);
			}
		});

		bottom.movieLogoTv = Utils.findRequiredViewAsType(rootView, R.id.movie_logo_tv, "field 'movieLogoTv'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind()
	{
		ModeSelectDialogBottom dialog = this.bottom;

		// The sheet reference is nulled first, so calling unbind again throws here.
		if (dialog == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}

		this.bottom = null;
		dialog.bottomMovieLl = null;
		dialog.bottomGameLl = null;
		dialog.bottomGlobalLl = null;
		dialog.movieLogoTv = null;

		movieView.setOnClickListener(null);
		movieView = null;

		gameView.setOnClickListener(null);
		gameView = null;

		globalView.setOnClickListener(null);
		globalView = null;

	}
}
