/*
 * Wraps the handle returned by the Apple register call so that callers can end the registration.
 * The Apple class and its stop method are resolved once through DNSSD's class loader, and stop and
 * toString delegate reflectively to the held object.
 */
package com.adobe.versioncue.internal.dnssd;

import java.lang.reflect.Method;

public class DNSSDService
    {
    
    private static final Class CL;
    private static final Method STOP;

    static
        {
        try
            {
            final ClassLoader loader = DNSSD.getClassLoader();
            CL = loader.loadClass("com.apple.dnssd.DNSSDService");
            STOP = CL.getMethod("stop");
            }
        catch(Exception e)
            {
            throw new RuntimeException(e);
            }
        }

    //-------------------------------------------------------------------------
    
    private final Object self;
    
    DNSSDService(Object o)
        {
        // Checked only when assertions are enabled.
        assert o != null;
        this.self = o;
        }

    
    //-------------------------------------------------------------------------
    
    public void stop()
        {
        try
            {
            // Any reflective or Apple-side failure is rethrown unchecked.
            STOP.invoke(self);
            }
        catch(Exception e)
            {
            throw new RuntimeException(e);
            }
        }

    
    //-------------------------------------------------------------------------
    
    public String toString()
        {
        return self.toString();
        }

    }
