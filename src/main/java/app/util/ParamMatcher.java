package app.util;

/**
 * 参数匹配工具
 */
public final class ParamMatcher {

    private ParamMatcher() {
    }

    /**
     * 判断两组参数是否一致，规则：
     * <ul>
     *     <li>线路池ID 必须都大于 0 且相等</li>
     *     <li>地区ID、国家ID、城市ID 仅在两边都大于 0 时才比较，此时必须相等</li>
     * </ul>
     *
     * @param guideRegionId      引导地区ID
     * @param guideLinePoolId    引导线路池ID（必填）
     * @param guideCountryId     引导国家ID
     * @param guideCityId        引导城市ID
     * @param selectedRegionId   选中地区ID
     * @param selectedLinePoolId 选中线路池ID
     * @param selectedCountryId  选中国家ID
     * @param selectedCityId     选中城市ID
     * @return 是否匹配一致
     */
    public static boolean matches(
            int guideRegionId,
            int guideLinePoolId,
            int guideCountryId,
            int guideCityId,
            int selectedRegionId,
            int selectedLinePoolId,
            int selectedCountryId,
            int selectedCityId) {

        // 线路池ID 必须都大于0且相等
        if (guideLinePoolId <= 0 || selectedLinePoolId <= 0 || guideLinePoolId != selectedLinePoolId) {
            // The line pool ID is the only field that must be set on both sides. A value of 0 or
            // below on either side never matches.
            return false;
        }

        // 地区ID：两边都大于0时必须相等
        if (guideRegionId > 0 && selectedRegionId > 0 && guideRegionId != selectedRegionId) {
            // An ID of 0 or below on either side acts as a wildcard. For example, guide city 5
            // with selected city 0 still matches.
            return false;
        }
        // 国家ID
        if (guideCountryId > 0 && selectedCountryId > 0 && guideCountryId != selectedCountryId) {
            return false;
        }
        // 城市ID
        if (guideCityId > 0 && selectedCityId > 0 && guideCityId != selectedCityId) {
            return false;
        }

        return true;
    }
}
