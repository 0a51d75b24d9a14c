/*
 * An exception for native reference parser failures that carries a status and the parser involved,
 * which callers read back through getNativeRefParser. Two integer codes name the
 * unsupported-encoding and internal-error cases.
 */
package com.adobe.versioncue.refparser.nativeparser;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;

public class NativeRefParserException extends VersionCueException {
    private static final long serialVersionUID = 5695597921055222520L;
    
    public static final int UNSUPPORTED_ENCODING = 1;
    public static final int INTERNAL_ERROR = 2;
    
    private final INativeRefParser refParser;
    
    public NativeRefParserException(INativeRefParser refParser, IStatus status) {
        super(status);
        this.refParser = refParser;
    }
    
    public INativeRefParser getNativeRefParser() {
        return this.refParser;
    }
}
