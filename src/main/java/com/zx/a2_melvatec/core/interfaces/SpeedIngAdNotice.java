/*
 * Two listener callbacks: one passes an int result code, one passes nothing.
 */
package com.zx.a2_melvatec.core.interfaces;

public interface SpeedIngAdNotice {

    void getReceiveVip(int resultCode);

    void getVipBottomNotice();
}
