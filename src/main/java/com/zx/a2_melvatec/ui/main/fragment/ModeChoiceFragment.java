/*
 * Lets the user choose between a movie mode and a game mode and passes the choice to the injected
 * CheckModePresenter. initData sets the mode to "2" and asks the presenter to fetch the check
 * mode. Tapping either tile restyles both tiles, updates mode and swaps the description text.
 * Confirm passes the current mode to the presenter and then sets its click status to true. Views
 * are bound through ButterKnife and the presenter comes through Hilt.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.presenter2.CheckModePresenter;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.zx.a2_melvatec.R;

import app.contract.CheckModeContract;

/**
 * 模式选择Fragment类
 */
@dagger.hilt.android.AndroidEntryPoint
public class ModeChoiceFragment extends HiltFragmentBase<CheckModePresenter> implements CheckModeContract.CheckModeView {

    @BindView(R.id.movie_iv)
    ImageView mMovieIv;//电影模式图片ImageView
    @BindView(R.id.movie_text_tv)
    TextView mMovieTextTv;//电影模式文字TextView
    @BindView(R.id.movie_mode_rl)
    RelativeLayout mMovieModeRl;//电影模式RelativeLayout
    @BindView(R.id.game_iv)
    ImageView mGameIv;//游戏模式图片ImageView
    @BindView(R.id.game_text_tv)
    TextView mGameTextTv;//游戏模式文字TextView
    @BindView(R.id.game_mode_rl)
    RelativeLayout mGameModeRl;//游戏模式RelativeLayout
    @BindView(R.id.about_iv)
    TextView mAboutIv;//模式简介文字TextView
    /**
     * Only "1" or "2" is ever assigned; initData sets "2" before any tile is tapped.
     */
    public String mode;//模式码：1游戏 2影视

    /**
     * The arguments bundle is empty but set, so getArguments on the new fragment does not return
     * null.
     */
    public static ModeChoiceFragment newInstance() {
        ModeChoiceFragment fragment = new ModeChoiceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBindViews() {

    }

    @Override
    public void initData() {
        // Confirming without tapping a tile therefore sends "2".
        mode = "2";
        mPresenter.fetchCheckMode("android", "3.68.1");
    }

    @Override
    public void showMessage(String s) {
        AppUtils.showToastOnUiThread(activity, s);
    }

    @OnClick({R.id.movie_mode_rl, R.id.game_mode_rl})
    public void onViewClicked(View view) {
        // Ids other than the two tiles match no case, so nothing changes and mode keeps its value.
        switch (view.getId()) {
            case R.id.movie_mode_rl://电影模式点击
                // The tapped tile takes white text and the start_us_yewu_rounded_corners
                // background, and the other takes mode_text_color and mode_rounded_corners, so the
                // two tiles always end up styled differently.
                mMovieIv.setImageResource(R.mipmap.me_movie_mode_default);
                mMovieTextTv.setTextColor(getResources().getColor(R.color.white));
                mMovieModeRl.setBackground(getResources().getDrawable(R.mipmap.start_us_yewu_rounded_corners));
                mGameIv.setImageResource(R.mipmap.game_mode_selector);
                mGameTextTv.setTextColor(getResources().getColor(R.color.mode_text_color));
                mGameModeRl.setBackground(getResources().getDrawable(R.mipmap.mode_rounded_corners));
                //选择了影视模式选择状态
                mode = "2";
                //切换文案
                mAboutIv.setText(getResources().getString(R.string.me_movie_mode_about_tv));
                break;
            case R.id.game_mode_rl://游戏模式点击
                mMovieIv.setImageResource(R.mipmap.movie_mode_selector);
                mMovieTextTv.setTextColor(getResources().getColor(R.color.mode_text_color));
                mMovieModeRl.setBackground(getResources().getDrawable(R.mipmap.mode_rounded_corners));
                mGameIv.setImageResource(R.mipmap.me_game_mode_default);
                mGameTextTv.setTextColor(getResources().getColor(R.color.white));
                mGameModeRl.setBackground(getResources().getDrawable(R.mipmap.start_us_yewu_rounded_corners));
                //选择了游戏模式选择状态
                mode = "1";
                //切换文案
                mAboutIv.setText(getResources().getString(R.string.me_game_mode_about_tv));
                break;
        }
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        // mode is passed as it stands: "1" if the game tile was the last one tapped, otherwise
        // "2".
        mPresenter.initData(mode);
        mPresenter.setOnclickStatus(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mode_choice;
    }
}
