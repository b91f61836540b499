// Stand-in for android-adDialog (com.uuch.adlibrary, JitPack-only, not served): only the members the app calls. An ad library: it shows the ads it is given and nothing more.
package com.uuch.adlibrary;

/** Animation types of the ad dialog: the side the dialog comes in from. */
public class AdConstant {
    public static final int ANIM_DOWN_TO_UP = -11;
    public static final int ANIM_UP_TO_DOWN = -12;
    public static final int ANIM_LEFT_TO_RIGHT = -13;
    public static final int ANIM_RIGHT_TO_LEFT = -14;
    public static final int ANIM_UPLEFT_TO_CENTER = -15;
    public static final int ANIM_UPRIGHT_TO_CENTER = -16;
    public static final int ANIM_DOWNLEFT_TO_CENTER = -17;
    public static final int ANIM_DOWNRIGHT_TO_CENTER = -18;
    public static final int ANIM_STOP_DEFAULT = 0;

    /** Start offset of the container for an animation type, as fractions of the screen (x, y). */
    static float[] startOffset(int animType) {
        switch (animType) {
            case ANIM_UP_TO_DOWN:
                return new float[]{0f, -1f};
            case ANIM_LEFT_TO_RIGHT:
                return new float[]{-1f, 0f};
            case ANIM_RIGHT_TO_LEFT:
                return new float[]{1f, 0f};
            case ANIM_UPLEFT_TO_CENTER:
                return new float[]{-1f, -1f};
            case ANIM_UPRIGHT_TO_CENTER:
                return new float[]{1f, -1f};
            case ANIM_DOWNLEFT_TO_CENTER:
                return new float[]{-1f, 1f};
            case ANIM_DOWNRIGHT_TO_CENTER:
                return new float[]{1f, 1f};
            default:
                return new float[]{0f, 1f};
        }
    }
}
