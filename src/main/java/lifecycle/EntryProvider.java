/*
 * Source of an ActivityEntry, leaving to implementations how it is produced.
 */
package lifecycle;

public interface EntryProvider {
    ActivityEntry getEntry();
}
