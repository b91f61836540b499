/*
 * Builds one leak listener from a LeakHandler and attaches it to every shared reference made by
 * createReference and createValueReference. When a leak is reported, the listener first forwards
 * it to the handler, then logs identity hashes, the value's class name and the stack trace text.
 */
package pipeline;

import android.util.Log;

import checks.Nullable;

import com.facebook.common.references.SharedReference;
import com.facebook.infer.annotation.Nullsafe;

import hints.PropagatesNullable;

import java.io.Closeable;

import references.ValueDescriptor;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class CloseableReferenceFactory {
    public final references.SharedReferenceHolder.SharedReferenceListener leakListener;

    public CloseableReferenceFactory(final leaks.LeakHandler leakHandler) {
        this.leakListener = new references.SharedReferenceHolder.SharedReferenceListener() {
            @Override
            public void reportLeak(SharedReference<Object> sharedReference, @Nullable Throwable throwable) {
                leakHandler.reportLeak(sharedReference, throwable);
                Object value = sharedReference.get();
                String name = value != null ? value.getClass().getName() : "<value is null>";
                // The first %x is the identity hash of the anonymous listener, not of the factory,
                // because this refers to the inner class here; the second %x identifies the leaked
                // reference.
                logging.Logger.log("Fresco", "Finalized without closing: %x %x (type = %s).\nStack:\n%s", Integer.valueOf(System.identityHashCode(this)), Integer.valueOf(System.identityHashCode(sharedReference)), name, CloseableReferenceFactory.stackTraceString(throwable));
            }

            @Override
            public boolean requiresStacktrace() {
                // null check on the handler
                leakHandler.getClass();
                // Returns false for every handler; the line above only dereferences leakHandler.
                return false;
            }
        };
    }

    public static String getStackTraceOf(Throwable throwable) {
        return stackTraceString(throwable);
    }

    public static String stackTraceString(@Nullable Throwable throwable) {
        // A null throwable gives an empty string, so the leak message still formats, with an empty
        // Stack section.
        return throwable == null ? "" : Log.getStackTraceString(throwable);
    }

    public <U extends Closeable> references.SharedReferenceHolder<U> createReference(@Nullable @PropagatesNullable U closeable) {
        return references.SharedReferenceHolder.ofCloseable(closeable, this.leakListener);
    }

    public <T> references.SharedReferenceHolder<T> createValueReference(T value, ValueDescriptor<T> valueDescriptor) {
        return references.SharedReferenceHolder.of(value, valueDescriptor, this.leakListener);
    }
}
