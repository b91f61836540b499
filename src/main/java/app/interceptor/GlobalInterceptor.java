package app.interceptor;

import com.zx.a2_melvatec.utils.CommonUtils;
import com.zx.a2_melvatec.utils.TokenUtils;

import java.io.IOException;

import app.util.TokenPreferences;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The interceptor that HttpClientHolder puts on every client: it adds the app's common headers to
 * each request, the token header only when a token exists.
 */
public class GlobalInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = TokenUtils.getInstance().getToken();
        if (!CommonUtils.isEmpty(token)) {
            builder.addHeader("token", token);
        }
        builder.addHeader("version", CommonUtils.getAppVersion());
        builder.addHeader("channel", TokenPreferences.getInstance().getChannel());
        builder.addHeader("platformType", "1");
        builder.addHeader("lang", "zh_CN");
        return chain.proceed(builder.build());
    }
}
