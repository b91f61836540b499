/*
 * Carries one verifiedFace boolean; no setter in this class assigns it, so a fresh instance reads
 * false.
 */
package com.zx.a2_melvatec.core.bean.verifiedface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class VerifiedFaceBean {
    private boolean verifiedFace;

    public boolean isVerifiedFace() {
        return verifiedFace;
    }
}
