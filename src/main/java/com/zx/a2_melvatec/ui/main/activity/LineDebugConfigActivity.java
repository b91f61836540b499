/*
 * Shows the line-configuration JSON held by LineDebugConfigJson in a JsonRecyclerView. onCreate
 * sets the layout and finds the view before calling showLineConfigJson. That order matters because
 * showLineConfigJson uses jsonRecyclerView right away.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.AppUtils;
import app.util.ServiceLocator;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import com.yuyh.jsonviewer.library.JsonRecyclerView;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.linejsonconfig.LineDebugConfigJson;

public class LineDebugConfigActivity extends ComponentActivity {
    public JsonRecyclerView jsonRecyclerView;

    public final void showLineConfigJson() {
        String json = ServiceLocator.resolve(LineDebugConfigJson.class).getLineConfigJson();
        jsonRecyclerView.setTextSize(AppUtils.dpToPx(5f));
        // When the JSON is null, nothing is bound, but the text size has already been applied.
        if (json != null) {
            jsonRecyclerView.bindJson(json);
        }
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.line_debug_config_activity_0023);
        jsonRecyclerView = findViewById(R.id.json_rv);
        showLineConfigJson();
    }
}
