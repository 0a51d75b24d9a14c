/*
 * Converts text to and from XML character data. xmlEscape(String) passes each char through
 * xmlEscape(char), so markup characters become entities, units from 128 up become decimal
 * references, and control characters other than tab, LF and CR vanish. xmlUnescape walks the
 * string once, replacing each &...; span it recognizes with its character and skipping past it.
 * Output of xmlEscape therefore unescapes to the input minus the dropped control characters.
 */
package com.adobe.review.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class provides methods to escape and unescape strings appearing in XML.
 * 
 */
public class XMLCoder {

    static final Logger logger = Logger.getLogger(XMLCoder.xmlCoderClass == null
            ? (xmlCoderClass = loadClass("com.adobe.review.util.XMLCoder")).getName()
            : XMLCoder.xmlCoderClass.getName());
    static Class xmlCoderClass;
    
    /**
     * Turns the five markup characters into entities, with the apostrophe as &#39;. Tab, LF and CR
     * are kept. Other characters below space are dropped. Each UTF-16 unit from 128 up becomes a
     * decimal reference, so 233 gives "&#233;".
     */
    public static String xmlEscape(char c) {
        String cStr = "" + c;
        if(c < 128) {
            switch(c) {
                case '<' :
                    return "&lt;";
                case '>' :
                    return "&gt;";
                case '&' :
                    return "&amp;";
                case '\'' :
                    return "&#39;";
                case '"' :
                    return "&quot;";
                case '\n' :
                case '\r' :
                case '\t' :
                    return cStr;             
                default :
                    if(c >= ' ') {
                        return cStr;
                    }
                    return "";
            }
        }
        // A character outside the Basic Multilingual Plane yields two references, one for each
        // surrogate unit, and xmlUnescape rebuilds both units.
        return "&#" + ((int)c) + ";";
    }
    
    public static String xmlEscape(String srcString) {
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
                result.append(xmlEscape(c));                
            }
            return result.toString();
        } catch (Exception e) {
            logger.log(Level.WARNING, "Error while XML escaping string", e);
            return null;
        }
    }
    
    /**
     * Entity names match ignoring case. Both &apos; and &#39; give an apostrophe.
     */
    public static String xmlUnescape(String srcString) {
        StringBuffer result = new StringBuffer();
        if (srcString == null) {
            return "";
        }
        int length = srcString.length();
        for (int i = 0; i < length; i++) {
            char ch = srcString.charAt(i);
            if(ch == '&'){
                // The entity runs to the next ';' after the ampersand; with no later ';', the
                // ampersand is copied as plain text. Text such as "a & b;" forms the span "& b;",
                // which matches no entity and is copied whole.
                int endEntity = srcString.indexOf( ';', i + 1);
                if( endEntity != -1 ) {

                    String entity = srcString.substring(i, endEntity + 1);
                    if( entity.equalsIgnoreCase("&lt;") ) {
                        result.append( '<' );
                    } else if( entity.equalsIgnoreCase("&gt;") ) {
                        result.append( '>' );
                    } else if( entity.equalsIgnoreCase("&amp;") ) {
                        result.append( '&' );
                    } else if( entity.equalsIgnoreCase("&apos;") ) {
                        result.append( '\'' );
                    } else if( entity.equalsIgnoreCase("&quot;") ) {
                        result.append( '\"' );
                    } else if( entity.startsWith( "&#" ) ) {
                        // try to parse out a unicode value
                        String unicodeNumber = entity.substring( 2, entity.length() - 1 );
                        // Only decimal digits parse, so "&#233;" gives é. A hex form such as
                        // "&#xe9;" fails to parse, and the span is consumed with nothing appended.
                        // The cast to char keeps only the low 16 bits of larger numbers.
                        try {
                            int number = Integer.parseInt( unicodeNumber );
                            char c = (char) number;
                            result.append( c );
                        } catch (NumberFormatException exc) {
                        }
                    } else {
                        // an unknown XML entity is copied unchanged
                        result.append( entity );
                    }
                    // Moves i onto the ';' so that the loop's increment resumes just after the
                    // span.
                    i += entity.length() - 1;
                } else {
                    result.append( ch );
                }
            } else {
                result.append(ch);
            }
        }
        return result.toString();
    }
    
    /**
     * A failed Class.forName becomes an unchecked NoClassDefFoundError, so the static logger
     * initializer can call this method.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
