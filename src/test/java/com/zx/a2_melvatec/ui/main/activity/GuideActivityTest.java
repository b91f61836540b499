/*
 * Checks that GuideActivity's pager holds three pages and that its finish button appears only when
 * the pager rests on the last page, index 2. The tests move the pager with setCurrentItem and then
 * call onPageScrollStateChanged(0) themselves, because the button's visibility is updated there. A
 * "protocol" file is written into the cache directory before each guide is built. Clicking the
 * button starts MainActivity; the first test builds it from the started intent, and the second
 * checks that the guide finishes.
 */
package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.util.AppUtils;

import com.zx.a2_melvatec.app.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backendstub.BackendTestBase;

/**
 * Job 60: the guide pager shows its pages with the finish button only on the last one, and the
 * button opens the main screen, which starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideActivityTest extends BackendTestBase {
    @Test
    public void lastGuidePageOpensTheMainScreen() throws Exception {
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(3, guide.viewPager.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the pages fill the screen", onScreen(guide.viewPager) && onScreen(guide.viewPager.getChildAt(0)));
        assertFalse("the finish button waits for the last page", guide.nextButton.isShown());

        // State 0 is the idle scroll state. On page 0 the button is expected to be INVISIBLE, not
        // GONE.
        guide.onPageScrollStateChanged(0);
        assertEquals(View.INVISIBLE, guide.nextButton.getVisibility());
        // Passing false jumps to the last page without a smooth-scroll animation.
        guide.viewPager.setCurrentItem(2, false);
        guide.onPageScrollStateChanged(0);
        assertEquals(View.VISIBLE, guide.nextButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onScreen(guide.nextButton));
        assertEquals("Get started", ((TextView) guide.nextButton).getText().toString());
        assertEquals("[]", unreadWords(guide.nextButton).toString());

        guide.nextButton.performClick();
        // This pops the intent the shadow recorded for the click.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is built from that same intent, so whatever it carries reaches
        // MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.homePagerFragment);
    }

    @Test
    public void getStartedLeavesTheGuideBehind() throws Exception {
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.viewPager.setCurrentItem(2, false);
        guide.onPageScrollStateChanged(0);
        guide.nextButton.performClick();
        // Back on the main screen must not bring the tutorial up again.
        assertTrue(guide.isFinishing());
    }
}
