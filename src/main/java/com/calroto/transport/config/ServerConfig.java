package com.calroto.transport.config;

import org.json.JSONObject;

import java.util.Map;

/**
 * A client config as the messaging service issued it, with the version the service gave it.
 */
public class ServerConfig extends ClientConfig {
    private final long version;

    public ServerConfig(long version, JSONObject headers, Map<String, String> values) {
        super(headers, values);
        this.version = version;
    }

    public long getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "ServerConfig{version=" + version + ", headers=" + getHeaders() + ", values=" + getValues() + "}";
    }
}
