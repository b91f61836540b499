/*
 * Fragment shown with the fragment_speed_ing2 layout and backed by a placeholder presenter; it
 * loads no data and reads no arguments.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.os.Bundle;

import com.zx.a2_melvatec.R;

import app.contract.PlaceholderContract;

import dagger.hilt.android.AndroidEntryPoint;

import app.presenter2.PlaceholderPresenter;

@AndroidEntryPoint
public class SpeedIngFragment2 extends HiltBaseFragment<PlaceholderPresenter> implements PlaceholderContract.PlaceholderView {

    @Override
    public void initData() {
    }

    /**
     * The empty Bundle still makes getArguments() return a bundle rather than null.
     */
    public static SpeedIngFragment2 newInstance() {
        SpeedIngFragment2 fragment = new SpeedIngFragment2();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_speed_ing2;
    }

}
