package com.zx.a2_melvatec.base.fragment;

import base.BasePresenter;

/**
 * Presenter fragment base named by the calendar list's Hilt base; the presenter handling lives in
 * BasePresenterFragment.
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends BasePresenterFragment<T> {
}
