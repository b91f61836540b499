package backendstub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zx.a2_melvatec.tunnelvpn.MelvaTecJni.MelvaTecJni;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in on 127.0.0.1 for a test class and points the app and Kochava at it before the app loads. */
public abstract class BackendTestBase {
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("app.baseUrl", server.baseUrl());
        System.setProperty("kochava.baseUrl", server.baseUrl() + "kochava/");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Taps a view of the screen and runs what the tap posted to the main thread. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds, for at most 5 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(5, condition);
    }

    /** Runs the main thread until the condition holds, for at most the given seconds. */
    public static void waitFor(int seconds, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < seconds * 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("condition not reached in " + seconds + " s", condition.getAsBoolean());
    }
    /** The words a view shows: the texts of its shown, non-empty text views, in layout order. */
    public static List<String> shownWords(View view) {
        List<String> out = new ArrayList<>();
        collectTexts(view, out);
        return out;
    }

    /** Whether a laid-out view shows on screen (320x470 here): shown with its parents, with a size, not clipped away. */
    public static boolean onScreen(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect());
    }

    /** Taps the middle of a laid-out view as a finger would: the touch goes to whatever view there takes it. */
    public static void touch(View view) {
        assertTrue(onScreen(view));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Measures and lays out a view that no laid-out window holds, at the given width and height. */
    public static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** The colour in the middle of a view's background image. */
    public static int fill(View view) {
        Bitmap image = ((BitmapDrawable) view.getBackground()).getBitmap();
        return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }

    /**
     * The words under a laid-out view that read under 4.5:1, in their colour or a span's, over what its window draws
     * under each line, drawn without words (needs NATIVE graphics): "words #colour on #fill ratio".
     */
    public static List<String> unreadWords(View view) {
        View root = view.getRootView();
        Bitmap under = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(under) {
            @Override public void drawText(char[] t, int i, int n, float x, float y, Paint p) { }
            @Override public void drawText(String t, float x, float y, Paint p) { }
            @Override public void drawText(String t, int s, int e, float x, float y, Paint p) { }
            @Override public void drawText(CharSequence t, int s, int e, float x, float y, Paint p) { }
            @Override public void drawTextRun(char[] t, int i, int n, int ci, int cn, float x, float y, boolean r, Paint p) { }
            @Override public void drawTextRun(CharSequence t, int s, int e, int cs, int ce, float x, float y, boolean r, Paint p) { }
        });
        List<String> unread = new ArrayList<>();
        collectUnread(view, under, unread);
        return unread;
    }

    private static void collectUnread(View view, Bitmap under, List<String> unread) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectUnread(((ViewGroup) view).getChildAt(i), under, unread);
        }
        TextView words = view instanceof TextView ? (TextView) view : null;
        Rect shown = new Rect();
        if (words == null || words.length() == 0 || words.getLayout() == null || !words.getGlobalVisibleRect(shown)) {
            return;
        }
        List<Integer> colours = new ArrayList<>();
        colours.add(words.getCurrentTextColor());
        for (CharacterStyle span : words.getText() instanceof Spanned
                ? ((Spanned) words.getText()).getSpans(0, words.length(), CharacterStyle.class) : new CharacterStyle[0]) {
            TextPaint paint = new TextPaint();
            paint.setColor(words.getCurrentTextColor());
            paint.linkColor = words.getLinkTextColors().getDefaultColor();
            span.updateDrawState(paint);
            colours.add(paint.getColor());
        }
        int[] at = new int[2];
        words.getLocationInWindow(at);
        Layout lines = words.getLayout();
        for (int i = 0; i < lines.getLineCount(); i++) {
            int y = at[1] + words.getTotalPaddingTop() + (lines.getLineTop(i) + lines.getLineBottom(i)) / 2;
            for (int k = 1; k < 4; k++) {
                int x = at[0] + words.getTotalPaddingLeft() + (int) (lines.getLineLeft(i) + (lines.getLineRight(i) - lines.getLineLeft(i)) * k / 4);
                if (!shown.contains(x, y)) {
                    continue;
                }
                int back = under.getPixel(x, y);
                for (int colour : colours) {
                    double ratio = Color.alpha(back) < 255 ? 0 : ColorUtils.calculateContrast(colour, back);
                    String seen = String.format("%s #%x on #%x %.2f", words.getText(), colour, back, ratio);
                    if (ratio < 4.5 && !unread.contains(seen)) {
                        unread.add(seen);
                    }
                }
            }
        }
    }

    /** The line ids of video_server_list in the config the native tunnel core was last handed. */
    public static List<Integer> tunnelVideoLines() {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement server : JsonParser.parseString(MelvaTecJni.GetInfo("config")).getAsJsonObject().getAsJsonArray("video_server_list")) {
            ids.add(server.getAsJsonObject().get("line_id").getAsInt());
        }
        return ids;
    }

    public static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
