/*
 * Checks that LinePresenter.connectLine reports the line config held in the static
 * Constants.lineConfigJson and clears it only when the backend accepts it. The config helper
 * builds the JSON with Gson for a given pool id with type "2". The test stores that JSON in the
 * shared static, calls connectLine, and pumps the main looper until the field is empty or the
 * view's handleServerError logs a refusal.
 */
package app.presenter2;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.google.gson.Gson;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset;
import com.zx.a2_melvatec.core.http.exception.ServerException;

import contract.SpeedIngContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backendstub.BackendTestBase;

/**
 * The accelerating page's presenter reports the stored line config once: success clears it, a
 * refused report keeps it for the next try.
 */
@RunWith(RobolectricTestRunner.class)
public class LinePresenterTest extends BackendTestBase {
    /**
     * Serialises a LineConfigRequeset with only the pool id and type set; after a refusal the same
     * string is compared by equality, so the test builds it once and reuses it.
     */
    private static String config(int linePoolId) {
        LineConfigRequeset request = new LineConfigRequeset();
        request.setLinePoolId(linePoolId);
        request.setType("2");
        return new Gson().toJson(request);
    }

    private final List<ServerException> refusals = new ArrayList<>();

    /**
     * Idles the main looper and sleeps 25 ms, up to 200 rounds, until done holds; it does not fail
     * on timeout, so the assertions after it do.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void reportClearsConfigOnSuccessAndKeepsItWhenRefused() throws Exception {
        LinePresenter presenter = new LinePresenter(MelvaTecApplication.getDataManager());
        presenter.attachView(new SpeedIngContract.SpeedView() {
            @Override public void onLineFail() { }
            @Override public void handleServerError(ServerException e) { refusals.add(e); }
        });

        // Line 311 is a free line of the stand-in.
        Constants.lineConfigJson = config(311);
        presenter.connectLine();
        // Success is seen only as the static field becoming empty, not through any view callback.
        settle(() -> Constants.lineConfigJson.isEmpty());
        assertEquals("", Constants.lineConfigJson);

        // An unknown line is refused, so the config stays for the next report.
        String refused = config(99999);
        Constants.lineConfigJson = refused;
        presenter.connectLine();
        settle(() -> !refusals.isEmpty());
        assertEquals(1, refusals.size());
        // Exactly one refusal is logged, and the field still holds the identical string that was
        // reported.
        assertEquals(refused, Constants.lineConfigJson);
    }
}
