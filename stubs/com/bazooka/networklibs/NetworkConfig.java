/* Stand-in for the outside network library (no registry serves it), on Retrofit: where the more-app server is. */
package com.bazooka.networklibs;

public class NetworkConfig {
    /** A system property that points the app at another server, such as the stand-in on this machine (README). */
    public static final String PROPERTY_BASE_URL = "moreapp.server";
    private static String baseUrl;

    public static void init(String url, boolean isDebug) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return System.getProperty(PROPERTY_BASE_URL, baseUrl);
    }
}
