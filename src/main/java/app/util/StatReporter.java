package app.util;

/**
 * The name some screens and helpers use for SensorTracker: the same static tracking methods and
 * nested types (StatReporter.PayInfo is SensorTracker.PayInfo), reached through this subclass.
 */
public final class StatReporter extends SensorTracker {

    private StatReporter() {
    }
}
