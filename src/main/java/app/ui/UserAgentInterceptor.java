package app.ui;

import java.io.IOException;

/**
 * Replaces the User-Agent header with "appVer " plus the configured version, e.g. "appVer 3.2.0".
 */
public final class UserAgentInterceptor implements HttpInterceptor {
    private AppConfig appConfig;

    public UserAgentInterceptor(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public final HttpResponse intercept(HttpInterceptor.InterceptorChain chain) throws IOException {
        HttpRequest request = chain.request();

        String versionName = appConfig.appVersion;

        String userAgent = "appVer " + versionName;

        HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder(request, (byte) 0)
                .header("User-Agent", userAgent)
                .method(request.method, request.body);
        // Fails before sending if the rebuilt request has no URL.
        if (builder.url == null) {
            throw new IllegalStateException("url == null");
        }

        return chain.proceed(new HttpRequest(builder, (byte) 0));
    }
}
