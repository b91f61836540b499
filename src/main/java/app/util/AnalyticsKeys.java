/*
 * Holds string constants used as analytics event and parameter keys, plus a few fixed text values.
 * The class is final and cannot be instantiated, so it serves only as a namespace.
 */
package app.util;

public final class AnalyticsKeys {
    
    private AnalyticsKeys() {
        // 防止实例化
    }

    /**
     * Each of these is a compile-time constant, so Java copies its value into every class that
     * reads it; a changed value reaches those classes only after they are recompiled. Every value
     * is its constant name in lower case except ANDROID, MEMBERSHIP_EXPIRED and
     * MEMBERSHIP_DURATION, and no two constants share a value.
     */
    public static final String AD_FORMAT = "ad_format";

    public static final String AD_ID = "ad_id";

    public static final String AD_INCENTIVE_TYPE = "ad_incentive_type";

    public static final String AD_PLAY_TIME = "ad_play_time";

    public static final String AD_REVENUE = "ad_revenue";

    /**
     * Unlike the snake_case keys around it, this value is capitalized platform text rather than a
     * key name.
     */
    public static final String ANDROID = "Android";

    public static final String BANNER_ID = "banner_id";

    public static final String BANNER_INDEX = "banner_index";
    
    public static final String BENEFITS_INDEX = "benefits_index";

    public static final String BOUND_DEVICE_COUNT = "bound_device_count";

    public static final String BTN_NAME = "btn_name";

    public static final String CHANNEL = "channel";

    public static final String CURRENCY = "currency";

    /**
     * The three current_membership_* values differ from membership_package, membership_status and
     * membership_type further down only by the current_ prefix, so the pairs stay distinct keys.
     */
    public static final String CURRENT_MEMBERSHIP_PACKAGE = "current_membership_package";

    public static final String CURRENT_MEMBERSHIP_STATUS = "current_membership_status";

    public static final String CURRENT_MEMBERSHIP_TYPE = "current_membership_type";

    public static final String DEVICE_MODEL = "device_model";

    public static final String ERROR_TYPE = "error_type";

    public static final String EVENTS_ID = "events_id";

    public static final String EVENTS_NAME = "events_name";

    public static final String FIRST_PAY_TIME = "first_pay_time";

    public static final String FUNCTION_AREA_NAME = "function_area_name";

    public static final String GPS_REGION = "gps_region";

    public static final String IS_AUTO_RENEW = "is_auto_renew";

    public static final String IS_INTERNATIONAL_STUDENT = "is_international_student";

    public static final String IS_LIVE_PUSH_ACCELERATION = "is_live_push_acceleration";

    public static final String IS_SOCIAL_MEDIA_ACCELERATION = "is_social_media_acceleration";

    public static final String LAST_LOGIN_TIME = "last_login_time";

    public static final String MEMBERSHIP_BENEFITS_NAME = "membership_benefits_name";

    /**
     * This value and MEMBERSHIP_DURATION's are Chinese phrases rather than snake_case names like
     * the keys around them.
     */
    public static final String MEMBERSHIP_EXPIRED = "会员已到期";

    /**
     * Distinct from IS_AUTO_RENEW, whose value adds auto_ to this one.
     */
    public static final String IS_RENEW = "is_renew";

    public static final String MEMBERSHIP_DURATION = "会员存续期";

    public static final String MEMBERSHIP_EXPIRE_TIME = "membership_expire_time";

    public static final String MEMBERSHIP_PACKAGE = "membership_package";

    public static final String MEMBERSHIP_START_TIME = "membership_start_time";

    public static final String MEMBERSHIP_STATUS = "membership_status";

    public static final String MEMBERSHIP_TYPE = "membership_type";

    public static final String MENU_MARK = "menu_mark";

    public static final String MENU_NAME = "menu_name";

    public static final String ORDER_ID = "order_id";

    public static final String PAGE_NAME = "page_name";

    public static final String PAYMENT_AMOUNT = "payment_amount";

    public static final String PAYMENT_METHOD = "payment_method";

    public static final String PLATFORM = "platform";

    public static final String POPUP_NAME = "popup_name";

    public static final String PROMOTION_ID = "promotion_id";

    public static final String PROMOTION_NAME = "promotion_name";

    public static final String REGISTER_TIME = "register_time";

    public static final String RESPONSE_TIME = "response_time";

    public static final String SHARE_METHOD = "share_method";

    public static final String TAB_NAME = "tab_name";

    public static final String TASK_ID = "task_id";

    public static final String TASK_NAME = "task_name";

    public static final String TOTAL_PAID_AMOUNT = "total_paid_amount";

    /**
     * From here on the constants are not kept in alphabetical order, so search the whole class for
     * a value before adding a key.
     */
    public static final String IS_SUCCESS = "is_success";

    public static final String REGISTER_OR_LOGIN = "register_or_login";

    public static final String LOGIN_METHOD = "login_method";

    public static final String REGISTER_METHOD = "register_method";

    public static final String FAILURE_REASON = "failure_reason";

    public static final String FAILURE_DETAIL = "failure_detail";

    /**
     * ERROR_CLASS, ERROR_CODE and HTTP_STATUS are separate keys from ERROR_TYPE above and
     * NET_ERROR_TYPE below.
     */
    public static final String ERROR_CLASS = "error_class";

    public static final String ERROR_CODE = "error_code";

    public static final String HTTP_STATUS = "http_status";

    public static final String REQUEST_TO_RESULT_TIME = "request_to_result_time";

    public static final String API_HOST = "api_host";

    public static final String AREA_CODE = "area_code";

    public static final String NODE_ID = "node_id";

    public static final String LINE_FLOW_ID = "line_flow_id";

    public static final String LINE_ID = "line_id";

    public static final String LINE_POOL_TYPE_ID = "line_pool_type_id";

    /**
     * The acceleration_* keys share a prefix with ACCELERATION_MODE_BEFORE further down, whose
     * value only appends _before to acceleration_mode.
     */
    public static final String ACCELERATION_SESSION_ID = "acceleration_session_id";

    public static final String ACCELERATION_TYPE = "acceleration_type";

    public static final String ACCELERATION_MODE = "acceleration_mode";

    public static final String GAME_ID = "game_id";

    public static final String ACCELERATION_TIME = "acceleration_time";

    public static final String IS_FIRST_TIME = "is_first_time";

    public static final String FIRST_ACCEL_SUCCESS_TIME = "first_accel_success_time";

    public static final String LAST_ACCEL_SUCCESS_TIME = "last_accel_success_time";
    
    public static final String SOURCE_PAGE = "source_page";

    public static final String GO_TYPE = "go_type";

    public static final String ACCELERATION_MODE_BEFORE = "acceleration_mode_before";

    public static final String NET_ERROR_TYPE = "net_error_type";

    public static final String POPUP_ID = "popup_id";

    public static final String DURATION_MS = "duration_ms";

    public static final String BLOCKED_BY = "blocked_by";

    public static final String TUTORIAL_ID = "tutorial_id";

    public static final String ENTRY_POSITION = "entry_position";

    /**
     * A separate key from both MEMBERSHIP_STATUS and CURRENT_MEMBERSHIP_STATUS.
     */
    public static final String USER_MEMBER_STATUS = "user_member_status";


}
