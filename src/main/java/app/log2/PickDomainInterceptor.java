/*
 * Retries each OkHttp request against a cached list of alternate hosts, in up to MAX_RETRY_ROUNDS
 * passes over the list. Entries that HostSwitcher reports as anycast expand into one attempt per
 * candidate IP; other entries get two attempts, or one after the once-callback has fired.
 * Speed-line endpoints get a per-attempt read timeout and a shared total time budget, and their
 * first failure can notify a OnceCallback tagged on the request. A response from a rewritten host
 * that is not 429/503 saves its index and domain. Exhausting every round resets the index, updates
 * the all-domains-failed setting and throws.
 */
package app.log2;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.HostSwitcher;
import app.util.ServiceLocator;
import app.util.SettingsCache;
import app.util.SyncLock;

import android.app.Activity;
import android.text.TextUtils;

import app.analytics.AnalyticsTracker;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.core.bean.poster.HttpInApp;
import com.zx.a2_melvatec.core.event.PickDomainRes;
import com.zx.a2_melvatec.ssl.CertificateRead;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import event.ActivityStack;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RouteException;

/** 依次尝试本地缓存的域名与任播 IP 发起请求的 OkHttp 拦截器 */

public class PickDomainInterceptor implements Interceptor {

    // 下一次 socksPoolStatus 请求是否使用缩短的读超时
    public static final AtomicBoolean socksPoolRetryPending = new AtomicBoolean(false);

    /**
     * Counts full passes over the domain list: the first pass starts at the saved pick index,
     * later passes start at 0.
     */
    public static final int MAX_RETRY_ROUNDS = 3;

    // 命中限流或接口不可用时，不更新可用域名
    public static final int HTTP_TOO_MANY_REQUESTS = 429;

    /**
     * Treated the same as 429: the response is still returned to the caller, but the host is not
     * saved as the working one.
     */
    public static final int HTTP_SERVICE_UNAVAILABLE = 503;

    /**
     * An attempt on a speed-line endpoint starts only while elapsed time plus its read timeout
     * stays at or under this; with 15 s that means elapsed ≤ 20000 ms.
     */
    public static final long TOTAL_TIMEOUT_MS = 35_000;

    /**
     * Read timeout for each speed-line attempt, also counted against the total budget.
     */
    public static final int DEFAULT_READ_TIMEOUT_S = 15;

    /** socksPoolStatus 重试请求使用的读超时（秒） */
    public static final int SOCKS_POLL_TIMEOUT_S = 4;

    // 未启用域名轮询时交给它处理
    public Interceptor fallbackInterceptor;

    /** 标记下一次 socksPoolStatus 请求使用缩短的读超时 */
    public static void markSocksPoolRetry() {
        // The flag is consumed by compareAndSet in intercept, so each mark shortens exactly one
        // later socksPoolStatus request.
        socksPoolRetryPending.set(true);
    }

    /** 是否为加速线路相关接口 */
    public static boolean isLineRequest(Request request) {
        // Matching is by suffix of the encoded path, so any base path prefix matches and the query
        // string is ignored.
        String path = request.url().encodedPath();
        return path.endsWith("/line/socksServerPoolList")
                || path.endsWith("/line/socksPoolStatus")
                || path.endsWith("/line/speedAdConfig");
    }

    /**
     * 包装 chain.proceed，捕获并处理 SSL / 网络 / IO 异常
     *
     * @return Response 成功时返回响应；异常时返回 null
     */
    public final Response proceedWithErrorHandling(Chain chain, Request request) {
        // The SSL exception catches must come before IOException because both types extend it;
        // every caught failure becomes null, which intercept treats as a failed attempt and moves
        // to the next candidate.
        try {
            return chain.proceed(request);
        } catch (SSLHandshakeException e) {
            AppLogger.log("触发 SSL 错误，" + " 接口 ：" + request.url().url().toString()
                    + ", error = " + e.getMessage());
            e.getMessage();
            synchronized (SyncLock.class) {
            }
        } catch (SSLPeerUnverifiedException e) {
            AppLogger.log("触发 SSL 错误 " + "SSLPeerUnverifiedException，" + " 接口 ："
                    + request.url().url().toString() + ", error = " + e.getMessage());
        } catch (RouteException e) {
            AppLogger.log("触发 SSL 错误，" + " 接口 ：" + request.url().url().toString()
                    + ", error = " + e.getMessage());
            e.getMessage();
            synchronized (SyncLock.class) {
            }
        } catch (IOException e) {
            e.printStackTrace();
            AppLogger.logException(e);
            // 上报加速超时事件
            Activity activity = ActivityStack.Holder.getInstance().getActivity(MainActivity.class);
            // Only plain IOExceptions (timeouts and similar) report this analytics event, passing
            // the MainActivity instance taken from the activity stack.
            AnalyticsTracker.SingletonHolder.INSTANCE.init(activity, "APP_JiaSu_OvertimeNet_Event", "加速超时，触发切换网路");
        }
        return null;
    }

    /**
     * Overwrites the private sslSocketFactory field of the shared client from ServiceLocator with
     * the platform default through reflection; any failure is logged, not thrown.
     */
    public final synchronized void resetSslSocketFactory(String host) {
        OkHttpClient httpClient = ServiceLocator.resolve(HttpInApp.class).getOkHttpClient();
        try {
            // If this OkHttp build has no such field, NoSuchFieldException lands in the catch
            // below.
            Field field = OkHttpClient.class.getDeclaredField("sslSocketFactory");
            field.setAccessible(true);
            field.set(httpClient, (SSLSocketFactory) SSLSocketFactory.getDefault());
            SyncLock.log("resetSSLFactory success : ");
        } catch (Exception e) {
            e.printStackTrace();
            SyncLock.log("resetSSLFactory err : " + e.getMessage());
        }
    }

    /**
     * Resets the factory when either the certificate lookup for host or its cache entry is empty.
     */
    public final synchronized void checkAndResetSslFactory(String host) {
        // 先判断证书是否缺失
        boolean certificateExists = !TextUtils.isEmpty(CertificateRead.getCertificate(host))
                && !TextUtils.isEmpty(CertificateRead.certificateCache.get(host));
        if (!certificateExists) {
            // 证书缺失时重置SSLSocketFactory
            resetSslSocketFactory(host);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 判断网络，无网络直接抛异常
        if (!AppUtils.isNetworkConnected()) {
            AppLogger.log("用户没有链接网络-" + chain.request().url());
            throw new IOException("network disconnect");
        }
        // 未启用域名轮询或没有域名列表时，交给备用拦截器
        DomainCacheBean domainCache = ServiceLocator.resolve(DomainCacheBean.class);
        // RouteException is unchecked, so with no fallback it escapes even though the method
        // declares only IOException.
        if (!domainCache.isEnable() || domainCache.getDomains() == null) {
            if (fallbackInterceptor != null) {
                return fallbackInterceptor.intercept(chain);
            }

            AppLogger.log("用户接口异常，pickDomain.getIndex() = " + domainCache.getPickIndex()
                    + ", pickDomain.isEnable() = " + domainCache.isEnable()
                    + "pickDomain.getDomainList() = " + domainCache.getDomains());
            throw new RouteException(new IOException(""));
        }

        // The size is read once, while each entry is fetched again from getDomains() inside the
        // loop.
        final int listSize = domainCache.getDomains().size();
        int index;
        final Request originalRequest = chain.request();
        // The && chain short-circuits, so only a socksPoolStatus request can consume the pending
        // flag; other requests leave it set.
        final boolean forSpeedLine = isLineRequest(originalRequest);
        // socksPoolStatus 重试请求使用较短的读超时
        final boolean shortSocksPoll = forSpeedLine
                && originalRequest.url().encodedPath().endsWith("/line/socksPoolStatus")
                && socksPoolRetryPending.compareAndSet(true, false);
        // For example, a consumed flag gives 4 s per attempt, so attempts may start while elapsed
        // ≤ 31000 ms.
        final int effectiveReadTimeoutSeconds = shortSocksPoll ? SOCKS_POLL_TIMEOUT_S : DEFAULT_READ_TIMEOUT_S;
        if (shortSocksPoll) {
            AppLogger.log("socksPoolStatus RETRY 读超时=" + effectiveReadTimeoutSeconds + "s");
        }
        // 首个域名失败时通知业务层读缓存（仅加速线路接口）
        final OnceCallback clientOnceCallback = forSpeedLine ? originalRequest.tag(OnceCallback.class) : null;
        // Start of the total time budget shared by all rounds of this call.
        final long totalStartMs = System.currentTimeMillis();
        // Once true, each plain domain is tried once instead of twice and the budget check no
        // longer applies.
        boolean cacheOnceCallback = false;
        int tryCount = 0;
        int retryCount = 0;
        String lastTriedHost = "";
        // A budget stop breaks out of every loop at once, straight to the failure handling below.
        retryLoop:
        while (retryCount < MAX_RETRY_ROUNDS) {
            // With 4 domains and pick index 2, round 1 tries 2 and 3, then rounds 2 and 3 try 0
            // through 3.
            if (retryCount == 0) {
                // 首轮从上次可用的域名开始
                index = domainCache.getPickIndex();
            } else {
                index = 0;
            }

            for (int i = index; i < listSize; i++) {
                String lastRequest = domainCache.getDomains().get(i);

                // Anycast entries are routed to candidate IPs instead of having their host
                // rewritten.
                boolean isAnycastIp = HostSwitcher.isAnycastIp(lastRequest);
                // 非任播地址：已通知业务层后只请求一次，否则请求两次
                final int baseRoundCount = cacheOnceCallback ? 1 : 2;
                // One attempt per IP for anycast; an empty candidate list means the entry gets no
                // attempts.
                int roundCount = baseRoundCount;
                List<HostSwitcher.IpHost> ipHosts = null;
                if (isAnycastIp) {
                    ipHosts = HostSwitcher.resolveCandidates(originalRequest);
                    roundCount = ipHosts.size();
                }
                // Index into ipHosts; it advances only on a failed attempt.
                int j = 0;
                for (int current = 0; current < roundCount; current++) {
                    // 加速线路接口在通知业务层前受总时间预算限制
                    if (forSpeedLine && !cacheOnceCallback) {
                        long elapsed = System.currentTimeMillis() - totalStartMs;
                        // Checked before each attempt, so an attempt already running is never cut
                        // short here.
                        if (effectiveReadTimeoutSeconds * 1000L + elapsed > TOTAL_TIMEOUT_MS) {
                            AppLogger.log("加速线路接口轮询预算耗尽 "
                                    + "elapsed=" + elapsed + "ms, "
                                    + "已尝试=" + tryCount
                                    + ", 停止继续轮询--->" + originalRequest.url().encodedPath());
                            break retryLoop;
                        }
                    }
                    // 替换请求的目标地址
                    Request request = originalRequest;
                    HostSwitcher.IpHost currentHost = null;
                    // A substring test on the full URL: when the entry already appears there, the
                    // request is not rewritten and a success does not save the index.
                    boolean isSameHost = request.url().url().toString().contains(lastRequest);
                    if (!isSameHost) {
                        if (isAnycastIp) {
                            // IP 直接请求，赋值 request 的 ip
                            currentHost = ipHosts.get(j);
                            request = HostSwitcher.routeTo(request, currentHost);
                        } else {
                            // 域名 直接请求，赋值 request 的 url
                            request = HostSwitcher.switchHost(request, lastRequest);
                        }
                    } else if (isAnycastIp) {
                        // 地址已在请求中时，任播地址仍按候选 IP 路由
                        currentHost = ipHosts.get(j);
                        request = HostSwitcher.routeTo(request, currentHost);
                    }
                    String currentRequest = request.url().url().toString();
                    // 记录本次请求的路由类型
                    if (currentRequest.contains(Constants.apiBaseUrl)) {
                        // Static and shared across calls: 1 for the base URL, 2 for anycast, 3 for
                        // any other host.
                        HostSwitcher.routeMode = 1;
                    } else if (HostSwitcher.isAnycastIp(currentRequest)) {
                        HostSwitcher.routeMode = 2;
                    } else {
                        HostSwitcher.routeMode = 3;
                    }
                    tryCount++;
                    lastTriedHost = request.url().host();
                    Chain tmpChain = chain;
                    if (forSpeedLine) {
                        // Returns a new chain with this timeout; other endpoints keep the client's
                        // own timeout.
                        tmpChain = tmpChain.withReadTimeout(effectiveReadTimeoutSeconds, TimeUnit.SECONDS);
                    }
                    // Null means the attempt failed; any returned response, whatever its status,
                    // ends the polling.
                    Response response = proceedWithErrorHandling(tmpChain, request);
                    if (response == null) {
                        // 无网络直接抛异常
                        if (!AppUtils.isNetworkConnected()) {
                            AppLogger.log("用户没有链接网络：" + request.url());
                            throw new IOException("network disconnect");
                        }
                        // 请求已被主动取消（即使捕获了 IOException，也不能继续轮询）
                        if (chain.call().isCanceled()) {
                            // A cancelled call throws right away instead of trying further hosts.
                            AppLogger.log("请求已被取消，停止继续轮询--->" + request.url().host()
                                    + ", 已尝试=" + tryCount);
                            throw new IOException("request canceled");
                        }
                        // 请求失败
                        if (isAnycastIp && currentHost != null) {
                            AppLogger.log("失效的请求的域名或IP--->" + request.url().host()
                                    + ", ip=" + currentHost.ip
                                    + ", Host=" + currentHost.host
                                    + ", 轮询进度=" + (j + 1) + "/" + roundCount);
                        } else {
                            AppLogger.log("失效的请求的域名或IP--->" + request.url().host());
                        }
                        // Fires only on the first attempt of the first entry in round 1, so it
                        // runs at most once per intercept.
                        if (clientOnceCallback != null
                                && !cacheOnceCallback
                                && retryCount == 0 && i == index && j == 0) {
                            AppLogger.log("加速接口当前域名失败，通知业务层读缓存，请求继续轮询--->"
                                    + request.url().host() + ", 接口=" + request.url().encodedPath());
                            clientOnceCallback.deliver(request.url().host());
                            cacheOnceCallback = true;
                            // 非任播地址直接换下一个域名
                            if (!isAnycastIp) {
                                // Leaves this plain domain without its second attempt; anycast
                                // entries go on to their next IP.
                                break;
                            }
                        }
                        // 切换 IP
                        j++;
                        // Skips status handling and moves to the next attempt for this entry.
                        continue;
                    }
                    int httpCode = response.code();
                    // 只有替换过地址的请求才更新可用域名
                    if (!isSameHost) {
                        // Neither code changes the saved index, and the response is still returned
                        // below.
                        if (httpCode == HTTP_TOO_MANY_REQUESTS || httpCode == HTTP_SERVICE_UNAVAILABLE) {
                            // 命中限流或接口不可用，不需要记录当前域名的可用性
                            AppLogger.log("命中限流或不可用，不更新可用域名--->" + request.url().host()
                                    + ", httpCode = " + httpCode);
                        } else {
                            //如果请求成功，更新本地domain
                            if (domainCache.getPickIndex() != i) {
                                // Written only when the index changes, so repeat successes on the
                                // same host cause no writes.
                                domainCache.setPickIndex(i);
                                SettingsCache.SettingsHolder.INSTANCE.setSelectedDomain(lastRequest);
                            }
                        }
                    }
                    AppLogger.log("成功请求的域名或IP--->" + request.url().host());
                    request.url().host();
                    synchronized (SyncLock.class) {
                    }
                    if (forSpeedLine) {
                        AppLogger.log("加速接口轮询成功的域名--->" + request.url().host() + ", 已尝试=" + tryCount);
                    }
                    // Returns after the first non-null response, including error status codes
                    // other than 429/503.
                    return response;
                }
            }
            // Reached after a full pass over the list ends without a response.
            retryCount++;
        }
        // Every round failed, so the next request starts again from the head of the list.
        domainCache.setPickIndex(0);
        synchronized (SyncLock.class) {
        }

        AppLogger.log("用户本地的所有域名和地址都不能用了--->");
        AppLogger.log("已达重试轮次上限--->轮次上限 = " + MAX_RETRY_ROUNDS
                + ", 总共尝试次数 = " + tryCount + ", 最后一个域名或IP = " + lastTriedHost + ", 接口 = " + originalRequest.url());
        // Keeps allDomainFalse equal to the negation of isPickAllDomain, writing it only when it
        // differs.
        if (!ServiceLocator.resolveOrCreate(PickDomainRes.class, true).isPickAllDomain()) {
            if (!SettingsCache.SettingsHolder.INSTANCE.isAllDomainFalse()) {
                SettingsCache.SettingsHolder.INSTANCE.setAllDomainFalse(true);
            }
        } else {
            if (SettingsCache.SettingsHolder.INSTANCE.isAllDomainFalse()) {
                SettingsCache.SettingsHolder.INSTANCE.setAllDomainFalse(false);
            }
        }
        AppLogger.log("用户接口异常，pickDomain.getIndex() = " + domainCache.getPickIndex()
                + ", pickDomain.isEnable() = " + domainCache.isEnable()
                + "pickDomain.getDomainList() = " + domainCache.getDomains());
        // Reaches OkHttp as an ordinary IOException failure of the call.
        throw new IOException("");
    }

    /**
     * The given interceptor takes over whenever rotation is disabled or the domain list is null.
     */
    public PickDomainInterceptor(Interceptor fallbackInterceptor) {
        this.fallbackInterceptor = fallbackInterceptor;
    }

    /**
     * No fallback, so a disabled rotation or a null list throws RouteException.
     */
    public PickDomainInterceptor() {}
}
