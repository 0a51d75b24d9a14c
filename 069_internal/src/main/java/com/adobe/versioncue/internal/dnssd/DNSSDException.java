/*
 * Carries an Apple DNSSDException across the reflective boundary as a checked exception. The
 * static initializer loads the Apple class and its getErrorCode method through DNSSD's class
 * loader. getErrorCode and toString delegate to the held Apple object.
 */
package com.adobe.versioncue.internal.dnssd;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DNSSDException extends Exception
    {

    private static final long serialVersionUID = -2006825466231958495L;
    
    private static final Class CL;
    private static final Method GETERRORCODE;

    static
        {
        try
            {
            final ClassLoader loader = DNSSD.getClassLoader();
            CL = loader.loadClass("com.apple.dnssd.DNSSDException");
            GETERRORCODE = CL.getMethod("getErrorCode");
            }
        catch(Exception e)
            {
            throw new RuntimeException(e);
            }
        }
    
    //-------------------------------------------------------------------------
    
    private final Object self;
    
    DNSSDException(InvocationTargetException ite)
        {
        final Throwable e = ite.getCause();
        // Only the Apple exception type is accepted; any other cause escapes as a RuntimeException
        // from this constructor.
        if( CL.isInstance(e) )
            self = e;
        else
            throw new RuntimeException(e);
        }

    public int getErrorCode()
        {
        try
            {
            return ((Integer)GETERRORCODE.invoke(self)).intValue();
            }
        catch(Exception e)
            {
            throw new RuntimeException(e);
            }
        }

    public String toString()
        {
        return self.toString();
        }
    
    }
