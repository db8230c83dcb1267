/* Stand-in for the outside network library (no registry serves it): the server's app info and its list of more apps. */
package com.bazooka.networklibs.core.model;

import java.util.List;

public class ListMoreApp {
    private AppInfo appInfo;
    private List<MoreApp> listMoreApp;

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public List<MoreApp> getListMoreApp() {
        return listMoreApp;
    }
}
