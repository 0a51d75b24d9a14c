package com.adobe.versioncue.serialization;

import java.io.IOException;

/**
 * A method that answers with one result.
 * 
 * @param <R> class of the result
 */
public interface IMethodSingleExecution<R extends IResult> extends IMethodExecution<R> {

    public R execute( ISerializationProgressMonitor monitor, IParameterIterator<IParameter> iterator )
            throws IOException;
}
