/*
 * Dagger-generated provider for WeChatPayHandler. Each get call builds a new handler through the
 * static createHandler. One shared factory instance is created lazily in the nested holder class.
 * The singleton scope is only recorded as metadata here, so caching handlers is left to the
 * component that uses this factory.
 */
package pay.wechat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class WeChatPayHandlerFactory implements Factory<pay.wechat.WeChatPayHandler> {
  @Override
  public pay.wechat.WeChatPayHandler get() {
    return newHandler();
  }

  public static WeChatPayHandlerFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static pay.wechat.WeChatPayHandler createHandler() {
    return new pay.wechat.WeChatPayHandler();
  }

  public pay.wechat.WeChatPayHandler newHandler() {
    return createHandler();
  }

  public static final class SingletonHolder {
    public static final WeChatPayHandlerFactory INSTANCE = new WeChatPayHandlerFactory();

    private SingletonHolder() {
    }

    public static WeChatPayHandlerFactory getInstance() {
      return INSTANCE;
    }
  }
}
