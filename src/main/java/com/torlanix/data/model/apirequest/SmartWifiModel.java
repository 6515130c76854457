/*
 * Plain holder of eight public string fields, set directly, with no logic.
 */
package com.torlanix.data.model.apirequest;

public class SmartWifiModel {

    public String GUID;
    public String PlatformID;
    public String ShopID;
    public String DeviceIP;
    public String UDID;
    public String apMAC;
    public String DeviceMAC;
    public String token;
}
