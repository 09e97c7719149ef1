/*
 * Encrypts a string under an RSA public key given as Base64 X.509 bytes and returns the ciphertext
 * as Base64, or null on any failure.
 */
package lordatra.rksssi.worldinshort.avenues.lib.utility;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtility {
    public static String encrypt(String plainText, String publicKey) {
        try {
            byte[] byteKey = Base64.decode(publicKey, Base64.DEFAULT);
            X509EncodedKeySpec X509publicKey = new X509EncodedKeySpec(byteKey);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            PublicKey publickey = kf.generatePublic(X509publicKey);
            // PKCS#1 padding limits input to the key length minus 11 bytes, e.g. 245 bytes for a
            // 2048-bit key; longer UTF-8 text throws and returns null.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publickey);
            byte[] encryptedBytes = cipher.doFinal((plainText.getBytes("UTF-8")));
            // DEFAULT flags add line breaks to the output.
            String encrypted = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
            return encrypted;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
