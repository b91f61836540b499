/*
 * Runs the settings screen: a one-group language picker, several on/off switches whose state lives
 * in the presenter's data manager, navigation entries and an update check. initData fills the
 * bound views and installs the list listeners. Every tap on a bound control goes to onViewClicked,
 * which reads the stored flag, writes its inverse and repaints the icon. Presenter requests answer
 * through the AppUpdateView callbacks. showUpdate picks an update dialog, showAppList passes the
 * loaded list on and opens a warning screen, and handleServerException clears the flag set before
 * loadAppList.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.analytics.AnalyticsTracker;
import app.contract.AppUpdateContract;
import app.image.LocaleHelper;
import app.image.LocaleManager;
import app.image.LocalePrefs;
import app.presenter.AppListUpdatePresenter;
import app.ui.adapter.ExpandableLineAdapter;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.LoadingDialogManager;
import app.util.ServiceLocator;
import app.util.StatReporter;

import dagger.hilt.android.AndroidEntryPoint;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.question.AppListBean;
import com.zx.a2_melvatec.core.bean.question.AppsIconAndName;
import com.zx.a2_melvatec.core.bean.update.UpdateBean;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.ui.main.dialog.ModeSelectWarningDialog;
import com.zx.a2_melvatec.ui.main.dialog.NoUpdateDialog;
import com.zx.a2_melvatec.ui.main.dialog.UpdateDialog;
import com.zx.a2_melvatec.ui.main.dialog.UpdateNormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@AndroidEntryPoint
public class SettingActivity extends Hilt_SettingActivity<AppListUpdatePresenter> implements AppUpdateContract.AppUpdateView {

    /**
     * These view fields are filled by SettingActivity_ViewBinding and set back to null by its
     * unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;
    @BindView(R.id.setting_exlistview)
    ExpandableListView mSettingExlistview;
    @BindView(R.id.setting_about_rl)
    RelativeLayout mSettingabout;
    @BindView(R.id.setting_keep_rl)
    RelativeLayout mSettingkeep;
    @BindView(R.id.troubleshooting_rl)
    RelativeLayout mTroubleshootingRl;
    @BindView(R.id.version_num_tv)
    TextView mVersionNumTv;
    @BindView(R.id.tv_push)
    TextView pushTv;
    @BindView(R.id.setting_faceverify_iv)
    ImageView settingFaceverifyIv;

    @BindView(R.id.setting_exception_iv)
    ImageView settingExceptionIv;

    @BindView(R.id.id_iv_local_dns)
    ImageView localDnsIv;
    @BindView(R.id.setting_question_iv)
    ImageView mSettingQuestionIv;
    /**
     * Set to true just before loadAppList when the user is not verified, and reset only by
     * handleServerException; no other code here reads it.
     */
    public boolean isOpenFaceVerify = false;
    @BindView(R.id.setting_push_rl)
    RelativeLayout settingPushRl;
    @BindView(R.id.setting_push_iv)
    ImageView settingPushIv;

    /**
     * Holds the language choices. The child order is a contract with onChildClick, which maps by
     * index: 0 simplified Chinese, 1 traditional Chinese, 2 English, 3 Vietnamese. Reordering or
     * inserting entries changes which language each row selects.
     */
    public static class LanguageOptions {
        /**
         * Builds a new single-entry map on each call, keyed by the localized group title; the
         * Activity is used only to resolve that title string.
         */
        public static HashMap<String, List<String>> buildLanguageGroups(Activity languageParent) {
            List<String> chileNames = new ArrayList<>();
            chileNames.add("简体中文");
            chileNames.add("繁體中文");
            chileNames.add("English");
            chileNames.add("Tiếng Việt");

            HashMap<String, List<String>> languageGroups = new HashMap<>();
            languageGroups.put(languageParent.getString(R.string.language_text), chileNames);
            return languageGroups;
        }
    }


    /**
     * Built in initData from the same map, so languageNames always holds exactly the one group
     * title that languageGroups is keyed by.
     */
    public ExpandableLineAdapter languageAdapter;
    public List<String> languageNames;
    public HashMap<String, List<String>> languageGroups;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {

        // The push row is made visible only for two specific channel names; for any other channel
        // it keeps whatever visibility the layout gives it. The icon starts from the stored push
        // flag.
        if ("oppo".equals(AppUtils.getChannelName()) || "huawei".equals(AppUtils.getChannelName())) {
            settingPushRl.setVisibility(View.VISIBLE);
            if (presenter.dataManager.getPushStatus()) {
                settingPushIv.setImageResource(R.mipmap.open);
            } else {
                settingPushIv.setImageResource(R.mipmap.close);
            }
        }
        // For one channel the row label text is replaced after the visibility step above.
        if ("huawei".equals(AppUtils.getChannelName())) {
            pushTv.setText("猜你喜欢设置");
        }

        // analytics：记录进入我的-设置页的次数（pv）
        AnalyticsTracker tracker = AnalyticsTracker.Holder.INSTANCE;
        // Fires the page-view event key and label on every initData, so each entry to the screen
        // counts once.
        tracker.init(this, "APP_MySetting_PV", "我的：设置页浏览");

        // 如果未设置过，给默认语言并设置
        if (LocalePrefs.getInstance(this).getLanguageSelect() == 0) {
            int systemLanguage = LocaleManager.detectSystemLanguage();
            LocalePrefs.getInstance(this).setLanguageSelect(systemLanguage);
            String languageCode = LocaleManager.getLanguageCode(this);
            LocalePrefs.getInstance(this).setLanguageCountry(languageCode);
        }
        // This display string and the version literal sent to presenter.update in the update-check
        // case are separate, so both must change together.
        mVersionNumTv.setText("V3.68.1");
        languageGroups = LanguageOptions.buildLanguageGroups(this);
        // The map has one key, so this list has one element: the group title shown by the adapter.
        languageNames = new ArrayList<>(languageGroups.keySet());
        languageAdapter = new ExpandableLineAdapter(this, languageNames, languageGroups);
        mSettingExlistview.setAdapter(languageAdapter);
        // Logs the language-options-opened event each time the group expands; collapsing logs
        // nothing.
        mSettingExlistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // analytics：设置-语言切换，语言选项打开的次数
                AnalyticsTracker tracker = AnalyticsTracker.Holder.INSTANCE;
                tracker.init(mActivity, "APP_MySettings_Language_Click", "设置-语言切换，语言选项打开的次数");
            }
        });
        mSettingExlistview.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });
        mSettingExlistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Maps the tapped row to a stored language code: row 0 to 1, row 1 to 2, row 3 to
                // 3. Each branch skips the change and its analytics when that code is already
                // selected, so tapping the current language changes nothing.
                if (childPosition == 0) {
                    if (LocalePrefs.getInstance(SettingActivity.this).getLanguageSelect() != 1) {
                        LocaleHelper.changeLanguage(SettingActivity.this, 1);

                        AnalyticsTracker tracker = AnalyticsTracker.Holder.INSTANCE;
                        tracker.init(mActivity, "Language_CN", "切换中文语言");
                        tracker.init(mActivity, "APP_MySettings_Language_CN_Click", "设置-语言切换，简体中文的选择次数");
                    }
                } else if (childPosition == 1) {
                    if (LocalePrefs.getInstance(SettingActivity.this).getLanguageSelect() != 2) {
                        LocaleHelper.changeLanguage(SettingActivity.this, 2);

                        // analytics：设置-语言切换，繁体中文的选择次数
                        AnalyticsTracker tracker = AnalyticsTracker.Holder.INSTANCE;
                        tracker.init(mActivity, "APP_MySettings_Language_TC_Click", "设置-语言切换，繁体中文的选择次数");
                    }
                } else if (childPosition == 3) {
                    if (LocalePrefs.getInstance(SettingActivity.this).getLanguageSelect() != 3) {
                        LocaleHelper.changeLanguage(SettingActivity.this, 3);

                        // analytics：设置-语言切换，越南语的选择次数
                        AnalyticsTracker tracker = AnalyticsTracker.Holder.INSTANCE;
                        tracker.init(mActivity, "APP_MySettings_Language_VNF_Click", "设置-语言切换，越南语的选择次数");
                    }
                } else {
                    // Row 2 (English) and any other unexpected index land here and select code -1.
                    if (LocalePrefs.getInstance(SettingActivity.this).getLanguageSelect() != -1) {
                        LocaleHelper.changeLanguage(SettingActivity.this, -1);

                        // analytics：设置-语言切换，英语的选择次数
                        AnalyticsTracker tracker = AnalyticsTracker.Holder.INSTANCE;
                        tracker.init(mActivity, "APP_MySettings_Language_EN_Click", "设置-语言切换，英语的选择次数");
                    }
                }
                // Reported for every child tap, including taps that changed nothing. Returning
                // false leaves the click unconsumed.
                SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(parent, v, groupPosition, childPosition);
                return false;
            }
        });

        // At this point onAppListEmpty only paints the face-verify icon from the stored flag.
        // Together with the two refresh calls, all three switch icons show the stored state before
        // the first tap.
        onAppListEmpty();
        refreshExceptionIcon();
        refreshLocalDnsIcon();
    }

    @Override
    public void initToolbar() {
        // The toolbar back arrow closes the screen.
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mArticleDetailToolbar.setNavigationIcon(R.mipmap.left_arrow);
        mCommonToolbarTitleTv.setText(this.getString(R.string.title_setting));
        // The reset text is hidden. It still routes to onViewClicked, but the switch has no case
        // for its id, so a tap on it would do nothing.
        mCommonToolbarResetTv.setVisibility(View.GONE);
    }


    @OnClick({R.id.common_toolbar_reset_tv, R.id.setting_about_rl, R.id.setting_keep_rl,
            R.id.troubleshooting_rl, R.id.setting_faceverify_iv, R.id.setting_question_iv, R.id.setting_push_iv, R.id.setting_exception_iv,
            R.id.setting_check_update_rl, R.id.setting_equipment_manage, R.id.setting_help_rl, R.id.id_iv_local_dns})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. Any id without a case falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.setting_about_rl:
                // analytics：我的-设置页，关于我们入口按钮点击
                AnalyticsTracker tracker = AnalyticsTracker.Holder.INSTANCE;
                tracker.init(this, "APP_MySettings_AboutUs_Click", "我的-设置页，关于我们入口按钮点击");
                IntentNavigator.openArticleWithLink(this, "关于我们", "about");
                break;
            case R.id.setting_equipment_manage:
                // hasRequiredLoginInfo returns true when there is no token and no third-party
                // status, so in that case the user goes to the login screen instead of device
                // management.
                if (hasRequiredLoginInfo()) {
                    //跳转到登录界面
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // The auth source tag is set before the device-management page opens.
                    StatReporter.setAuthSource("设备");
                    IntentNavigator.openArticleWithLink(this, "", "equipmentManage");
                }
                break;
            case R.id.setting_help_rl:
                IntentNavigator.openArticleUrl(this, "https://help.app.example/helpDetails?id=114");
                break;
            case R.id.setting_question_iv:
                IntentNavigator.openArticleUrl(this, "https://help.app.example/helpDetails?id=79");
                break;
            case R.id.setting_push_iv:
                // The icon and toast describe the new state, opposite to the value read here. The
                // toast asks for an app restart before it takes effect.
                boolean push = presenter.dataManager.getPushStatus();
                if (push) {
                    settingPushIv.setImageResource(R.mipmap.close);
                    AppUtils.showToastSafe("PUSH推送功能已关闭，请重启APP生效");
                } else {
                    settingPushIv.setImageResource(R.mipmap.open);
                    AppUtils.showToastSafe("PUSH推送功能已开启，请重启APP生效");
                }
                presenter.dataManager.setPushStatus(!push);
                break;
            case R.id.setting_exception_iv:
                // Unlike the push case, the icon is repainted from storage after the write, so it
                // always matches what was saved.
                boolean exception = presenter.dataManager.getExceptionStatus();
                if (!exception) {
                    AppUtils.showToastSafe(getString(R.string.str_open_exception));
                } else {
                    AppUtils.showToastSafe(getString(R.string.str_close_exception));
                }
                presenter.dataManager.setExceptionStatus(!exception);
                refreshExceptionIcon();
                break;
            case R.id.id_iv_local_dns:
                // Works like the exception switch. The analytics event fires only when the switch
                // turns on.
                boolean dnsStatus = presenter.dataManager.getLocalDnsStatus();
                if (!dnsStatus) {
                    AppUtils.showToastSafe(getString(R.string.str_local_dns_open));
                    AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MySettings_LocalityDNSSwitch_Click", "我的-设置页，社交APP加速切换至打开的数量");
                } else {
                    AppUtils.showToastSafe(getString(R.string.str_local_dns_close));
                }
                presenter.dataManager.setLocalDnsStatus(!dnsStatus);
                refreshLocalDnsIcon();
                break;
            case R.id.setting_keep_rl:
                // Asks the system for a battery-optimization exemption only when the app is not
                // already exempt; otherwise it shows a toast.
                boolean hasPermission = isBatteryOptimizationIgnored();
                if (!hasPermission) {
                    requestIgnoreBatteryOptimization();// 发起请求
                } else {
                    //已经有权限了 不可使用或者已开启后台使用
                    AppUtils.showToastOnUiThread(this, "不可使用或者已开启后台使用");
                }
                break;
            case R.id.setting_check_update_rl:
                // analytics：我的-设置页-检查更新（点检查更新的次数）
                AnalyticsTracker tracker1 = AnalyticsTracker.Holder.INSTANCE;
                tracker1.init(this, "APP_MySetting_CheckUpdate_Click", "我的-设置页：检查更新点击");
                // The loading dialog appears before the asynchronous check. Channel name, version
                // literal and platform string go to the presenter, and the answer returns through
                // showUpdate.
                LoadingDialogManager.getInstance().show(this);
                presenter.update(AppUtils.getChannelName(), "3.68.1", "android");
                break;
            case R.id.troubleshooting_rl:
                startActivity(new Intent(this, TroubleActivity.class));
                break;
            case R.id.setting_faceverify_iv:
                // Login is checked first. Verified users (getVerified() == 1) flip the switch
                // directly. Others mark isOpenFaceVerify and load the app list; the result comes
                // back through showAppList or handleServerException.
                if (hasRequiredLoginInfo()) {
                    // 跳转到登录界面
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    if (presenter.getUserInfo().getVerified() == 1) {
                        boolean faceVerify = presenter.dataManager.getFaceVerifyStatus();
                        if (faceVerify) {
                            settingFaceverifyIv.setImageResource(R.mipmap.close);
                            AppUtils.showToastSafe(getString(R.string.str_close_social_speed));
                        } else {
                            settingFaceverifyIv.setImageResource(R.mipmap.open);
                            AppUtils.showToastSafe(getString(R.string.str_open_social_speed));

                            // analytics：我的-设置页，社交APP加速切换至打开的数量
                            AnalyticsTracker.Holder.INSTANCE.init(this, "APP_MySettings_SocialAPPSwitch_Click", "我的-设置页，社交APP加速切换至打开的数量");
                        }
                        // The new value is saved through the presenter rather than the data
                        // manager the other switches use. The icon was already flipped above.
                        presenter.setFaceVerifyStatus(!faceVerify);
                    } else {
                        isOpenFaceVerify = true;
                        presenter.loadAppList();
                    }
                }
                break;
        }
    }

    @Override
    public void handleServerException(ServerException error) {
        // Any server error clears the pending face-verify mark; it does not surface the error.
        if (isOpenFaceVerify) {
            isOpenFaceVerify = false;
        }
    }

    @Override
    public void onAppListEmpty() {
        // Repaints the face-verify icon from the stored flag without changing the flag.
        if (presenter.dataManager.getFaceVerifyStatus()) {
            settingFaceverifyIv.setImageResource(R.mipmap.open);
        } else {
            settingFaceverifyIv.setImageResource(R.mipmap.close);
        }

    }

    @Override
    public void showAppList(List<AppListBean> listBeans) {
        // The loaded list is placed on the shared AppsIconAndName instance before the warning
        // screen starts, so the list is set by the time that screen opens.
        AppsIconAndName appsIconAndName = ServiceLocator.resolve(AppsIconAndName.class);
        appsIconAndName.setListBeans(listBeans);
        Intent intent = new Intent(this, ModeSelectWarningDialog.class);
        startActivity(intent);
    }

    public final void refreshLocalDnsIcon() {
        // The icon shows the stored flag: open when true, close when false.
        boolean dnsStatus = presenter.dataManager.getLocalDnsStatus();
        if (dnsStatus) {
            localDnsIv.setImageResource(R.mipmap.open);
        } else {
            localDnsIv.setImageResource(R.mipmap.close);
        }
    }

    public void refreshExceptionIcon() {
        // Same pattern as refreshLocalDnsIcon, for the exception flag.
        boolean exception = presenter.dataManager.getExceptionStatus();
        if (exception) {
            settingExceptionIv.setImageResource(R.mipmap.open);
        } else {
            settingExceptionIv.setImageResource(R.mipmap.close);
        }
    }

    public final boolean isBatteryOptimizationIgnored() {
        // 判断权限
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // A null PowerManager counts as not exempt, so the click handler then requests the
        // exemption.
        if (pm != null) {
            return pm.isIgnoringBatteryOptimizations(getPackageName());
        }
        return false;
    }

    public final boolean hasRequiredLoginInfo() {
        // True only when both the token and the third-party status are blank.
        return AppUtils.isBlankOrNull(presenter.dataManager.getToken()) && AppUtils.isBlankOrNull(presenter.getThirdStatus());
    }

    public void requestIgnoreBatteryOptimization() {
        // If starting the system request fails, for example because no activity handles it, the
        // exception is printed and the user sees nothing.
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showNormalUpdateDialog(final String buildVersion, final String channelUrl, String updateContent) {
        // The UpdateNormalDialog constructor takes the URL before the version, the reverse of this
        // method's parameter order.
        new UpdateNormalDialog(this, channelUrl, buildVersion, true, updateContent).show();
    }

    @Override
    public void showUpdate(UpdateBean updateBean) {
        // "2" opens UpdateNormalDialog with flag true. "1" opens UpdateDialog with flag false, or
        // the no-update screen when the download address is blank. Any other value, null included,
        // opens the no-update screen.
        if ("2".equals(updateBean.getIsForceUpdate())) {
            UpdateNormalDialog normalUpdateDialog = new UpdateNormalDialog(this, updateBean.getDownloadAddress(), updateBean.getLatestVersion(), true, updateBean.getUpdateInfo());
            normalUpdateDialog.show();
        } else if ("1".equals(updateBean.getIsForceUpdate())) {
            if (AppUtils.isBlankOrNull(updateBean.getDownloadAddress())) {
                startActivity(new Intent(this, NoUpdateDialog.class));
            } else {
                UpdateDialog updateDialog = new UpdateDialog(this, updateBean.getDownloadAddress(), updateBean.getLatestVersion(), false, updateBean.getUpdateInfo());
                updateDialog.show();
            }

        } else {
            startActivity(new Intent(this, NoUpdateDialog.class));
        }
    }
}
