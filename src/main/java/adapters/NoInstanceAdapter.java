/*
 * Final subclass of ClassAdapterBase whose only constructor is private, so no outside code can
 * create an instance.
 */
package adapters;

public final class NoInstanceAdapter extends ClassAdapterBase {
  private NoInstanceAdapter() {}
}
