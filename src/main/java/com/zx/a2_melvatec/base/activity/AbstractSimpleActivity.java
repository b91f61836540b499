package com.zx.a2_melvatec.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import event.ActivityStack;

/**
 * Base of every screen. onCreate adds the activity to the ActivityStack, sets the layout from
 * getLayoutId(), binds the ButterKnife views, attaches the presenter and then runs the toolbar and
 * data hooks; onDestroy unbinds and leaves the stack. The screens name the same hooks in several
 * ways (getLayoutId/getLayoutResId, initView/initViews/initData, initToolbar/setupToolbar), so each
 * name is a hook here and the default of one name forwards to the other.
 */
public abstract class AbstractSimpleActivity extends AppCompatActivity {

    private Unbinder unbinder;
    public final AbstractSimpleActivity mActivity = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
            ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new InsetsListenerAdapter(this));
        }
        refreshStatusBar();
        attachPresenter();
        initToolbar();
        onPrepareFlow();
        initEventAndData();
        initView();
        initViews();
        initData();
        initFlow();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /** Layout of the screen; 0 means the screen sets its own content. */
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    /** Attaches the screen's presenter to it; screens with a presenter override this. */
    public void attachPresenter() {
    }

    public void refreshStatusBar() {
    }

    public void initToolbar() {
        setupToolbar();
    }

    public void setupToolbar() {
    }

    /** Runs after the views are bound, then initView, initViews, initData and initFlow. */
    public void initEventAndData() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    /** Runs before the data hooks, after the toolbar. */
    public void onPrepareFlow() {
    }

    /** Runs last, after initData: the screen starts its flow here. */
    public void initFlow() {
    }

    /** Status bar height and navigation bar height, as the system reports them. */
    public void onInsetsChanged(int top, int bottom) {
        applyWindowInsets(top, bottom);
    }

    public void applyWindowInsets(int top, int bottom) {
    }

    /** Pads the view's top by the status bar height. */
    public void applyTopInset(View view, int top) { if (view != null) view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom()); }

    /** Pads the view's bottom by the navigation bar height. */
    public void applyBottomInset(View view, int bottom) { if (view != null) view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom); }

    public void applyWindowPadding(View view, int bottom) { if (view != null) view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom); }

    public void adjustBottomMargin(View view, int bottom) { if (view != null && view.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams) { ((android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = bottom; view.requestLayout(); } }

    public void adjustViewHeight(View view, int height) { if (view != null && view.getLayoutParams() != null) { view.getLayoutParams().height = height; view.requestLayout(); } }

    /** Reads the system bar insets and hands their top and bottom to the activity. */
    public static void handleWindowInsets(AbstractSimpleActivity activity, View view, WindowInsetsCompat insets) {
        androidx.core.graphics.Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        activity.onInsetsChanged(bars.top, bars.bottom);
    }
}
