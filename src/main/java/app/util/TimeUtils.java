/*
 * Turns the gap between two Dates into whole days, hours or minutes, formats a millisecond instant
 * as a clock time, and renders a second count as text from string resources. The between methods
 * truncate toward zero. splitDuration builds on them, and formatDuration works on plain seconds
 * with integer division only.
 */
package app.util;

import android.content.Context;

import com.zx.a2_melvatec.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    // 毫秒单位
    public static final long MINUTE_MS = 60 * 1000;
    public static final long HOUR_MS = 60 * 60 * 1000;
    public static final long DAY_MS = 24 * 60 * 60 * 1000;
    public static final long MONTH_MS = 30L * 24 * 60 * 60 * 1000; // 近似月
    /**
     * SimpleDateFormat takes the default time zone when it is built, so formatTime prints local
     * clock time as of class load.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");

    /**
     * Integer division truncates toward zero. For example, a 36-hour gap gives 1, and a negative
     * gap (end before start) gives a negative or zero result.
     */
    public static int daysBetween(Date start, Date end) {
        long diff = end.getTime() - start.getTime();
        return (int) (diff / DAY_MS);
    }

    public static int hoursBetween(Date start, Date end) {
        long diff = end.getTime() - start.getTime();
        return (int) (diff / HOUR_MS);
    }

    public static int minutesBetween(Date start, Date end) {
        long diff = end.getTime() - start.getTime();
        return (int) (diff / MINUTE_MS);
    }

    public static String formatTime(long milliSeconds) {
        Date date = new Date(milliSeconds);
        return TIME_FORMAT.format(date);
    }


    //把秒数格式化成 天/小时/分钟 的描述
    public static String formatDuration(Context context,int seconds) {
        StringBuilder sb = new StringBuilder();
        // Each larger unit drops the smaller remainder. For example, 3725 seconds gives minutes
        // 62, then hours 1 and minutes 2, so the text is "1 <hours> 2 <minutes>" and the 5 seconds
        // are lost.
        if (seconds < 60) {
            sb.append(seconds).append(" ").append(context.getString(R.string.seconds));
            return sb.toString();
        }

        int minutes = seconds / 60;
        if (minutes < 60) {
            sb.append(minutes).append(" ").append( context.getString(R.string.minutes));
            return sb.toString();
        }

        int hours = minutes / 60;
        minutes = minutes % 60;
        if (hours < 24) {
            sb.append(hours).append(" ").append( context.getString(R.string.hours)).append(" ").append(minutes).append(" ").append( context.getString(R.string.minutes));
            return sb.toString();
        }

        // For example, 90061 seconds gives 1501 minutes, then 25 hours and 1 minute, then 1 day
        // and 1 hour. The result is "1 <days> 1 <hours> 1 <minutes>".
        int days = hours / 24;
        hours = hours % 24;
        sb.append(days).append(" ").append( context.getString(R.string.days)).append(" ").append(hours).append(" ").append( context.getString(R.string.hours)).append(" ").append(minutes).append(" ").append( context.getString(R.string.minutes));
        return sb.toString();
    }

    public static int[] splitDuration(Date start, Date end) {
        int days = daysBetween(start, end);
        int hours = 0;
        int minutes = 0;

        // For a gap under a day, such as 150 minutes, hours is 2 and minutes is 150 - 120 = 30.
        if (days == 0) {
            // 如果差值不足一天，则计算小时和分钟
            hours = hoursBetween(start, end);
            minutes = minutesBetween(start, end) - hours * 60;
        }

        return new int[]{days, hours, minutes};
    }

}
