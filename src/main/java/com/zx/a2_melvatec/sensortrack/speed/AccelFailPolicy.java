/*
 * Turns a raw acceleration failure message, plus an optional classifier detail, into a standard
 * "code|slug" or "code|slug|third" reason and an integer error type. resolve picks the raw text,
 * then mapFailure tries three things in order: legacy QF pass-through remapping, exact or
 * substring matching in mapExactRaw, and finally the unmapped fallback. Stage-stuck causes can
 * carry a "p<progress>|" prefix. stageTimeoutDetail and failureReportRaw write that prefix, and
 * mapStageStuck reads it back to choose between the two stuck categories. resolve then overrides
 * the error type: it returns 2 for suppressed cases and 0 for policy blocks or a third segment of
 * 401 or 10064.
 */
package com.zx.a2_melvatec.sensortrack.speed;

/** 加速失败对外口径：QF 编号 + 英文 slug + 可选第三段。 */
public final class AccelFailPolicy {

    /**
     * Marks API failures. Several substring rules in mapExactRaw exclude texts with this prefix so
     * that they reach mapApiFailByStage, and extractStageFromApiFail strips it before reading the
     * stage.
     */
    private static final String API_FAIL_PREFIX = "加速过程请求接口失败-";

    /**
     * Sentinel that is compared only by identity. mapStageStuck returns it when the progress
     * prefix is 100 or more, and mapExactRaw then returns null, so the failure ends up as
     * unmapped.
     */
    private static final Mapped STAGE_PAST_SUCCESS = new Mapped(null, null, null, 2);

    private AccelFailPolicy() {
    }

    /**
     * Output of resolve. The reason is null only in the suppressed case.
     */
    public static final class AccelFailResult {
        /** 已是 QF 标准串；抑制场景为 null。 */
        public final String failureReason;
        /**
         * 2 when suppressed, otherwise the mapped type, possibly forced to 0 by resolve.
         */
        public final int errorType;

        public AccelFailResult(String failureReason, int errorType) {
            this.failureReason = failureReason;
            this.errorType = errorType;
        }
    }

    /**
     * Intermediate result chosen by the mapping helpers, which buildReason later joins with '|'.
     */
    public static final class Mapped {
        final String code;
        final String slug;
        /** 第三段；null 表示无。 */
        final String thirdSegment;
        final int errorType;

        public Mapped(String code, String slug, String thirdSegment, int errorType) {
            this.code = code;
            this.slug = slug;
            this.thirdSegment = thirdSegment;
            this.errorType = errorType;
        }
    }

    /** 失败详情；抑制场景为 null。 */
    public static String failureDetail(boolean hasSuppressCode, String failReasonRaw) {
        return hasSuppressCode ? null : detailOf(failReasonRaw);
    }

    /** 上报用原始细节：非卡阶段保持原样；卡阶段重新包装为 p<进度>|原因 形态（不满足条件时为 null）。 */
    public static String failureReportRaw(int progress, boolean auto, String raw) {
        // Null or empty input is returned unchanged.
        if (raw == null || raw.isEmpty()) {
            return raw;
        }
        if (!isStageStuckCause(raw)) {
            return raw;
        }
        // Can return null, which drops a stuck cause whose progress lies outside the reporting
        // window.
        return stageTimeoutDetail(progress, auto, raw);
    }

    public static AccelFailResult resolve(boolean hasSuppressCode,
                                          String failReasonRaw,
                                          AccelerateFailClassifier.AccelerateFailDetail classifierDetail) {
        // Suppression short-circuits all mapping and yields no reason with type 2.
        if (hasSuppressCode) {
            return new AccelFailResult(null, 2);
        }
        // The classifier's failReason is used only when the caller's raw text is null or empty.
        String raw = (failReasonRaw == null || failReasonRaw.isEmpty()) && classifierDetail != null
                ? classifierDetail.failReason
                : failReasonRaw;
        Mapped m = mapFailure(raw, classifierDetail);
        int et = m.errorType;
        // A policy block from the classifier forces type 0 whatever category was mapped.
        if (classifierDetail != null && isPolicyBlocked(classifierDetail.blockedBy)) {
            et = 0;
        }
        // For example, a mapped third segment of 401 turns "QF-3001|line_pool_api_fail|401" into
        // type 0.
        if (m.thirdSegment != null
                && ("401".equals(m.thirdSegment) || "10064".equals(m.thirdSegment))) {
            et = 0;
        }
        String fr = buildReason(m.code, m.slug, m.thirdSegment);
        return new AccelFailResult(fr, et);
    }

    /** 去换行、裁 URL 查询串，最长 500。 */
    public static String detailOf(String raw) {
        if (raw == null) {
            return null;
        }
        // Line breaks become spaces first, so stripUrlQuery can treat whitespace as the end of a
        // URL.
        String s = raw.replace('\n', ' ').replace('\r', ' ').trim();
        s = stripUrlQuery(s);
        if (s.isEmpty()) {
            return null;
        }
        // The 500-character cut is applied after query stripping.
        if (s.length() > 500) {
            return s.substring(0, 500);
        }
        return s;
    }

    /** 摘要 120，去 \\n/\\r。 */
    public static String rawSuffix(String raw) {
        if (raw == null) {
            return null;
        }
        // Unlike detailOf, this keeps URL queries. Its 120-character result becomes the third
        // segment for unmapped, global-timeout and retry stuck_72 failures.
        String s = raw.replace('\n', ' ').replace('\r', ' ').trim();
        if (s.isEmpty()) {
            return null;
        }
        if (s.length() > 120) {
            return s.substring(0, 120);
        }
        return s;
    }

    private static boolean isPolicyBlocked(String blockedBy) {
        return "old_version".equals(blockedBy)
                || "geo_policy".equals(blockedBy)
                || "account_paused".equals(blockedBy);
    }

    private static String buildReason(String code, String slug, String third) {
        // An empty third segment is treated like a missing one, giving the two-part form.
        if (third != null && third.length() > 0) {
            return code + "|" + slug + "|" + third;
        }
        return code + "|" + slug;
    }

    private static Mapped mapFailure(String raw, AccelerateFailClassifier.AccelerateFailDetail detail) {
        // A QF-prefixed string that remapLegacyQfPassThrough does not recognise still goes through
        // exact matching as a whole.
        if (raw != null && raw.startsWith("QF-") && raw.contains("|")) {
            Mapped legacy = remapLegacyQfPassThrough(raw, detail);
            if (legacy != null) {
                return legacy;
            }
        }
        if (raw != null && !raw.isEmpty()) {
            Mapped exact = mapExactRaw(raw, detail);
            if (exact != null) {
                return exact;
            }
        }
        // A null raw gives "QF-9099|unmapped" with no third segment.
        return unmapped(raw);
    }

    /**
     * First match wins, so order matters. Stage-stuck detection precedes the driver and service
     * rules, and the specific line-assignment and line-pool strings precede the broader substring
     * rules.
     */
    private static Mapped mapExactRaw(String raw, AccelerateFailClassifier.AccelerateFailDetail detail) {
        if ("申请VPN权限失败".equals(raw) || "用户拒绝了开启VPN权限".equals(raw)) {
            return vpnDenied();
        }
        if (raw.startsWith("加速全局超时")) {
            return accelGlobalTimeout(raw);
        }
        if (raw.startsWith("线路质量不合格")) {
            return lineQuality();
        }
        if (raw.startsWith("启动vpn失败-线路连不上")) {
            return lineUnreachable();
        }
        // A progress prefix of 100 or more yields the sentinel, which turns into null here.
        Mapped stuckMapped = mapStageStuck(raw);
        if (stuckMapped == STAGE_PAST_SUCCESS) {
            return null;
        }
        if (stuckMapped != null) {
            return stuckMapped;
        }
        if (raw.startsWith("启动vpn失败-native驱动退出") || raw.startsWith("so:start_tunneling_fail")) {
            return nativeDriverExit();
        }
        if (raw.startsWith("启动vpn失败-service启动异常")) {
            return serviceStartFail();
        }
        if ("RETRY 无候选线路".equals(raw)) {
            return stuck72();
        }
        if (raw.startsWith("VPN服务残留会话重试失败") || raw.startsWith("VPN服务残留会话无缓存配置")) {
            return stuck89();
        }
        if (raw.startsWith("G_MainActivity被回收")) {
            return activityRecycled();
        }
        if (raw.startsWith("S3_配置组装失败")) {
            return s3AssembleFail();
        }
        if ("用户没有可用的线路".equals(raw) || raw.contains("没有可用的线路")) {
            return lineEmpty();
        }
        if (raw.contains("全球模式没有线路")) {
            return noGlobalLine();
        }
        if ("当前线路分配遇到问题".equals(raw)) {
            return linePoolStatusBad();
        }
        if ("配置空,弹窗提醒".equals(raw)
                || "配置空".equals(raw)
                || raw.contains("配置文件为空")
                || raw.contains("无额外配置")
                || raw.contains("没有线路配置")) {
            return configEmpty();
        }
        // The exact line-assignment problem string was already mapped above, and the exclusion
        // keeps it out of this broader rule.
        if (raw.contains("线路分配") && !raw.contains("当前线路分配遇到问题")) {
            return lineAssignFail();
        }
        // API-prefixed texts skip this rule so they are classified by stage, with a third segment
        // taken from the detail.
        if (raw.contains("区域配置文件异常") && !raw.startsWith(API_FAIL_PREFIX)) {
            return gameAreaConfigFail(thirdFromDetail(detail, raw));
        }
        if ("线路接口访问失败，请切换网络再次尝试，或联系客服进行解决".equals(raw)
                || raw.contains("线路接口访问失败")) {
            return linePoolApiFail(thirdFromDetail(detail, raw));
        }
        if ((raw.contains("上报数据失败") || raw.contains("线路数据上报失败"))
                && !raw.startsWith(API_FAIL_PREFIX)) {
            return lineReportFail(null);
        }
        if (raw.contains("校验线路池") && !raw.startsWith(API_FAIL_PREFIX)) {
            return linePoolValidateFail(null);
        }
        // Reached only when none of the earlier phrase checks matched the text.
        if (raw.startsWith(API_FAIL_PREFIX)) {
            return mapApiFailByStage(extractStageFromApiFail(raw), detail, raw);
        }
        if (raw.contains("拒绝") && raw.contains("VPN")) {
            return vpnDenied();
        }
        if ("线路不可用".equals(raw) || "当前账号不能使用该线路".equals(raw)) {
            return linePoolStatusBad();
        }
        if ("线路区域列表为空".equals(raw)) {
            return lineEmpty();
        }
        // Null makes mapFailure fall back to unmapped.
        return null;
    }

    private static Mapped mapApiFailByStage(String stage,
                                            AccelerateFailClassifier.AccelerateFailDetail detail,
                                            String raw) {
        // Computed once and shared by every branch except the 11075 ones, which use a fixed third
        // segment.
        String third = thirdFromDetail(detail, raw);
        // Code 11075 in businessCode or httpStatus wins over any stage text.
        if (detail != null && (detail.businessCode == 11075 || detail.httpStatus == 11075)) {
            return gameAreaRemoved();
        }
        // Also covers 11075 taken from transportStatus or parsed from "|http=11075" when no detail
        // exists.
        if ("11075".equals(third)) {
            return gameAreaRemoved();
        }
        // matchesStage also searches the whole raw text, so a needle anywhere in raw matches even
        // when the stage is empty.
        String st = stage != null ? stage : "";
        if (matchesStage(st, raw, "线路列表获取失败")) {
            return linePoolApiFail(third);
        }
        if (matchesStage(st, raw, "校验线路池")
                || matchesStage(st, raw, "socksPoolStatus")
                || matchesStage(st, raw, "线路选择页-校验线路池失败")) {
            return linePoolStatusApiFail(third);
        }
        if (matchesStage(st, raw, "广告请求失败")) {
            return busyConfigApiFail(third);
        }
        if (matchesStage(st, raw, "区域配置文件异常")) {
            return gameAreaConfigFail(third);
        }
        if (matchesStage(st, raw, "上报数据失败") || matchesStage(st, raw, "线路数据上报失败")) {
            return lineReportFail(third);
        }
        // Any API failure whose stage names none of the known steps falls back to game_line_fail.
        return gameLineFail(third);
    }

    private static Mapped mapStageStuck(String raw) {
        if (raw == null) {
            return null;
        }
        Integer progress = null;
        String body = raw;
        int sep = raw.indexOf('|');
        // sep > 1 needs at least one character between 'p' and '|'. For example, "p85|...", with a
        // stuck cause after the pipe, gives progress 85 and a body that starts after the pipe.
        if (sep > 1 && raw.charAt(0) == 'p') {
            String progressStr = raw.substring(1, sep);
            if (isAllDigits(progressStr)) {
                try {
                    // Digit strings that overflow int fail here and leave the whole raw text as
                    // the body.
                    progress = Integer.parseInt(progressStr);
                    body = raw.substring(sep + 1);
                } catch (NumberFormatException ignore) {
                    // 进度超出 int 范围时按无前缀处理
                }
            }
        }
        // The stuck check looks at the body, not the prefixed string.
        if (!isStageStuckCause(body)) {
            return null;
        }
        if (progress != null) {
            // When a prefix is present, only progress decides the category: at least 100 gives the
            // sentinel, 73 to 99 gives stuck_89, and 72 or less gives stuck_72. For example, p80
            // with a stuck-72 cause maps to stuck_89.
            if (progress >= 100) {
                return STAGE_PAST_SUCCESS;
            }
            if (progress > 72) {
                return stuck89();
            }
            return stuck72();
        }
        // Without a prefix, a stuck-72 cause gets a 120-character raw suffix only when raw
        // contains "-retry/". Every other stuck cause maps to stuck_89.
        if (body.contains("卡72")) {
            return stuck72(raw.contains("-retry/") ? rawSuffix(raw) : null);
        }
        return stuck89();
    }

    /**
     * Each factory fixes code, slug and error type. Only those that take a thirdSegment vary per
     * call.
     */
    private static Mapped vpnDenied() {
        return new Mapped("QF-5001", "vpn_permission_denied", null, 0);
    }

    private static Mapped stuck72() {
        return stuck72(null);
    }

    private static Mapped stuck72(String thirdSegment) {
        return new Mapped("QF-6001", "stuck_72", thirdSegment, 1);
    }

    private static Mapped stuck89() {
        return new Mapped("QF-6002", "stuck_89", null, 1);
    }

    private static Mapped accelGlobalTimeout(String raw) {
        return new Mapped("QF-6003", "accel_global_timeout", rawSuffix(raw), 1);
    }

    private static Mapped lineQuality() {
        return new Mapped("QF-6006", "line_quality", null, 1);
    }

    private static Mapped lineUnreachable() {
        return new Mapped("QF-6007", "line_unreachable", null, 1);
    }

    private static Mapped nativeDriverExit() {
        return new Mapped("QF-6004", "native_driver_exit", null, 1);
    }

    private static Mapped serviceStartFail() {
        return new Mapped("QF-6005", "service_start_fail", null, 1);
    }

    private static Mapped activityRecycled() {
        return new Mapped("QF-2004", "activity_recycled", null, 1);
    }

    private static Mapped lineEmpty() {
        return new Mapped("QF-3005", "line_empty", null, 0);
    }

    private static Mapped noGlobalLine() {
        return new Mapped("QF-3010", "no_global_line", null, 0);
    }

    private static Mapped configEmpty() {
        return new Mapped("QF-3012", "config_empty", null, 1);
    }

    private static Mapped linePoolStatusBad() {
        return new Mapped("QF-3004", "line_pool_status_bad", null, 0);
    }

    private static Mapped lineAssignFail() {
        return new Mapped("QF-3013", "line_assign_fail", null, 1);
    }

    private static Mapped linePoolValidateFail(String thirdSegment) {
        return new Mapped("QF-3011", "line_pool_validate_fail", thirdSegment, 1);
    }

    private static Mapped linePoolApiFail(String thirdSegment) {
        return new Mapped("QF-3001", "line_pool_api_fail", thirdSegment, 1);
    }

    private static Mapped linePoolStatusApiFail(String thirdSegment) {
        return new Mapped("QF-3002", "line_pool_status_api_fail", thirdSegment, 1);
    }

    private static Mapped gameLineFail(String thirdSegment) {
        return new Mapped("QF-8001", "game_line_fail", thirdSegment, 1);
    }

    private static Mapped gameAreaConfigFail(String thirdSegment) {
        return new Mapped("QF-8002", "game_area_config_fail", thirdSegment, 1);
    }

    /**
     * The third segment is always "11075" and the type is 0.
     */
    private static Mapped gameAreaRemoved() {
        return new Mapped("QF-8003", "game_area_removed", "11075", 0);
    }

    private static Mapped lineReportFail(String thirdSegment) {
        return new Mapped("QF-3006", "line_report_fail", thirdSegment, 1);
    }

    private static Mapped s3AssembleFail() {
        return new Mapped("QF-3007", "s3_assemble_fail", null, 1);
    }

    private static Mapped busyConfigApiFail(String thirdSegment) {
        return new Mapped("QF-4001", "busy_config_api_fail", thirdSegment, 1);
    }

    /**
     * Catch-all category whose third segment is the 120-character raw suffix.
     */
    private static Mapped unmapped(String raw) {
        return new Mapped("QF-9099", "unmapped", rawSuffix(raw), 1);
    }

    /**
     * True if the needle appears in either the extracted stage or the full raw text.
     */
    private static boolean matchesStage(String stage, String raw, String needle) {
        return (stage != null && stage.contains(needle))
                || (raw != null && raw.contains(needle));
    }

    /**
     * Texts without the API prefix, including legacy QF strings, yield "". For example, prefix
     * plus "X-java.io.IOException..." gives "X", and prefix plus "X-detail|http=500" gives "X".
     */
    private static String extractStageFromApiFail(String raw) {
        if (raw == null || !raw.startsWith(API_FAIL_PREFIX)) {
            return "";
        }
        String rest = raw.substring(API_FAIL_PREFIX.length());
        int exStart = indexOfExceptionPackage(rest);
        // A marker at index 0 is never accepted, so the stage is never empty from this branch.
        if (exStart > 0) {
            return rest.substring(0, exStart);
        }
        // 截掉 "|http=" 之前最后一个 '-' 起的部分
        int httpIdx = rest.indexOf("|http=");
        if (httpIdx > 0) {
            // Searches backwards from "|http=" for the last '-' before it.
            int dash = rest.lastIndexOf('-', httpIdx);
            if (dash > 0) {
                return rest.substring(0, dash);
            }
        }
        return rest;
    }

    private static int indexOfExceptionPackage(String s) {
        // Exception class names start with one of these package roots, joined to the stage by '-'.
        String[] markers = {"-com.", "-java.", "-javax.", "-android.", "-retrofit.",
                "-okhttp.", "-kotlin."};
        int best = -1;
        for (String m : markers) {
            int i = s.indexOf(m);
            // Keeps the earliest marker position greater than 0.
            if (i > 0 && (best < 0 || i < best)) {
                best = i;
            }
        }
        return best;
    }

    /**
     * When a detail exists, only a positive businessCode and then a positive transportStatus are
     * used, and raw is not parsed. Without a detail, a positive "|http=" number from raw is used.
     * Otherwise the result is null.
     */
    public static String thirdFromDetail(AccelerateFailClassifier.AccelerateFailDetail detail, String raw) {
        if (detail != null) {
            if (detail.businessCode > 0) {
                return String.valueOf(detail.businessCode);
            }
            if (detail.transportStatus > 0) {
                return String.valueOf(detail.transportStatus);
            }
            return null;
        }
        if (raw != null) {
            int http = parseHttpFromFailReason(raw);
            if (http > 0) {
                return String.valueOf(http);
            }
        }
        return null;
    }

    private static int parseHttpFromFailReason(String raw) {
        // Reads from after "|http=" up to the next '|' or the end. For example, "...|http=404|x"
        // gives 404, while non-numeric text gives 0, meaning no third segment.
        int idx = raw.indexOf("|http=");
        if (idx < 0) {
            return 0;
        }
        int start = idx + "|http=".length();
        int end = raw.indexOf('|', start);
        String num = end > start ? raw.substring(start, end) : raw.substring(start);
        try {
            return Integer.parseInt(num.trim());
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    private static Mapped remapLegacyQfPassThrough(String raw,
                                                   AccelerateFailClassifier.AccelerateFailDetail detail) {
        // A limit of 3 keeps any further pipes inside the third part. Only code and slug are
        // compared.
        String[] parts = raw.split("\\|", 3);
        if (parts.length < 2) {
            return null;
        }
        String code = parts[0];
        String slug = parts[1];

        if ("QF-2001".equals(code) && "vpn_permission_denied".equals(slug)) {
            return vpnDenied();
        }
        if ("QF-2002".equals(code) && "vpn_start_timeout".equals(slug)) {
            // The entire legacy string becomes the stuck_72 third segment.
            return stuck72(raw);
        }
        if ("QF-2003".equals(code) && "vpn_stage89_timeout".equals(slug)) {
            return stuck89();
        }
        if ("QF-2004".equals(code) && "activity_recycled".equals(slug)) {
            return activityRecycled();
        }
        if ("QF-3002".equals(code) && "no_available_line".equals(slug)) {
            return lineEmpty();
        }
        if ("QF-3003".equals(code) && "no_global_line".equals(slug)) {
            return noGlobalLine();
        }
        // The same legacy code maps to different categories depending on the slug.
        if ("QF-3004".equals(code) && "config_empty".equals(slug)) {
            return configEmpty();
        }
        if ("QF-3004".equals(code) && "line_pool_status_bad".equals(slug)) {
            return linePoolStatusBad();
        }
        if ("QF-3005".equals(code) && "line_assign_fail".equals(slug)) {
            return lineAssignFail();
        }
        if ("QF-3006".equals(code) && "line_report_fail".equals(slug)) {
            return lineReportFail(null);
        }
        if ("QF-3007".equals(code) && "s3_assemble_fail".equals(slug)) {
            return s3AssembleFail();
        }
        if ("QF-3001".equals(code) && "line_pool_validate_fail".equals(slug)) {
            return linePoolValidateFail(null);
        }
        if ("QF-3001".equals(code) && "line_pool_api_fail".equals(slug)) {
            return linePoolApiFail(thirdFromDetail(detail, raw));
        }
        // Rerouted through stage mapping. The stage is "" here because raw starts with "QF-", so
        // only the contents of raw decide.
        if ("QF-4001".equals(code) && "accel_api_fail".equals(slug)) {
            return mapApiFailByStage(extractStageFromApiFail(raw), detail, raw);
        }
        if ("QF-8002".equals(code) && "game_area_config_fail".equals(slug)) {
            return gameAreaConfigFail(thirdFromDetail(detail, raw));
        }
        if ("QF-8003".equals(code) && "game_area_removed".equals(slug)) {
            return gameAreaRemoved();
        }
        if ("QF-9999".equals(code) && "unknown".equals(slug)) {
            return unmapped(raw);
        }
        // Null lets mapFailure retry the whole string through mapExactRaw.
        return null;
    }

    /** 是否为卡阶段类失败原因。 */
    public static boolean isStageStuckCause(String cause) {
        return cause != null && !cause.isEmpty()
                && (cause.contains("卡72")
                || cause.contains("卡89")
                || cause.contains("卡200后666")
                || cause.contains("G_卡200后666前"));
    }

    /**
     * 卡阶段且进度在 [0,100) 内时返回 p<进度>|原因；
     * 进度未到卡 72 监控窗口起点时返回 null。
     */
    public static String stageTimeoutDetail(int progress, boolean auto, String cause) {
        // Non-stuck causes and progress values below 0 or at 100 and above are not reported.
        if (!isStageStuckCause(cause) || progress >= 100 || progress < 0) {
            return null;
        }
        // For example, with auto false the window starts at 66, so progress 65 returns null and
        // progress 66 returns "p66|cause". Values above 72 always pass.
        if (progress <= 72 && progress < stuck72WindowStart(auto)) {
            return null;
        }
        return "p" + progress + "|" + cause;
    }

    /** 卡 72 监控窗口起始进度。 */
    public static int stuck72WindowStart(boolean auto) {
        return auto ? 60 : 66;
    }

    /** 裁掉首个 http URL 的查询串。 */
    private static String stripUrlQuery(String s) {
        int h = s.toLowerCase().indexOf("http");
        if (h < 0) {
            return s;
        }
        int q = s.indexOf('?', h);
        if (q < 0) {
            return s;
        }
        int e = q;
        while (e < s.length() && !Character.isWhitespace(s.charAt(e))) {
            e++;
        }
        return s.substring(0, q) + s.substring(e);
    }

    private static boolean isAllDigits(String s) {
        if (s == null || s.isEmpty()) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
