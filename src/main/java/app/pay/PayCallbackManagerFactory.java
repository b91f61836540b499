/*
 * Dagger factory for PayCallbackManager. get, build and newInstance each construct a fresh
 * manager; the Singleton scope recorded in the metadata is not applied by this class.
 */
package app.pay;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PayCallbackManagerFactory implements Factory<PayCallbackManager> {
  @Override
  public PayCallbackManager get() {
    return newInstance();
  }

  public PayCallbackManager build() {
    return new PayCallbackManager();
  }

  public static PayCallbackManagerFactory create() {
    return InstanceHolder.getInstance();
  }

  public static PayCallbackManager newInstance() {
    return new PayCallbackManager();
  }

  /**
   * Holds one shared factory, created when this holder class is first initialized.
   */
  public static final class InstanceHolder {
    public static final PayCallbackManagerFactory INSTANCE = new PayCallbackManagerFactory();

    private InstanceHolder() {}

    public static PayCallbackManagerFactory getInstance() {
      return INSTANCE;
    }
  }
}
