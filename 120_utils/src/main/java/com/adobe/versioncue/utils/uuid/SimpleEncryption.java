package com.adobe.versioncue.utils.uuid;

import java.io.UnsupportedEncodingException;

public class SimpleEncryption
{

  /**
   * Decrypt one byte.
   *
   * @param b byte to be decrypted
   *
   * @return decrypted byte
   */
  public static byte decryptByte(byte b)
  {
    return((byte)(((b & 0xFF) >>> 5) | (b << 3)) );
  }

  /**
   * Encrypt one byte.
   *
   * @param b byte to be encrypted
   *
   * @return encrypted byte
   */
  public static byte encryptByte(byte b)
  {
    return((byte)((b << 5) | ((b & 0xFF) >>> 3)) );
  }

  /**
   * Simle decryption of a string.
   *
   * @param str the string to be decrypted
   * @param helperStr Helperstring for encryption. Needs the same helperstring for decryption too.
   *
   * @return decrypted string
   */
  public static String decrypt(String str, String helperStr)
  {
    byte result[] = new byte[str.length() / 2];
    byte helper[] = helperStr.getBytes();

    for (int i = 0; i < str.length() / 2; i++)
    {
      result[i] = hexStringToByte(str.substring(i * 2, i * 2 + 2));
        // dynamic decryption with hint character
      if (i < helper.length)
      {
        result[i] = (byte) ((short) result[i] - (short) helper[i]);
      }
          // rotate three bits to the left
      result[i] = decryptByte(result[i]);
    }
    return new String(result);
  }

  /**
   * Simle decryption of a string encoded in UTF-8.
   *
   * @param str the string to be decrypted
   * @param helperStr Helperstring for encryption. Needs the same helperstring for decryption too.
   *
   * @return decrypted string
   */
  public static String decryptUTF8(String str, String helperStr)
  {
    byte result[] = new byte[str.length() / 2];
    byte helper[];
    try { helper = helperStr.getBytes("UTF-8"); } catch (java.io.UnsupportedEncodingException e) {helper = helperStr.getBytes(); };


    for (int i = 0; i < str.length() / 2; i++)
    {
      result[i] = hexStringToByte(str.substring(i * 2, i * 2 + 2));
        // dynamic decryption with hint character
      if (i < helper.length)
      {
        result[i] = (byte) ((short) result[i] - (short) helper[i]);
      }
          // rotate three bits to the left
      result[i] = decryptByte(result[i]);
    }
    try {
	  return new String(result, "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {
	  return new String(result);
    }

  }

  /**
   * Simle encryption of a string.
   *
   * @param str the string to encrypted
   * @param helperStr Helperstring for encryption. Needs the same helperstring for decryption too.
   *
   * @return encrypted string
   */
  public static String encrypt(String str, String helperStr)
  {
    byte bytes[] = str.getBytes();
    byte helper[] = helperStr.getBytes();
    String result = "";

    for (int i = 0; i < bytes.length; i++)
    {
          // rotate three bits to the right
      byte b = encryptByte(bytes[i]);
          // dynamic encryption of password with a key
      if (i < helper.length)
      {
        b = (byte) ((short) b + (short) helper[i]);
      }
          // representation in Hex
      result += byteToHexString(b);
    }

    return result;
  }

  /**
   * Simle encryption of a string converted to UTF-8.
   *
   * @param str the string to encrypted
   * @param helperStr Helperstring for encryption. Needs the same helperstring for decryption too.
   *
   * @return encrypted string
   */
  public static String encryptUTF8(String str, String helperStr)
  {
    byte bytes[];
    byte helper[];
    try { bytes = str.getBytes("UTF-8");
      helper = helperStr.getBytes("UTF-8"); } catch (java.io.UnsupportedEncodingException e) {bytes = str.getBytes(); helper = helperStr.getBytes(); };

    StringBuffer result = new StringBuffer();

    for (int i = 0; i < bytes.length; i++)
    {
          // rotate three bits to the right
      byte b = encryptByte(bytes[i]);
          // dynamic encryption of password with a key
      if (i < helper.length)
      {
        b = (byte) ((short) b + (short) helper[i]);
      }
          // representation in Hex
      result.append(byteToHexString(b));
    }
    return result.toString();
  }

  /**
   * Decodes an hex-encoded string and returs the string.
   *
   * @param str string to be decoded
   *
   * @return decoded string
   */
  public static String decodeHex(String str)
  {
    byte helper[] = new byte[str.length() / 2];

    for (int i = 0; i < str.length(); i += 2)
    {
      helper[i / 2] = hexStringToByte(str.substring(i, i + 2));
    }

    return (new String(helper));
  }

  /**
   * Hex-encode a string.
   *
   * @param str string to be encoded
   *
   * @return encoded string
   */
  public static String encodeHex(String str)
  {
    String result = "";

    for (int i = 0; i < str.length(); i++)
    {
      result += Integer.toHexString(str.charAt(i));
    }

    return (result);
  }

  public static String byteToHexString(byte b)
  {
    if ((0 <= b) && (b <= 15))
    {
      return ( "0" + Integer.toHexString(b & 255) );
    }
    else return ( Integer.toHexString(b & 255) );
  }

  public static byte hexStringToByte (String hexStr)
  {
    return (byte)Integer.parseInt(hexStr, 16);
  }

}
