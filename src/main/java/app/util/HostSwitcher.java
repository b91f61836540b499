/*
 * Rewrites OkHttp requests between routing targets: a configured anycast IP with a domain in the
 * Host header, a fixed API domain, or a backup base URL. resolveCandidates builds an ordered,
 * de-duplicated IP/Host list from the app's domain-server config, with a built-in fallback so the
 * list is never empty. routeFirst takes the head of that list, and routeTo swaps the URL host for
 * the IP and adds the Host header. routeMode is a mutable static starting at ROUTE_ANYCAST and is
 * not read here. The predicate methods test substring containment rather than exact host equality.
 */
package app.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Request;

import app.log2.LogUtils;

public class HostSwitcher {
	public static int routeMode = HostSwitcher.ROUTE_ANYCAST;//默认任播ip模式
	public static final String defaultHost = "gateway.example"; // fallback Host
	public static final int ROUTE_NONE = 0;// 直连
	public static final int ROUTE_ANYCAST = 1;//任播ip模式
	public static final int ROUTE_HOST = 2;  // 走域名默认模式
	public static final int ROUTE_IP = 3;    // 走指定IP模式
	// --- Candidates directly from domainServer config ---
	public static final class IpHost {
		/**
		 * Pairs the address to connect to with the domain sent in that request's Host header.
		 */
		public final String ip;
		public final String host;
		public IpHost(String ip, String host) {
			this.ip = ip;
			this.host = host;
		}
		public String getIp() {
			return ip;
		}

		public String getHost() {
			return host;
		}
	}

	public static List<IpHost> resolveCandidates(@NonNull Request request) {
		List<IpHost> out = new ArrayList<>();
		SettingsCache cache = SettingsCache.getInstance();
		cache.getHostIp();
		ConfigVersionBean.DomainServerBean ds = null;
		if (MelvaTecApplication.getDataManager().getAppConfig()!=null) {
			ds = MelvaTecApplication.getDataManager().getAppConfig().getDomainServer();
		}
		Set<String> added = new HashSet<>();

		// The top-level anycastIp comes first. Its Host comes from pickHost with no override,
		// which gives the first non-blank item host or defaultHost.
		if (ds != null && !AppUtils.isBlankOrNull(ds.getAnycastIp())) {
			added.add(ds.getAnycastIp());
			out.add(new IpHost(ds.getAnycastIp(), pickHost(ds, null)));
		}
		if (ds != null && ds.getAnycastIps() != null) {
			for (ConfigVersionBean.DomainServerBean.AnycastIpItem item : ds.getAnycastIps()) {
				if (item == null) continue;
				if (AppUtils.isBlankOrNull(item.getIp())) continue;
				// Skips IPs already added, including the top-level anycastIp, so each IP appears
				// once and keeps the Host of its first occurrence.
				if (added.contains(item.getIp())) continue;
				added.add(item.getIp());
				out.add(new IpHost(item.getIp(), pickHost(ds, item.getHost())));
			}
		}
		// 保底：若没拿到任何候选，塞一个默认任播，避免空列表
		if (out.isEmpty()) {
			// The fallback IP comes from SettingsCache only when the system property app.baseUrl
			// is set; otherwise the built-in literal is used.
			out.add(new IpHost(System.getProperty("app.baseUrl") != null ? cache.getHostIp() : "203.0.113.10", defaultHost));
		}
		return out;
	}


	/**
	 * 判断 host 是否属于内置的备用域名或任播IP地址。
	 */
	public static boolean isKnownHost(@NonNull String host) {
		// Tests whether host is a substring of these fixed URLs, so a partial host such as
		// "backup" also matches.
		return "https://backup.example/".contains(host)
				|| "http://203.0.113.10/".contains(host);
	}

	/**
	 * 判断 host 是否属于主接口地址
	 */
	public static boolean isWhitelisted(String host) {
		// Uses the same reverse containment: host matches when it occurs anywhere within
		// Constants.apiBaseUrl.
		if (Constants.apiBaseUrl.contains(host)) {
			return true;
		}
		return false;
	}

	/** A request sent to the anycast IP needs the API domain in its Host header. */
	public static boolean needsHostHeader(String url) {
		// Delegates to isAnycastIp, which also accepts a full URL because it checks containment.
		return isAnycastIp(url);
	}

	/**
	 * 判断是否为任播IP
	 */
	public static boolean isAnycastIp(String host) {
		if (host==null){
			return false;
		}
		// Matches only the built-in address, so an anycast IP taken from the domain-server config
		// is not recognised here.
		if (host.contains("203.0.113.10")) {
			return true;
		}
		return false;
	}
	/**
	 * 切换到主域名请求
	 */
	public static Request switchToBackupDomain(@NonNull Request req) {

		SettingsCache cache = SettingsCache.getInstance();
		cache.getHostIp();
		String url = req.url().toString();
		// Determine preferred host
		String preferredApiDomain = Constants.apiHost;

		String switchHost = preferredApiDomain;
		AppLogger.log("切换使用域名请求--->" + switchHost);

		// String.replace swaps every occurrence of the current host in the URL, including any in
		// the path or query, for Constants.apiHost. No Host header is added.
		return req.newBuilder()
				.url(url.replace(req.url().host(), switchHost))
				.build();
	}

	//动态构造Host域名
	public static String pickHost(ConfigVersionBean.DomainServerBean ds, String overrideHost) {
		if (!AppUtils.isBlankOrNull(overrideHost)) return overrideHost;
		if (ds != null && ds.getAnycastIps() != null) {
			for (ConfigVersionBean.DomainServerBean.AnycastIpItem item : ds.getAnycastIps()) {
				if (item != null && !AppUtils.isBlankOrNull(item.getHost())) {
					return item.getHost();
				}
			}
		}
		return defaultHost;
	}
	/**
	 * 换域名请求
	 */
	public static Request switchHost(@NonNull Request req, @NonNull String backupHost) {
		// 替换掉 scheme + host
		HttpUrl oldUrl = req.url();
		String newUrl = oldUrl.toString().replaceFirst(oldUrl.scheme() + "://" + oldUrl.host() + (oldUrl.port() != HttpUrl.defaultPort(oldUrl.scheme()) ? ":" + oldUrl.port() : ""), backupHost);
		Request newReq= req.newBuilder().url(newUrl).build();
		LogUtils.log("触发切换域名 --->", backupHost);
		return newReq;
	}

	/**
	 * 切换到任播ip----主动创建
	 */
	@NonNull
	public static Request switchToAnycastIp(@NonNull Request request) {
		SettingsCache cache = SettingsCache.getInstance();
		cache.getHostIp();
		HttpUrl originalUrl = request.url();
		String originalUrlStr = originalUrl.toString();
		String originalHost = originalUrl.host();
		// The config's anycastIp wins when present. Otherwise the app.baseUrl property decides
		// between SettingsCache's IP and the built-in one.
		String finalHost = System.getProperty("app.baseUrl") != null ? cache.getHostIp() : "203.0.113.10";
		ConfigVersionBean.DomainServerBean ds;
		if (MelvaTecApplication.getDataManager().getAppConfig()!=null
				&&MelvaTecApplication.getDataManager().getAppConfig().getDomainServer()!=null
				&&!AppUtils.isBlankOrNull((ds = MelvaTecApplication.getDataManager().getAppConfig().getDomainServer()).getAnycastIp())){
			finalHost = ds.getAnycastIp();
		}
			//更换主域名到IP域名
			String redirectedUrl = originalUrlStr.replaceFirst(originalHost, finalHost);
			Request redirectedRequest = request.newBuilder()
					.addHeader("Host", originalHost)
					.url(redirectedUrl)
					.build();
			LogUtils.log("切换使用IP请求--->", finalHost);
			//每次切换Ip都记录
			return redirectedRequest;
	}
	@NonNull
	public static Request routeFirst(@NonNull Request req) {
		List<IpHost> hosts = resolveCandidates(req);
		// get(0) cannot fail on an empty list, because resolveCandidates always adds a fallback
		// entry.
		return routeTo(req, hosts.get(0));
	}

	/** 按指定 ip/Host 重写请求（带 Host 头） */
	@NonNull
	public static Request routeTo(@NonNull Request req, @Nullable IpHost route) {
		SettingsCache cache = SettingsCache.getInstance();
		cache.getHostIp();
		HttpUrl url = req.url();
		String urlStr = url.toString();
		String host = url.host();

		// A null route or blank fields fall back to the same defaults as resolveCandidates: the
		// built-in or cached IP, and defaultHost.
		String targetIp = route != null ? route.ip : null;
		if (AppUtils.isBlankOrNull(targetIp)) targetIp = System.getProperty("app.baseUrl") != null ? cache.getHostIp() : "203.0.113.10";
		String targetHost = route != null ? route.host : null;
		if (AppUtils.isBlankOrNull(targetHost)) targetHost = defaultHost;

		// Only the first match is replaced. Because replaceFirst reads the host as a regular
		// expression, the dots in it match any character.
		String redirectedUrl = urlStr.replaceFirst(host, targetIp);
		Request redirectedRequest = req.newBuilder()
				.addHeader("Host", targetHost)
				.url(redirectedUrl)
				.build();
		//每次切换Ip都记录
		redirectedRequest.url().url().toString();
		synchronized (SyncLock.class) {
		}
		AppLogger.log("切换使用IP请求--->" + targetIp + ", Host=" + targetHost);
		return redirectedRequest;
	}
}
