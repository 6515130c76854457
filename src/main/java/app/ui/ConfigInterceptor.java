package app.ui;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app's version in the user agent of every API call, as the datadroid operations do.
 */
public final class ConfigInterceptor implements Interceptor {

    private AppConfig config;

    public ConfigInterceptor(AppConfig config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("User-Agent", System.getProperty("http.agent") + " appVer " + config.appVersion)
                .build();
        return chain.proceed(request);
    }
}
