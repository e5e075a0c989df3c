// Stand-in: the renamed OkHttp 2 OkHttpClient, handed on to com.squareup.okhttp 2.7.5.
package com.lsdka.lsdka;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;

public class ag {
    final OkHttpClient z = new OkHttpClient();
    private final r dispatcher = new r(z.getDispatcher());

    public void a(long timeout, TimeUnit unit) {
        z.setConnectTimeout(timeout, unit);
    }

    public void b(long timeout, TimeUnit unit) {
        z.setReadTimeout(timeout, unit);
    }

    public void c(long timeout, TimeUnit unit) {
        z.setWriteTimeout(timeout, unit);
    }

    public ag a(e cache) {
        z.setCache(cache == null ? null : cache.z);
        return this;
    }

    public ag a(List<v> protocols) {
        List<Protocol> real = new ArrayList<>();
        for (v protocol : protocols) real.add(protocol.z);
        z.setProtocols(real);
        return this;
    }

    public void a(boolean followRedirects) {
        z.setFollowRedirects(followRedirects);
    }

    public r r() {
        return dispatcher;
    }

    public r m() {
        return dispatcher;
    }

    public h a(ai request) {
        return new h(z.newCall(request.z));
    }

    public ag a(Object tag) {
        z.cancel(tag);
        return this;
    }
}
