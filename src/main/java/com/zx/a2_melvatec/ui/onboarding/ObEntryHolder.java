/*
 * Holds one onboarding entry bean plus a flag that setEntry keeps equal to whether that bean is
 * non-null. clear resets both.
 */
package com.zx.a2_melvatec.ui.onboarding;

import com.zx.a2_melvatec.core.bean.onboarding.ObEntryBean;

public class ObEntryHolder {
    public ObEntryBean entry;
    public boolean hasEntry;

    public void clear() {
        this.entry = null;
        this.hasEntry = false;
    }

    public ObEntryBean getEntry() {
        return this.entry;
    }

    public boolean hasEntry() {
        return this.hasEntry;
    }

    /**
     * False when no entry is held, so callers need not check hasEntry first.
     */
    public boolean isOldUser() {
        ObEntryBean obEntryBean = this.entry;
        return obEntryBean != null && obEntryBean.isOldUser();
    }

    public void setEntry(ObEntryBean obEntryBean) {
        this.entry = obEntryBean;
        this.hasEntry = obEntryBean != null;
    }
}
