// Stand-in for the OkGo HTTP library (not served by any registry here): the request chain this app calls, on okhttp3.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;

/**
 * A request being set up: url, tag, headers and form/query parameters. execute sends it on the
 * shared client; the callback runs on the main thread.
 */
public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected Object tag;
    protected final Headers.Builder headers = new Headers.Builder();
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    /** Adds a parameter; it replaces an earlier value of the same key unless isReplace is false. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        boolean replace = isReplace.length == 0 || isReplace[0];
        List<String> values = params.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value == null ? "" : value);
        return (R) this;
    }

    protected Iterable<Map.Entry<String, String>> paramPairs() {
        List<Map.Entry<String, String>> pairs = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String v : e.getValue()) pairs.add(new java.util.AbstractMap.SimpleEntry<>(e.getKey(), v));
        }
        return pairs;
    }

    protected abstract okhttp3.Request createRequest();

    protected okhttp3.Request.Builder baseBuilder() {
        return new okhttp3.Request.Builder().headers(headers.build()).tag(tag);
    }

    /** Sends the request. The callback's type decides the result (a call like OkGo.get(url) leaves T as Object). */
    public <C> void execute(AbsCallback<C> callback) {
        OkGo okGo = OkGo.getInstance();
        okhttp3.Request request;
        try {
            request = createRequest();
        } catch (IllegalArgumentException e) {
            deliverError(callback, new Response<C>(null, -1, e.getMessage(), e));
            return;
        }
        enqueue(okGo.getOkHttpClient().newCall(request), callback, okGo.getRetryCount());
    }

    private static <T> void enqueue(Call call, final AbsCallback<T> callback, final int retriesLeft) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (c.isCanceled()) return;
                if (retriesLeft > 0) {
                    enqueue(c.clone(), callback, retriesLeft - 1);
                    return;
                }
                deliverError(callback, new Response<T>(null, -1, e.getMessage(), e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(callback, new Response<T>(null, response.code(), response.message(),
                                new IOException("HTTP " + response.code() + " " + response.message())));
                        return;
                    }
                    T body = callback.convertResponse(response);
                    if (c.isCanceled()) return;
                    final Response<T> result = new Response<>(body, response.code(), response.message(), null);
                    OkGo.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (Throwable t) {
                    if (!c.isCanceled()) {
                        deliverError(callback, new Response<T>(null, response.code(), response.message(), t));
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliverError(final AbsCallback<T> callback, final Response<T> response) {
        Handler delivery = OkGo.getInstance().getDelivery();
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(response);
            }
        });
    }
}
