package com.adobe.versioncue.serialization;

import java.io.IOException;

/**
 * Reads a call written by an {@link IMethodSerializer}.
 */
public interface IMethodDeserializer {

    public String getMethodName();

    /**
     * @return the value sent under key, or null
     */
    public Object getHeader( String key ) throws IOException;

    /**
     * @return the registered execution of the method
     * @throws SerializationException when no execution is registered under the name
     */
    public IMethodExecution getMethodExecution() throws IOException;

    /**
     * Reads the parameters as they are asked for.
     */
    public IParameterIterator<IParameter> getParameterIterator() throws IOException;
}
