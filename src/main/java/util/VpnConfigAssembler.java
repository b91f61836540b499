package util;

import app.util.BuyDialogManager;

import com.zx.a2_melvatec.app.Constants;

/**
 * The VPN preparation step before the permission request, as the game page runs it: marks the
 * tunnel as booting and records the start for the purchase-prompt counter.
 */
public final class VpnConfigAssembler {

    private VpnConfigAssembler() {
    }

    public static void assemble() {
        Constants.bootFlag = true;
        BuyDialogManager.checkBuyDialog();
    }
}
