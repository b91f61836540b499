/*
 * Holds no state or behavior; its one constructor just calls super.
 */
package app.util;

public class EmptyStubB {
  public EmptyStubB() {
    super();
  }
}
