/* Stand-in for the outside network library (no registry serves it): why a call failed. */
package com.bazooka.networklibs.core.network;

public class NetworkError {
    private final int code;
    private final String message;

    public NetworkError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "NetworkError{code=" + code + ", message=" + message + "}";
    }
}
