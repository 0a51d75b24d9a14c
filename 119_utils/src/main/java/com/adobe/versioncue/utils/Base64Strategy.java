package com.adobe.versioncue.utils;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;

/**
 * This class hides which Base64 encoding/decoding implementation is used.
 */
public final class Base64Strategy {

	/** The name of the ISO "Latin 1" alphabet. */
	public static final String ISO_LATIN_1_ENCODING = "8859_1";

	/**
	 * The one codec instance that every static method delegates to. Changing the Base64
	 * implementation means changing only this line.
	 */
	private static final IBase64Codec BASE64_CODEC = new CommonsBase64Codec();

	private Base64Strategy() {
		// static utility class, no instances
	}

	/**
	 * Encode a buffer using the Base64 encoding algorithm.
	 * 
	 * @param bytesToEncode
	 *            the array of bytes to encode
	 * @return the same bytes, but Base64 encoded
	 * @see IBase64Codec
	 */
	public static synchronized byte[] encode(byte[] bytesToEncode) {
		return BASE64_CODEC.encodeBuffer(bytesToEncode);
	}

	/**
	 * Encode a buffer into a string using the Base64 encoding algorithm.
	 * 
	 * @param bytesToEncode
	 *            the array of bytes to encode
	 * @return String the same bytes, but Base64 encoded into a String
	 * @see IBase64Codec
	 */
	public static synchronized String encodeToString(byte[] bytesToEncode) {
		String result;
		// Base64 output is plain ASCII, so reading it as ISO Latin 1 gives exactly one char per
		// byte. The string then round-trips through decodeFromString unchanged.
		try {
      // do not use byte[].toString, it just returns some non-repeatable string identifying the object
			result = new String(BASE64_CODEC.encodeBuffer(bytesToEncode), ISO_LATIN_1_ENCODING);
		} catch (UnsupportedEncodingException e) {
			// if your system does not have ISO Latin 1 you have a big problem ...
			result = "";
		}
		return result;
	}
	
	/**
	 * Decode a buffer using the Base64 decoding algorithm.
	 * 
	 * @param bytesToDecode
	 *            the array of bytes to decode
	 * @return the same bytes, but Base64 decoded into a byte[]
	 * @see IBase64Codec
	 */
	public static byte[] decode(byte[] bytesToDecode) {
		byte[] result = BASE64_CODEC.decodeBuffer(bytesToDecode);
		return result;
	}

  /**
   * Decode a string using the Base64 decoding algorithm.
   * 
   * @param value
   *            the string to decode
   * @return the same bytes, but Base64 decoded into a byte[]
   * @see IBase64Codec
   */
  public static byte[] decodeFromString(String value) {
    byte[] result;
    try {
      // Latin 1 turns each char below 256 back into the same byte value, which reverses
      // encodeToString. A null value throws NullPointerException here.
      byte[] bytesToDecode = value.getBytes(ISO_LATIN_1_ENCODING);
      result = BASE64_CODEC.decodeBuffer(bytesToDecode);
    } catch (UnsupportedEncodingException e) {
      // if your system does not have ISO Latin 1 you have a big problem ...
      result = new byte[0];
    }
    return result;
  }

	/**
	 * Both methods work on raw byte arrays. Strings are handled only by the Latin 1 conversions
	 * around them.
	 */
	public interface IBase64Codec {
		byte[] encodeBuffer(byte[] bytesToEncode);
		byte[] decodeBuffer(byte[] bytesToDecode);
	}

	/**
	 * Uses apache commons' codecs.
	 */
	public static class CommonsBase64Codec implements IBase64Codec {
		public byte[] encodeBuffer(byte[] bytesToEncode) {
			// Produces a single line with no line breaks. For example, 3 input bytes give 4 output
			// chars, and 1 byte gives 4 chars ending in "==".
			return Base64.encodeBase64(bytesToEncode);
		}

		public byte[] decodeBuffer(byte[] bytesToDecode) {
			return Base64.decodeBase64(bytesToDecode);

		}
	}
}
