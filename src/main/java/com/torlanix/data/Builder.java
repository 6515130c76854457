/*
 * Gathers the shop id, server hosts, switches, cipher and logger through chained setters; each
 * setter stores one value and returns the same Builder, so the calls can be strung together in any
 * order. build passes the builder itself to the AppConfig constructor, and the getters at the end
 * are how that side reads the collected values. A setter that is never called leaves its field at
 * the Java default: null for strings and objects, false for switches.
 */
package com.torlanix.data;

import app.ui.AppConfig;
import app.ui.AppLogger;
import app.ui.CipherHelper;

/**
 * Collects the app's server hosts and switches, then builds the AppConfig that copies them.
 */
public final class Builder {

    /**
     * Set only by the constructor; no setter changes it afterwards.
     */
    private int shopId;
    private String apiServerHostName;
    private String api2ServerHostName;
    private String cdnServerHostName;
    private String ecouponServerHostName;
    private String websiteDomainName;
    private String appDomainName;
    private boolean sslEnabled;
    private CipherHelper aesCipher;
    private AppLogger logger;
    private boolean loggable;
    private String appVer;
    private boolean overrideHostNameVerify;
    private boolean locationMemberModule;

    /**
     * The shop id is the one value the builder requires up front; every other value is optional.
     */
    public Builder(int shopId) {
        this.shopId = shopId;
    }

    /**
     * Calling a setter twice keeps the last value, and a null argument is stored as given.
     */
    public Builder webApiServer(String host) {
        this.apiServerHostName = host;
        return this;
    }

    public Builder appDomainServer(String host) {
        this.appDomainName = host;
        return this;
    }

    public Builder api2Server(String host) {
        this.api2ServerHostName = host;
        return this;
    }

    public Builder cdnServer(String host) {
        this.cdnServerHostName = host;
        return this;
    }

    public Builder ecouponServer(String host) {
        this.ecouponServerHostName = host;
        return this;
    }

    public Builder websiteDomain(String host) {
        this.websiteDomainName = host;
        return this;
    }

    public Builder aesCipher(CipherHelper cipher) {
        this.aesCipher = cipher;
        return this;
    }

    public Builder logger(AppLogger logger) {
        this.logger = logger;
        return this;
    }

    public Builder appVer(String appVer) {
        this.appVer = appVer;
        return this;
    }

    /**
     * Stored as loggable and read back through isLoggable, not under the setter's name.
     */
    public Builder enableDataDroidLog(boolean loggable) {
        this.loggable = loggable;
        return this;
    }

    public Builder enableSSL(boolean sslEnabled) {
        this.sslEnabled = sslEnabled;
        return this;
    }

    public Builder isOverrideHostNameVerify(boolean overrideHostNameVerify) {
        this.overrideHostNameVerify = overrideHostNameVerify;
        return this;
    }

    public Builder locationMemberModule(boolean locationMemberModule) {
        this.locationMemberModule = locationMemberModule;
        return this;
    }

    /**
     * Each call constructs a new AppConfig and hands it this builder, and nothing stops further
     * setter or build calls on the same builder afterwards.
     */
    public AppConfig build() {
        return new AppConfig(this);
    }

    public int getShopId() { return shopId; }
    public String getApiServerHostName() { return apiServerHostName; }
    public String getApi2ServerHostName() { return api2ServerHostName; }
    public String getCdnServerHostName() { return cdnServerHostName; }
    public String getEcouponServerHostName() { return ecouponServerHostName; }
    public String getWebsiteDomainName() { return websiteDomainName; }
    public String getAppDomainName() { return appDomainName; }
    public boolean isSslEnabled() { return sslEnabled; }
    public CipherHelper getAesCipher() { return aesCipher; }
    public AppLogger getLogger() { return logger; }
    public boolean isLoggable() { return loggable; }
    public String getAppVer() { return appVer; }
    public boolean isOverrideHostNameVerify() { return overrideHostNameVerify; }
    /**
     * Reads the locationMemberModule switch, which is false unless the setter was called with
     * true.
     */
    public boolean hasLocationMemberModule() { return locationMemberModule; }
}
