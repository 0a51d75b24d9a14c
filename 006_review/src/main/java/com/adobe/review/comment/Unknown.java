/*
 * Fallback comment subtype with a generic name and note icon, used for display only; it cannot be
 * written out as XFDF.
 */
package com.adobe.review.comment;

public class Unknown extends Comment {
    static {
        SUBTYPE = "Unknown";
        SUBTYPE_NAME = "Unknown";
        SUBTYPE_ICON = "C_TextNote_Lg_N.gif";
    }
    
    public String getSubtype() {
        return SUBTYPE;
    }
    
    public String getSubtypeName() {
        return SUBTYPE_NAME;
    }
    
    public String getIcon() {
        return SUBTYPE_ICON;
    }
    
    public String getSubtypeResourceBundleKey() {
        return "comment.name.display.unknown";
    }
    
    /**
     * Unknown comments don't serialize themselves to XFDF.
     */
    public String getXFDFAnnotation() {
        // Callers serializing comments must skip this subtype, since the call always throws a
        // RuntimeException.
        throw new RuntimeException(getClass().getName()+".getXFDFAnnotation() is not implemented");
    }
    
    public static String SUBTYPE;
    public static String SUBTYPE_NAME;
    public static String SUBTYPE_ICON;

}
