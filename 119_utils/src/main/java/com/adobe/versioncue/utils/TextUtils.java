package com.adobe.versioncue.utils;

/**
 * Checks only the lead and continuation byte structure of UTF-8. An empty array is valid.
 */
public class TextUtils {
  public static boolean isValidUtf8(byte bIn[]) {
    int i=0;
    while (i < bIn.length) {
      int ctr = bIn[i++] & 0xff;
      // Shifting by 2 skips the two leading ones that every lead byte of 194 or more has. Example:
      // 0xE2 (1110 0010) finds one more one, so 2 continuation bytes follow.
      int tmp = ctr << 2;
      if (ctr < 128) {
        continue;       // a single-byte character
      } else if (ctr < 194) { 
        // we don't allow continuation byte as 1st byte, or even-higher-than-normal (non-shortest-form) characters
        return false;
        
      } else { // we have a multi-byte character

        // a byte-shift makes easier tracking the stream of bits
        // the loop below tracks the remaining bits of a multibyte utf-8 character    
        int bytesLeft=1;              

        // we count header bits one by one, adding 1 byte to the length for each '1'
        while ((tmp & 0x80) != 0) { // quit loop if reached header-terminating bit = 0
          tmp = tmp << 1;           // shift one more bit close to "header termination"
          bytesLeft++;
        }
        // Lead bytes 0xF8 and above count 4 or more continuation bytes and are rejected.
        if (bytesLeft > 3) { // no more than 3 continuation bytes allowed
          return false;
        }
        for (int j=0; j < bytesLeft; j++) { // loop one more byte
          // A sequence cut off at the end of the array is invalid.
          if (i == bIn.length) {    // we have exhausted all our byte array
            return false;          
          } 
          ctr = bIn[i++] & 0xff;
          if ((ctr & 0xc0) != 128) {  // check continuation bytes format
            return false;          
          }
        }
      } 
    } 
    return true;        // if no conditions for INvalid sequence are met 
  }
}
