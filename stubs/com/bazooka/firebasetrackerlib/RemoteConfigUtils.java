/* Stand-in for the outside Firebase tracker library (no registry serves it): remote-config settings. */
package com.bazooka.firebasetrackerlib;

public class RemoteConfigUtils {
    /** Seconds a fetched config is kept before the next fetch asks again. */
    public static final long DEFAULT_CACHING_EXPIRED = 3600;
}
