/*
 * Reaches the com.apple.dnssd API only through reflection, so no Apple type is named in this code.
 * The static initializer resolves the Apple classes and the register and getNameForIfIndex methods
 * once. The sibling wrappers DNSSDException, DNSSDService and TXTRecord load their Apple
 * counterparts through the same getClassLoader. register turns the caller's RegisterListener into
 * a dynamic proxy of the Apple listener interface, invokes the Apple call and wraps the returned
 * handle, while RegisterProxy converts each Apple callback back into wrapper objects before
 * delegating.
 */
package com.adobe.versioncue.internal.dnssd;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.Platform;

public class DNSSD
    {

    private static final Class CL;
    private static final Class REG_LISTENER_CLASS;
    private static final Method REGISTER;
    private static final Method GET_NAME_FOR_IF;

    /**
     * Any lookup failure here fails initialization of the class, so every later use of DNSSD
     * throws; the first touch of DNSSD is where a missing library shows up.
     */
    static
        {
        try
            {
            final ClassLoader loader = getClassLoader();
            CL = loader.loadClass("com.apple.dnssd.DNSSD");
            REG_LISTENER_CLASS = loader.loadClass("com.apple.dnssd.RegisterListener");
            final Class txt = loader.loadClass("com.apple.dnssd.TXTRecord");
            REGISTER = CL.getMethod("register", Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, String.class, Integer.TYPE, txt, REG_LISTENER_CLASS);
            GET_NAME_FOR_IF = CL.getMethod("getNameForIfIndex", Integer.TYPE);
            }
        catch(Exception e)
            {
            throw new RuntimeException(e);
            }
        }

    //-------------------------------------------------------------------------
    
    static final ClassLoader getClassLoader()
        {
        final ClassLoader loader;
        // On macosx the Apple classes are looked up through the system class loader; on any other
        // OS value, through the loader that loaded this class.
        if( "macosx".equals(Platform.getOS()) )
            {
            loader = ClassLoader.getSystemClassLoader();
            }
        else
            {
            // windows & linux
            loader = DNSSD.class.getClassLoader();
            }
        return loader;
        }

    //-------------------------------------------------------------------------

    public static DNSSDService register(int flags,
                                        int ifIndex,
                                        String serviceName,
                                        String regType,
                                        String domain,
                                        String host,
                                        int port,
                                        TXTRecord txtRecord,
                                        RegisterListener listener)
    throws DNSSDException
        {
        try
            {
            // The proxy is created in the Apple interface's own loader so that the Apple register
            // method accepts it; its handler forwards callbacks to listener.
            final Object rl = Proxy.newProxyInstance(REG_LISTENER_CLASS.getClassLoader(), new Class[]{REG_LISTENER_CLASS}, new RegisterProxy(listener));
            // The receiver is null because register is static; ints are boxed and the TXT wrapper
            // is unwrapped to the Apple object, so txtRecord must not be null.
            final Object obj = REGISTER.invoke(null, new Object[] {
                Integer.valueOf(flags),
                Integer.valueOf(ifIndex),
                serviceName,
                regType,
                domain,
                host,
                Integer.valueOf(port),
                txtRecord.getDNSSDObject(),
                rl
                });
            return new DNSSDService(obj);
            }
        catch(InvocationTargetException ite)
            {
            // DNSSDException keeps the Apple exception as its cause object, or rethrows unchecked
            // when the cause is of another type.
            throw new DNSSDException(ite);
            }
        catch(IllegalAccessException e)
            {
            throw new RuntimeException(e);
            }
        }
    
    //-------------------------------------------------------------------------
    
    public static String getNameForIfIndex(int iface)
        {
        try
            {
            return (String)GET_NAME_FOR_IF.invoke(null, new Object[]{Integer.valueOf(iface)});
            }
        catch(InvocationTargetException ite)
            {
            // The target's own exception is rethrown, wrapped unchecked, instead of the reflective
            // wrapper.
            throw new RuntimeException(ite.getCause());
            }
        catch(IllegalAccessException e)
            {
            throw new RuntimeException(e);
            }
        }
        
    //-------------------------------------------------------------------------
    
    static class RegisterProxy implements InvocationHandler 
        {
    
        /**
         * Receives the converted callbacks; set once per register call.
         */
        private final RegisterListener delegate;
        
        RegisterProxy(RegisterListener delegate)
            {
            this.delegate = delegate;
            }
        
        //---------------------------------------------------------------------
    
        public Object invoke(Object proxy, Method method, Object[] args)
            {
            // Dispatch is by name only; any other method called on the proxy, including equals,
            // hashCode and toString, throws UnsupportedOperationException.
            final String mName = method.getName();
            if( mName.equals("operationFailed") )
                {
                return handleOperationFailed(args);
                }
            if( mName.equals("serviceRegistered") )
                {
                return handleServiceRegistered(args);
                }
            throw new UnsupportedOperationException(method.toString());
            }
    
        //---------------------------------------------------------------------
        
        /* 
         *  void operationFailed(DNSSDService service, int errorCode);
         */
        private Object handleOperationFailed(Object[] args)
            {
            // Apple arguments arrive as Objects: the service handle is re-wrapped and the int
            // error code arrives boxed as an Integer. Returns null because the callback is void.
            final DNSSDService srv = new DNSSDService(args[0]);
            final Integer err = (Integer)args[1];
            delegate.operationFailed(srv, err.intValue());
            return null;
            }
    
        //---------------------------------------------------------------------
    
        /*
         * void serviceRegistered(DNSSDService registration,
         *                        int flags,
         *                        String serviceName,
         *                        String regType,
         *                        String domain);
         */
        private Object handleServiceRegistered(Object[] args)
            {
            // The casts follow the argument order of the Apple serviceRegistered callback shown
            // above.
            final DNSSDService srv = new DNSSDService(args[0]);
            final Integer flags = (Integer)args[1];
            final String name = (String)args[2];
            final String type = (String)args[3];
            final String domain = (String)args[4];
            delegate.serviceRegistered(srv, flags.intValue(), name, type, domain); 
            return null;
            }
            
        }
    
    //-------------------------------------------------------------------------
    // Flags and interface indices passed to register
    //-------------------------------------------------------------------------

    public static final int NO_AUTO_RENAME  = 0x00000008; // Client does not want conflicts resolved

    /**
     * Interface index values passed as ifIndex: LOCALHOST_ONLY registers on loopback,
     * ALL_INTERFACES on every interface.
     */
    public static final int LOCALHOST_ONLY = -1;
    public static final int ALL_INTERFACES = 0;
    
    }
