package com.adobe.review.comment.util;

/**
 * This class is pretty much a wrapper for strings going in a CDATA section.
 * 
 **/
public class XMLCDataElement {
    /** The bytes to put between the CDATA[ ]. */
    private byte[] cData = null;
    
    /** Text that should go before the bytes. This is for < = , etc. */
    private String beforeString = null;
    
    /** Text that should follow the bytes. This is for < = , etc. */
    private String afterString = null;
    
    /**
     * Holds bytes to eventually go between CDATA[ ].
     * 
     * @param cData the byte[]
     */
    public XMLCDataElement(byte[] cData) {
        this.cData = cData;
    }
    
    /**
     * A string to be added before the bytes (such as < ).
     * 
     * @param before the String to add before the bytes
     */
    public void setBeforeString(String before) {
        beforeString = before;
    }
    
    /**
     * A string to be added after the bytes (such as = ).
     * 
     * @param after the String to add after the bytes
     */
    public void setAfterString(String after) {
        afterString = after;
    }
    
    /**
     * Returns the comments CDATA formated XML.
     * 
     * @return the comments CDATA formated XML
     */
    public String toString() {
        StringBuffer retVal = new StringBuffer();

        retVal.append("<![CDATA[");

        if(beforeString != null) {
            retVal.append(beforeString);
        }

        retVal.append(new String(cData));

        if(afterString != null) {
            retVal.append(afterString);
        }

        retVal.append("]]>");
 
        return retVal.toString();
    }
}
