/*
 * Butter Knife binding for NewPersonalCenterActivity. It fills four view fields from the layout
 * and sends clicks on the logout button and the set-password view to onViewClicked, which tells
 * them apart by view id. unbind nulls the fields, detaches both listeners and throws if called
 * twice.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class NewPersonalCenterActivity_ViewBinding implements Unbinder {
    public NewPersonalCenterActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the set-password view has no field in
     * the activity.
     */
    public View logoutView;
    public View passwordView;

    @UiThread
    public NewPersonalCenterActivity_ViewBinding(NewPersonalCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewPersonalCenterActivity_ViewBinding(final NewPersonalCenterActivity target, View source) {
        this.target = target;

        View view;
        target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
        target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
        target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
        // One lookup feeds two roles: the logout view becomes the mPersonCenterLogoutBt field,
        // cast to Button, and is also a click source.
        view = Utils.findRequiredView(source, R.id.person_center_logout_bt, "field 'mPersonCenterLogoutBt' and method 'onViewClicked'");
        target.mPersonCenterLogoutBt = Utils.castView(view, R.id.person_center_logout_bt, "field 'mPersonCenterLogoutBt'", Button.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The set-password view is required as well: findRequiredView throws if the id is absent
        // from the layout.
        view = Utils.findRequiredView(source, R.id.person_center_set_pwd_tv, "method 'onViewClicked'");
        passwordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPersonalCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonToolbarTitleTv = null;
        target.mCommonToolbarResetTv = null;
        target.mArticleDetailToolbar = null;
        target.mPersonCenterLogoutBt = null;

        // Listeners are cleared before the references are dropped, so the views no longer call
        // into the released activity.
        logoutView.setOnClickListener(null);
        logoutView = null;
        passwordView.setOnClickListener(null);
        passwordView = null;
    }
}
