/*
 * Holds the reply to a payment request: a finished flag, a success string, an int code and a
 * remaining integral count.
 */
package com.zx.a2_melvatec.core.bean.h5bean;

public class ResponsePayment {
    private boolean isFinished;
    private String success;
    private int code;
    /**
     * An Integer rather than an int, so it stays null when the value is absent instead of reading
     * 0.
     */
    private Integer remainingIntegral;

    public int getCode() {
        return code;
    }

    public Integer getRemainingIntegral() {
        return remainingIntegral;
    }

    public String getSuccess() {
        return success;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public void setRemainingIntegral(Integer remainingIntegral) {
        this.remainingIntegral = remainingIntegral;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * isFinished is not printed, so finished and unfinished replies log alike.
     */
    @Override
    public String toString() {
        return "ResponsePayment{" +
                "success='" + success + '\'' +
                ", code=" + code +
                ", remainingIntegral=" + remainingIntegral +
                '}';
    }
}
