package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.util.TokenStore;

import com.zx.a2_melvatec.ui.main.fragment.calendar.CalendarListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import backendstub.BackendTestBase;

/**
 * Job 46: the live calendar lists the stand-in's live events; subscribing to one is kept by the
 * stand-in and written to the device calendar as an event with a reminder. My calendar lists the
 * subscriptions; removing one there unsubscribes it and takes its event off the device calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingCalendarActivityTest extends BackendTestBase {
    /** The device's calendar: calendars, events and reminders tables in memory. */
    public static class DeviceCalendar extends ContentProvider {
        SQLiteDatabase db;

        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, account_type TEXT)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, deleted INTEGER DEFAULT 0, dtstart INTEGER, dtend INTEGER)");
            db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY)");
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(uri.getPathSegments().get(0), projection, selection, args, null, null, order);
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            String table = uri.getPathSegments().get(0);
            for (String column : values.keySet()) {
                try {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column);
                } catch (SQLException alreadyThere) {
                    // the column exists
                }
            }
            return ContentUris.withAppendedId(uri, db.insert(table, null, values));
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return db.delete(uri.getPathSegments().get(0), "_id=?", new String[]{uri.getLastPathSegment()});
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        @Override public String getType(Uri uri) { return null; }
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Taps the subscribe button of a row, scrolled into view. */
    private static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layOut(list, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(2131298234).performClick();
    }

    /** Whether a text view's words read on the background under them (4.5:1). */
    private static boolean reads(TextView words, View under) {
        return ColorUtils.calculateContrast(words.getCurrentTextColor(), fill(under)) >= 4.5;
    }

    @Test
    public void subscribedLiveIsWrittenToTheDeviceCalendar() throws Exception {
        DeviceCalendar calendar = Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        TokenStore.getInstance().saveToken(server.signIn("13800000046", "abc123", "dev-46"));
        LivingCalendarActivity activity = Robolectric.buildActivity(LivingCalendarActivity.class).setup().get();
        waitUntil(() -> activity.fragments != null && ((CalendarListFragment) activity.fragments.get(0)).items != null
                && ((CalendarListFragment) activity.fragments.get(0)).items.size() == 3);
        // Page 0 lists every live event; then one page per type the stand-in names.
        assertEquals(3, activity.fragments.size());
        CalendarListFragment all = (CalendarListFragment) activity.fragments.get(0);
        RecyclerView list = all.getView().findViewById(com.zx.a2_melvatec.R.id.rcv_living);
        assertSame(all.getView().findViewById(com.zx.a2_melvatec.R.id.refresh_calendar), list.getParent());
        layOut(list, 1080, 1920);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(2131298234).performClick();
        waitUntil(() -> all.items.get(0).getParent().isSubscribed());

        Cursor event = calendar.db.rawQuery("SELECT title, dtstart, dtend, eventTimezone FROM events WHERE _id=?", new String[]{"1000001"});
        assertTrue("the event is in the device calendar", event.moveToFirst());
        assertEquals(activity.getString(com.zx.a2_melvatec.R.string.s_000085, "Live event 1"), event.getString(0));
        // 2030-01-01 20:00 at +08:00, for a quarter of an hour.
        assertEquals(1893499200000L, event.getLong(1));
        assertEquals(1893499200000L + 900000L, event.getLong(2));
        // The provider reads the zone as an id, e.g. "Asia/Shanghai".
        assertEquals(TimeZone.getDefault().getID(), event.getString(3));
        Cursor reminder = calendar.db.rawQuery("SELECT minutes FROM reminders WHERE event_id=CAST(? AS INTEGER)", new String[]{"1000001"});
        assertTrue(reminder.moveToFirst());
        // A second subscription; the stand-in keeps both: the reloaded list marks them.
        tap(list, 1);
        waitUntil(() -> all.items.get(1).getParent().isSubscribed());
        all.items.clear();
        all.loadCalendarList(true);
        waitUntil(() -> all.items.size() == 3);
        assertTrue(all.items.get(0).getParent().isSubscribed() && all.items.get(1).getParent().isSubscribed());
        // A subscribed row's button looks different from an unsubscribed one's, and the words read on each.
        layOut(list, 1080, 1920);
        TextView subscribed = list.findViewHolderForAdapterPosition(0).itemView.findViewById(2131298234);
        TextView unsubscribed = list.findViewHolderForAdapterPosition(2).itemView.findViewById(2131298234);
        assertNotEquals(fill(subscribed), fill(unsubscribed));
        assertTrue(reads(subscribed, subscribed) && reads(unsubscribed, unsubscribed));

        // The title bar's "My calendar" opens My calendar, which lists both; removing the first there
        // unsubscribes it and takes its event off the calendar.
        assertEquals("[Live calendar, My calendar]", shownWords(activity.findViewById(com.zx.a2_melvatec.R.id.title_bar)).toString());
        click(activity, com.zx.a2_melvatec.R.id.iv_refresh_btn);
        assertEquals(MyCalendarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        MyCalendarActivity mine = Robolectric.buildActivity(MyCalendarActivity.class).setup().get();
        waitUntil(() -> mine.livingList.size() == 2);
        // My calendar's list sits in its refresh layout, and its rows read as the subscriptions' words.
        assertSame(mine.refreshCalendar, mine.rcvLiving.getParent());
        layOut(mine.rcvLiving, 1080, 1920);
        View row = mine.rcvLiving.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("[Live event 1, Event 12030-01-01 20:00:00, Reminder set]", shownWords(row).toString());
        assertEquals("no blank line under the detail", View.GONE, row.findViewById(2131298157).getVisibility());
        // The row's button stands apart from the row, and the row's title reads on it.
        View rowFill = row.findViewById(2131296586);
        assertNotEquals(fill(rowFill), fill(row.findViewById(2131298234)));
        assertTrue(reads(row.findViewById(2131298158), rowFill) && reads(row.findViewById(2131298234), row.findViewById(2131298234)));
        tap(mine.rcvLiving, 0);
        waitUntil(() -> mine.livingList.size() == 1);
        assertEquals(0, calendar.db.rawQuery("SELECT _id FROM events WHERE _id=1000001", null).getCount());
        all.items.clear();
        all.loadCalendarList(true);
        waitUntil(() -> all.items.size() == 3);
        assertTrue(!all.items.get(0).getParent().isSubscribed() && all.items.get(1).getParent().isSubscribed());

        // Tapping the second again in the list unsubscribes it and takes its event off the calendar.
        tap(list, 1);
        waitUntil(() -> !all.items.get(1).getParent().isSubscribed());
        assertEquals(0, calendar.db.rawQuery("SELECT _id FROM events", null).getCount());
    }
}
