/*
 * Callback that receives an integer progress value to apply to a progress display.
 */
package com.zx.a2_melvatec.widget.i;

public interface ProgressCount {
    /**获取progress setProgress
     *
     */
    void setProgressNum(int num);
}
