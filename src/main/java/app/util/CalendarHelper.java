/*
 * Adds and removes reminder events in the Android calendar provider, under a calendar of its own.
 * addEvent checks both calendar permissions and skips the insert when an event with the same id
 * and times exists. Otherwise it deletes that event and inserts a new one with the same id plus an
 * alert reminder. The target calendar comes from getCalendarId, which finds it by the accountType
 * field and creates it when absent. The static name fields are shared by creation and lookup.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * @ClassName CalendarHelper
 * @Description: Android 日历帮助类
 */
public class CalendarHelper {

    //日历名称
    public static String calendarName = "QFTaskList";
    //账户名称
    public static String accountName = "MyQFTaskList";
    //账户类型
    public static String accountType = "MyQFTaskList";
    /**
     * createLocalCalendar writes all four fields, but findCalendarId matches on accountType alone,
     * so changing accountType means the earlier calendar is no longer found and getCalendarId
     * creates another.
     */
    public static String displayName = "QuickFox提醒";

    /**
     * 添加日历类型账户
     *
     * @return 账户ID
     */
    public static long createLocalCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();

        // 日历提供者所要求的关键字段，通通放入
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, calendarName);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, displayName);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        // Only sync adapters may insert calendars, so the URI carries CALLER_IS_SYNCADAPTER along
        // with an account name and type that match those in the values.
        Uri.Builder builder = CalendarContract.Calendars.CONTENT_URI.buildUpon();
        builder.appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true");
        builder.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        builder.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        Uri uri = builder.build();
        uri = context.getContentResolver().insert(uri, value);
        // A null URI means the provider rejected the insert; otherwise the new row id is the URI's
        // last path segment, which is why callers test for zero or above.
        if (uri == null) {
            return -1;
        } else {
            return ContentUris.parseId(uri);
        }
    }

    /**
     * @param startTime    提醒开始时间
     * @param endTime      提醒结束时间
     * @param advanceTime  提前多久提醒
     * @param isRepeatRule 是否重复
     */
    @SuppressLint("Range")
    public static Long addEvent(Context activity, long id, String title, String des, long startTime, long endTime, int advanceTime, boolean isRepeatRule) {

        // A null context returns -1 before any permission check or query.
        if (activity == null) {
            return -1L;
        }
        // 判断是否有日历读写权限
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {

            //检查是否已存在该事件（时间相同则不重复添加）
            Cursor eventCursor = null;
            try {

                // Looks up the caller's id among events not marked deleted; only the start and end
                // columns are compared.
                eventCursor = activity.getContentResolver().query(CalendarContract.Events.CONTENT_URI, new String[]{CalendarContract.Events._ID, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND},
                        CalendarContract.Events._ID + "=? AND deleted=0", new String[]{String.valueOf(id)}, null);
                if (eventCursor != null) {
                    if (eventCursor.moveToFirst()) {
                        long existStartTime = eventCursor.getLong(1);
                        long existEndTime = eventCursor.getLong(2);
                        // Example: stored 9:00 to 10:00 and requested 9:00 to 10:00 returns the id
                        // untouched, and finally still closes the cursor. Requested 9:30 to 10:00
                        // deletes the old row and falls through to a fresh insert.
                        if (existStartTime == startTime && existEndTime == endTime) {
                            return id;
                        } else {
                            //时间变动了，删除旧的提醒
                            deleteEvent(activity, id);
                        }
                    }
                }

            } catch (Exception e) {
                // A failed lookup is printed and ignored, so execution continues to the insert as
                // if no event existed.
                e.printStackTrace();
            } finally {
                if (eventCursor != null) {
                    eventCursor.close();
                }
            }

            // 获取日历ID
            int calId = getCalendarId(activity);
            // Without a calendar of its own, even after trying to create one, nothing is inserted
            // and -1 comes back.
            if (calId < 0) {
                return -1L;
            }
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(startTime);//设置起始时间
            startTime = mCalendar.getTime().getTime();
            mCalendar.setTimeInMillis(endTime);//设置终止时间
            endTime = mCalendar.getTime().getTime();

            /* 插入日历事件 **/
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, des);
            // 事件要插入到的日历账户，这个 calId 是上面创建日历账户时返回的 id
            event.put(CalendarContract.Events.CALENDAR_ID, calId);
            event.put(CalendarContract.Events.STATUS, 1);
            // The event row takes the caller's id as its _ID, which the lookup above and
            // deleteEvent rely on to find it later.
            event.put(CalendarContract.Events._ID, id);
            event.put(CalendarContract.Events.HAS_EXTENDED_PROPERTIES, true);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            event.put(CalendarContract.Events.DTSTART, startTime);
            event.put(CalendarContract.Events.DTEND, endTime);

            // 这个是时间表与日历的关系表的 Uri，这里只是创建事件，还没有提醒的时间
            Uri newEvent = activity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (newEvent == null) {
                return -1L; // 添加日历事件失败直接返回
            }

            /* 提醒时间，用户设置提前多久提醒，这个表关联了事件表 **/
            ContentValues values = new ContentValues();
            // The reminder links to the row id parsed from the insert URI, and advanceTime is
            // stored as minutes before the event.
            values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
            values.put(CalendarContract.Reminders.MINUTES, advanceTime);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // 如果日历事件提醒表插入失败
            if (activity.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, values) == null) {
                return -1L; // 添加日历事件提醒失败直接返回
            }
            // Success returns the caller's id rather than the row id parsed from the URI. Missing
            // either calendar permission returns -1 without asking for it.
            return id;
        }

        return -1L;
    }

    /**
     * 获取CalendarId, 如果没有就创建一个然后返回CalendarId
     */
    public static int getCalendarId(Context activity) {

        // Example: the first call on a device without this calendar finds -1, creates the
        // calendar, and reads the new id back with a second lookup.
        int id = findCalendarId(activity);
        if (id >= 0) return id;

        // 没有就先创建一个账户然后再拿出calId, 创建账户直接插入数据库，获取账户Id
        if (createLocalCalendar(activity) >= 0) {
            // The long id from createLocalCalendar is used only as a success test; the int id
            // comes from a fresh lookup, and a -1 from that lookup passes through.
            return findCalendarId(activity);
        }

        return -1;
    }

    @SuppressLint("Range")
    public static int findCalendarId(Context activity) {
        Cursor userCursor = null;
        userCursor = activity.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null);
        if (userCursor == null) {
            if (userCursor != null) {
                userCursor.close();
            }
            return -1;
        }
        try {
            int count = userCursor.getCount();
            if (count > 0) {
                // Walks rows from first to last and returns the _ID of the first whose account
                // type matches; returning inside the loop still closes the cursor through finally.
                for (int i = 0; i <= count - 1; i++) {
                    if (i == 0) {
                        userCursor.moveToFirst();
                    } else {
                        //向下移动指针
                        userCursor.moveToNext();
                    }
                    String str = userCursor.getString(userCursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_TYPE));
                    if (str.equals(accountType)) {
                        return userCursor.getInt(userCursor.getColumnIndex(CalendarContract.Calendars._ID));
                    }
                }
            }
        } finally {
            userCursor.close();
        }
        return -1;
    }

    /**
     * 删除日历事件
     */
    public static void deleteEvent(Context activity, Long id) {

        if (activity == null) {
            return;
        }

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {

            Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id);
            // Deletes by the caller's id appended to the events URI; without both permissions the
            // call does nothing.
            activity.getContentResolver().delete(uri, null, null);
        }
    }

    /**
     * 打印查询结果中每一行的所有列
     */
    @SuppressLint("Range")
    public void logCursor(Uri uri, Activity activity) {
        // Every row of the given URI is logged at error level under the tag TAG, with the column
        // count and then one line per column; the cursor is closed even if reading fails.
        Cursor cur = activity.getContentResolver().query(uri, null, null, null, null);
        if (cur == null) {
            return;
        }
        try {
        while (cur.moveToNext()) {
            int columnCount = cur.getColumnCount();
            Log.e("TAG", "columnCount :" + columnCount);
            for (int i = 0; i < columnCount; i++) {
                String columnName = cur.getColumnName(i);
                Log.e("TAG", columnName + " : " + cur.getString(cur.getColumnIndex(columnName)));
            }
        }
        } finally {
            cur.close();
        }
    }


}
