/*
 * Shows a short-lived screen naming the network mode that was just stored, then closes itself
 * after 1.5 seconds. initView reads the net mode from the application's data manager, picks the
 * matching label and schedules finish on the main thread.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.dialog.BaseDialog;
import com.zx.a2_melvatec.core.DataManager;

public class ModeChangeToast extends BaseDialog
{
    @BindView(R.id.dialog_type)
    protected TextView type;

    /**
     * Tied to the main looper, so the delayed finish runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());


    @Override
    public int getLayoutId()
    {
        return R.layout.dialog_mode_change_toast;
    }

    @Override
    public void initView(View rootView)
    {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        // Each branch prefixes the same change-mode string. "2" gives the movie label, "1" game,
        // "12" and "13" their own labels; anything else, including "3" or null, falls to the
        // global label.
        if ("2".equals(dataManager.getNetMode()))
        {
            type.setText(getString(R.string.change_mode_to) + getString(R.string.movie_mode));
        }
        else if ("1".equals(dataManager.getNetMode()))
        {
            type.setText(getString(R.string.change_mode_to) + getString(R.string.game_mode));
        }
        else if ("12".equals(dataManager.getNetMode()))
        {
            type.setText(getString(R.string.change_mode_to) + getString(R.string.atwar_mode));
        }
        else if ("13".equals(dataManager.getNetMode()))
        {
            type.setText(getString(R.string.change_mode_to) + getString(R.string.moba_mode));
        }
        else
        {
            type.setText(getString(R.string.change_mode_to) + getString(R.string.global_mode));
        }

        // Auto-closes after 1500 ms whatever the mode.
        handler.postDelayed(this::finish, 1500);
    }

}
