/* Stand-in for the outside network library (no registry serves it): the newest version of this app and the store account. */
package com.bazooka.networklibs.core.model;

public class AppInfo {
    private int versionCode;
    private String forceUpdate;
    private String urlSwitch;
    private String acc;

    public int getVersionCode() {
        return versionCode;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getUrlSwitch() {
        return urlSwitch;
    }

    public String getAcc() {
        return acc;
    }
}
