package app.numeric;

/**
 * Common base of the constant holders in this package; it declares nothing itself.
 */
public class BaseMath {
}
