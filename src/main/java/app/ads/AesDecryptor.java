/*
 * Decrypts an AES/CBC/PKCS5-padded message given as Base64 ciphertext and Base64 IV joined by a
 * colon. The text key is first fitted to 32 characters, and any failure returns null.
 */
package app.ads;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    public static String decrypt(String secretKey, String cipherText) {
        try {
            // Secret Key ko 32 bytes tak pad karna
            if (secretKey.length() < 32) {
                // Example: a 3-character key gets 29 '0' characters appended, and a 40-character
                // key keeps its first 32. The key is encoded as UTF-8, so only an all-ASCII key
                // yields the 32 bytes AES-256 needs.
                int remaining = 32 - secretKey.length();
                for (int i = 0; i < remaining; i++) {
                    secretKey += "0";
                }
            } else if (secretKey.length() > 32) {
                secretKey = secretKey.substring(0, 32);
            }

            // Text after a second colon is ignored. With no colon, parts[1] throws and the catch
            // returns null.
            String[] parts = cipherText.split(":");
            String encryptedText = parts[0];
            byte[] iv = Base64.decode(parts[1], Base64.DEFAULT);

            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            SecretKeySpec keySpec = new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            byte[] encrypted = Base64.decode(encryptedText, Base64.DEFAULT);
            byte[] original = cipher.doFinal(encrypted);

            return new String(original, StandardCharsets.UTF_8);

        } catch (Exception e) {
            // A wrong key, bad padding or malformed Base64 all end here.
            e.printStackTrace();
            return null;
        }
    }
}
