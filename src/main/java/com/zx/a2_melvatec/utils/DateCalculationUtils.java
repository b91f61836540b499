/*
 * Computes the gap between two dates from their millisecond timestamps as whole days, hours or
 * minutes, each cut toward zero by integer division. returnShowDate combines these into a {day,
 * hour, minute} array for display.
 */
package com.zx.a2_melvatec.utils;

import java.util.Date;

public class DateCalculationUtils {

    //计算时间差和返回的格式判断
    public static int[] returnShowDate(Date stratDate, Date endDate) {
        int day = differentDaysByMillisecond(stratDate, endDate);
        int hour = 0;
        int min = 0;
        // Hours and minutes are filled only when the gap is under one whole day. For example, 150
        // minutes apart gives day 0, hour 2 and min 150 - 120 = 30. A gap of a day or more returns
        // {day, 0, 0}.
        if (day == 0) {
            int hour_min = differentHoursByMillisecond(stratDate, endDate);
            int toth_min = differentMinutesByMillisecond(stratDate, endDate);
            hour = hour_min;
            min = toth_min - hour_min * 60;
        }
        return new int[]{day, hour, min};

    }

    // 计算两个相差的天数
    public static int differentDaysByMillisecond(Date startDate, Date endDate) {
        // The long quotient is boxed and then narrowed by intValue. An end before the start gives
        // a negative count, because the division truncates toward zero.
        Long differentDaysByMillisecond = (endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24);

        return differentDaysByMillisecond.intValue();
    }

    // 计算两个时间相差的小时数
    public static int differentHoursByMillisecond(Date startDate, Date endDate) {
        Long differentHoursByMillisecond = (endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60);

        return differentHoursByMillisecond.intValue();
    }

    // 计算两个时间相差的分钟数
    public static int differentMinutesByMillisecond(Date startDate, Date endDate) {
        Long differentMinutesByMillisecond = (endDate.getTime() - startDate.getTime()) / (1000 * 60);
        return differentMinutesByMillisecond.intValue();

    }

}
