// Stand-in for the OkGo HTTP library (not served by any registry here): the callback base; results arrive on the main thread.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {
    /** Turns the HTTP response into the result; runs on the network thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed: " + response.code() + " " + response.message(), response.getException());
    }

    public void downloadProgress(Progress progress) {
    }
}
