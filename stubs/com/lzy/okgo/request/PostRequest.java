// Stand-in for the OkGo HTTP library (not served by any registry here): a POST whose params go in a form body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request createRequest() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("Bad url: " + url);
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> p : paramPairs()) form.add(p.getKey(), p.getValue());
        return baseBuilder().url(parsed).post(form.build()).build();
    }
}
