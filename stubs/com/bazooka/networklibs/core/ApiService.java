/* Stand-in for the outside network library (no registry serves it): the more-app server's calls, as a Retrofit service. */
package com.bazooka.networklibs.core;

import com.bazooka.networklibs.core.model.ListMoreApp;
import com.bazooka.networklibs.core.network.NetResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    @GET("moreapp")
    Call<NetResponse<ListMoreApp>> getListMoreApp(@Query("package") String packageName, @Query("language") String language);
}
