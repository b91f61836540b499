package app.payload.status;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.AnyThread;

/**
 * Resolves a stored payload into the payload to process.
 */
@AnyThread
public interface PayloadResolver {
    /**
     * Provide the item to process.
     *
     * @param payload The unresolved Payload.
     * @return The result to process, or null if no processing should occur.
     */
    @Nullable
    Payload resolve(@NonNull final Payload payload);
}
