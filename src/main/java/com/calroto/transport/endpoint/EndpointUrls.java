package com.calroto.transport.endpoint;

import java.net.URL;

/**
 * The messaging service's addresses: the endpoint (REST calls, authentication, config) and sync, each plain
 * and secure.
 */
public interface EndpointUrls {
    URL getEndpointUrl();

    URL getEndpointSecureUrl();

    URL getSyncUrl();

    URL getSyncSecureUrl();
}
