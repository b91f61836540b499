/*
 * Signs each outgoing request with an OAuth 1.0a Authorization header. The query is re-encoded
 * first, and the header is then computed from the app config, the session token, the method, the
 * re-encoded URL and any POST form fields. The signed copy of the request is what gets sent.
 */
package app.twitter.auth;

import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.internal.oauth.OAuth1aHeaders;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OAuthSigningInterceptor implements Interceptor {

    public final Session<? extends TwitterAuthToken> authTokenProvider;
    public final TwitterAuthConfig authConfig;

    public OAuthSigningInterceptor(Session<? extends TwitterAuthToken>
                                           authTokenProvider, TwitterAuthConfig authConfig) {
        this.authTokenProvider = authTokenProvider;
        this.authConfig = authConfig;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request is rebuilt before signing so the header is computed from the same URL that
        // proceed sends.
        Request request = chain.request();

        // re-encode the query parameters before signing
        request = request.newBuilder()
                .url(encodeQuery(request.url()))
                .build();

        // create a new builder based on the already encoded request
        return chain.proceed(request.newBuilder()
                .header("Authorization", createOAuthHeader(request))
                .build());
    }

    public String createOAuthHeader(Request request) throws IOException {
        OAuth1aHeaders oAuthEchoHeaders = new OAuth1aHeaders();
        // The full URL string, including the re-encoded query, is passed to the header builder
        // together with the form parameters.
        return oAuthEchoHeaders.getAuthorizationHeader(authConfig, authTokenProvider.getAuthToken(),
                null, request.method(),
                request.url().toString(),
                collectFormParams(request));
    }

    public Map<String, String> collectFormParams(Request request) throws IOException {
        Map<String, String> params = new HashMap<>();
        // Only form-encoded POST bodies contribute; other body types and methods add no
        // parameters. Names are taken encoded but values decoded, and a repeated name keeps its
        // last value.
        if ("POST".equals(request.method().toUpperCase(Locale.US))) {
            RequestBody body = request.body();
            if (body instanceof FormBody) {
                FormBody formBody = (FormBody) body;
                for (int i = 0; i < formBody.size(); i++) {
                    params.put(formBody.encodedName(i), formBody.value(i));
                }
            }
        }
        return params;
    }

    public HttpUrl encodeQuery(HttpUrl url) {
        // rebuilds the query with every name and value percent-encoded,
        // so the signature is computed over the query that is actually sent
        HttpUrl.Builder builder = url.newBuilder().query(null);
        for (int i = 0; i < url.querySize(); i++) {
            builder.addEncodedQueryParameter(UrlEncoder.percentEncode(url.queryParameterName(i)),
                    UrlEncoder.percentEncode(url.queryParameterValue(i)));
        }
        return builder.build();
    }
}
