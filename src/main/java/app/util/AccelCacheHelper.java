/*
 * Static helpers for the acceleration screen's caches: speed/ad configs per line type, the line
 * pool status and line pool zone data. Each is stored as Gson JSON in LocalePrefs, and the first
 * two are also held in a ServiceLocator slot. Every disk access goes through readCache and
 * writeCache, which log and swallow errors, so a failed read looks the same as a missing entry and
 * yields null. readSpeedConfig prefers the memory slot and readSocksPoolStatus prefers disk, and
 * both re-register a usable disk copy in memory. The other helpers classify failures for retry and
 * token expiry, schedule delayed work on RxJava's io scheduler and report error codes.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.ad.StatusBean;
import com.zx.a2_melvatec.core.bean.ad.StatusPoolBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.core.http.exception.TokenInvalidationException;
import com.zx.a2_melvatec.sensortrack.speed.AccelerateFailClassifier;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.internal.connection.RouteException;

import retrofit2.HttpException;

import app.image.LocalePrefs;
import io.reactivex.schedulers.Schedulers;

/**
 * 加速缓存、状态池缓存、重试工具。
 */
public final class AccelCacheHelper {

    /**
     * One shared Gson serves every read and write below; Gson instances can be used from several
     * threads at once, which matters because work also runs on io scheduler threads.
     */
    public static final Gson GSON = new Gson();

    public static final String SPEED_AD_CONFIG_KEY = "speed_ad_config";
    /**
     * The status pool has a single key, so each accepted save replaces the previous pool entirely.
     */
    public static final String SOCKS_POOL_STATUS_KEY = "socks_pool_status";
    /**
     * Zone data keys are this prefix plus the zone, e.g. zone "hk" is stored under
     * "line_pool_zonedata_hk".
     */
    public static final String LINE_POOL_ZONE_DATA_PREFIX = "line_pool_zonedata_";

    /** 加速页可能出现的所有线路类型 */
    public static final String[] LINE_TYPES = {"1", "2", "3", "12", "13"};

    /**
     * The class holds only static members, so it cannot be instantiated.
     */
    private AccelCacheHelper() {
    }

    // ========== 缓存 Key ==========

    public static String buildSpeedAdKey(String lineType) {
        // Plain concatenation, e.g. "12" gives "speed_ad_config_12"; a null lineType would give
        // "speed_ad_config_null".
        return "speed_ad_config_" + lineType;
    }

    // ========== 规则判断 ==========

    /** 判断等待时间或广告配置是否可用（非本地兜底且结构完整） */
    public static boolean isSpeedConfigUsable(SpeedWaitConfigBean config) {
        // The local fallback flag is what rejects createDefaultSpeedWaitConfig output here, even
        // though that default does set isBusyTime.
        return config != null && config.getIsBusyTime() != null && !config.isLocalFallback();
    }

    /** 判断状态池接口返回是否有效（结构完整且 isExist 为 1） */
    public static boolean isStatusPoolValid(StatusPoolBean statusPool) {
        if (statusPool == null) {
            return false;
        }
        StatusBean.SocksServerStatus lineStatus = statusPool.getLinePoolStatus();
        // Only an isExist of exactly 1 is accepted; 0 or any other value makes the pool invalid.
        return lineStatus != null && lineStatus.isExist() == 1;
    }

    /** 从状态池响应中提取 isExist 值（-1 表示缺失） */
    public static int getLinePoolExistFlag(StatusPoolBean statusPool) {
        if (statusPool == null || statusPool.getLinePoolStatus() == null) {
            return -1;
        }
        // Unlike isStatusPoolValid, this returns the raw flag (0, 1 or anything else), so callers
        // can log why a pool was rejected.
        return statusPool.getLinePoolStatus().isExist();
    }

    /** 判断是否应该重试（排除业务错误、Token失效、限流/服务不可用） */
    public static boolean isRetryableNetworkError(Throwable throwable) {
        // The token check runs first, so an expired token is never retried even if its cause chain
        // also holds a timeout.
        if (throwable == null || isTokenInvalid(throwable)) {
            return false;
        }
        Throwable current = throwable;
        // At most five links are examined: the throwable itself and four causes; the cap also
        // bounds the loop on a cyclic cause chain.
        for (int depth = 0; depth < 5 && current != null; depth++, current = current.getCause()) {
            if (current instanceof HttpException) {
                int code = ((HttpException) current).code();
                // HTTP 429 or 503 ends the walk with false even when a deeper cause is a network
                // error; any other HTTP code just moves on to the cause.
                if (code == 429 || code == 503) {
                    return false;
                }
            }
            // Matching is by type, so subclasses count; SocketTimeoutException is itself an
            // InterruptedIOException.
            if (current instanceof SocketTimeoutException
                    || current instanceof ConnectException
                    || current instanceof UnknownHostException
                    || current instanceof NoRouteToHostException
                    || current instanceof SSLHandshakeException
                    || current instanceof RouteException
                    || current instanceof InterruptedIOException
                    || current instanceof TimeoutException) {
                return true;
            }
        }
        // Reached for errors such as a plain IOException, a parse error or a bare HttpException
        // 500 with no network cause.
        return false;
    }

    /** 判断是否为 Token 失效异常（code > 10000 或 TokenInvalidationException） */
    public static boolean isTokenInvalid(Throwable throwable) {
        if (throwable instanceof TokenInvalidationException) {
            return true;
        }
        Throwable current = throwable;
        for (int depth = 0; depth < 5 && current != null; depth++, current = current.getCause()) {
            if (current instanceof ServerException) {
                // The first ServerException decides and stops the walk: code 10001 gives true,
                // 10000 or below gives false, even if a TokenInvalidationException sits deeper.
                return ((ServerException) current).getCode() > 10000;
            }
            if (current instanceof TokenInvalidationException) {
                return true;
            }
        }
        // A null throwable also lands here, since the loop never runs.
        return false;
    }

    /** 从 Throwable 提取错误码字符串（用于打点） */
    public static String extractErrorCode(Throwable throwable) {
        int code = AccelerateFailClassifier.extractHttpStatus(throwable);
        // A status of 0 is reported as "-1", e.g. 404 gives "404".
        return code != 0 ? String.valueOf(code) : "-1";
    }

    // ========== 限流字段重置 ==========

    /**
     * 把各线路类型的广告缓存以及内存槽位中的 freeFlag 从 1 改为 0。
     */
    public static void resetExpiredFreeFlags() {
        // Each of the five line types is read from disk. Only entries whose freeFlag is 1 are
        // rewritten, so missing or already-zero entries cause no write.
        for (String lineType : LINE_TYPES) {
            SpeedWaitConfigBean freshConfig = readCache(buildSpeedAdKey(lineType), SpeedWaitConfigBean.class);
            if (freshConfig != null && freshConfig.getFreeFlag() == 1) {
                freshConfig.setFreeFlag(0);
                // Re-tagging before the write keeps the stored line type matching the key it is
                // saved under.
                freshConfig.setCacheLineType(lineType);
                writeCache(buildSpeedAdKey(lineType), freshConfig);
            }
        }

        // 动态槽位兜底
        SpeedWaitConfigBean memCached = ServiceLocator.resolveOrCreate(SpeedWaitConfigBean.class, false);
        // The memory slot is changed in place and not written to disk; its disk copy was already
        // handled by the loop above.
        if (memCached != null && memCached.getFreeFlag() == 1) {
            memCached.setFreeFlag(0);
        }
        AppLogger.log("\u514d\u8d39\u65f6\u957f\u5230\u671f\uff0c\u5404\u6a21\u5f0f\u5e7f\u544a\u7f13\u5b58 freeFlag \u6539\u4e3a 0");
    }

    // ========== 状态池缓存 ==========

    public static void persistSocksPoolStatus(StatusPoolBean statusPool) {
        // Invalid pools change neither memory nor disk, so the last valid status stays in place.
        if (statusPool == null || !isStatusPoolValid(statusPool)) {
            return;
        }
        // Memory is registered before the disk write, so if writeCache fails and only logs, memory
        // still holds the new pool.
        ServiceLocator.register(StatusPoolBean.class, statusPool);
        writeCache(SOCKS_POOL_STATUS_KEY, statusPool);
    }

    /** 状态池有效时写入磁盘缓存，返回是否已写入 */
    public static boolean saveSocksPoolStatus(StatusPoolBean statusPool) {
        // Same validity gate as persistSocksPoolStatus, but the ServiceLocator slot is left
        // untouched.
        if (statusPool != null && isStatusPoolValid(statusPool)) {
            writeCache(SOCKS_POOL_STATUS_KEY, statusPool);
            return true;
        }
        return false;
    }

    /** 读取状态池缓存，磁盘缓存有效时同步到 ServiceLocator */
    public static StatusPoolBean readSocksPoolStatus() {
        StatusPoolBean diskCached = readCache(SOCKS_POOL_STATUS_KEY, StatusPoolBean.class);
        // A valid disk copy wins and overwrites the memory slot.
        if (isStatusPoolValid(diskCached)) {
            ServiceLocator.register(StatusPoolBean.class, diskCached);
            return diskCached;
        }
        StatusPoolBean memCached = ServiceLocator.resolveOrCreate(StatusPoolBean.class, false);
        // Returns null when neither disk nor memory holds a pool with isExist equal to 1.
        return isStatusPoolValid(memCached) ? memCached : null;
    }

    // ========== 加速广告/等待配置缓存 ==========

    /**
     * 保存加速广告配置到磁盘缓存（本地兜底配置不保存）。
     */
    public static void saveSpeedConfigForLine(String lineType, SpeedWaitConfigBean config) {
        // Skipping local fallbacks keeps the built-in default from ever overwriting a real server
        // config on disk.
        if (config == null || config.isLocalFallback() || TextUtils.isEmpty(lineType)) {
            return;
        }
        // These setters change the caller's object for good; only writeSpeedConfigKeyed restores
        // vipStatus afterwards.
        config.setCacheLineType(lineType);
        config.setVipStatus(false);
        writeSpeedConfigKeyed(lineType, config);
    }

    /**
     * 保存加速广告配置到动态槽位和磁盘缓存。
     */
    public static void persistSpeedConfig(String lineType, SpeedWaitConfigBean config) {
        if (config == null || TextUtils.isEmpty(lineType) || config.isLocalFallback()) {
            return;
        }
        config.setCacheLineType(lineType);
        config.setVipStatus(false);
        // Registering makes readSpeedConfig for the same lineType return this very object from
        // memory.
        ServiceLocator.register(SpeedWaitConfigBean.class, config);
        writeSpeedConfigKeyed(lineType, config);
    }

    /**
     * config must be non-null, since isVipStatus is called without a check. The JSON is always
     * written with vipStatus false, and the caller's value is restored in finally even if the
     * write throws.
     */
    public static void writeSpeedConfigKeyed(String lineType, SpeedWaitConfigBean config) {
        boolean savedVipStatus = config.isVipStatus();
        config.setVipStatus(false);
        try {
            writeCache(buildSpeedAdKey(lineType), config);
        } finally {
            config.setVipStatus(savedVipStatus);
        }
    }

    /** 构造本地兜底 SpeedWaitConfigBean */
    public static SpeedWaitConfigBean createDefaultSpeedWaitConfig() {
        // isGameFreeAd 1 and freeFlag 0 are fixed defaults. Because localFallback is true, the
        // save methods skip this object and isSpeedConfigUsable rejects it.
        SpeedWaitConfigBean config = new SpeedWaitConfigBean();
        config.setIsBusyTime(1.0);
        config.setFreeFlag(0);
        config.setIsGameFreeAd(1);
        config.setLocalFallback(true);
        return config;
    }

    /** 读取指定线路类型的缓存配置。动态槽位优先（同一 lineType），缺失时走磁盘缓存 */
    public static SpeedWaitConfigBean readSpeedConfig(String lineType) {
        // A null or empty lineType returns null without touching either cache.
        if (TextUtils.isEmpty(lineType)) {
            return null;
        }
        SpeedWaitConfigBean memorySlot = ServiceLocator.resolveOrCreate(SpeedWaitConfigBean.class, false);
        // The slot answers only for its own line type, e.g. a slot tagged "2" does not serve a
        // request for "13", which falls through to disk.
        if (isSpeedConfigUsable(memorySlot) && lineType.equals(memorySlot.getCacheLineType())) {
            memorySlot.setVipStatus(false);
            return memorySlot;
        }

        SpeedWaitConfigBean diskCached = readCache(buildSpeedAdKey(lineType), SpeedWaitConfigBean.class);
        if (isSpeedConfigUsable(diskCached)) {
            // The disk copy is tagged with the requested type and then replaces the memory slot.
            // Reading "2" then "13" therefore swaps the slot each time.
            diskCached.setCacheLineType(lineType);
            diskCached.setVipStatus(false);
            ServiceLocator.register(SpeedWaitConfigBean.class, diskCached);
            return diskCached;
        }
        // Null also covers a disk entry lacking isBusyTime or flagged as a local fallback.
        return null;
    }

    // ========== 线路池 zoneData 缓存 ==========

    /** 保存线路池 zoneData 到磁盘缓存（userInfo 不写入磁盘） */
    public static void writeLineZoneData(String zone, SocksDefaultListBean bean) {
        saveLineZoneData(zone, bean);
    }

    public static void saveLineZoneData(String zone, SocksDefaultListBean bean) {
        // A null bean or an empty zone writes nothing.
        if (bean == null || TextUtils.isEmpty(zone)) {
            return;
        }
        SocksDefaultListBean.UserInfoBean savedUserInfo = bean.getUserInfo();
        // userInfo is detached only while serialising, so it never reaches the JSON, and finally
        // puts it back on the caller's bean.
        bean.setUserInfo(null);
        try {
            writeCache(LINE_POOL_ZONE_DATA_PREFIX + zone, bean);
        } finally {
            bean.setUserInfo(savedUserInfo);
        }
    }

    /** 读取缓存的线路池 zoneData，线路列表为空或缺失时返回 null */
    public static SocksDefaultListBean readLineZoneData(String zone) {
        if (TextUtils.isEmpty(zone)) {
            return null;
        }
        SocksDefaultListBean cached = readCache(LINE_POOL_ZONE_DATA_PREFIX + zone, SocksDefaultListBean.class);
        // An empty line list counts as a miss, just like a missing entry or a parse failure.
        if (cached != null && cached.getLineList() != null && !cached.getLineList().isEmpty()) {
            // The returned bean never carries user info, whatever the stored JSON held.
            cached.setUserInfo(null);
            return cached;
        }
        return null;
    }

    // ========== RxJava ==========

    /** 安全销毁订阅关系（null + isDisposed 双重校验） */
    public static void disposeQuietly(io.reactivex.disposables.Disposable d) {
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
    }

    /** 延迟 10 秒后，如果 cancelled 或 finished 已置位，则跳过 task；否则执行。 */
    public static io.reactivex.disposables.Disposable scheduleIfNotCancelled(
            AtomicBoolean cancelled, AtomicBoolean finished, Runnable task) {
        // The flags are read when the task fires after 10000 ms, not when it is scheduled. Setting
        // either one before then skips the task, and disposing the returned handle cancels it
        // outright.
        return Schedulers.io().scheduleDirect(() -> {
            if (cancelled.get() || finished.get()) {
                return;
            }
            task.run();
        }, 10000L, TimeUnit.MILLISECONDS);
    }

    /** 打印取消日志，但仅在 !hasResult 时打印 */
    public static void logCancelledRequest(String tag, AtomicBoolean cancelled,
                                    AtomicBoolean hasResult) {
        // Logs only when the request was cancelled and no result arrived; otherwise it does
        // nothing.
        if (cancelled.get() && !hasResult.get()) {
            AppLogger.log(tag + "->\u8bf7\u6c42\u5df2\u53d6\u6d88\uff0c\u4fdd\u7559\u672c\u5730\u7f13\u5b58");
        }
    }

    /** 上报加速网络错误打点（附带错误码）。 */
    public static void reportFailure(boolean isTryOhter, int mode, Throwable throwable) {
        // An error with no extractable HTTP status is reported with code "-1".
        String errorCode = extractErrorCode(throwable);
        StatReporter.trackSpeedNetError(isTryOhter, mode, errorCode);
    }

    // ========== 通用缓存读写 ==========

    public static <T> T readCache(String key, Class<T> clazz) {
        try {
            // A missing key returns the default "", which the check below turns into null.
            String json = LocalePrefs.getInstance(MelvaTecApplication.getInstance()).getString(key, "");
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            // Malformed JSON throws here and is caught, so the caller just sees null; the stored
            // text "null" also yields null.
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            AppLogger.log("AccelNetCacheHelper read " + key + " fail: " + e.getMessage());
            return null;
        }
    }

    /** 写入本地缓存。失败不影响主流程，仅打印日志 */
    public static void writeCache(String key, Object entity) {
        try {
            // Gson turns a null entity into the text "null", which readCache later reads back as
            // null.
            LocalePrefs.getInstance(MelvaTecApplication.getInstance()).putString(key, GSON.toJson(entity));
        } catch (Exception e) {
            // Failures are only logged, so callers cannot tell that the disk copy is stale.
            AppLogger.log("AccelNetCacheHelper write " + key + " fail: " + e.getMessage());
        }
    }

    // ========== 常量 ==========

    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
}
