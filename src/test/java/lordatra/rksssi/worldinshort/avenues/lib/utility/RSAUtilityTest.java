/*
 * Checks that RSAUtility.encrypt turns plain text and a Base64 public key into Base64 text that a
 * standard RSA/ECB/PKCS1Padding cipher restores with the matching private key, and that a key
 * string it cannot read gives null instead of an exception.
 */
package lordatra.rksssi.worldinshort.avenues.lib.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RSAUtilityTest {

    @Test
    public void encryptedTextDecryptsWithThePrivateKeyAndABadKeyGivesNull() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // getEncoded gives the key in its X.509 form; encrypt gets that form Base64-encoded and
        // has to decode it in the same shape.
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);

        String encrypted = RSAUtility.encrypt("amount=100&order_id=7", publicKey);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals("amount=100&order_id=7",
                new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), "UTF-8"));
        assertNull(RSAUtility.encrypt("amount=100", "not a key"));
    }
}
