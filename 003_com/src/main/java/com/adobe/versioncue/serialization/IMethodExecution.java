package com.adobe.versioncue.serialization;

/**
 * A method that clients call by name. Each one is registered as a service under the name in its
 * "serialization.method" property.
 * 
 * @param <R> class of the results
 */
public interface IMethodExecution<R extends IResult> {

    /**
     * SINGLE methods implement {@link IMethodSingleExecution} and answer with one result, LIST
     * methods implement {@link IMethodListExecution} and write a sequence of results.
     */
    public static enum EXECUTION_TYPE {
        SINGLE, LIST
    }

    public EXECUTION_TYPE getExecutionType();
}
