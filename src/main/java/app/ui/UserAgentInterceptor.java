/*
 * OkHttp interceptor that sets User-Agent to "appVer " followed by the configured app version on
 * each outgoing request.
 */
package app.ui;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    private AppConfig appConfig;

    public UserAgentInterceptor(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        String versionName = appConfig.appVersion;

        // A null appVersion gives "appVer null".
        String userAgent = "appVer " + versionName;

        // header replaces any User-Agent already set, and the method and body carry over
        // unchanged.
        Request.Builder builder = request.newBuilder()
                .header("User-Agent", userAgent)
                .method(request.method(), request.body());
        // build() fails before sending (IllegalStateException "url == null") if the rebuilt
        // request has no URL.
        return chain.proceed(builder.build());
    }
}
