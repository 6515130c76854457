/*
 * Encrypts a payload and signs it. buildCipherData AES-encrypts the text, stamps it with a shifted
 * Unix time in seconds, and signs the timestamp, salt and ciphertext together with HMAC-SHA512,
 * returning all three in a CipherData. The AES key, MAC key and salt are fixed at construction.
 */
package app.ui;

import android.util.Base64;

import com.torlanix.data.aes.CipherData;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherHelper
{
  private static String charset = "UTF-16LE";
  private byte[] key;
  private byte[] macKey;
  private String salt;

  public CipherHelper(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3)
  {
    this.key = paramArrayOfByte1;
    this.macKey = paramArrayOfByte2;
    try
    {
      // The salt is kept as a string because sign places it between the timestamp and the payload.
      this.salt = new String(paramArrayOfByte3, "UTF-8");
      return;
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
    }
  }

  public static String currentTimestamp()
  {
    // Seconds since the epoch plus 28800 (eight hours); for example, 1,000,000 ms gives 1000 +
    // 28800 = 29800.
    return Long.toString(System.currentTimeMillis() / 1000L + 28800L);
  }

  private String encryptAes(String paramString)
  {
    String str = "";
    try
    {
      byte[] arrayOfByte = paramString.getBytes(charset);
      SecretKeySpec localSecretKeySpec = new SecretKeySpec(this.key, "AES");
      // The IV is the first 16 bytes of the key array, so the key must be at least 16 bytes long.
      IvParameterSpec localIvParameterSpec = new IvParameterSpec(this.key, 0, 16);
      Cipher localCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
      localCipher.init(1, localSecretKeySpec, localIvParameterSpec);
      // Mode 1 is ENCRYPT_MODE and Base64 flag 2 is NO_WRAP, so the output has no line breaks. On
      // any exception the method returns the empty string.
      str = new String(Base64.encode(localCipher.doFinal(arrayOfByte), 2), "UTF-8");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return str;
  }

  private static String toHex(byte[] paramArrayOfByte)
  {
    StringBuffer localStringBuffer = new StringBuffer();
    int i = 0;
    while (i < paramArrayOfByte.length)
    {
      // Adding 256 forces a three-digit hex string and substring(1) drops its leading 1, giving a
      // zero-padded pair: byte 0x0A becomes 266, then "10a", then "0a".
      localStringBuffer.append(Integer.toString(256 + (paramArrayOfByte[i] & 0xFF), 16).substring(1));
      i += 1;
    }
    return localStringBuffer.toString();
  }

  public final String sign(String paramString1, String paramString2)
  {
    String str = "";
    try
    {
      SecretKeySpec localSecretKeySpec = new SecretKeySpec(this.macKey, "HmacSHA512");
      Mac localMac = Mac.getInstance("HmacSHA512");
      localMac.init(localSecretKeySpec);
      // A 64-byte digest comes out as 128 hex characters.
      str = toHex(localMac.doFinal(String.format("%s%s%s", new Object[] { paramString1, this.salt, paramString2 }).getBytes("UTF-8")));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return str;
  }

  public final CipherData buildCipherData(String paramString)
  {
    CipherData localCipherData = new CipherData();
    paramString = encryptAes(paramString);
    localCipherData.cipherText = paramString;
    localCipherData.timeStamp = Long.toString(System.currentTimeMillis() / 1000L + 28800L);
    // The signature covers the timestamp and the ciphertext, not the plaintext.
    localCipherData.signature = sign(localCipherData.timeStamp, paramString);
    return localCipherData;
  }
}
