/*
 * Handles the asynchronous result of one region line-config download that
 * GamePresenter.downloadAreaConfig enqueues. A successful body is written to a temp file, then
 * read back, applied and cached on a new thread before the view is told to continue acceleration.
 * Every exit compares the acceleration generation captured at enqueue time with the current
 * session, so a result from a superseded session does not drive the view. A failed download either
 * retries on the primary host, when the URL was a mirror URL, or goes to the presenter's fallback,
 * which runs on the main looper.
 */
package app.presenter2;

import app.contract.GameContract;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.SyncLock;

import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.alive.AreaMixConfig;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.core.event.AccelTaskSession;
import com.zx.a2_melvatec.sensortrack.speed.AccelerateFailClassifier;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import okio.Okio;
import okio.BufferedSink;

/**
 * Carries everything needed for a retry or a fallback, so no presenter state is read again later;
 * downloadAreaConfig creates a fresh instance for each enqueued call.
 */
public class AreaConfigCallback implements Callback {

    public final GamePresenter presenter;
    public final String url;
    /**
     * Acceleration generation captured when the request was enqueued; it is checked with
     * AccelTaskSession.isCurrent before any retry or view hand-off.
     */
    public final int generation;
    public final PackInfoList.RegionListDTO regionDto;
    /**
     * Download start time in milliseconds, passed unchanged to the fallback.
     */
    public final long startTime;

    public AreaConfigCallback(GamePresenter presenter, String url, int generation, PackInfoList.RegionListDTO regionDto, long startTime) {
        this.presenter = presenter;
        this.url = url;
        this.generation = generation;
        this.regionDto = regionDto;
        this.startTime = startTime;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        synchronized (SyncLock.class) {
        }
        AppLogger.log("下载区域配置文件异常，链接：" + url + ", 错误信息：" + e.getMessage());
        // Stale session: no retry and no fallback, so a newer acceleration attempt is left alone.
        if (!ServiceLocator.resolve(AccelTaskSession.class).isCurrent(generation)) {
            return;
        }
        // A failed mirror download is retried once on the primary host.
        if (url.contains("config-mirror.example")) {
            // String.replace swaps every mirror occurrence, so the retry URL no longer matches
            // this check; if the retry fails too, the else branch runs, which limits the retry to
            // one.
            presenter.startAreaConfigDownload(url.replace("config-mirror.example", "config-primary.example"), regionDto, generation);
        } else {
            // The host is taken from the failed URL for the fallback's log line; the fallback
            // itself is posted to the main looper.
            presenter.scheduleAreaConfigFallback(regionDto, generation, e, AccelerateFailClassifier.hostFromUrl(url), startTime);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Non-2xx responses are closed here and routed through onFailure, so they get the same
        // retry and fallback as network errors.
        if (response.isSuccessful()) {
            if (response.body() != null) {
                BufferedSink sink = null;
                try {
                    // The body streams into tempArea.txt under the line-config directory,
                    // overwriting any earlier temp file; onDownloadComplete reads the same name
                    // back.
                    sink = Okio.buffer(Okio.sink(new File(Constants.lineConfigPath, "tempArea.txt")));
                    sink.writeAll(response.body().source());
                    // Closed before the worker starts, so the file is complete when
                    // onDownloadComplete reads it.
                    sink.close();
                    synchronized (SyncLock.class) {
                    }
                    System.currentTimeMillis();
                    synchronized (SyncLock.class) {
                    }
                    // Decrypting, parsing and caching run on a new thread instead of the OkHttp
                    // callback thread.
                    new Thread(() -> onDownloadComplete(this, regionDto, generation)).start();
                } catch (Exception exx) {
                    exx.printStackTrace();
                    synchronized (SyncLock.class) {
                    }
                    AppLogger.log("下载区域配置文件异常，链接：" + url + ", 错误信息：" + exx.getMessage());
                    // Write or close failures skip the mirror retry and go straight to the
                    // fallback.
                    presenter.scheduleAreaConfigFallback(regionDto, generation, exx, AccelerateFailClassifier.hostFromUrl(url), startTime);
                }
                finally {
                    if (sink != null) {
                        sink.close();
                    }
                }
            } else {
                // A success status without a body counts as a failure, so a mirror URL still gets
                // its retry.
                onFailure(call, new IOException("response no body code :" + response.code()));
            }
        } else {
            response.close();
            onFailure(call, new IOException("response no success code :" + response.code()));
        }
    }

    /**
     * Applies the downloaded text as an encrypted config, then stores the same raw text in the
     * version map under the region version. A later prepareAreaConfig for that version finds it
     * and skips the download.
     */
    public static void onDownloadComplete(AreaConfigCallback callback, PackInfoList.RegionListDTO dto, int generation) {
        AppLogger.log("60%->下载配置完成");
        DataManager mDataManager = MelvaTecApplication.getDataManager();
        String lastTempConfig = AppUtils.readFileText(Constants.lineConfigPath, "tempArea.txt");
        callback.presenter.applyGameLineConfig(lastTempConfig, false);
        Map<String, AreaMixConfig> aMap = mDataManager.getVersionAppConfig();
        // With no stored map yet a new one is started; an existing entry for the same version is
        // overwritten.
        if (aMap == null) {
            aMap = new HashMap<>();
        }
        AreaMixConfig areaMixConfig = new AreaMixConfig();
        areaMixConfig.setVersion(dto.getVersion());
        areaMixConfig.setConfig(lastTempConfig);
        aMap.put(dto.getVersion(), areaMixConfig);
        mDataManager.setVersionAppConfig(aMap);
        // The cache is written even for a stale session; only the completion mark and the view
        // call are skipped.
        if (!ServiceLocator.resolve(AccelTaskSession.class).isCurrent(generation)) {
            return;
        }
        ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).markAreaConfigDone();
        ((GameContract.View2) GamePresenter.getViewFirst(callback.presenter)).proceedAcceleration();
    }
}
