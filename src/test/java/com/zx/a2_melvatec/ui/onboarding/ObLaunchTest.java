/*
 * Checks two things the launch routing depends on: the onboarding config loaded from the
 * Robolectric application must pass OnboardingConfig.validate(), and a copy with one required key
 * removed must yield a message naming that key. It also checks how ObLaunch.resolveTarget maps an
 * ObEntryBean and one boolean flag to a Target. Both tests load the same config, so the decision
 * table runs against the config as it ships.
 */
package com.zx.a2_melvatec.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.zx.a2_melvatec.core.bean.onboarding.ObEntryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the launch routing rests on: the shipped onboarding config and the /ob/entry decision table. */
@RunWith(RobolectricTestRunner.class)
public class ObLaunchTest {

    /**
     * Builds an entry bean with only the region, old-user and gray-hit fields set, leaving every
     * other field at the bean's defaults.
     */
    private static ObEntryBean entry(String region, boolean oldUser, boolean grayHit) {
        ObEntryBean bean = new ObEntryBean();
        bean.setIpRegion(region);
        bean.setOldUser(oldUser);
        bean.setGrayHit(grayHit);
        return bean;
    }

    @Test
    public void theShippedConfigValidatesAndBrokenOnesNameTheirFault() {
        OnboardingConfig config = OnboardingConfig.load(RuntimeEnvironment.getApplication());
        assertNotNull("the asset passes validate()", config);
        assertNull(config.validate());

        // deepCopy leaves the loaded config untouched, so each broken variant starts from the
        // valid tree and breaks exactly one thing; validate() then returns a string naming the
        // fault instead of null.
        JsonObject broken = config.config.deepCopy();
        OnboardingConfig.getObject(broken, "screens").remove("location");
        assertEquals("screens.location", new OnboardingConfig(config.context, broken).validate());
        broken = config.config.deepCopy();
        // Removing element 0 of flow.interest breaks the interest flow, and the expected message
        // names answer:game as the part that is now missing.
        OnboardingConfig.getArray(OnboardingConfig.getObject(broken, "flow"), "interest").remove(0);
        assertEquals("flow.interest 缺 answer:game", new OnboardingConfig(config.context, broken).validate());
    }

    @Test
    public void entryDecisionTable() {
        OnboardingConfig config = OnboardingConfig.load(RuntimeEnvironment.getApplication());
        // A null entry always routes HOME, whatever the flag.
        assertEquals(ObLaunch.Target.HOME, ObLaunch.resolveTarget(null, false, config));
        assertEquals(ObLaunch.Target.NEW_IP, ObLaunch.resolveTarget(entry("cn", false, false), false, config));
        // The second argument changes a mainland newcomer's target from NEW_IP to DIRECT_LOCATION.
        // On an overseas gray-hit newcomer, the same flag yields HOME instead of NEW_OTHER, as the
        // last row shows.
        assertEquals(ObLaunch.Target.DIRECT_LOCATION, ObLaunch.resolveTarget(entry("CN", false, false), true, config));
        assertEquals(ObLaunch.Target.OLD_IP, ObLaunch.resolveTarget(entry("CN", true, false), false, config));
        // resolveTargetWithFlags takes three more booleans. With the first one true, a mainland
        // old user, who would otherwise get OLD_IP, goes to DIRECT_LOCATION.
        assertEquals("a rechecked old user goes straight to location", ObLaunch.Target.DIRECT_LOCATION,
                ObLaunch.resolveTargetWithFlags(entry("CN", true, false), false, config, true, false, false));
        assertEquals(ObLaunch.Target.HOME, ObLaunch.resolveTarget(entry("OVERSEAS", true, true), false, config));
        assertEquals("SEA4 never enters", ObLaunch.Target.HOME, ObLaunch.resolveTarget(entry("SEA4", false, true), false, config));
        assertEquals("overseas newcomers enter only in the gray release", ObLaunch.Target.NEW_OTHER,
                ObLaunch.resolveTarget(entry("OVERSEAS", false, true), false, config));
        // An empty region falls through to HOME, as SEA4 and overseas old users do.
        assertEquals(ObLaunch.Target.HOME, ObLaunch.resolveTarget(entry("", false, false), false, config));
        assertEquals(ObLaunch.Target.HOME, ObLaunch.resolveTarget(entry("OVERSEAS", false, true), true, config));
    }
}
