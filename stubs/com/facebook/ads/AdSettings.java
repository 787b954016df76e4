// Stand-in for the Facebook Audience Network SDK's settings (the SDK and its ad server can't be had here).
package com.facebook.ads;

public class AdSettings {
    /**
     * There is no ad server that could be told of a test device.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
