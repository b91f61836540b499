/*
 * Keeps a list of integer-keyed string entries behind one shared instance, and lookups scan it
 * while holding a private lock object.
 */
package app.verify;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executors;

public final class EntryStore {
    public static EntryStore instance = new EntryStore();
    public ArrayList<Entry> entries;
    public final Object lock;

    public static final class Entry {
        public int key;
        public String value;
    }

    public EntryStore() {
        // the created executor is not kept
        Executors.newSingleThreadExecutor();
        this.entries = new ArrayList<>();
        this.lock = new Object();
    }

    /**
     * Linear scan that returns the first entry with a matching key, so later duplicates are never
     * reached; an absent key gives an empty string rather than null.
     */
    public final String findValue(int key) {
        synchronized (this.lock) {
            Iterator<Entry> it = this.entries.iterator();
            while (it.hasNext()) {
                Entry next = it.next();
                if (next.key == key) {
                    return next.value;
                }
            }
            return "";
        }
    }
}
