/* Stand-in for the outside network library (no registry serves it): a Retrofit callback that answers on the main thread. */
package com.bazooka.networklibs.core.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class NetworkCallback<T> implements Callback<T> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract void onSuccess(T data);

    public abstract void onFailed(NetworkError error);

    @Override
    public void onResponse(Call<T> call, final Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            mainHandler.post(() -> onSuccess(response.body()));
        } else {
            final NetworkError error = new NetworkError(response.code(), response.message());
            mainHandler.post(() -> onFailed(error));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        final NetworkError error = new NetworkError(-1, String.valueOf(t));
        mainHandler.post(() -> onFailed(error));
    }
}
