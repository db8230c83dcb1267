/* Stand-in for the outside Firebase tracker library (no registry serves it): the event names the app sends. */
package com.bazooka.firebasetrackerlib;

public class TrackActions {
    public static final String APP_OPEN = "APP_OPEN";
    public static final String OPEN_APP_5_TIMES = "OPEN_APP_5_TIMES";
    public static final String OPEN_APP_10_TIMES = "OPEN_APP_10_TIMES";
    public static final String KEEP_APP_5_DAYS = "KEEP_APP_5_DAYS";
    public static final String OPEN_MENU_LEFT = "OPEN_MENU_LEFT";
    public static final String CLICK_DOWNLOAD_MENU_LEFT = "CLICK_DOWNLOAD_MENU_LEFT";
    public static final String CLICK_VIDEO_GALLERY = "CLICK_VIDEO_GALLERY";
    public static final String SHOW_FULL_BANNER_ADS = "SHOW_FULL_BANNER_ADS";
    public static final String DOWNLOAD_INSTALL_FULL_BANNER = "DOWNLOAD_INSTALL_FULL_BANNER";
    public static final String SHOW_SUGGEST_APP = "SHOW_SUGGEST_APP";
    public static final String INSTALL_SUGGEST_APPS = "INSTALL_SUGGEST_APPS";
}
