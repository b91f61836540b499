package com.zx.a2_melvatec.utils;

/**
 * 加速失败文案的场景判定工具：
 * <ul>
 *   <li>{@code VPN_CONNECT_FAIL_SCENE} = 启动vpn失败-线路连不上</li>
 *   <li>{@code VPN_TIMEOUT_SCENE} = 启动vpn超时-卡89-200后666前</li>
 * </ul>
 *
 * <ul>
 *   <li>{@link #isConnectFail}：startsWith({@code VPN_CONNECT_FAIL_SCENE})；</li>
 *   <li>{@link #isCode3006}：解析 ret= 后是否 ("3006".equals(...))；</li>
 *   <li>{@link #isCodeZero}：同上 ("0".equals(...))；</li>
 *   <li>{@link #decideScene}：判定「启动vpn超时」场景的处理方式；</li>
 *   <li>{@link #parseRetCode}：从消息中按 ret= 截第一段数字；找不到返回空串。</li>
 * </ul>
 */
public final class AccelRetryScene {

    /** 「线路连不上」场景文案 */
    public static final String VPN_CONNECT_FAIL_SCENE = "启动vpn失败-线路连不上";

    /** 「启动vpn超时」场景文案 */
    public static final String VPN_TIMEOUT_SCENE = "启动vpn超时-卡89-200后666前";

    /** 连不上场景文案里附带的 ret= 码 */
    public static final int RETRY_CODE = 3010;

    /**
     * 「启动vpn超时」场景的三种处理。
     */
    public enum Movie200Before666 {
        KEEP_LINE,
        REPORT,
        NOT_THIS_SCENE
    }

    private AccelRetryScene() {
        // static helper, not instantiable
    }

    /**
     * 判断文案是否以「启动vpn失败-线路连不上」开头。
     */
    public static boolean isConnectFail(String errorMessage) {
        // This is a prefix check, so connectFailMessage() output, which has " ret=3010" appended,
        // still matches.
        return errorMessage != null && errorMessage.startsWith(VPN_CONNECT_FAIL_SCENE);
    }

    /**
     * 文案中 ret= 后的数字是否为 3006。
     */
    public static boolean isCode3006(String errorMessage) {
        // The digits are compared as text, so "03006" is not treated as 3006.
        return "3006".equals(parseRetCode(errorMessage));
    }

    /**
     * 文案中 ret= 后的数字是否为 0。
     */
    public static boolean isCodeZero(String errorMessage) {
        return "0".equals(parseRetCode(errorMessage));
    }

    /**
     * 连不上场景文案，附带 RETRY_CODE 码。
     */
    public static String connectFailMessage() {
        return VPN_CONNECT_FAIL_SCENE + " ret=" + RETRY_CODE;
    }

    /**
     * 非「启动vpn超时」场景返回 NOT_THIS_SCENE；否则 inErrorBlink 为真返回 REPORT，为假返回 KEEP_LINE。
     */
    public static Movie200Before666 decideScene(String prevError, boolean inErrorBlink) {
        // A null or non-matching prevError always gives NOT_THIS_SCENE, whatever inErrorBlink is.
        if (!VPN_TIMEOUT_SCENE.equals(prevError)) {
            return Movie200Before666.NOT_THIS_SCENE;
        }
        return inErrorBlink ? Movie200Before666.REPORT : Movie200Before666.KEEP_LINE;
    }

    /**
     * 从失败 hint 中按 ret= 截第一段数字；无 ret= 返回空串。
     */
    public static String parseRetCode(String errorMessage) {
        if (errorMessage == null) {
            return "";
        }
        int idx = errorMessage.indexOf("ret=");
        if (idx < 0) {
            return "";
        }
        // Only the first "ret=" is used, and whitespace right after it is skipped. Example: "x
        // ret= 3006 y" gives "3006"; "ret=abc" gives "".
        String tail = errorMessage.substring(idx + 4).trim();
        int end = 0;
        // Character.isDigit also accepts non-ASCII Unicode digits.
        while (end < tail.length() && Character.isDigit(tail.charAt(end))) {
            end++;
        }
        return tail.substring(0, end);
    }
}
