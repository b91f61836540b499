/*
 * Runs a phone sign-up and three log-ins through the presenters against the test backend, logging
 * each view callback as a short string in events. System.out is captured for the whole class
 * because the verification code is read from printed output: a regex takes its four digits and
 * passes them to SetPasswordPresenter.register. Each login call builds a fresh LoginPresenter and
 * waits for one more event, so the final list gives the outcomes in call order: a refused
 * password, an accepted second device, and the device limit for a third.
 */
package app.presenter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.contract.LoginContract;
import app.contract.PasswordContract;
import app.contract.RegisterContract;
import app.presenter.SetPasswordPresenter;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.register.RegisterBean;
import com.zx.a2_melvatec.core.http.exception.ServerException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backendstub.BackendTestBase;

/**
 * Register by phone with the code the backend stand-in issued, then log in through the login
 * form's presenter: a wrong password is refused, and a third device hits the device limit.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest extends BackendTestBase {
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void captureOutput() {
        // Autoflush is on, so each printed line reaches the buffer before the regex reads it.
        System.setOut(new PrintStream(out, true));
    }

    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /**
     * Each outcome maps to one string, and showOnlineLimit includes its argument, so the final
     * assertion also checks that the limit flag is 1.
     */
    private final LoginContract.View loginView = new LoginContract.View() {
        @Override public void onLoginPrepare() { }
        @Override public void onLoginSuccess() { events.add("loggedIn"); }
        @Override public void showOnlineLimit(int isOnlineLimit) { events.add("limit:" + isOnlineLimit); }
        @Override public void showLoginAgain() { events.add("again"); }
        @Override public void handleServerError(ServerException e) { events.add("refused"); }
    };

    /**
     * The count is taken before the call, so the wait is for exactly one new event, whichever
     * callback produces it.
     */
    private void login(String phone, String password, String device) throws InterruptedException {
        LoginPresenter presenter = new LoginPresenter(MelvaTecApplication.getDataManager());
        presenter.attachView(loginView);
        int before = events.size();
        // Only phone, password and device vary between calls; area code "86", version "3.68.1" and
        // the remaining arguments stay fixed.
        presenter.login(phone, "86", "", password, "0", "android", device, "3.68.1", "", "model", "", 1, null);
        waitFor(before + 1);
    }

    @Test
    public void registerLogInRefuseAndLimitDevices() throws Exception {
        String phone = "13800000001";
        RegisterPresenter register = new RegisterPresenter(MelvaTecApplication.getDataManager());
        register.attachView(new RegisterContract.RegisterView() {
            @Override public void goToVerificationCode() { events.add("codeSent"); }
        });
        register.sendVerCode(phone, "86", "null", "0", "3.68.1", "0", "");
        waitFor(1);
        // Matches a line such as "verification code for phone:86-13800000001: 1234"; group 1 holds
        // the four digits that register uses below.
        Matcher m = Pattern.compile("verification code for phone:86-" + phone + ": (\\d{4})").matcher(out.toString());
        assertTrue(m.find());

        SetPasswordPresenter setPassword = new SetPasswordPresenter(MelvaTecApplication.getDataManager());
        setPassword.attachView(new PasswordContract.PasswordView() {
            @Override public void onRegisterSuccess(RegisterBean bean) { events.add("registered"); }
        });
        // Registers from device dev-1, so once dev-2 logs in, two devices are in use.
        setPassword.register(phone, "86", "", "abc123", m.group(1), "", "0", "android", "dev-1", "3.68.1", "");
        waitFor(2);
        assertEquals("[codeSent, registered]", events.toString());

        login(phone, "abc999", "dev-2");     // wrong password
        login(phone, "abc123", "dev-2");     // second device
        login(phone, "abc123", "dev-3");     // two devices already logged in
        // The wrong password logs refused, dev-2 logs in, and dev-3 gets limit:1 instead of a
        // refusal or a login.
        assertEquals("[codeSent, registered, refused, loggedIn, limit:1]", events.toString());
    }
}
