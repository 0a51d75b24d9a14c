package com.adobe.versioncue.serialization;

import java.io.IOException;

/**
 * Writes a call: the headers, the method name and the parameters.
 */
public interface IMethodSerializer {

    public void addHeader( String key, Object value ) throws IOException;

    public void serializeMethod( String methodName, IParameterIterator parameterIterator ) throws IOException;
}
