package com.adobe.versioncue.refparser.pdf;

import com.adobe.versioncue.core.VCPlugin;

/**
 * Plugin class for the PDF refparser. Keeps the shared plugin instance.
 */
public class RefParserPDF extends VCPlugin {

    public static final String ID = "com.adobe.versioncue.refparser.pdf";
    
    private static RefParserPDF instance;

    public static RefParserPDF getInstance() {
        return instance;
    }
    
    public RefParserPDF() {
        super();
        // getInstance returns null until the platform constructs this plugin; a later construction
        // replaces it.
        instance = this;        
    }
}
