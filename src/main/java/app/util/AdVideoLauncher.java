/*
 * Picks and launches a countdown video for a waiting screen, choosing between a video URL
 * configured on the back end and a bundled default.mp4 kept in the same cache folder. The default
 * is copied from assets on demand, and the countdown comes from the caller, then the app config,
 * then a fixed fallback. A configured video is played straight from the cache when a file with its
 * name is present. Otherwise it is downloaded to a temporary file while a 5-second timer on the
 * main thread stands ready to play the default instead. An AtomicBoolean lets only one of the
 * timer, the failure result or the success result launch playback or complete the callback.
 * pendingDownloads persists across calls so a second call does not start a duplicate download.
 */
package app.util;

import app.ui.callback.AppResources;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.download.library.Extra;
import com.download.library.ResourceRequest;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.reset.VideoBean;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import com.zx.a2_melvatec.core.interfaces.VoidCallback;
import com.zx.a2_melvatec.ui.main.activity.VideoPlayActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdVideoLauncher {

    /**
     * How long a pending download entry counts as still in progress; the loading dialog uses the
     * same limit.
     */
    public static final long CACHE_TIMEOUT_MS = 60_000;
    /**
     * Maps a configured video URL to the millis when its download was enqueued. An entry is added
     * just before the enqueue and removed in the download result's finally block, or when a later
     * call finds it older than CACHE_TIMEOUT_MS.
     */
    public final Map<String, Long> pendingDownloads = new HashMap<>();
    /**
     * Bound to the main looper, so the fallback timer always runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void onPrepare(Activity activity, final VoidCallback vc) {
        
    }

    public void onAdShow(Activity activity, AppResources resources) {
        
    }

    /**
     * 播放视频资源
     *
     * @param activity  UI context
     * @param dialog    等待中的Dialog
     * @param duration  倒计时时长 小于等于0时使用默认的时间
     * @param vc        回调
     */
    public void playVideo(Activity activity, Dialog dialog, int duration, final VoidCallback vc) {
        // Only logs whether write permission is granted; nothing below depends on the result.
        AppLogger.log("播放本地视频， " + "本地文件权限 write = " + (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED));
        // Creating the folder first lets the listFiles calls below return an array rather than
        // null.
        File parentDir = new File(Constants.videoPath);
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        File defaultVideoFile = new File(Constants.videoPath, "default.mp4");
        // The default is copied only while the folder holds fewer than 3 entries. With 3 cached
        // videos and no default, nothing is copied and the default-play paths end in
        // vc.onCompleted. A null listing also skips the copy.
        if (!defaultVideoFile.exists() && parentDir.listFiles() != null && parentDir.listFiles().length < 3) {
            CommonUtils.copyAssetToFile("default.mp4", MelvaTecApplication.instance, defaultVideoFile);
        }

        if (dialog != null) {
            // A null dialog leaves whatever dialog the cached VideoBean already holds.
            BeanCache.resolve(VideoBean.class).setDialog(dialog);
        }

        final SpeedWaitConfigBean bean = BeanCache.resolve(SpeedWaitConfigBean.class);
        // A positive duration wins, then the configured default-ad countdown; for example,
        // duration 0 with any config link missing gives 15.
        int countDown = duration;
        if (countDown <= 0) {
            if (MelvaTecApplication.getDataManager() != null
                    && MelvaTecApplication.getDataManager().getAppConfig() != null
                    && MelvaTecApplication.getDataManager().getAppConfig().getKeepConfig() != null
                    && MelvaTecApplication.getDataManager().getAppConfig().getKeepConfig().getDefaultAdVideo() != null) {
                countDown = MelvaTecApplication.getDataManager().getAppConfig().getKeepConfig().getDefaultAdVideo().getCountDown();
            } else {
                countDown = 15;
            }
        }
        if (bean.getAdManageDto() != null && !CommonUtils.isBlankOrNull(bean.getAdManageDto().getImageUrl())) {
            final String videoPath = bean.getAdManageDto().getImageUrl();
            AppLogger.log("播放本地视频-后台配置视频的地址：" + videoPath);
            // The cache file name is everything after the last slash, so a URL ending in
            // "/ads/promo.mp4" gives "promo.mp4".
            final String videoName = videoPath.substring(videoPath.lastIndexOf("/") + 1);
            Long downloadStartTime = pendingDownloads.get(videoPath);
            // Checks whether the same URL started downloading within the last 60 s. At 30 s the
            // default plays and no second download starts. At 70 s the entry is dropped below and
            // a fresh download follows.
            if (downloadStartTime != null && (System.currentTimeMillis() - downloadStartTime <= CACHE_TIMEOUT_MS)) {
                AppLogger.log("后台视频仍在下载，先播放默认视频");
                playLocalVideo(activity, defaultVideoFile, countDown, vc, "后台视频仍在下载，先播放默认视频");
                LoadingDialogManager.getInstance().dismiss(true);
                return;
            }

            if (downloadStartTime != null) {
                pendingDownloads.remove(videoPath);
                AppLogger.log("后台视频下载超过60秒，视为僵死，重新下载");
            }

            // A cache hit needs an exact name match; temporary downloads carry a ".tmp" suffix, so
            // a partial file never matches.
            File[] subFiles = parentDir.listFiles();
            if (subFiles != null) {
                for (File subFile : subFiles) {
                    if (subFile.getName().equals(videoName)) {
                        AppLogger.log("播放本地视频-本地下载好了后台配置的视频，并播放");
                        StatReporter.trackAdsFilled(resolveVideoKey(bean), "后台激励");
                        VideoPlayActivity.launchFromFile(activity,
                                new File(Constants.videoPath, videoName),
                                countDown);

                        return;
                    }
                }
            }

            // Recorded before the enqueue so a repeat call within CACHE_TIMEOUT_MS takes the
            // "still downloading" branch.
            pendingDownloads.put(videoPath, System.currentTimeMillis());

            // Shared by the timer and the download listener; whoever flips it first owns playback,
            // and the other only logs.
            final AtomicBoolean handled = new AtomicBoolean(false);

            // 缓存文件过多时删除最旧的一个，默认视频排在最后不删除
            if (subFiles != null && subFiles.length > 3) {
                Arrays.sort(subFiles, new Comparator<File>() {
                    @Override
                    public int compare(File file1, File file2) {
                        if (file1 == null || file2 == null) return 0;

                        if (file1.getAbsolutePath().equals(defaultVideoFile.getAbsolutePath())) {
                            return 1;
                        } else if (file2.getAbsolutePath().equals(defaultVideoFile.getAbsolutePath())) {
                            return -1;
                        }

                        long diff = file1.lastModified() - file2.lastModified();
                        if (diff > 0) {
                            return 1;
                        } else if (diff == 0) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }

                    @Override
                    public boolean equals(Object obj) {
                        return true;
                    }
                });
                // The delete result is not checked.
                subFiles[0].delete();
            }

            // countDown is reassigned above, so the lambda and listener need this final copy.
            final int playCountDown = countDown;
            // Fires 5 s after posting if the download has not claimed handled, then dismisses the
            // loading dialog and plays the default. The download keeps running, and a later
            // success only leaves the renamed file cached for the next call.
            final Runnable timeoutTask = () -> {
                if (!handled.compareAndSet(false, true)) {
                    AppLogger.log("播放本地视频-5秒兜底已由其它路径处理");
                    return;
                }

                LoadingDialogManager.getInstance().dismiss(true);
                playLocalVideo(activity, defaultVideoFile, playCountDown, vc, "播放本地视频-下载超时播放默认视频");
            };

            // 5 s is far shorter than the 60 s download timeout, so slow downloads fall back to
            // the default early.
            mainHandler.postDelayed(timeoutTask, 5_000);

            // The name is videoName plus the current millis plus ".tmp", for example "promo.mp4"
            // followed by digits and ".tmp", so concurrent or stale partial files never collide
            // with the final name.
            final String downVideo = videoName + System.currentTimeMillis() + ".tmp"; // 临时下载文件后缀
            final File tmpFile = new File(Constants.videoPath, downVideo);
            // Shown for at most CACHE_TIMEOUT_MS; the timer or the listener's finally block
            // dismisses it earlier.
            LoadingDialogManager.getInstance().show(activity, CACHE_TIMEOUT_MS, true);

            // Connect timeout 5 s, block limit 15 s, overall limit 60 s, one retry and the
            // indicator disabled, writing into tmpFile.
            ResourceRequest downloadRequest = com.download.library.DownloadImpl.with(MelvaTecApplication.instance);
            downloadRequest.target(tmpFile);
            downloadRequest.setConnectTimeOut(5000);
            downloadRequest.setBlockMaxTime(15000);
            downloadRequest.setDownloadTimeOut(60000);
            downloadRequest.setRetry(1);
            downloadRequest.setEnableIndicator(false);
            downloadRequest.url(videoPath);
            downloadRequest.enqueue(new com.download.library.DownloadListener() {
                @Override
                public void onStart(String url, String path, String fileName, String type, long size, Extra extra) {

                }

                @Override
                public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
                    // 下载结束回调
                    try {
                        if (throwable != null) {
                            throwable.toString();
                            AppLogger.log("播放本地视频-下载后台配置的视频出错：" + throwable);

                            // On failure the default plays only if the timer has not already done
                            // so; removing the posted timer stops it firing afterwards.
                            if (handled.compareAndSet(false, true)) {
                                mainHandler.removeCallbacks(timeoutTask);
                                playLocalVideo(activity, defaultVideoFile, playCountDown, vc, "播放本地视频-下载失败播放默认视频");
                            } else {
                                AppLogger.log("播放本地视频-下载失败时播放页已拉起");
                            }
                        } else {
                            File downloaded = new File(Constants.videoPath, videoName);
                            // A successful rename is tracked as filled even when the timer has
                            // already played the default; the renamed file still serves later
                            // calls.
                            if (tmpFile.renameTo(downloaded)) {
                                AppLogger.log("播放本地视频-下载后台配置的视频-改名成功，并播放");
                                StatReporter.trackAdsFilled(resolveVideoKey(bean), "后台激励");
                                if (handled.compareAndSet(false, true)) {
                                    mainHandler.removeCallbacks(timeoutTask);
                                    VideoPlayActivity.launchFromFile(activity, downloaded, playCountDown);
                                } else {
                                    AppLogger.log("播放本地视频-下载完成时播放页已拉起");
                                }
                            } else {
                                AppLogger.log("播放本地视频-下载后台配置的视频-改名失败");
                                // On a failed rename nothing plays; the callback completes and the
                                // temporary file stays in the folder.
                                if (handled.compareAndSet(false, true)) {
                                    mainHandler.removeCallbacks(timeoutTask);
                                    if (vc != null) vc.onCompleted();
                                }
                            }
                        }
                    } finally {
                        // Runs on every outcome, so the next call can start a new download for
                        // this URL.
                        LoadingDialogManager.getInstance().dismiss(true);
                        pendingDownloads.remove(videoPath);
                    }

                    return false;
                }

            });
            // Ends the configured-video branch so the default-only handling below runs only when
            // no URL is configured.
            return;
        }

        // With no configured URL, the default plays if present; otherwise the callback completes
        // at once.
        if (defaultVideoFile.exists()) {
            StatReporter.trackAdsFilled("local_video", "默认");
            VideoPlayActivity.launchFromFile(activity, defaultVideoFile, countDown);
            AppLogger.log("播放本地视频-未读取到后台配置播放默认视频");
            return;
        }

        AppLogger.log("播放本地视频-未读取到后台配置-默认视频不存在");
        if (vc != null) vc.onCompleted();
    }

    /**
     * Shared fallback used by the "still downloading", timeout and failure paths. It tracks a
     * "local_video" fill and launches the player when the file exists, and otherwise logs and
     * calls vc.onCompleted if vc is non-null.
     */
    public static void playLocalVideo(Activity activity,
                                      File localFile,
                                      int countDown,
                                      VoidCallback vc,
                                      String msg) {
        if (localFile.exists()) {
            StatReporter.trackAdsFilled("local_video", "默认");
            VideoPlayActivity.launchFromFile(activity, localFile, countDown);
            AppLogger.log(msg);
            return;
        }

        AppLogger.log(msg + "-默认视频不存在");
        if (vc != null) vc.onCompleted();
    }

    /**
     * Chooses the stats key in order: the ad's non-blank sign, then a non-blank ad id, else
     * "local_video", which is also the result for a null bean.
     */
    public static String resolveVideoKey(SpeedWaitConfigBean bean) {
        if (bean == null) {
            return "local_video";
        }

        if (bean.getAdManageDto() != null && !CommonUtils.isBlankOrNull(bean.getAdManageDto().getSign())) {
            return bean.getAdManageDto().getSign();
        }

        if (!CommonUtils.isBlankOrNull(bean.getAdId())) {
            return bean.getAdId();
        }

        return "local_video";
    }
}
