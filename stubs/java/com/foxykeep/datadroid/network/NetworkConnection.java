// Stand-in for the datadroid library class NetworkConnection.
package com.foxykeep.datadroid.network;

import android.content.Context;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.util.NineYiLog;

import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * A single synchronous HTTP(S) call made with HttpURLConnection. Parameters go URL-encoded into the
 * query string, except for a POST or PUT without post text, where they form the request body.
 * Gzip responses are accepted and decoded. I/O failures and HTTP error statuses (400 and above)
 * throw ConnectionException.
 */
public final class NetworkConnection {

    /** The HTTP method of the request. */
    public enum Method {
        /**
         * Only GET and POST exist here, where the library's Method also has PUT and DELETE.
         */
        GET, POST
    }

    /** The server's answer: the response body. */
    public static class ServerData {

        /**
         * The library's result also carries the response header map, while this one holds only the
         * body.
         */
        public final String body;

        ServerData(String body) {
            this.body = body;
        }
    }

    /** The result of execute(). */
    public static final class ConnectionResult extends ServerData {

        ConnectionResult(String body) {
            super(body);
        }
    }

    private static final String TAG = "NetworkConnection";
    private static final int TIMEOUT_MILLIS = 30000;

    private final Context context;
    private final String url;
    private Method method = Method.GET;
    private List<BasicNameValuePair> parameters;
    private HashMap<String, String> headers;
    private String postText;
    private String userAgent;
    private boolean sslValidationEnabled = true;

    public NetworkConnection(Context context, String url) {
        if (url == null) {
            throw new IllegalArgumentException("url must not be null");
        }
        this.context = context;
        this.url = url;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public NetworkConnection setParameters(List<BasicNameValuePair> parameters) {
        this.parameters = parameters;
        return this;
    }

    /** Extra request headers, name to value. */
    public void setHeaderList(HashMap<String, String> headers) {
        this.headers = headers;
    }

    /** Sends the text as the body of a POST request. */
    public void setPostText(String postText) {
        setPostText(postText, Method.POST);
    }

    /** Sends the text as the body of a request with the given method. */
    public void setPostText(String postText, Method method) {
        // Any method is taken, and with GET the text is not sent as a body; the library allows
        // only POST or PUT here and throws IllegalArgumentException otherwise.
        this.postText = postText;
        this.method = method;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /** When false, HTTPS connections accept any certificate and any host name. */
    public void setSslValidationEnabled(boolean enabled) {
        this.sslValidationEnabled = enabled;
    }

    /**
     * Failures come out as the unchecked ConnectionException, where the library's execute declares
     * a checked one.
     */
    public ConnectionResult execute() {
        boolean hasBody = method == Method.POST;
        String query = encodeParameters();
        String body = null;
        String target = url;
        if (hasBody && postText == null) {
            body = query;
        } else {
            if (hasBody) {
                body = postText;
            }
            if (!query.isEmpty()) {
                target = url + (url.contains("?") ? "&" : "?") + query;
            }
        }

        NineYiLog.d(TAG, method + " " + target);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(target).openConnection();
            if (!sslValidationEnabled && connection instanceof HttpsURLConnection) {
                disableSslValidation((HttpsURLConnection) connection);
            }
            connection.setRequestMethod(method.name());
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestProperty("Accept-Encoding", "gzip");
            connection.setRequestProperty("User-Agent",
                    userAgent != null ? userAgent : UserAgentUtils.get(context));
            if (body != null && postText == null) {
                connection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded; charset=UTF-8");
            }
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
            }

            int status = connection.getResponseCode();
            boolean gzip = "gzip".equalsIgnoreCase(connection.getContentEncoding());
            if (status >= HttpURLConnection.HTTP_BAD_REQUEST) {
                String error = readBody(connection.getErrorStream(), gzip);
                throw new ConnectionException("HTTP " + status + " from " + target + ": " + error,
                        status);
            }
            String responseBody = readBody(connection.getInputStream(), gzip);
            NineYiLog.d(TAG, "Response " + status + ": " + responseBody);
            return new ConnectionResult(responseBody);
        } catch (IOException e) {
            NineYiLog.e(TAG, "Connection failed: " + target, e);
            throw new ConnectionException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private String encodeParameters() {
        if (parameters == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        try {
            for (BasicNameValuePair pair : parameters) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(pair.getName(), "UTF-8"));
                if (pair.getValue() != null) {
                    builder.append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }

    private static String readBody(InputStream in, boolean gzip) throws IOException {
        if (in == null) {
            return "";
        }
        InputStream stream = gzip ? new GZIPInputStream(in) : in;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = stream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            stream.close();
        }
    }

    private static void disableSslValidation(HttpsURLConnection connection) throws IOException {
        TrustManager trustAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[] {trustAll}, new SecureRandom());
            connection.setSSLSocketFactory(sslContext.getSocketFactory());
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot disable SSL validation", e);
        }
        connection.setHostnameVerifier((hostname, session) -> true);
    }
}
