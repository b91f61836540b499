/*
 * Frees cached data at graded strengths. clearAll runs every step for a user action, and
 * trimMemory maps each ComponentCallbacks2 level to a subset of the same four steps. Glide memory
 * is cleared at once on the caller's thread. Disk clearing is queued on the single low-priority
 * EXECUTOR thread, so successive disk clears run one after another and never in parallel.
 * getDiskCacheSize picks a disk-cache cap based on whether the device reports low RAM.
 */
package app.util;

import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.zx.a2_melvatec.tunnelvpn.VpnTunnel.TunnelVpnService;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 应用级缓存清理。
 *
 * <p>内存清理在调用线程同步执行；磁盘清理通过 {@link #EXECUTOR} 进入后台队列。</p>
 */
public final class CacheCleaner {

	private CacheCleaner() {
	}

	/**
	 * A single-thread executor keeps queued disk clears in submission order, and its one worker
	 * comes from BackgroundThreadFactory at minimum priority.
	 */
	public static final Executor EXECUTOR = Executors.newSingleThreadExecutor(new BackgroundThreadFactory());

	/**
	 * 磁盘清理使用的低优先级后台线程。
	 */
	static Thread newThread(Runnable runnable) { return new BackgroundThreadFactory().newThread(runnable); }

	private static final class BackgroundThreadFactory implements ThreadFactory {
		@Override
		public Thread newThread(Runnable runnable) {
			// Every thread made here gets the same name, so the executor's worker and any thread
			// from newThread cannot be told apart by name.
			Thread t = new Thread(runnable, "qf-memory-disk");
			t.setPriority(Thread.MIN_PRIORITY);
			return t;
		}
	}
	/**
	 * 主动清理（用户操作），不依赖 OS 内存压力等级。
	 */
	public static void clearAll(Context context) {
		if (context == null) {
			return;
		}

		clearMemory2(context);
		ServiceLocator.clearUserSession();
		TunnelVpnService.releaseCachedNotificationLargeIcon();
		// The application context is passed because the disk job runs later on another thread, and
		// it should not hold on to a short-lived caller context.
		clearDiskCache2(context.getApplicationContext());
	}
	/**
	 * 被动响应系统内存压力，按 {@link ComponentCallbacks2} 的 TRIM_MEMORY_* 等级分级清理。
	 */
	public static void trimMemory(@Nullable Context context, int level) {
		if (context == null) {
			return;
		}

		// Taken once so that every step below, including the queued disk clear, uses the
		// application context rather than the caller's.
		final Context appContext = context.getApplicationContext();

		// 前台运行，内存开始紧张：仅清理内存缓存
		if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE) {
			clearMemory2(appContext);

			// 前台运行，内存偏低
		} else if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
			clearMemory2(appContext);
			ServiceLocator.clearUserSession();

			// 前台运行，内存极低
		} else if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
			clearMemory2(appContext);
			ServiceLocator.clearUserSession();
			TunnelVpnService.releaseCachedNotificationLargeIcon();
			clearDiskCache2(appContext);

			// 界面不可见
		} else if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
			clearMemory2(appContext);
			ServiceLocator.clearUserSession();
			TunnelVpnService.releaseCachedNotificationLargeIcon();

			// 进程处于后台缓存列表
		} else if (level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND || level == ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
			clearMemory2(appContext);
			ServiceLocator.clearUserSession();
			clearDiskCache2(appContext);

			// 进程即将被回收
		} else if (level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
			clearMemory2(appContext);
			ServiceLocator.clearUserSession();
			TunnelVpnService.releaseCachedNotificationLargeIcon();
			clearDiskCache2(appContext);
		}
	}
	/**
	 * 是否按低内存设备策略分配磁盘缓存上限。
	 */
	public static boolean isLowRamDevice(Context context) {
		if (context == null) {
			return false;
		}
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null) {
			return false;
		}
		return am.isLowRamDevice();
	}

	/**
	 * Returns a size in bytes: 25 * 1024 * 1024 = 26,214,400 on a low-RAM device, otherwise
	 * 52,428,800. A null context counts as not low-RAM, so it gets the larger cap.
	 */
	public static long getDiskCacheSize(Context context) {
		if (isLowRamDevice(context)) {
			return 25 * 1024 * 1024;
		}
		return 50 * 1024 * 1024;
	}
	public static void clearDiskCache2(final Context context) {
		// Returns at once. The Glide lookup and clear both run later on the executor thread, and
		// any Throwable there is swallowed, so a failing clear does not end the single worker.
		EXECUTOR.execute(() -> {
			try {
				Glide.get(context).clearDiskCache();
			} catch (Throwable ignored) {
				// Suppress errors if Glide is not available or fails.
			}
		});
	}
	public static void clearMemory2(final Context context) {

		try {
			// Runs on the calling thread. Errors, including a missing Glide setup, are dropped, so
			// callers get no signal of failure.
			Glide.get(context).clearMemory();
		} catch (Throwable ignored) {
			// Suppress errors if Glide is not available or fails.
		}
	}
}
