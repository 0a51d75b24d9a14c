/*
 * A plugin whose constructor stores itself in a static field that getInstance returns, so
 * getInstance gives null before any construction and the latest instance afterwards. Its factory
 * methods build a NativeRefParser from a native service, mime types, an encoding filter and a
 * Unicode flag.
 */
package com.adobe.versioncue.refparser.nativeparser;

import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.nativecomm.INativeService;
import com.adobe.versioncue.refparser.internal.nativeparser.NativeRefParser;

public class NativeParser extends VCPlugin {
    public static final String ID = "com.adobe.versioncue.refparser.nativeparser";
    
    private static NativeParser instance = null;
  
    public static NativeParser getInstance() {
        return instance;
    }
    
    public NativeParser() {
        instance = this;
    }
    
    public INativeRefParser createParser(INativeService processPool,
                                         String[] mimetypes, boolean sendUnicode)
    throws NativeRefParserException {
        // Passing the shared NullEncodingFilter keeps each proposed URI encoding unchanged.
        return createParser(processPool, mimetypes, NullEncodingFilter.INSTANCE, sendUnicode);        
    }
    
    public INativeRefParser createParser(INativeService processPool,
                                         String[] mimetypes,
                                         IEncodingFilter encodingFilter, boolean sendUnicode)
    throws NativeRefParserException {
        return new NativeRefParser(processPool, mimetypes, encodingFilter, sendUnicode);        
    }    
    
}
