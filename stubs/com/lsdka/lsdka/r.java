// Stand-in: the renamed OkHttp 2 Dispatcher, handed on to com.squareup.okhttp.
package com.lsdka.lsdka;

import com.squareup.okhttp.Dispatcher;

public final class r {
    private final Dispatcher z;

    r(Dispatcher dispatcher) {
        this.z = dispatcher;
    }

    public void a(int maxRequests) {
        z.setMaxRequests(maxRequests);
    }

    public void b(int maxRequestsPerHost) {
        z.setMaxRequestsPerHost(maxRequestsPerHost);
    }

    /** Stops the dispatcher's threads once the calls under way end. */
    public void d() {
        z.getExecutorService().shutdown();
    }
}
