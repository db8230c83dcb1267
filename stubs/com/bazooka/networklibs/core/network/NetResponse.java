/* Stand-in for the outside network library (no registry serves it): the server's answer around its data. */
package com.bazooka.networklibs.core.network;

public class NetResponse<T> {
    private T data;

    public T getData() {
        return data;
    }
}
