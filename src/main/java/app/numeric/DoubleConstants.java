/*
 * Computes double-precision constants once in the static initialiser: ln 2, the machine epsilon as
 * the gap between 1.0 and the next double (2^-52), its square and fourth roots, and the
 * reciprocals of those roots. So SQRT_EPSILON is 2^-26 and INV_FOURTH_ROOT_EPSILON is 2^13.
 * INSTANCE is the sole object, as the constructor is private.
 */
package app.numeric;

import app.jvm.ExposedField;

/**
 * Double-precision constants derived from ln 2 and the machine epsilon.
 */
public final class DoubleConstants {
    @ExposedField
    public static final double LOG2;
    @ExposedField
    public static final double EPSILON;
    @ExposedField
    public static final double SQRT_EPSILON;
    @ExposedField
    public static final double FOURTH_ROOT_EPSILON;
    @ExposedField
    public static final double INV_SQRT_EPSILON;
    @ExposedField
    public static final double INV_FOURTH_ROOT_EPSILON;

    public static final DoubleConstants INSTANCE = new DoubleConstants();

    static {
        double log = Math.log(2);
        LOG2 = log;

        double epsilon = Math.ulp(1.0);
        EPSILON = epsilon;

        double sqrtEpsilon = Math.sqrt(epsilon);
        SQRT_EPSILON = sqrtEpsilon;

        double fourthRootEpsilon = Math.sqrt(sqrtEpsilon);
        FOURTH_ROOT_EPSILON = fourthRootEpsilon;

        INV_SQRT_EPSILON = 1 / sqrtEpsilon;

        INV_FOURTH_ROOT_EPSILON = 1 / fourthRootEpsilon;
    }

    private DoubleConstants() {}
}
