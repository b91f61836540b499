/*
 * Stand-in for com.meiqia.meiqiasdk.activity.MQConversationActivity (Meiqia customer-service SDK,
 * not served). The chat service is not reachable here, so the screen only holds the message box,
 * pre-filled with the text the builder passed; no agent ever connects.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;

public class MQConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText input = new EditText(this);
        String preSendText = getIntent().getStringExtra(MQIntentBuilder.PRE_SEND_TEXT);
        if (preSendText != null) {
            input.setText(preSendText);
        }
        setContentView(input);
    }
}
