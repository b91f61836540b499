/*
 * Drives the app's DataManager requests against a local backend server from BackendTestBase and
 * checks three paths: a register reply decoded into a RegisterBean, a rejected token ending in a
 * CleanUserInfo event and a cleared user name, and a request to an unreachable host that moves on
 * to the next entry of the DomainCacheBean. Standard output is captured for the whole class
 * because the verification code appears only in printed output, which the register test reads back
 * with a regular expression.
 */
package com.zx.a2_melvatec.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.EditText;

import app.log2.DomainCacheBean;
import app.util.ResponseParser;
import app.util.ServiceLocator;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.register.RegisterBean;
import com.zx.a2_melvatec.core.bean.register.RegisterRequestBean;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeRequestBean;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.ui.main.activity.ChangeUsernameActivity;
import com.zx.a2_melvatec.utils.TokenUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backendstub.BackendServer;
import backendstub.BackendTestBase;
import event.EventBus;
import io.reactivex.disposables.Disposable;

/**
 * The core rules the jobs rest on, through the app's own HTTP stack (DataManager -> HttpHelperImpl
 * -> GeeksApis from the DI graph's di.HttpModule) against the backend stand-in on 127.0.0.1: the
 * AES data payload decoded into the bean, a 401 turned into TokenInvalidationException and the
 * logout it causes, and the switch to the next cached domain when a host fails.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpCoreTest extends BackendTestBase {
    /**
     * Collects every byte written to System.out while this class runs; it is never cleared, so the
     * register test searches everything printed since the class started.
     */
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static PrintStream stdout;

    @BeforeClass
    public static void captureOutput() {
        stdout = System.out;
        // Copies each byte to the buffer and to the original stdout, so the output still appears
        // in the test log; autoflush is on.
        System.setOut(new PrintStream(new OutputStream() {
            @Override public void write(int b) { printed.write(b); stdout.write(b); }
        }, true));
    }

    @AfterClass
    public static void restoreOutput() {
        // Puts the original stream back so later test classes do not write into the buffer.
        System.setOut(stdout);
    }

    @Test
    public void registerReplyIsDecodedIntoTheBean() {
        DataManager data = MelvaTecApplication.getDataManager();
        VerCodeRequestBean codeRequest = new VerCodeRequestBean();
        codeRequest.setPhone("13900000001");
        codeRequest.setAreaCode("86");
        codeRequest.setIdentityType("0");
        // blockingFirst waits for the reply, so the code has been printed before the pattern is
        // searched.
        data.getVerCode(codeRequest).blockingFirst();
        // The code is four digits printed after the area code and phone joined by a dash, here
        // 86-13900000001.
        Matcher m = Pattern.compile("verification code for phone:86-13900000001: (\\d{4})").matcher(printed.toString());
        assertTrue(m.find());

        RegisterRequestBean register = new RegisterRequestBean();
        register.setPhone("13900000001");
        register.setAreaCode("86");
        register.setIdentityType("0");
        register.setVerifyCode(m.group(1));
        register.setPassword("abc123");
        register.setDeviceCode("dev-1");
        // The transformer turns the reply's payload into a RegisterBean; the default username is
        // "user" followed by the uid, so uid 7 would give user7.
        RegisterBean bean = data.registerPhoneOrMail(register)
                .compose(ResponseParser.observableTransformer(RegisterBean.class)).blockingFirst();
        assertFalse(bean.getToken().isEmpty());
        assertEquals("user" + bean.getUid(), bean.getUsername());
    }

    @Test
    public void anExpiredTokenLogsTheScreenOut() throws Exception {
        DataManager data = MelvaTecApplication.getDataManager();
        // A token the server never issued, so the screen's next authorised request is rejected.
        TokenUtils.getInstance().putToken("expired-token");
        data.setUserName("old name");
        List<Object> cleaned = new ArrayList<>();
        // Subscribed before the screen is built so the event cannot be missed, and disposed in
        // finally so the subscriber does not outlive this test.
        Disposable d = EventBus.getDefault().toObservable(CleanUserInfo.class).subscribe(cleaned::add);
        try {
            ChangeUsernameActivity screen = Robolectric.buildActivity(ChangeUsernameActivity.class).setup().get();
            ((EditText) screen.findViewById(R.id.edit_text)).setText("new name");
            screen.findViewById(R.id.common_toolbar_reset_tv).performClick();
            // The request completes off the test's flow, so the loop alternates draining the main
            // looper and sleeping, up to 200 rounds of 25 ms, about five seconds, and stops as
            // soon as the event arrives.
            for (int i = 0; i < 200 && cleaned.isEmpty(); i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
        } finally {
            d.dispose();
        }
        assertEquals(1, cleaned.size());
        assertEquals("", data.getUserName());
    }

    @Test
    public void aFailedHostGivesWayToTheNextCachedDomain() throws Exception {
        // Port 0 takes a free port; stopping the server at once leaves an address that refuses
        // connections.
        BackendServer stopped = BackendServer.start(0);
        String dead = "http://127.0.0.1:" + stopped.port();
        stopped.stop();
        // Drops the trailing slash of baseUrl so both cache entries share the same form.
        String live = server.baseUrl().substring(0, server.baseUrl().length() - 1);
        TokenUtils.getInstance().putToken(server.signIn("13900000002", "abc123", "dev-1"));
        DataManager data = MelvaTecApplication.getDataManager();
        // Points the API at the dead host, so the first attempt must fail before any domain
        // switch.
        data.resetGeekApis(dead + "/");
        DomainCacheBean domains = ServiceLocator.resolve(DomainCacheBean.class);
        // Index 0 is the dead host and index 1 the live one; a pick index of 1 after the call
        // shows the switch happened and the reply came from the live host.
        domains.setDomains(Arrays.asList(dead, live));
        try {
            LoginBean user = data.requestUserInfo()
                    .compose(ResponseParser.observableTransformer(LoginBean.class)).blockingFirst();
            assertEquals("13900000002", user.getPhone());
            assertEquals(1, domains.getPickIndex());
        } finally {
            // Removes the shared DomainCacheBean so this two-entry list does not stay registered
            // for later tests.
            ServiceLocator.instances.remove(DomainCacheBean.class);
        }
    }
}
