package anim;

/**
 * Animation modes of the ad popup (ad.animation.AdViewAnimator): the direction codes -11 to -18
 * (from below, above, left, right and the four corners), or an angle in degrees from 0 to 360.
 */
public final class AnimationMode {
    private AnimationMode() {
    }

    public static boolean isDirectionCode(int mode) {
        return mode <= -11 && mode >= -18;
    }

    public static boolean isAngle(int mode) {
        return mode >= 0 && mode <= 360;
    }
}
