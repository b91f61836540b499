/*
 * Ordered levels from 0 to 10, each paired or not, plus a second, paired level 10; next and
 * previous step through LEVELS by array position.
 */
package app.state;

public class Tier {

    // paired 为 true 的级别：1、3、5、7、9 以及 LEVEL_10_PAIRED
    public static final Tier LEVEL_0 = new Tier(0, false);
    public static final Tier LEVEL_1 = new Tier(1, true);
    public static final Tier LEVEL_2 = new Tier(2, false);
    public static final Tier LEVEL_3 = new Tier(3, true);
    public static final Tier LEVEL_4 = new Tier(4, false);
    public static final Tier LEVEL_5 = new Tier(5, true);
    public static final Tier LEVEL_6 = new Tier(6, false);
    public static final Tier LEVEL_7 = new Tier(7, true);
    public static final Tier LEVEL_8 = new Tier(8, false);
    public static final Tier LEVEL_9 = new Tier(9, true);
    public static final Tier LEVEL_10 = new Tier(10, false);
    public static final Tier LEVEL_10_PAIRED = new Tier(10, true);

    /**
     * next and previous rely on LEVELS[i].level == i for i up to 10, with LEVEL_10_PAIRED at index
     * 11.
     */
    public static final Tier[] LEVELS = new Tier[] { LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5, LEVEL_6, LEVEL_7, LEVEL_8, LEVEL_9, LEVEL_10, LEVEL_10_PAIRED };

    public final int level;
    public final boolean paired;

    public Tier(int level, boolean paired) {
        this.level = level;
        this.paired = paired;
    }

    /**
     * @param other
     * @return 当前级别低于 other 时为 true；级别相同时，仅当当前未配对或为 LEVEL_9 时为 true
     */
    public boolean precedes(Tier other) {
        // LEVEL_9 is compared by reference, so only that constant gets the equal-level exception:
        // LEVEL_2 precedes LEVEL_2 and LEVEL_9 precedes LEVEL_9, but LEVEL_3 does not precede
        // LEVEL_3.
        return (level < other.level) || ((!paired || LEVEL_9 == this) && (level == other.level));
    }

    /**
     * @return 未配对时返回下一级别；否则返回自身
     */
    public Tier next() {
        if (!paired) {
            // LEVEL_10 maps to index 11, LEVEL_10_PAIRED, which then returns itself on any further
            // next call.
            return LEVELS[level + 1];
        }
        return this;
    }

    /**
     * @return 配对时返回前一级别（前一级别也配对时返回 LEVEL_0）；否则返回自身
     */
    public Tier previous() {
        if (paired) {
            Tier tier = LEVELS[level - 1];
            if (!tier.paired) {
                return tier;
            }
            // For LEVEL_10_PAIRED the level below is LEVEL_9, which is paired, so the result is
            // LEVEL_0; LEVEL_1 steps down to LEVEL_0 through the branch above.
            return LEVEL_0;
        }
        return this;
    }

}
