package viewregistry;

import java.util.LinkedList;
import java.util.List;

public class ListenerRegistry {

  /**
   * Global slot; while it is null, register() drops listeners.
   */
  public static ListenerRegistry current;

  public final List<ViewFinderListener> listeners = new LinkedList<>();

  // Ignored when no registry is current.
  public static void register(ViewFinderListener listener) {
    if (current != null) {
      current.listeners.add(listener);
    }
  }

  /**
   * Listeners run in registration order and stay registered; a duplicate runs once per add.
   */
  public void dispatch(ViewFinder viewFinder) {
    for (ViewFinderListener listener : listeners) {
      listener.onFinderReady(viewFinder);
    }
  }

  // Replaces the current registry and returns the previous one.
  public static ListenerRegistry swapCurrent(ListenerRegistry other) {
    // Callers can pass the returned registry back later to restore it.
    ListenerRegistry old = current;
    current = other;
    return old;
  }

}
