/*
 * Base for the anonymous jobs the servlets run; it reports that a database is required and throws
 * UnsupportedOperationException when asked for a Method.
 */
package com.adobe.versioncue.flex;

import com.adobe.versioncue.core.AbstractJob;

import java.lang.reflect.Method;

public abstract class FlexJob<T> extends AbstractJob<T>
{

    public FlexJob(String name)
    {
        super(name);
    }
    
    @Override
    public Method getMethod()
    {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public boolean isDBRequired() 
    {
        return true;
    }
}
