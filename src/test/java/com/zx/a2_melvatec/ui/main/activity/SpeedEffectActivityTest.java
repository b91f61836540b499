/*
 * Robolectric tests of what follows a game speed-up, run against a backend server that records
 * every request it gets. A game presenter submits a speed record, the home screen starts the
 * report screen, and each test then checks texts, chart values, colour contrast and the request
 * bodies the server recorded. The shared helpers work together: waitUntil moves the main looper
 * forward until a condition holds, started takes the matching launch out of the application's
 * queue, and last reads the body of the latest request at a path. Every test calls
 * reportAfterAcceleration first, because it creates the home controller that leaveHome tears down.
 */
package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter2.GamePresenter;
import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.TokenStore;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.freeversion.EvaluateInfo;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigReqRecord;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset;
import com.zx.a2_melvatec.ui.main.dialog.EvaluationDialog;
import com.zx.a2_melvatec.ui.main.dialog.LikeEffectDialog;
import com.zx.a2_melvatec.ui.main.dialog.RateUsDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import event.EventBus;
import backendstub.BackendTestBase;

/**
 * Job 16: when a game acceleration ends, its record goes to the stand-in, and the report page shows
 * the gains the stand-in computed on its radar chart and can be shared. Job 17: the feedback sheet
 * and the rating prompt reach the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpeedEffectActivityTest extends BackendTestBase {
    /**
     * Polls at most 200 rounds. Each round moves the main looper's clock on by 50 ms and sleeps 20
     * ms of real time so network threads can deliver, which allows up to 10 s of simulated time.
     * On timeout it returns without failing, so the caller's next assertion reports the problem.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * Each poll drains every started-activity intent from the application's queue and keeps the
     * last one whose component class matches. Non-matching launches are consumed and lost to later
     * calls. Returns null if nothing matches before waitUntil gives up.
     */
    private static Intent started(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // The queue is read until it returns null, so one poll empties it.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Takes the body of the newest request recorded at the path. With no recorded request, get(-1)
     * throws instead of returning null.
     */
    private static JsonObject last(String path) {
        java.util.List<JsonObject> all = server.recorded(path);
        return all.get(all.size() - 1).getAsJsonObject("body");
    }

    /**
     * Set by reportAfterAcceleration; the first test hands the report's result back to this
     * activity directly.
     */
    private MainActivity main;
    /**
     * Created in reportAfterAcceleration and torn down in leaveHome after each test.
     */
    private ActivityController<MainActivity> home;

    @After
    public void leaveHome() {
        // Takes the home activity through pause, stop and destroy in lifecycle order, so the next
        // test starts without a live screen.
        home.pause().stop().destroy();
    }

    /**
     * A signed-in free user ends a game acceleration: the game page hands the tunnel's data record
     * (accelerated 40 ms, before 120 ms, 5% loss, one abnormal prompt, one line switch, 600 s) to its
     * presenter, and the home screen opens the report it gets back.
     */
    private SpeedEffectActivity reportAfterAcceleration() throws Exception {
        DataManager data = MelvaTecApplication.getDataManager();
        // The token comes from a real sign-in at the server, using the MD5 hex of the same
        // password that is stored on the next lines.
        TokenStore.getInstance().saveToken(server.signIn("13800000016", AppUtils.md5Hex("abc123"), "dev-16"));
        data.setLoginAccount("13800000016");
        data.setLoginAreaCode("86");
        data.setIdentityType("0");
        data.setLoginPassword("abc123");
        data.setNetMode("1");
        // Writes the protocol version file into the cache directory before the home screen is
        // built, so the screen finds it at startup.
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
        // The home screen's startup requests must have delivered the app config, including its
        // speed-report part, before the record is submitted.
        waitUntil(() -> data.getAppConfig() != null && data.getAppConfig().getSpeedReport() != null);

        LineConfigRequeset.LineIds line = new LineConfigRequeset.LineIds();
        line.setMainType("1");
        line.setLineIp("127.0.0.1");
        line.setLinePoolId(111);
        line.setLinePoolTypeId(1);
        LineConfigRequeset connected = new LineConfigRequeset();
        connected.setLineIds(new ArrayList<>(Collections.singletonList(line)));
        // Stores the last line request, with a single line, in the ServiceLocator record, creating
        // that record if none exists yet.
        ServiceLocator.resolveOrCreate(LineConfigReqRecord.class, true).setLastReq(connected);
        PackInfoList game = new PackInfoList();
        game.setAppId(1001);
        game.setName("Sample Game A");
        PackInfoList.RegionListDTO region = new PackInfoList.RegionListDTO();
        region.setRegionName("Region 1");
        game.setSelectArea(region);
        GamePresenter presenter = new GamePresenter(data);
        // The presenter posts the dash-separated record; the home screen is expected to open the
        // report screen from the reply.
        presenter.submitSpeedReport("40-0-120-5-1-1-0-0-0-600-120-120-40", game, false, false);

        // Robolectric only queues the launch, so the test finds the intent and builds the report
        // activity from it by hand.
        Intent open = started(SpeedEffectActivity.class);
        assertNotNull(open);
        return Robolectric.buildActivity(SpeedEffectActivity.class, open).setup().get();
    }

    @Test
    public void theReportShowsTheGainsOnItsRadarAndIsShared() throws Exception {
        SpeedEffectActivity report = reportAfterAcceleration();
        // Counted before any click, so a later wait can tell that a new questionnaire arrived.
        int questionnaires = server.recorded("/lineSpeedData/questionnaire").size();
        JsonObject sent = last("/lineSpeedData/addReport");
        assertEquals(40, sent.get("acceleratedAvgDelay").getAsInt());
        assertEquals(120, sent.get("unacceleratedAvgDelay").getAsInt());
        assertEquals("Sample Game A(Region 1)", report.mTvGameName.getText().toString());
        // delay (120-40)/120 = 66%, stability 100 - 10 x 2 unsteady events = 80%, loss 100 - 5 = 95%
        assertEquals("66 ", report.tvImproveNum.getText().toString());
        // The radar's first data set holds three entries in order: delay, stability and loss gain.
        assertEquals(3, report.radarChart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(66f, report.radarChart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        assertEquals(80f, report.radarChart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        assertEquals(95f, report.radarChart.getData().getDataSetByIndex(0).getEntryForIndex(2).getY(), 0f);
        // The report sentence names the delays before and after and the loss, and colours them.
        Spanned sentence = (Spanned) report.tvSpeedEffectWord.getText();
        assertTrue(sentence.toString(), sentence.toString().contains("Latency went from 120ms to 40ms, packet loss was 5%,"));
        java.util.List<String> coloured = new ArrayList<>();
        // Collects the text under each ClickableSpan; these spans are the coloured parts of the
        // sentence. The loss part " 5%" includes its leading space.
        for (ClickableSpan span : sentence.getSpans(0, sentence.length(), ClickableSpan.class)) {
            coloured.add(sentence.subSequence(sentence.getSpanStart(span), sentence.getSpanEnd(span)).toString());
        }
        assertTrue(coloured.toString(), coloured.containsAll(java.util.Arrays.asList("120ms", "40ms", " 5%")) && coloured.contains("66%"));
        // Checks that the plain and span colours of these three texts reach 4.5:1 against the
        // window background.
        wordsRead(report, report.tvSpeedEffectWord, report.mTvGameName, report.tvImproveNum);

        // The page reads as words: the gain, the sentence and its two answers, all on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        java.util.List<String> words = shownWords(report.getWindow().getDecorView());
        assertTrue(words.toString(), words.containsAll(java.util.Arrays.asList("Latency improvement", "66 ", "Report a problem", "Works well")));
        assertTrue(onScreen(report.findViewById(R.id.smart_accelerate)) && onScreen(report.radarChart));
        // "Works well": a good rating goes to the stand-in, and home offers the share card with the same gains.
        report.findViewById(R.id.smart_accelerate).performClick();
        assertTrue(report.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        waitUntil(() -> server.recorded("/lineSpeedData/questionnaire").size() > questionnaires);
        JsonObject rating = last("/lineSpeedData/questionnaire");
        assertEquals(1, rating.get("userRating").getAsInt());
        assertEquals(report.speedReport.getReportNo(), rating.get("reportNo").getAsString());
        // Robolectric does not route the result back by itself, so the test calls home's
        // onActivityResult with the report's result intent.
        main.onActivityResult(MainActivity.REQUEST_CODE_SPEED_EFFECT, Activity.RESULT_OK, shadowOf(report).getResultIntent());
        Dialog like = ShadowDialog.getLatestDialog();
        assertTrue(like instanceof LikeEffectDialog);
        assertTrue(shownWords(like.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Close", "Share")));
        like.findViewById(R.id.btn_go_share).performClick();
        Intent share = started(SpeedEffectShareActivity.class);
        // The key named for milliseconds holds 66, the same percentage the report showed.
        Bundle gains = share.getBundleExtra(SpeedEffectActivity.EXTRA_GAME_EFFECT_BUNDLE);
        assertEquals(66, gains.getInt(SpeedEffectActivity.EXTRA_DELAY_MS));
        SpeedEffectShareActivity card = Robolectric.buildActivity(SpeedEffectShareActivity.class, share).setup().get();
        assertEquals("66 ", card.tvImproveNum.getText().toString());
        // The card names the gain as a percentage; sharing it to WeChat captures its picture.
        assertTrue(card.tvShareContentTip.getText().toString(), card.tvShareContentTip.getText().toString().endsWith("cut its latency by 66%"));
        wordsRead(card, card.tvShareContentTitle, card.tvShareContentTip, card.tvShareContentBottomTitle, card.findViewById(R.id.tv_share_save_wx));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WeChat", ((android.widget.TextView) card.findViewById(R.id.tv_share_save_wx)).getText().toString());
        // Clicking the WeChat option must build shareBitmap synchronously, since it is checked
        // right after.
        click(card, R.id.tv_share_save_wx);
        assertNotNull(card.shareBitmap);
        // WeChat keeps the picture as a JPEG, without alpha: it reads as the screen shows it, the
        // card's last words on the screen's background, not on black.
        byte[] jpeg = new WXImageObject(card.shareBitmap).imageData;
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        View bottomWords = card.findViewById(R.id.tv_share_content_bottom_title);
        int[] row = new int[picture.getWidth()];
        // Picks the pixel row through the middle of the bottom words. Picture height minus the
        // share container's height gives the container's top in the picture, and (top + bottom) /
        // 2 is the words' centre inside it. Example: picture 2000, container 600, words 500 to 540
        // gives 1400 + 520 = 1920.
        picture.getPixels(row, 0, row.length, 0, picture.getHeight() - card.constShareOut.getHeight() + (bottomWords.getTop() + bottomWords.getBottom()) / 2, row.length, 1);
        // The rightmost pixel is taken as the background; ink becomes the row pixel with the
        // highest contrast against it.
        int behind = row[row.length - 1], ink = behind;
        for (int p : row) if (ColorUtils.calculateContrast(p, behind) > ColorUtils.calculateContrast(ink, behind)) ink = p;
        // A ratio under 1.1 means the JPEG background nearly equals the window's colour, which a
        // black fill from dropped alpha would fail.
        assertTrue(Integer.toHexString(behind), ColorUtils.calculateContrast(behind, ((ColorDrawable) card.getWindow().getDecorView().getBackground()).getColor()) < 1.1);
        assertTrue(Integer.toHexString(ink), ColorUtils.calculateContrast(ink, behind) >= 4.5);

        // The report sentence names the user's country (the account's area code, 86).
        assertTrue(sentence.toString(), sentence.toString().startsWith("As a free user in China, "));
        // The card's QR code and its "copy link" carry the report's link.
        String link = server.baseUrl() + "web/report?reportNo=" + report.speedReport.getReportNo();
        // The QR bitmap is drawn later than setup, so the test waits for it.
        waitUntil(() -> card.qrBitmap != null);
        assertEquals(link, qrText(card.qrBitmap));
        click(card, R.id.tv_copy_link);
        assertEquals(link, card.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        // The gain reads with its label and unit; the QR copy icon and the back arrow show, and the arrow closes the card.
        java.util.List<String> cardWords = shownWords(card.getWindow().getDecorView());
        // indexOfSubList needs the three words next to each other and in this order, not just
        // present somewhere.
        assertTrue(cardWords.toString(), Collections.indexOfSubList(cardWords, java.util.Arrays.asList("Latency improvement", "66 ", "%")) >= 0);
        for (int icon : new int[]{R.id.iv_qr_code_copy, R.id.iv_back}) {
            // Each icon must be on screen and have a background drawable.
            assertTrue(onScreen(card.findViewById(icon)) && card.findViewById(icon).getBackground() != null);
        }
        click(card, R.id.iv_back);
        assertTrue(card.isFinishing());
    }

    /** Each text's words, in its own colour and in the colours its spans give, read at 4.5:1 on the screen's background. */
    private static void wordsRead(Activity screen, TextView... texts) {
        // The decor view's background must be a ColorDrawable; any other drawable makes this cast
        // throw.
        int behind = ((ColorDrawable) screen.getWindow().getDecorView().getBackground()).getColor();
        for (TextView text : texts) {
            java.util.List<Integer> colours = new ArrayList<>(Collections.singletonList(text.getCurrentTextColor()));
            // Wrapping the text in a SpannableString keeps its spans, and a plain string yields
            // none. updateDrawState writes each span's colour into a fresh paint.
            for (ClickableSpan span : new android.text.SpannableString(text.getText()).getSpans(0, text.length(), ClickableSpan.class)) {
                TextPaint paint = new TextPaint();
                span.updateDrawState(paint);
                colours.add(paint.getColor());
            }
            // The message names the text and the failing colour in hex.
            for (int colour : colours) assertTrue(text.getText() + " " + Integer.toHexString(colour), ColorUtils.calculateContrast(colour, behind) >= 4.5);
        }
    }

    /**
     * Reads the bitmap's ARGB pixels into a luminance source, binarizes it and decodes it as a QR
     * code. An unreadable code throws rather than returning null.
     */
    private static String qrText(Bitmap qr) throws Exception {
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    @Test
    public void theFeedbackSheetSendsTheChosenTagsAndText() throws Exception {
        SpeedEffectActivity report = reportAfterAcceleration();
        // Counted before the sheet opens, so the submit below can be detected.
        int questionnaires = server.recorded("/lineSpeedData/questionnaire").size();
        report.findViewById(R.id.tv_write_opinion).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView tags = sheet.findViewById(2131297627);
        // The sheet loads its tags after it opens; the test waits until both are present.
        waitUntil(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() == 2);
        // A layout pass is needed before findViewHolderForAdapterPosition can return holders.
        layOut(tags, 1080, 1920);
        // Each tag reads as its name alone.
        assertEquals("[Slow]", shownWords(tags.findViewHolderForAdapterPosition(0).itemView).toString());
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();      // "Slow", a game question
        // The picked tag's fill differs from the other tag's, and its words read on it.
        layOut(tags, 1080, 1920);
        TextView picked = tags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tv);
        int pickedTag = fill(picked);
        View other = tags.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_tv);
        assertNotEquals(pickedTag, fill(other));
        assertTrue(ColorUtils.calculateContrast(picked.getCurrentTextColor(), pickedTag) >= 4.5);
        // The field's hint, and then the words typed, read on the sheet's card.
        EditText field = sheet.findViewById(2131296766);
        // The field's parent must have a GradientDrawable background; its default colour is the
        // card the text is checked against.
        int card = ((GradientDrawable) ((View) field.getParent()).getBackground()).getColor().getDefaultColor();
        assertTrue(ColorUtils.calculateContrast(field.getCurrentHintTextColor(), card) >= 4.5);
        field.setText("lag at night");
        assertTrue(ColorUtils.calculateContrast(field.getCurrentTextColor(), card) >= 4.5);
        assertEquals("Submit", ((android.widget.Button) sheet.findViewById(2131296467)).getText().toString());
        sheet.findViewById(2131296467).performClick();

        waitUntil(() -> server.recorded("/lineSpeedData/questionnaire").size() > questionnaires);
        JsonObject sent = last("/lineSpeedData/questionnaire");
        // The sheet sends tag ids as JSON strings, and rating 0 separates it from the "Works well"
        // rating of 1.
        assertEquals("[\"1\"]", sent.get("questionTagIds").toString());
        assertEquals("lag at night", sent.get("questionExplain").getAsString());
        assertEquals(0, sent.get("userRating").getAsInt());
        assertTrue(report.isFinishing());

        // In the feedback dialog's 280dp card each tag's words, video's and game's, lie whole on their lines.
        for (String mode : new String[]{"2", "1"}) {
            MelvaTecApplication.getDataManager().setNetMode(mode);
            RecyclerView shown = Robolectric.buildActivity(EvaluationDialog.class).setup().get().findViewById(R.id.evaluation_select_list);
            waitUntil(() -> shown.getAdapter().getItemCount() == 2);
            // Keeps the list's own width, with a height of 470, so lines wrap as they would in the
            // card.
            layOut(shown, shown.getWidth(), 470);
            for (int i = 0; i < 2; i++) {
                TextView words = shown.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_state);
                // For every wrapped line, the characters on both sides of its start must not both
                // be letters, which fails when a word is split in the middle.
                for (int line = 1; line < words.getLineCount(); line++) {
                    int at = words.getLayout().getLineStart(line);
                    assertFalse(words.getText() + " broken at " + at, Character.isLetter(words.getText().charAt(at - 1)) && Character.isLetter(words.getText().charAt(at)));
                }
            }
        }
        // The feedback dialog: a tag reads as its name, can be selected, and its id is sent.
        EvaluationDialog evaluation = Robolectric.buildActivity(EvaluationDialog.class).setup().get();
        RecyclerView choices = evaluation.findViewById(R.id.evaluation_select_list);
        waitUntil(() -> choices.getAdapter().getItemCount() == 2);
        layOut(choices, 1080, 1920);
        View slow = choices.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("[Slow]", shownWords(slow).toString());
        // Each click toggles the tag: picked here, unpicked at the second click, picked again at
        // the third so submit sends it.
        slow.performClick();
        // The picked tag's words read on its fill; unpicked, its fill differs and the words still read.
        TextView slowWords = slow.findViewById(R.id.tv_state);
        int pickedFill = fill(slow);
        assertTrue(ColorUtils.calculateContrast(slowWords.getCurrentTextColor(), pickedFill) >= 4.5);
        slow.performClick();
        int unpickedFill = fill(slow);
        assertNotEquals(pickedFill, unpickedFill);
        assertTrue(ColorUtils.calculateContrast(slowWords.getCurrentTextColor(), unpickedFill) >= 4.5);
        slow.performClick();
        assertTrue(shownWords(evaluation.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Cancel", "Submit")));
        evaluation.findViewById(R.id.commit).performClick();
        // This dialog posts to a different path from the sheet and sends tag ids as numbers, [1],
        // rather than strings.
        waitUntil(() -> !server.recorded("/line/questionnaire").isEmpty());
        assertEquals("[1]", last("/line/questionnaire").get("questionTagIds").toString());
    }

    @Test
    public void theRatingPromptComesOnceAfterAReport() throws Exception {
        reportAfterAcceleration();
        // Posting an EvaluateInfo on the event bus is what starts the rating check.
        EventBus.SingletonHolder.getInstance().post(new EvaluateInfo());
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RateUsDialog);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateUsDialog && rate.isShowing());
        rate.findViewById(R.id.pop_rate_like_txt).performClick();
        assertFalse(rate.isShowing());
        waitUntil(() -> !server.recorded("/user/evaluate/update").isEmpty());
        // Exactly one update is recorded for the single tap.
        assertEquals(1, server.recorded("/user/evaluate/update").size());

        // Rated: the next check asks no more.
        EventBus.SingletonHolder.getInstance().post(new EvaluateInfo());
        // Nothing is expected to appear, so there is no condition to wait for; it runs a fixed 20
        // rounds, 1 s of looper time.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // The latest dialog is still the first prompt, so no second prompt was shown.
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }
}
