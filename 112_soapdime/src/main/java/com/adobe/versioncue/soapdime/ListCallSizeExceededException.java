/*
 * Unchecked exception that carries one result object, set when it is built and returned unchanged
 * by getResult.
 */
package com.adobe.versioncue.soapdime;

public class ListCallSizeExceededException extends RuntimeException
{
    private final Object result;

    public ListCallSizeExceededException(Object result)
    {
        this.result =result;
    }

    public Object getResult()
    {
        return this.result;
    }
}
