package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.util.ServiceLocator;

import com.google.gson.Gson;
import com.zx.a2_melvatec.core.bean.linejsonconfig.LineDebugConfigJson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The debug screen shows the line config JSON held by ServiceLocator, and nothing without one. */
@RunWith(RobolectricTestRunner.class)
public class LineDebugConfigActivityTest {

    @After
    public void forget() {
        ServiceLocator.instances.remove(LineDebugConfigJson.class);
    }

    @Test
    public void showsTheHeldConfigAndNothingWithoutOne() {
        String json = "{\"server_addr\":\"127.0.0.1:20311\",\"lines\":[1,2]}";
        ServiceLocator.register(LineDebugConfigJson.class,
                new Gson().fromJson(new Gson().toJson(java.util.Collections.singletonMap("lineConfigJson", json)), LineDebugConfigJson.class));
        LineDebugConfigActivity shown = Robolectric.buildActivity(LineDebugConfigActivity.class).setup().get();
        assertTrue(shown.jsonRecyclerView.getAdapter().getItemCount() > 1);

        ServiceLocator.instances.remove(LineDebugConfigJson.class);
        LineDebugConfigActivity empty = Robolectric.buildActivity(LineDebugConfigActivity.class).setup().get();
        assertEquals(0, empty.jsonRecyclerView.getAdapter().getItemCount());
    }
}
