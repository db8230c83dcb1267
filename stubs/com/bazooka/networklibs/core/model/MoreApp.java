/* Stand-in for the outside network library (no registry serves it): one app to promote. */
package com.bazooka.networklibs.core.model;

public class MoreApp {
    private String name;
    private String packageName;
    private String urlTarget;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrlTarget() {
        return urlTarget;
    }
}
