/*
 * Holds a count, an upload flag and a time in milliseconds whose setter shifts the stored time by
 * a random whole number of hours.
 */
package com.zx.a2_melvatec.core.bean.info;

import java.util.Random;

public class AppUpdateTimes {
    private int num;

    private int isUpload;
    private long timeTemp; //时间 单位Long

    public int getIsUpload() {
        return isUpload;
    }

    public int getNum() {
        return num;
    }

    public long getTimeTemp() {
        return timeTemp;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTimeTemp(long timeTemp) {
        // Example: 1000 with a draw of 5 stores 18001000; the largest shift, 23 hours, is 82800000
        // and still fits in an int before widening to long.
        this.timeTemp = timeTemp + new Random().nextInt(24) * 3600 * 1000; //加上0到23小时的随机时长
    }
}
