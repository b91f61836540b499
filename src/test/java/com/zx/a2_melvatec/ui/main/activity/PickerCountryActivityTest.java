/*
 * Opens the country picker with the extra "86,852" and checks that six countries remain, none with
 * those codes. Typing "kingdom" then narrows the filtered list to one entry. Tapping its row must
 * finish the picker with RESULT_OK and a "country" JSON extra that decodes to code 44, "United
 * Kingdom".
 */
package com.zx.a2_melvatec.ui.main.activity;

import static backendstub.BackendTestBase.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zx.a2_melvatec.core.bean.pickcountry.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 36: the country picker lists the shipped countries minus the disabled codes, filters by the
 * typed name, and returns the tapped country as the JSON "country" extra.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerCountryActivityTest {

    @Test
    public void searchAndPickReturnsTheCountry() {
        Intent intent = new Intent().putExtra(PickerCountryActivity.EXTRA_DISABLE_AREA_CODES, "86,852");
        PickerCountryActivity picker = Robolectric.buildActivity(PickerCountryActivity.class, intent).setup().get();
        assertEquals(6, picker.allCountries.size());
        for (Country c : picker.allCountries) assertTrue(c.code != 86 && c.code != 852);
        // Runs pending main-thread work so the views are laid out before their on-screen checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the search box and the list show", onScreen(picker.etSearch) && onScreen(picker.rvPick.getChildAt(0)));
        assertFalse("the letter bubble waits for a touch on the side bar", picker.tvLetter.isShown());

        picker.etSearch.setText("kingdom");
        assertEquals(1, picker.filteredCountries.size());
        // Measuring with spec 0 (UNSPECIFIED) and laying out at a fixed 1080 by 1920 makes the
        // RecyclerView bind rows for the filtered list, so a child exists to click.
        picker.rvPick.measure(0, 0);
        picker.rvPick.layout(0, 0, 1080, 1920);
        // With one filtered country the last child is its only row.
        picker.rvPick.getChildAt(picker.rvPick.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Country chosen = Country.fromJson(shadowOf(picker).getResultIntent().getStringExtra("country"));
        assertEquals(44, chosen.code);
        assertEquals("United Kingdom", chosen.name);
    }
}
