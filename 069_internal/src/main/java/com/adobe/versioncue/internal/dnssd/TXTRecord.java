/*
 * Mirrors the Apple TXTRecord class through reflection, keeping the Apple instance as self. The
 * static initializer resolves the Apple class, its byte-array constructor and the contains, size
 * and set methods through DNSSD's class loader. Each wrapper method invokes the matching Apple
 * member and rethrows any failure unchecked. DNSSD.register passes the held object on through
 * getDNSSDObject.
 */
package com.adobe.versioncue.internal.dnssd;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class TXTRecord
    {
    
    private static final Class CL;
    private static final Constructor CONSTRUCTOR;
    private static final Method CONTAINS;
    private static final Method SIZE;
    private static final Method SET;

    static
        {
        try
            {
            final ClassLoader loader = DNSSD.getClassLoader();
            CL = loader.loadClass("com.apple.dnssd.TXTRecord");
            // "[B" is the class name of byte[], used for both the constructor and the set lookups.
            CONSTRUCTOR = CL.getConstructor(Class.forName("[B"));
            CONTAINS = CL.getMethod("contains", String.class);
            SIZE = CL.getMethod("size");
            SET = CL.getMethod("set", String.class, Class.forName("[B"));
            }
        catch(Exception e)
            {
            throw new RuntimeException(e);
            }
        }

    
    //-------------------------------------------------------------------------
    
    private final Object self;
    
    public TXTRecord()
        {
        try
            {
            // Uses the Apple class's public no-argument constructor to create an empty record.
            this.self = CL.newInstance();
            }
        catch(Exception e)
            {
            throw new RuntimeException(e);
            }
        }
    
    public TXTRecord(byte[] record)
        {
        try
            {
            // The array is wrapped so that it reaches the constructor as its single argument.
            this.self = CONSTRUCTOR.newInstance(new Object[]{record});
            }
        catch(Exception e)
            {
            throw new RuntimeException(e);
            }
        }
    
    public boolean contains(String key)
        {
        try
            {
            return ((Boolean)CONTAINS.invoke(self, key)).booleanValue();
            }
        catch(Exception e)
            {
            throw new RuntimeException(e);
            }
        }
    
    public void set(String key, String value)
        {
        try
            {
            // The value is stored as its UTF-8 bytes; a null value ends as a RuntimeException.
            SET.invoke(self, key, value.getBytes("UTF8"));
            }
        catch(Exception e)
            {
            throw new RuntimeException(e);
            }
        }
    
    public int size()
        {
        try
            {
            return ((Integer)SIZE.invoke(self)).intValue();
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
    
    /**
     * Package-private, so that DNSSD.register can hand the Apple object to the Apple call.
     */
    Object getDNSSDObject()
        {
        return self;
        }
    
    }
