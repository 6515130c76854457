/*
 * Opens the coupon detail screen when a coupon row in CouponListFragment is tapped. It also offers
 * two static factories: an OkHttp client configured from AppConfig, and a Gson instance with
 * TorlanixDate adapters. onItemClick reads the fragment's arguments and listType to decide whether
 * to navigate and which extras to pass.
 */
package app.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.php.PhpCouponItem;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class CouponItemClickListener implements CouponListAdapter.OnCouponItemClickListener {
    private CouponListFragment couponListFragment;

    /**
     * The fragment supplies the arguments, listType and the activity used for launching.
     * onItemClick needs an instance built with this constructor.
     */
    CouponItemClickListener(CouponListFragment couponListFragment) {
        this.couponListFragment = couponListFragment;
    }

    public final void onItemClick(PhpCouponItem phpCouponItem) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.torlanix.coupon.couponId", phpCouponItem.id);
        // The home-button flag is copied only when the fragment's arguments contain it, so a
        // missing flag stays missing rather than becoming false.
        if (this.couponListFragment.getArguments() != null && this.couponListFragment.getArguments().containsKey("com.torlanix.extra.loadHomeBtn")) {
            bundle.putBoolean("com.torlanix.extra.loadHomeBtn", this.couponListFragment.getArguments().getBoolean("com.torlanix.extra.loadHomeBtn"));
        }
        // Outside the my-list view, a coupon opens only while count_limit exceeds usage_limit.
        // With 10 and 10 the method returns without navigating; with 11 and 10 it goes on. Items
        // in my list always open.
        if (!this.couponListFragment.listType.equals("com.torlanix.coupon.myList")) {
            new CouponUtils();
            if (!(phpCouponItem.coupon.count_limit > phpCouponItem.coupon.usage_limit)) {
                return;
            }
        }
        // The detail fragment is reached through the redirect action, with the coupon id and the
        // optional flag as extras.
        TargetActivityLaunch targetActivityLaunch = new TargetActivityLaunch();
        targetActivityLaunch.targetClass = CouponDetailFragment.class;
        targetActivityLaunch.action = "com.torlanix.CONTENT_REDIRECT";
        targetActivityLaunch.enterAnim = 2130968606;
        targetActivityLaunch.exitAnim = 2130968605;
        targetActivityLaunch.extras = bundle;
        targetActivityLaunch.launch(this.couponListFragment.getActivity());
    }

    public CouponItemClickListener() {
    }

    public static OkHttpClient createHttpClient(AppConfig config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (config.overrideHostNameVerify) {
            builder.hostnameVerifier(new AcceptAllHostnameVerifier());
        }
        try {
            // When SSL is off, the socket factory comes from an SSLContext initialised with the
            // default key and trust managers. Init failures are only logged, and the builder keeps
            // its default.
            if (!config.sslEnabled) {
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, null, new SecureRandom());
                SSLSocketFactory socketFactory = sslContext.getSocketFactory();
                if (socketFactory == null) {
                    throw new NullPointerException("sslSocketFactory == null");
                }
                builder.sslSocketFactory(socketFactory);
            }
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Application interceptors run in the order they were added, so logging sees the request
        // after ConfigInterceptor has handled it. BASIC logs only the request and response lines.
        ConfigInterceptor configInterceptor = new ConfigInterceptor(config);
        builder.interceptors().add(configInterceptor);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.interceptors().add(loggingInterceptor);
        return builder.build();
    }

    public static Gson createGson() {
        // TorlanixDate gets a serializer and a deserializer, and null fields are written out rather
        // than skipped.
        return new GsonBuilder().registerTypeAdapter(TorlanixDate.class, new TorlanixDateDeserializer())
                .registerTypeAdapter(TorlanixDate.class, new TorlanixDateSerializer()).serializeNulls().create();
    }
}
