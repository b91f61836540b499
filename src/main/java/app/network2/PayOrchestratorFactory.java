/*
 * Dagger factory for PayOrchestrator. get, create and newOrchestrator each construct a fresh
 * orchestrator, while getInstance hands out one shared factory held in a nested holder class.
 */
package app.network2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PayOrchestratorFactory implements Factory {
  @Override
  public PayOrchestrator get(){
    return newOrchestrator();
  }
  public static PayOrchestratorFactory getInstance(){
    return SingletonHolder.getInstance();
  }
  public static PayOrchestrator create() {
    return new PayOrchestrator();
  }
  public PayOrchestrator newOrchestrator(){
    return new PayOrchestrator();
  }
  /**
   * The JVM initialises the holder's static field once, on first access to the holder.
   */
  public static final class SingletonHolder{
    public static final PayOrchestratorFactory INSTANCE=new PayOrchestratorFactory();
    private SingletonHolder(){
    }
    public static PayOrchestratorFactory getInstance(){
      return INSTANCE;
    }
  }
}
