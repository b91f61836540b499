/*
 * Records the named application class as a Hilt root that has already been processed.
 */
package app.config3;

@dagger.hilt.internal.processedrootsentinel.ProcessedRootSentinel(roots = "com.zx.a2_melvatec.app.MelvaTecApplication")
public final class AppRoots {
}
