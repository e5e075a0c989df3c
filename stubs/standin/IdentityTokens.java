// Stand-in: the messaging service's check of identity tokens, in the scheme that the app backend's stand-in
// (stubs/backend) signs them with: a JWT "header.claims.signature", HS256 (HMAC-SHA256 over
// "header.claims"), claims "prn" = user id, "nce" = nonce, "exp" = expiry (seconds), "first_name" = the name the
// service gives the user's identity. Both read the key from the one
// setting -Dstub.identity.key (default: the backend data file's "local-identity-signing-key").
// The backend signs with hmac() below.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class IdentityTokens {
    public static final String KEY_PROPERTY = "stub.identity.key";

    private IdentityTokens() {
    }

    public static String key() {
        return System.getProperty(KEY_PROPERTY, "local-identity-signing-key");
    }

    /** Returns {userId, nonce, first name or null} of an unexpired token signed with the setting's key, or null. */
    public static String[] verify(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3) return null;
        try {
            byte[] signature = Base64.getUrlDecoder().decode(parts[2]);
            if (!java.security.MessageDigest.isEqual(signature, hmac(key(), parts[0] + "." + parts[1]))) return null;
            JsonObject claims = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (claims.has("exp") && claims.get("exp").getAsLong() < System.currentTimeMillis() / 1000) return null;
            String name = claims.has("first_name") && !claims.get("first_name").isJsonNull() ? claims.get("first_name").getAsString() : null;
            return new String[]{claims.get("prn").getAsString(), claims.get("nce").getAsString(), name};
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static byte[] hmac(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
