package util;

import app.util.ServiceLocator;

import com.zx.a2_melvatec.core.bean.linedefault.DefaultSelectLine;

/**
 * Selection flags of the global line. Cleared when a checked global line starts a run, so the
 * run does not take a pending choice from the selection page.
 */
public final class GlobalLineState {

    private GlobalLineState() {
    }

    public static void reset() {
        DefaultSelectLine defaultSelectLine = ServiceLocator.resolveOrCreate(DefaultSelectLine.class, true);
        defaultSelectLine.set(false);
        defaultSelectLine.setSelectLine(false);
    }
}
