package line;

/**
 * Rule for a line taken from a cached line pool. A cached pool carries no user info, so the
 * server has not filtered it for this account: an SVIP-only line (fee type 3) there is not
 * usable by a user without SVIP.
 */
public final class CachedLineGuard {

    public static final int FEE_TYPE_SVIP = 3;

    private CachedLineGuard() {
    }

    public static boolean isUnavailable(boolean fromCache, boolean svip, int feeType) {
        return fromCache && !svip && feeType == FEE_TYPE_SVIP;
    }
}
