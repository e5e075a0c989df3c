package com.solderia.hater.network.responses;

/**
 * The signed identity token that answers the messaging service's authentication challenge.
 */
public class LayerIdentityTokenResponse {
    private final String identityToken;

    public LayerIdentityTokenResponse(String identityToken) {
        this.identityToken = identityToken;
    }

    public String getIdentityToken() {
        return identityToken;
    }
}
