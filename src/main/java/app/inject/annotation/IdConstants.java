/*
 * Holds NO_ID (-1), the same value the id annotations here use as their default; the private
 * constructor blocks instantiation.
 */
package app.inject.annotation;

public abstract class IdConstants {

    public static final int NO_ID = -1;

    private IdConstants() {
    }
}
