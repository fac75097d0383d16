package com.drake.net.interfaces;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Stand-in for drake Net's NetCallback (com.github.liangjingkanji:Net), which is not served here:
 * only what DialogCallback needs. Either outcome of the call reaches onComplete on the main thread.
 */
public abstract class NetCallback<T> implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {
        new Handler(Looper.getMainLooper()).post(() -> onComplete(call, e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        response.close();
        new Handler(Looper.getMainLooper()).post(() -> onComplete(call, null));
    }

    /** Runs last, after success (e is null) or failure. */
    public void onComplete(Call call, Throwable e) {
    }
}
