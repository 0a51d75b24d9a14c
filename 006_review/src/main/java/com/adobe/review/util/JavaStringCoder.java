package com.adobe.review.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class provides a means for escaping strings where different Java string
 * escaping is required. 
 * 
 */
public class JavaStringCoder {

    static final Logger logger = Logger.getLogger(JavaStringCoder.xmlCoderClass == null
            ? (xmlCoderClass = loadClass("com.adobe.review.util.XMLCoder")).getName()
            : JavaStringCoder.xmlCoderClass.getName());
    static Class xmlCoderClass;
    
    public static String encode(String srcString) {
        StringBuffer result = new StringBuffer();
        // A null input gives an empty string, and an exception inside the loop is logged and gives
        // null.
        if (srcString == null) {
            return "";
        }
        try {
            int length = srcString.length();
            for (int i = 0; i < length; i++) {
                char c = srcString.charAt(i);
                if(c < 128) {
                    result.append(c);
                } else {
                    result.append("\\u" + getHexString(c));
                }
            }
            return result.toString();
        } catch (Exception e) {
            logger.log(Level.WARNING, "Error while Java escaping string", e);
            return null;
        }
    }
    
    public static String getHexString(int value) {
        String hex = "0123456789abcdef";

        StringBuffer retVal = new StringBuffer();
        int number = value;
        // Takes the four lowest hex digits, inserting each remainder at the front so the digits
        // end up most significant first. For example, 233 gives "00e9", and a char never needs
        // more than four digits.
        for(int count = 0; count < 4; count++) {
            retVal.insert(0, hex.charAt(number % 16));
            number /= 16;
        }
        return retVal.toString();
    }

    /**
     * A failed Class.forName is rethrown as NoClassDefFoundError, which is unchecked and so can be
     * called from a static field initializer.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
