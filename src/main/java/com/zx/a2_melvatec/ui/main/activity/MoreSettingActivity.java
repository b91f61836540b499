/*
 * Shows a settings screen with the app version, an optional push-notification switch row, a
 * collapsible list of seven display languages and a speed-exception setting view bound to the
 * shared DataManager. initViews first makes sure a stored language choice exists and then builds
 * the language list. A click on the list maps the row position to a language code and passes it to
 * changeLanguage together with analytics event names. Both initViews and changeLanguage read the
 * stored locale preference, and attachBaseContext wraps each new base context with LocaleHelper.
 * The user cache configuration read at construction is written back on destroy.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.AppUtils;
import app.util.SyncLock;
import app.util.StatusBarUtils;

import app.analytics.AnalyticsTracker;

import app.image.LocaleHelper;
import app.image.LocaleManager;
import app.image.LocalePrefs;

import app.ui.adapter.SelectedIconAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.activity.AbstractSimpleActivity;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;
import com.zx.a2_melvatec.ui.view.SpeedExceptionSettingView;
import com.zx.a2_melvatec.widget.view.LinearLayoutForListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreSettingActivity extends AbstractSimpleActivity {

    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.common_toolbar_reset_iv)
    ImageView mCommonToolbarResetIv;
    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;
    @BindView(R.id.setting_app)
    TextView settingApp;
    @BindView(R.id.ll_language_title)
    LinearLayout mLlLanguageTitle;
    @BindView(R.id.tv_list_title)
    TextView mTvListTitle;
    @BindView(R.id.iv_list_title)
    ImageView mIvListTitle;
    @BindView(R.id.list_language)
    LinearLayoutForListView mListLanguage;
    @BindView(R.id.setting_push_iv)
    ImageView settingPushIv;
    @BindView(R.id.setting_push_rl)
    View settingPushRl;
    @BindView(R.id.push_tv)
    TextView pushTv;
    @BindView(R.id.speed_exception_setting)
    SpeedExceptionSettingView speedExceptionSetting;

    /**
     * Rebuilt from the seven labels on each initLanguageList call. Its positions are the values
     * the item click listener switches on.
     */
    public SelectedIconAdapter languageAdapter;
    /**
     * Both fields are initialized when the activity object is constructed, so userCacheConfig is a
     * snapshot taken at that moment. onDestroy writes this same object back.
     */
    public final DataManager dataManager = MelvaTecApplication.getDataManager();
    public UserCacheConfigBean userCacheConfig = MelvaTecApplication.getDataManager().getUserCacheConfig();


    @Override
    public int getLayoutResId() {
        return R.layout.activity_more_setting;
    }

    @Override
    public void initViews() {
        settingApp.setText("APP " + getString(R.string.VERSION_NAME));
        // The push row is made visible only for the "oppo" or "huawei" channel names. For any
        // other channel, its visibility is left as the layout defines it and its switch icon is
        // not set.
        if ("oppo".equals(AppUtils.getChannelName()) || "huawei".equals(AppUtils.getChannelName())) {
            settingPushRl.setVisibility(View.VISIBLE);
            // The icon mirrors the stored push status: true shows the on image and false the off
            // image.
            if (dataManager.getPushStatus()) {
                settingPushIv.setImageResource(R.drawable.icon_switch_on);
            } else {
                settingPushIv.setImageResource(R.drawable.icon_switch_off);
            }
        }
        AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MySetting_PV", "我的：设置页浏览");
        // A stored selection of 0 means no choice has been made yet. The list click handler never
        // passes 0 (it sends 1, 2, -1 or 3 to 6), so from this screen, 0 can only be the stored
        // value before any choice.
        if (LocalePrefs.getInstance(this).getLanguageSelect() == 0) {
            //默认设置
            int language = LocaleManager.detectSystemLanguage();
            LocalePrefs.getInstance(this).setLanguageSelect(language);
            String languageCountry = LocaleManager.getLanguageCode(this);
            LocalePrefs.getInstance(this).setLanguageCountry(languageCountry);
        }
        //语言选择
        initLanguageList();

        // The speed-exception view is given the shared DataManager, and its dual-channel part is
        // hidden on this screen.
        speedExceptionSetting.bind(dataManager);
        speedExceptionSetting.setDualChannelVisible(false);
    }

    @Override
    public void setupToolbar() {
        mCommonToolbarResetTv.setVisibility(View.GONE);
        mArticleDetailToolbar.setNavigationIcon(R.drawable.icon_back_white);
        mArticleDetailToolbar.setNavigationOnClickListener(v -> {
            //结束页面
            finish();
        });
        mCommonToolbarTitleTv.setText(getString(R.string.OTHERS_TU_SETTING));
    }

    @Override
    public void refreshStatusBar() {
        // 设置透明状态栏
        StatusBarUtils.setTransparentStatusBar(this);
    }


    /**
     * The labels are in a fixed order that the click handler relies on. Positions 0, 1 and 2 are
     * remapped to codes 1, 2 and -1, while positions 3 to 6 are passed through unchanged as their
     * own index.
     */
    public final void initLanguageList() {
        List<String> languageOptions = new ArrayList<>();
        languageOptions.add("简体中文");
        languageOptions.add("繁體中文");
        languageOptions.add("English");
        languageOptions.add("Tiếng Việt");
        languageOptions.add("日本語");
        languageOptions.add("한국인");
        languageOptions.add("Indonesia");
        languageAdapter = new SelectedIconAdapter(this, languageOptions);
        mListLanguage.setAdapter(languageAdapter);
        mListLanguage.setOnItemClickListener((i, view) -> {
            // The event names start empty and are filled only for positions 0 to 3, and only
            // position 0 also sets the first pair. For example, tapping row 2 sends code -1 with
            // only the second pair filled, while tapping row 5 sends code 5 with all four names
            // empty.
            String selectAbTestTan = "";
            String selectAbTestOption = "";
            String englishTestTan = "";
            String englishTestOption = "";
            int languageSelect = i;
            switch (i) {
                case 0:
                    languageSelect = 1;
                    selectAbTestTan = "Language_CN";
                    selectAbTestOption = "切换中文语言";
                    englishTestTan = "APP_MySettings_Language_CN_Click";
                    englishTestOption = "设置-语言切换，简体中文的选择次数";
                    break;
                case 1:
                    languageSelect = 2;
                    englishTestTan = "APP_MySettings_Language_TC_Click";
                    englishTestOption = "设置-语言切换，繁体中文的选择次数";
                    break;
                case 2:
                    languageSelect = -1;
                    englishTestTan = "APP_MySettings_Language_EN_Click";
                    englishTestOption = "设置-语言切换，英语的选择次数";
                    break;
                case 3:
                    englishTestTan = "APP_MySettings_Language_VNF_Click";
                    englishTestOption = "设置-语言切换，越南语的选择次数";
                    break;
            }
            changeLanguage(languageSelect, selectAbTestTan, selectAbTestOption, englishTestTan, englishTestOption);
        });
        mLlLanguageTitle.setOnClickListener(v -> {
            // Toggles the list. Any state other than VISIBLE (GONE or INVISIBLE) becomes VISIBLE,
            // and VISIBLE becomes GONE. The arrow icon is then picked from the new state: open
            // when shown, closed when hidden.
            int visibility = mListLanguage.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            mListLanguage.setVisibility(visibility);
            int resId = visibility == View.VISIBLE ? R.drawable.icon_open_arrow : R.drawable.icon_close_arrow;
            mIvListTitle.setImageResource(resId);
        });
    }


    public final void changeLanguage(int languageSelect, String selectAbTestTan, String selectAbTestOption,
                                     String englishTestTan, String englishTestOption) {
        // 等待持有该锁的线程释放
        synchronized (SyncLock.class) {
        }
        // Acts only when the chosen code differs from the stored one, so tapping the current
        // language changes nothing and logs no event.
        if (LocalePrefs.getInstance(this).getLanguageSelect() != languageSelect) {
            LocaleHelper.changeLanguage(this, languageSelect);
            // Each tracking call needs both its event name and its description to pass the
            // AppUtils.isBlankOrNull check, so a pair the click handler left empty is skipped.
            if (!AppUtils.isBlankOrNull(selectAbTestTan) && !AppUtils.isBlankOrNull(selectAbTestOption)) {
                AnalyticsTracker.Holder.INSTANCE.init(mActivity, selectAbTestTan, selectAbTestOption);
            }
            if (!AppUtils.isBlankOrNull(englishTestTan) && !AppUtils.isBlankOrNull(englishTestOption)) {
                AnalyticsTracker.Holder.INSTANCE.init(mActivity, englishTestTan, englishTestOption);
            }
        }
    }


    @Override
    public void attachBaseContext(Context newBase) {
        // The context is wrapped before it reaches super, so the activity's resources come from
        // the wrapped context and its locale.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    public static class LanguageOptions {

        /**
         * Returns a map with a single entry. Its key is the localized common_languages_option
         * string, and its value is the same seven labels in the same order as the on-screen list.
         */
        public static HashMap<String, List<String>> buildLanguageMap(Activity caller) {
            HashMap<String, List<String>> result = new HashMap<>();
            List<String> languageOptions = new ArrayList<>();
            languageOptions.add("简体中文");
            languageOptions.add("繁體中文");
            languageOptions.add("English");
            languageOptions.add("Tiếng Việt");
            languageOptions.add("日本語");
            languageOptions.add("한국인");
            languageOptions.add("Indonesia");
            result.put(caller.getString(R.string.common_languages_option), languageOptions);
            return result;
        }

    }

    /**
     * 退出时保存用户缓存配置
     */
    @Override
    public void onDestroy() {
        // Writes the snapshot taken at construction back before the base class tears down. The two
        // null checks cover getDataManager or getUserCacheConfig having returned null.
        if (dataManager != null && userCacheConfig != null) {
            dataManager.setUserCacheConfig(userCacheConfig);
        }
        super.onDestroy();
    }
}
