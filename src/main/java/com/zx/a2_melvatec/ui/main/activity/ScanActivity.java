package com.zx.a2_melvatec.ui.main.activity;

import app.analytics.AnalyticsTracker;
import app.image.LocaleHelper;
import app.qrcode.QrCodeReader;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.LoginState;
import app.util.PhotoPickerUtils;
import app.util.ServiceLocator;
import app.util.SyncLock;

import com.google.zxing.common.HybridBinarizer;

import event.EventBus;

import com.tbruyelle.rxpermissions2.RxPermissions;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;
import com.mylhyl.zxing.scanner.result.AddressBookResult;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.info.ScanLoginBean;
import com.zx.a2_melvatec.core.event.GotoRouterDevicesPage;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 扫一扫页面
 */
public class ScanActivity extends FragmentActivity {

    /**
     * Configured in onCreate, and paused and resumed together with the activity.
     */
    public ScannerView scannerView;
    /**
     * 官网域名
     */
    private static final String WEB_DOMAIN = "www.app-site-cn.example";
    private static final String WEB_DOMAIN_ALT = "www.app-site.example";
    /**
     * Device-link hosts, shared by isDeviceUrl and isRouterDeviceUrl; each is compared with the
     * parsed host case-insensitively, not as a substring.
     */
    private static final String DEVICE_DOMAIN = "box.app-service.example";
    private static final String DEVICE_DOMAIN_TEST = "test-inside.app-service-cn.example";

    /**
     * 页面是否需要返回结果
     */
    public static String needResultExtraKey = "come_need_result";
    /**
     * Extra holding a query fragment that openScanResultUrl appends to device URLs, e.g. a=1 turns
     * .../add?client=1 into .../add?client=1&a=1.
     */
    public static String urlExtraKey = "url_extra";
    /**
     * Result extra under which the final device URL is returned when needResult is true.
     */
    public static String resultUrlKey = "result_url";
    public boolean needResult = false;
    public String extraUrl = "";

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    public CompositeDisposable disposables;

    /**
     * Creates the CompositeDisposable on first use, so it stays null when nothing was subscribed;
     * onDestroy disposes everything added here.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        disposables.add(disposable);
    }

    /**
     * Request code for the gallery picker; onActivityResult ignores results carrying any other
     * code.
     */
    public static final int REQUEST_PICK_IMAGE = 1234;

    /**
     * Static bridge the scanner listener uses to reach handleScanResult.
     */
    public static void forwardScannedUrl(final ScanActivity activity, final String url) {
        activity.handleScanResult(url);
    }

    /**
     * Copies the bitmap's ARGB pixels into a luminance source, binarizes it with HybridBinarizer
     * and decodes with UTF-8 and TRY_HARDER hints, the latter trading speed for accuracy. Returns
     * null for a null bitmap or when decoding throws one of the three listed exceptions.
     */
    public static Result decodeQrCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel: a 1080x1920 image needs 2,073,600 ints, about 8 MB, on top of the
        // bitmap itself.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap binaryBitmap;
        binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QrCodeReader qRCodeReader = new QrCodeReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            final Result result;
            result = qRCodeReader.decode(binaryBitmap, hints);
            synchronized (SyncLock.class) {
            }
            return result;
        } catch (NotFoundException | ChecksumException | FormatException ex) {
            ex.getMessage();
            synchronized (SyncLock.class) {
            }
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Order matters: the scheme check runs first, so the host is only parsed for http(s) text;
     * device hosts are tried before website hosts, and anything else ends in the login check,
     * which rejects it.
     */
    public final void handleScanResult(String scanResult) {
        if (!isHttpUrl(scanResult)) {
            showErrorAndFinish();
            return;
        }

        if (isDeviceUrl(scanResult)) {
            openScanResultUrl(scanResult);
            return;
        }

        handleLoginQrCode(scanResult);
    }

    public final void showErrorAndFinish() {
        AppUtils.showToastSafe(getString(R.string.scan_error));
        finish();
    }

    public void setFooterTopMargin(int margin, int position) {
        setViewTopMargin(findViewById(R.id.tv_network_final_adapt), margin);
    }

    /**
     * Moves ll_tv_common_scan_background down by the top system inset, e.g. a 72 px status bar
     * gives a 72 px top margin, and returns the insets unchanged so they are not consumed.
     */
    public static WindowInsetsCompat applyWindowInsets(ScanActivity activity, View view, WindowInsetsCompat insets) {
        int bottom = insets.getSystemWindowInsets().bottom;
        int top = insets.getSystemWindowInsets().top;
        activity.setViewTopMargin(activity.findViewById(R.id.ll_tv_common_scan_background), top);
        return insets;
    }

    /**
     * A null view is ignored; the layout params must be MarginLayoutParams, otherwise the cast
     * throws ClassCastException.
     */
    public void setViewBottomMargin(View view, int bottomMargin) {
        if (view != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.bottomMargin = bottomMargin;
            view.setLayoutParams(layoutParams);
        }
    }

    public void setViewTopMargin(View view, int topMargin) {
        if (view != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.topMargin = topMargin;
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignores other request codes, cancelled picks and a missing Intent.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }

        final Uri imageUri = data.getData();
        Objects.toString(imageUri);
        synchronized (SyncLock.class) {
        }
        if (imageUri == null) {
            return;
        }

        // Image and decode failures only show a toast and return, leaving the scan screen open,
        // unlike failures inside handleScanResult, which finish it.
        final Bitmap bitmap = PhotoPickerUtils.decodeSampledBitmap(this, imageUri);
        synchronized (SyncLock.class) {
        }
        if (bitmap == null) {
            AppUtils.showToastSafe(getString(R.string.scan_error));
            return;
        }

        final Result result = decodeQrCode(bitmap);
        if (result == null) {
            AppUtils.showToastSafe(getString(R.string.scan_error));
            return;
        }

        final String address = result.getText();
        synchronized (SyncLock.class) {
        }
        // A picked image follows the same routing as a live scan.
        handleScanResult(address);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        if (getIntent() != null) {
            needResult = getIntent().getBooleanExtra(needResultExtraKey, false);
            // getStringExtra returns null when the extra is absent, which replaces the "" default.
            // extraUrl is used only after the isBlankOrNull check.
            extraUrl = getIntent().getStringExtra(urlExtraKey);
        }
        findViewById(R.id.img_scan_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        scannerView = findViewById(R.id.scanner_view);
        scannerView.isScanFullScreen(true);
        scannerView.setLaserLineResId(android.R.color.transparent);
        scannerView.setLaserFrameTopMargin(0);

        // Requests a full-screen layout that hides the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        AnalyticsTracker.SingletonHolder.INSTANCE.init(this,
                "APP_MyScan_PV", "我的-扫描二维码取景页浏览");
        ((ImageView) findViewById(R.id.img_picture_select)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The chosen image comes back through onActivityResult with REQUEST_PICK_IMAGE.
                startActivityForResult(PhotoPickerUtils.createPickImageIntent(), REQUEST_PICK_IMAGE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        scannerView.setOnScannerCompletionListener(new OnScannerCompletionListener() {
            @Override
            public void onScannerCompletion(Result result, ParsedResult parsedResult, Bitmap barcode) {
                // Only URI results are routed on; TEXT and ADDRESSBOOK results show the error
                // toast and close the screen, and any other parsed type matches no case and is
                // ignored.
                switch (parsedResult.getType()) {
                    case URI:
                        URIParsedResult uriResult = (URIParsedResult) parsedResult;
                        String uri = uriResult.getURI();
                        synchronized (SyncLock.class) {
                        }
                        forwardScannedUrl(ScanActivity.this, uri);
                        break;
                    case TEXT:
                        String result_text = result.getText();
                        synchronized (SyncLock.class) {
                        }
                        AppUtils.showToastSafe(getString(R.string.scan_error));
                        AppLogger.log("扫描页-扫描结果-TEXT");
                        finish();
                        break;
                    case ADDRESSBOOK:
                        AddressBookParsedResult bookResult = (AddressBookParsedResult) parsedResult;
                        AddressBookResult addressBookResult = new AddressBookResult(bookResult);
                        synchronized (SyncLock.class) {
                        }
                        AppUtils.showToastSafe(getString(R.string.scan_error));
                        AppLogger.log("扫描页-扫描结果-ADDRESSBOOK");
                        finish();
                        break;
                }

            }
        });

        // For one distribution channel an explanatory consent dialog precedes the permission
        // request, and it is shown only while the stored scan status is false; on every other
        // channel the permission is requested at once.
        if ("huawei".equals(AppUtils.getChannelName())) {
            final DataManager manager = MelvaTecApplication.getDataManager();
            //检测相机权限
            if (!manager.getScanStatus()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("扫码登录授权");
                builder.setMessage("本产品支持TV，官网等扫码快速登录，需要向您申请相机权限用于扫码功能，在同意授权之后，即可扫码点击确认登陆");

                builder.setNegativeButton("取消授权",
                        new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });

                builder.setPositiveButton("去授权",
                        new CameraPermissionListener(this, manager));
                Dialog dialog = builder.create();
                // Neither back nor an outside tap dismisses the dialog, so the user has to choose
                // one of the two buttons.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
            // The insets listener is registered in both branches, after the permission flow has
            // started.
            ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new ScanInsetsListener(this));
        } else {
            final RxPermissions permissionRequest = new RxPermissions(this);
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.CAMERA);

            // Refusal shows a toast, logs and finishes; a grant needs no action here and, unlike
            // the dialog path, does not touch the scan status.
            addDisposable(permissionRequest.request(permissions.toArray(new String[0])).subscribe(aBoolean -> {
                if (!aBoolean) {
                    AppUtils.showToastSafe("请同意相机权限后再试呀！");
                    AppLogger.log("扫描页-相机权限拒绝");
                    finish();
                }
            }));

            ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new ScanInsetsListener(this));
        }
    }
    
    /**
     * The prefix check is case-sensitive, so an upper-case HTTPS scheme is rejected.
     */
    public final boolean isHttpUrl(String scanResult) {
        return scanResult.startsWith("http://") || scanResult.startsWith("https://");
    }

    /**
     * Compares the whole parsed host, so an upper-case variant of DEVICE_DOMAIN matches while a
     * subdomain of it does not.
     */
    public final boolean isDeviceUrl(String scanResult) {
        String host = hostOf(scanResult);
        String[] domains = {DEVICE_DOMAIN, DEVICE_DOMAIN_TEST};
        for (String domain : domains) {
            if (domain.equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }

    private static String hostOf(String url) {
        // Uri.getHost returns null when the text has no host, and equalsIgnoreCase(null) is false,
        // so such input matches no domain.
        return url == null ? null : Uri.parse(url).getHost();
    }

    /**
     * 官网站点匹配
     */
    public final boolean isWebsiteLoginUrl(String scanResult) {
        String host = hostOf(scanResult);
        String[] webDomains = {WEB_DOMAIN, WEB_DOMAIN_ALT};
        for (String domain : webDomains) {
            if (domain.equalsIgnoreCase(host) && !scanResult.endsWith(domain) && !scanResult.endsWith(domain + "/")) {
                return true;
            }
        }
        return false;
    }

    public final void handleLoginQrCode(String scanResult) {
        if (!isWebsiteLoginUrl(scanResult)) {
            showErrorAndFinish();
            return;
        }

        // The login code is the text after the last slash; a trailing slash leaves it empty, which
        // the next check rejects.
        final String code = scanResult.substring(scanResult.lastIndexOf("/") + 1);
        if (code.isEmpty()) {
            showErrorAndFinish();
            return;
        }

        try {
            // The code is Base64 text that should decode to time{qrCode}: e.g. decoded T{Q} splits
            // into T and Q}, and dropping the last character gives qrCode Q. Invalid Base64 or a
            // missing brace throws, and the catch turns that into the error toast.
            final String decoded = new String(Base64.decode(code, Base64.DEFAULT));
            synchronized (SyncLock.class) {
            }
            final String[] split = decoded.split("\\{");
            String qrCode = split[1].substring(0, split[1].length() - 1);
            String time = split[0];
            synchronized (SyncLock.class) {
            }
            // ScanLoginActivity looks up ScanLoginBean through the same ServiceLocator call and
            // sets its confirm flag there; the uid comes from the current user config.
            ScanLoginBean scanLoginBean = ServiceLocator.resolve(ScanLoginBean.class);
            scanLoginBean.setQrCode(qrCode);
            scanLoginBean.setTime(split[0]);
            scanLoginBean.setUid(MelvaTecApplication.getDataManager().getUserConfig().getUid());
            startActivity(new Intent(this, ScanLoginActivity.class));
            finish();
        } catch (Exception e) {
            showErrorAndFinish();
        }
    }

    public final void openScanResultUrl(String scanResult) {
        // Sub-accounts are stopped before any URL is built.
        if (LoginState.isSubAccount()) {
            AppUtils.showToastSafe("子账号暂不允许添加设备");
            finish();
            return;
        }

        try {
            String finalUrl = scanResult;
            // Adds client=1 unless the text already contains client= anywhere: .../add becomes
            // .../add?client=1 and .../add?id=5 becomes .../add?id=5&client=1.
            if (!finalUrl.contains("client=")) {
                if (finalUrl.contains("?")) {
                    finalUrl += "&client=1";
                } else {
                    finalUrl += "?client=1";
                }
            }

            // The extra fragment is joined with & when a ? is already present, which is the usual
            // case after the client step, otherwise with ?.
            if (!AppUtils.isBlankOrNull(extraUrl)) {
                if(finalUrl.contains("?")){
                    finalUrl += "&" + extraUrl;
                } else {
                    finalUrl += "?" + extraUrl;
                }
            }
            SyncLock.log("scan final url: " + finalUrl);

            // With needResult the URL goes back to the caller instead of being opened here;
            // otherwise it becomes a GotoRouterDevicesPage event posted on the EventBus, or an
            // article page when the host check fails.
            if (needResult) {
                Intent intent = new Intent();
                intent.putExtra(resultUrlKey, finalUrl);
                setResult(RESULT_OK, intent);
            } else {
                if (isRouterDeviceUrl(finalUrl)) {
                    EventBus.Holder.getInstance().post(new GotoRouterDevicesPage(finalUrl));
                } else {
                    IntentNavigator.openArticleUrl(this, finalUrl);
                }
            }

            finish();
        } catch (Exception ex) {
            showErrorAndFinish();
        }
    }

    public final boolean isRouterDeviceUrl(String scanResult) {
        String host = hostOf(scanResult);
        String[] domains = {DEVICE_DOMAIN, DEVICE_DOMAIN_TEST};
        for (String domain : domains) {
            if (domain.equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no subscription was ever added.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.onResume();
    }
}
