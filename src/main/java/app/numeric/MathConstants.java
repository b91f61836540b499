package app.numeric;

/**
 * Holds only constants. The private constructor prevents instances.
 */
public final class MathConstants extends BaseMath {

    /**
     * The value of pi.
     */
    public static final double PI = 3.141592653589793;

    /**
     * The value of e.
     */
    public static final double E = 2.718281828459045;

    private MathConstants() {
    }
}
