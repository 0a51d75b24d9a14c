package com.adobe.versioncue.core.utils.unicode;

import java.io.UnsupportedEncodingException;

/**
 * 
 * <p>
 * Utility class to translate between escaped string and byte arrays.
 * </p>
 * 
 */
public final class Utils {

	private Utils() {
	}

	/**
	 * Converts an incoming byte into a byte array of 2 characters
	 * representing its hex value. Resulting array is prepended with the '%' character.
	 * 
	 * @param b an incoming byte value.
	 * @return a character array containing 3 characters.
	 */
	public static char[] byteToHex(char b) {
		String str = "";

		// Values below 0x10 get a leading zero so the result is always three chars, e.g. 0x0A
		// becomes "%0a". The digits are lowercase, and unescaping accepts either case.
		if (0x00 <= b && b <= 0x0F) {
			str = "%0" + Integer.toHexString(b & 0x00FF);
		} else {
			str = "%" + Integer.toHexString(b & 0x00FF);
		}

		return str.toCharArray();
	}
	
	/**
	 * Checks to see if an encoding value is supported by java.
	 *
	 * @param encoding An encoding such as UTF8.
	 * @throws UnsupportedEncodingException If the encoding is not supported by java, an exception is thrown.
	 */
	public static void checkEncoding(String encoding) throws UnsupportedEncodingException{
		// Probes the encoding with a fixed string. The caught exception is replaced by one that
		// names the encoding.
		try {
			"test".getBytes(encoding);
		} catch(UnsupportedEncodingException unse) {
			throw new UnsupportedEncodingException("unsupported encoding: " + encoding );
		}
	}
	
	/**
	 * 
	 * <p>Internal utility class to provide support for debugging.</p>
	 *
	 */
    public final static class Debug {

		private Debug() {
		}
		
		/**
		 * Hex dump of a given character array. Every character is written as a backslash-u
		 * prefix followed by its hex value. A valid surrogate pair is combined into one
		 * code point; an unpaired high surrogate yields "Invalid Surrogatecharacter".
		 * 
		 * @param conv character array to convert to Hex dump.
		 * @return a string with hex representation of the provided character array. 
		 */
		public static String charArrayHexDump (char[] conv)
		{
			if (conv == null) {
				return null;
			}
		    // The Java literal is a backslash followed by 'u'.
		    String delim = "\\u"; // Note: this has an escaped u because u must have 4 bytes.
		
		    int size = conv.length;
		    String retStr = "";
		
		    for (int i = 0; i < size; i++ ){
	        	// A high surrogate plus a following low surrogate prints as one code point, e.g.
	        	// D83D DE00 gives (0x3D * 0x400) + 0x200 + 0x10000 = 0x1F600. An unpaired high
	        	// surrogate discards everything built so far. A lone low surrogate prints as a
	        	// plain value.
	        	if((conv[i] >= 0xD800) && (conv[i] <= 0xDBFF) ){
	        		if((i + 1) >= size) 
	        			return "Invalid Surrogatecharacter";
	        		if((conv[(i+1)] < 0xDC00) || (conv[(i+1)] > 0xDFFF) ) 
	        			return "Invalid Surrogatecharacter";
	        		retStr += delim + Integer.toHexString(((conv[i] - 0xD800)*0x400) + (conv[i+1] - 0xDC00) + 0x10000);
	        		i++;
	        	}
	        	else 
	        		retStr += delim + Integer.toHexString(conv[i]);
		    }
		
		    return retStr;
		}
		
		/**
		 * Hex dump a given byte array by converting to a character array by casting.
		 * @param b byte array.
		 * @return a string with  hex representation.
		 */
		public static String byteArrayHexDump (byte[] b)
		{
			int size = b.length;
			char[] c = new char[size];
		    for ( int i = 0; i < size; i++ ){
		    	// The mask keeps the unsigned value, so byte -1 dumps as "ff", not "ffff".
		    	c[i] = (char) (((char)b[i]) & 0xFF);
		    }
		    return Debug.charArrayHexDump(c);
		}
	}

}
