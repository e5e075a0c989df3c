/*
 * Request body built from a User and a nonce. The constructor copies four user fields into a
 * string map, next to the app id and nonce passed in.
 */
package com.solderia.hater.network.requests;

import com.solderia.hater.models.User;

import java.util.HashMap;
import java.util.Map;

public class LayerIdentityTokenRequest
{
    private final String appId;
    private final Map<String, String> user;
    private final String nonce;

    public LayerIdentityTokenRequest(String layerAppId, User user, String nonce)
    {
        appId = layerAppId;
        this.user = new HashMap<>(4);
        // The numeric user id is sent as text, so 42 becomes "42".
        this.user.put("id", String.valueOf(user.getUserId()));
        this.user.put("firstName", user.getFirstName());
        this.user.put("lastName", user.getLastName());
        // Only the first picture's URL is used. A user with no pictures gets an empty avatarUrl,
        // not a missing key.
        this.user.put("avatarUrl", user.getPictures().size() > 0 ? user.getPictures().get(0).getUrl() : "");

        this.nonce = nonce;
    }

    public String getAppId()
    {
        return appId;
    }

    public Map<String, String> getUser()
    {
        // Returns the same map the constructor filled, not a copy.
        return user;
    }

    public String getNonce()
    {
        return nonce;
    }

    @Override
    public String toString()
    {
        return "LayerIdentityTokenRequest{" +
                "appId='" + appId + '\'' +
                ", user=" + user +
                ", nonce='" + nonce + '\'' +
                '}';
    }
}
