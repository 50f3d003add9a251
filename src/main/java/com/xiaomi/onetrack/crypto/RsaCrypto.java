/*
 * Encrypts small byte arrays, such as symmetric keys, with an RSA public key through the platform
 * Cipher API. One path uses a built-in key string and picks the KeyFactory by platform level. The
 * other parses caller-supplied X.509 key bytes. Both log any exception and return null in place of
 * throwing.
 */
package com.xiaomi.onetrack.crypto;

import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCrypto {
	public static final String RSA_KEY = null;
	private static final String TRANSFORMATION = null;
	private static final String PROVIDER = null;
	private static final String ALGORITHM = null;
	private static final String TAG = null;

    /**
     * Despite the throws clause, every exception from key loading or encryption is caught here, so
     * the caller gets null on failure.
     */
    public static byte[] encryptWithDefaultKey(byte[] data) throws Exception {
        byte[] encryptedBytes = null;
        try {
            RSAPublicKey publicKey = loadPublicKey(Base64DecryptUtils.decrypt(new byte[]{}, 220));
            // The transformation is requested from a named provider, unlike encryptWithKey, which
            // uses the default one.
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 185), HexDecryptUtils.decrypt(new byte[]{}, 253));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            encryptedBytes = cipher.doFinal(data);
        } catch (Exception e) {
            Logger.error(Logger.createTag(HexDecryptUtils.decrypt(new byte[]{}, 97)), HexDecryptUtils.decrypt(new byte[]{}, 170), e);
        }
        return encryptedBytes;
    }

    /**
     * Expects DER-encoded X.509 SubjectPublicKeyInfo bytes; the cast fails if the decoded key is
     * not an RSA key.
     */
    private static RSAPublicKey parsePublicKey(byte[] key) throws Exception {
        String algorithm = HexDecryptUtils.decrypt(new byte[]{}, 194);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(key);
        return (RSAPublicKey) keyFactory.generatePublic(keySpec);
    }

    /**
     * Encrypts with the caller's key bytes; a bad key or input that is too long for the key is
     * logged and gives null.
     */
    public static byte[] encryptWithKey(byte[] pubKey, byte[] data) {
        byte[] encryptedBytes = null;
        try {
            RSAPublicKey publicKey = parsePublicKey(pubKey);
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 94));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            encryptedBytes = cipher.doFinal(data);
        } catch (Exception e) {
			Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 181), HexDecryptUtils.decrypt(new byte[]{}, 228), e);
        }
        return encryptedBytes;
    }

    // Newer platforms pick the key factory without an explicit provider.
    private static RSAPublicKey loadPublicKey(String keyStr) throws Exception {
        // At SDK level 28 and above the factory is looked up without a provider name; on older
        // levels a provider is named.
        KeyFactory keyFactory = (Build.VERSION.SDK_INT >= 28)
                ? KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 79))
                : KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 36), HexDecryptUtils.decrypt(new byte[]{}, 62));
        // The key string is decoded by CipherUtils.decode into the X.509 bytes before parsing.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(CipherUtils.decode(keyStr));
        return (RSAPublicKey) keyFactory.generatePublic(keySpec);
    }
}
