/*
 * Immutable holder for four URLs fixed at construction and exposed through the EndpointUrls
 * getters; ExecutorUtils.createUrlSet builds one from four strings parsed by UrlUtils.toUrl.
 */
package com.calroto.sdk.internal.util;

import com.calroto.transport.endpoint.EndpointUrls;

import java.net.URL;

final class UrlSet implements EndpointUrls {
	final URL endpointUrl;
	final URL endpointSecureUrl;
	final URL syncUrl;
	final URL syncSecureUrl;

	/**
	 * There is no null check, so each getter returns exactly what was passed in its slot.
	 */
	UrlSet(URL endpointUrl, URL endpointSecureUrl, URL syncUrl, URL syncSecureUrl) {
		this.endpointUrl = endpointUrl;
		this.endpointSecureUrl = endpointSecureUrl;
		this.syncUrl = syncUrl;
		this.syncSecureUrl = syncSecureUrl;
	}

	@Override public URL getEndpointUrl() {return endpointUrl;}

	@Override public URL getEndpointSecureUrl() {return endpointSecureUrl;}

	@Override public URL getSyncUrl() {return syncUrl;}

	@Override public URL getSyncSecureUrl() {return syncSecureUrl;}
}
