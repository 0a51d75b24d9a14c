package com.adobe.versioncue.utils.checksums;

/**
 * Helpers for checksums.
 */
public final class ChecksumUtils
{
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	private ChecksumUtils()
	{
		// static helpers only
	}

	/**
	 * Writes the bytes as lowercase hex digits, two per byte, e.g. { 0x0f, (byte) 0xa0 } gives
	 * "0fa0".
	 */
	public static String bytesToString(byte[] bytes)
	{
		char[] result = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++)
		{
			result[2 * i] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
			result[2 * i + 1] = HEX_DIGITS[bytes[i] & 0x0f];
		}
		return new String(result);
	}
}
