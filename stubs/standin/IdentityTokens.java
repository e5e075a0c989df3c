// Stand-in: the identity-token scheme shared by the app backend's stand-in (which signs) and the messaging
// service's stand-in (which checks). Both read the key from ONE setting: the system property
// "standin.tokenKey", else the environment variable STANDIN_TOKEN_KEY, else a fixed development key.
// A token is "base64url(payload).base64url(HMAC-SHA256(key, payload))", payload = "userId\nnonce\nissuedAt".
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class IdentityTokens {
    public static final String KEY_PROPERTY = "standin.tokenKey";
    public static final String KEY_ENV = "STANDIN_TOKEN_KEY";

    private IdentityTokens() {
    }

    public static String key() {
        String key = System.getProperty(KEY_PROPERTY);
        if (key == null || key.isEmpty()) key = System.getenv(KEY_ENV);
        return key == null || key.isEmpty() ? "standin-development-key" : key;
    }

    /** Signs an identity token for userId, valid only for the given nonce. */
    public static String sign(String userId, String nonce) {
        return sign(key(), userId, nonce);
    }

    static String sign(String key, String userId, String nonce) {
        byte[] payload = (userId + "\n" + nonce + "\n" + System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8);
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        return enc.encodeToString(payload) + "." + enc.encodeToString(hmac(key, payload));
    }

    /** Returns {userId, nonce} of a token signed with the setting's key, or null when the signature does not match. */
    public static String[] verify(String token) {
        if (token == null) return null;
        int dot = token.indexOf('.');
        if (dot < 0) return null;
        try {
            byte[] payload = Base64.getUrlDecoder().decode(token.substring(0, dot));
            byte[] signature = Base64.getUrlDecoder().decode(token.substring(dot + 1));
            if (!java.security.MessageDigest.isEqual(signature, hmac(key(), payload))) return null;
            String[] parts = new String(payload, StandardCharsets.UTF_8).split("\n");
            return parts.length == 3 ? new String[]{parts[0], parts[1]} : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] hmac(String key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
