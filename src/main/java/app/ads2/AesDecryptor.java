/*
 * Decodes a hex string into bytes, two digits per byte, and decrypts them with AES under a key
 * built from a fixed string, returning the text in the platform default charset. Each call first
 * resets the static keyString and keyBytes.
 */
package app.ads2;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    public static String keyString = "";
    public static byte[] keyBytes;

    public static String decryptHex(String encrypted) throws Exception {
        keyString = "YOUR_AES_KEY_16B";
        keyBytes = "YOUR_AES_KEY_16B".getBytes();

        // An odd-length input drops its last digit, and a non-hex pair throws
        // NumberFormatException.
        byte[] encryptedBytes = new byte[encrypted.length() / 2];
        for (int i = 0; i < encryptedBytes.length; i++) {
            encryptedBytes[i] = Integer.valueOf(encrypted.substring(i * 2, 2 + (i * 2)), 16).byteValue();
        }

        SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encryptedBytes);

        return new String(decrypted);
    }

}
