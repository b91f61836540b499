/*
 * Scores how likely the app is running inside a clone, secondary-user or sandbox environment by
 * summing independent signals, then compares the total with SCORE_THRESHOLD. detect runs four
 * probes in turn: a non-zero user id derived from the uid, a data directory lacking the package
 * name or a files path with a sandbox keyword, a class-loader chain pointing at another app's
 * install path, and /proc/self/maps lines containing a blocked keyword. Each probe catches its own
 * errors and reports no hit, so a failure lowers the score rather than throwing. Reasons are
 * joined into a comma-separated tag string and logged.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class DualAppDetector {
	public static final String TAG = "DualAppDetector";
	/**
	 * Matched as substrings against the lower-cased files path, so any path segment containing one
	 * of these words counts as a hit.
	 */
	public static final String[] SANDBOX_PATH_KEYWORDS = {
			"virtual",    // DualApp, VirtualApp核心特征
			"container",  // 容器环境
			"sandbox"     // 沙箱环境
	};

	/**
	 * Substring keywords rather than exact package names, checked against each lower-cased line of
	 * /proc/self/maps.
	 */
	public static final String[] BLOCKED_PACKAGES = {
			"com.lody.virtual",
			"parallel",
			"dualspace",
			"doubleopen",
			"multiple",
			"clone",
			"virtualapp",
			"container"
	};
	public static final int USER_ID_SCORE = 60;  // 60 分
	public static final int MISMATCH_SCORE = 50;  // 50 分
	public static final int INJECTED_SCORE = 70;  // 70 分
	public static final int MAPS_SCORE = 80;  // 80 分
	/**
	 * Since MISMATCH_SCORE equals the threshold, any single signal marks the result as dual. For
	 * example, a path mismatch alone gives 50 >= 50.
	 */
	public static final int SCORE_THRESHOLD = 50; // 达到即判定为多开
	public static class DetectionResult {
		public boolean isDual;
		public int score;
		public String tags;
	}

	public static DetectionResult detect(Context ctx) {
		DetectionResult result = new DetectionResult();
		List<String> reasons = new ArrayList<>();
		String pkg = ctx.getPackageName();
		int uid = android.os.Process.myUid();
		// Android packs the user id into the uid as uid / 100000. For uid 1010123 this gives user
		// 10, and a primary-user app gives 0.
		int userId = uid / 100000;
		String appPath = getDataDirPath(ctx);
		int score = 0;
		if (userId != 0) {
			score += USER_ID_SCORE;
			reasons.add("SYSTEM_DUAL_USERID_" + userId);
		}
		boolean mismatch = false;
		if (!TextUtils.isEmpty(appPath) && !appPath.contains(pkg)) {
			mismatch = true;
			reasons.add("PATH_PACKAGE_MISMATCH");
		}
		// Both path checks feed one flag, so a hit on either or both adds MISMATCH_SCORE once and
		// records the tag once.
		if (isSandboxFilesPath(ctx)) {
			mismatch = true;
			if (!reasons.contains("PATH_PACKAGE_MISMATCH")) {
				reasons.add("PATH_PACKAGE_MISMATCH");
			}
		}
		if (mismatch) score += MISMATCH_SCORE;
		if (hasInjectedClassLoader(ctx, pkg)) {
			score += INJECTED_SCORE;
			reasons.add("SANDBOX_CLASSLOADER_INJECTED");
		}
		if (hasSandboxMaps()) {
			score += MAPS_SCORE;
			reasons.add("SANDBOX_MEMORY_MAPS_HIT");
		}

		result.score = score;
		result.tags = TextUtils.join(",", reasons);
		// The maximum score is 60+50+70+80 = 260. Tags follow probe order, for example
		// "SYSTEM_DUAL_USERID_10,PATH_PACKAGE_MISMATCH".
		result.isDual = score >= SCORE_THRESHOLD;
		Log.i(TAG, "DualAppDetector userId=" + userId
				+ ", dataDir=" + appPath
				+ ", score=" + result.score
				+ ", tags=" + result.tags);
		return result;
	}
	public static boolean hasSandboxMaps() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/self/maps"));
			String line;
			// Returns at the first line containing any keyword. If the file cannot be read, the
			// catch leaves the result false.
			while ((line = reader.readLine()) != null) {
				String lower = line.toLowerCase();
				for (String pkg : BLOCKED_PACKAGES) {
					if (lower.contains(pkg)) {
						return true;
					}
				}
			}
		} catch (Throwable t) {
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Throwable ignored) {
				}
			}
		}
		return false;
	}
	public static boolean isSandboxFilesPath(Context ctx){
		try{
			File filesDir = ctx.getFilesDir();
			if (filesDir == null) {
				return false;
			}
			String filesPath = filesDir.getAbsolutePath();
			if (TextUtils.isEmpty(filesPath)) {
				return false;
			}
			String pathLower = filesPath.toLowerCase();
			for (String keyword : SANDBOX_PATH_KEYWORDS) {
				if (pathLower.contains(keyword)) {
					return true;
				}
			}
		}catch(Throwable t){
		}
		return false;
	}
	public static boolean hasInjectedClassLoader(Context ctx, String pkg) {
		try {
			ClassLoader loader = ctx.getClassLoader();
			// Walks from the context's loader up through each parent until getParent returns null.
			while (loader != null) {
				String s = String.valueOf(loader);
				if (!TextUtils.isEmpty(s)) {
					String lower = s.toLowerCase();
					// Allow Tinker/hotfix loaders
					if (lower.contains("tinker") || lower.contains("patch")) {
						loader = loader.getParent();
						continue;
					}
					// Relies on the loader's toString exposing its code path. A path under
					// /data/app/ that does not include this package name counts as foreign.
					if (s.contains("/data/app/") && !s.contains(pkg)) {
						// loaded from other apps installed path (not this package) → suspicious
						return true;
					}
				}
				loader = loader.getParent();
			}
		} catch (Throwable ignored) {
		}
		return false;
	}

	public static String getDataDirPath(Context ctx) {
		String result = "";
		try {
			// The files directory's parent is used only when getDataDir returns null. Any throw
			// returns the empty result, which detect treats as no path mismatch.
			File dataDir = ctx.getDataDir();
			if (dataDir != null) {
				return dataDir.getAbsolutePath();
			}
			File f = ctx.getFilesDir();
			if (f != null) {
				File parent = f.getParentFile();
				if (parent != null) {
					return parent.getAbsolutePath();
				}
			}
		} catch (Throwable ignored) {
		}
		return result;
	}
}
