package app.payload.status;

import h.N_2;
import h.P_2;
import h.d_2;

/**
 * Resolves a stored payload into the payload to process.
 */
@d_2
public interface PayloadResolver {
    /**
     * Provide the item to process.
     *
     * @param payload The unresolved Payload.
     * @return The result to process, or null if no processing should occur.
     */
    @P_2
    Payload resolve(@N_2 final Payload payload);
}
