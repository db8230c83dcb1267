/* Stand-in for the outside network library (no registry serves it): the Retrofit client for NetworkConfig's server. */
package com.bazooka.networklibs.core.network;

import com.bazooka.networklibs.NetworkConfig;
import com.bazooka.networklibs.core.ApiService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {
    private static RestClient instance;
    private String baseUrl;
    private ApiService service;

    public static RestClient getInstance() {
        if (instance == null) instance = new RestClient();
        return instance;
    }

    /** Built anew when the configured server changes. */
    public ApiService getService() {
        String url = NetworkConfig.getBaseUrl();
        if (service == null || !url.equals(baseUrl)) {
            baseUrl = url;
            service = new Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
