/*
 * Lookup abstraction that resolves an int id to an Android View.
 */
package viewregistry;

import android.view.View;

public interface ViewFinder {

  View findView(int id);

}
