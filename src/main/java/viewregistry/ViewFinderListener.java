/*
 * Callback that ListenerRegistry.dispatch invokes with the ViewFinder passed to it.
 */
package viewregistry;

public interface ViewFinderListener {

  void onFinderReady(ViewFinder viewFinder);

}
