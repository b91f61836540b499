/*
 * Supplies the common membership properties to Sensors Data as dynamic super properties, read from
 * AnalyticsTracker.getCommonProperties each time. The int constructor ignores its argument.
 */
package app.analytics;

import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;

import org.json.JSONObject;

public final class SuperPropertiesProvider implements SensorsDataDynamicSuperProperties {

    public SuperPropertiesProvider() {
    }

    public SuperPropertiesProvider(int unused) {
    }

    @Override
    public final JSONObject getDynamicSuperProperties() {
        return AnalyticsTracker.getCommonProperties();
    }
}
