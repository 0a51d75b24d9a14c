package com.adobe.versioncue.serialization;

import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;

import java.io.IOException;

/**
 * A method that writes its results one by one while it runs.
 * 
 * @param <R> class of the results
 */
public interface IMethodListExecution<R extends IResult> extends IMethodExecution<R> {

    /**
     * @param cleanUpOnError takes the tasks that undo side effects if the execution fails
     */
    public void execute( ISerializationProgressMonitor monitor, IResultIteratorWriter<R> resultWriter,
                         IParameterIterator<IParameter> iterator, ICleanUpOnError cleanUpOnError ) throws IOException;
}
