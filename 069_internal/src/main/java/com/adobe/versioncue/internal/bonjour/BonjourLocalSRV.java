/*
 * Publishes one named service through the DNS-SD wrappers and reports the outcome to a
 * registration listener. The constructor fixes the type, domain, name and port, and builds a TXT
 * record from the property map. register or registerLocalOnly then calls DNSSD.register with this
 * object as the callback and keeps the returned handle until stop releases it. Results arrive
 * through serviceRegistered and operationFailed, which forward to whatever listener is set at that
 * moment; a synchronous registration error is routed through operationFailed as well. The listener
 * and the registration handle are guarded by this object's lock.
 */
package com.adobe.versioncue.internal.bonjour;

import com.adobe.versioncue.internal.dnssd.DNSSD;
import com.adobe.versioncue.internal.dnssd.DNSSDException;
import com.adobe.versioncue.internal.dnssd.DNSSDService;
import com.adobe.versioncue.internal.dnssd.RegisterListener;
import com.adobe.versioncue.internal.dnssd.TXTRecord;
import com.adobe.versioncue.rendezvous.IDNSLocalService;
import com.adobe.versioncue.rendezvous.IDNSRegistrationListener;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Locally registered Bonjour SRV.
 */
class BonjourLocalSRV implements IDNSLocalService, RegisterListener
    {

    private final String type;
    private final String domain;
    private final String name;
    private final int port;
    private final TXTRecord txt;

    /**
     * Stays null until setListener is called; callbacks that arrive before then are dropped.
     */
    private IDNSRegistrationListener listener;
    /**
     * Non-null exactly while a registration is active; internalRegister refuses to run again until
     * stop resets it to null.
     */
    private DNSSDService registration;
    
    //-------------------------------------------------------------------------
    
    BonjourLocalSRV(String type,
                    String domain,
                    String name,
                    int port,
                    Map<String,String> txtProperties)
        {
        this.type = type;
        this.domain = domain;
        this.name = name;
        this.port = port;
        this.txt = createTXT(txtProperties);
        }
    
    //-------------------------------------------------------------------------
    
    public synchronized void setListener(IDNSRegistrationListener listener)
        {
        if( listener == null )
            throw new IllegalArgumentException("Listener must not be null");
        this.listener = listener;
        }
    
    public synchronized IDNSRegistrationListener getListener()
        {
        return this.listener;
        }
    
    //-------------------------------------------------------------------------
    
    public String getDomain()
        {
        return this.domain;
        }
    
    public String getName()
        {
        return this.name;
        }
    
    public String getType()
        {
        return this.type;
        }
    
    public int getPort()
        {
        return this.port;
        }
    
    //-------------------------------------------------------------------------
    
    public synchronized boolean register()
        {
        return internalRegister(false);
        }
    
    public synchronized boolean registerLocalOnly()
        {
        return internalRegister(true);
        }
    
    //-------------------------------------------------------------------------

    public synchronized void stop()
        {
        // Calling stop twice, or before registering, does nothing; after it, register may be
        // called again.
        if( this.registration != null )
            {
            this.registration.stop();
            this.registration = null;
            }
        }

    //-------------------------------------------------------------------------
    
    public void serviceRegistered(DNSSDService service, int flags, String serviceName, String regType, String replyDomain)
        {
        // Reads the listener through the synchronized getter, so this callback does not itself
        // take the object's lock while notifying.
        IDNSRegistrationListener l = getListener();
        if( l != null )
            {
            l.dnsRegistrationComplete(this);
            }
        }

    public void operationFailed(DNSSDService service, int errorCode)
        {
        IDNSRegistrationListener l = getListener();
        if( l != null )
            {
            // Only code -65548 is reported as a name conflict; every other code goes to dnsError
            // with a placeholder message.
            switch(errorCode)
                {
                case -65548:
                    l.dnsNameConflict(this);
                    break;
                default:
                    l.dnsError(this, "N/A", errorCode);
                    break;
                }
            }
        }
    
    //-------------------------------------------------------------------------

    /**
     * @param localOnly If true, the service is registered on loopback only. Otherwise
     * the service is registered on all interfaces.
     */
    private boolean internalRegister(boolean localOnly)
        {
        // A second register without an intervening stop is a caller error, not a no-op.
        if( this.registration != null )
            {
            throw new IllegalStateException("Already registered");
            }
        try
            {
            // NO_AUTO_RENAME asks that name conflicts not be resolved, so a clash is left to the
            // failure path instead of renaming the service.
            final int flags = DNSSD.NO_AUTO_RENAME;
            final int iface = localOnly ? DNSSD.LOCALHOST_ONLY : DNSSD.ALL_INTERFACES;
            // The host argument is null, and this object is the callback that DNSSD wraps in a
            // proxy.
            this.registration = DNSSD.register(flags, iface, this.name, this.type, this.domain, null, this.port, this.txt, this);
            // Successfully registered
            return true;
            }
        catch(DNSSDException e)
            {
            // A synchronous failure has no service handle, so null is passed and the listener is
            // notified as for an asynchronous failure; registration stays null.
            operationFailed(null, e.getErrorCode());
            return false;
            }
        }
    
    //-------------------------------------------------------------------------
    
    private TXTRecord createTXT(Map<String,String> txtProperties)
        {
        // Builds the wire form by hand: each entry becomes one length byte followed by the UTF-8
        // bytes of key=value, so {a=b} gives 3,'a','=','b'. An empty map yields an empty record,
        // and a null map throws NullPointerException.
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        for( Map.Entry<String,String> e : txtProperties.entrySet() )
            {
            final String rec = e.getKey()+'='+e.getValue();
            final byte[] recBytes = toUTF8(rec);
            out.write(recBytes.length);
            out.write(recBytes, 0, recBytes.length);
            }
        return new TXTRecord(out.toByteArray());
        }


    private static byte[] toUTF8(String str)
        {
        try
            {
            // The encoding failure is wrapped unchecked so callers need not declare it.
            return str.getBytes("UTF8");
            }
        catch(UnsupportedEncodingException e)
            {
            throw new RuntimeException(e); // should not happen (definitely supports UTF8)
            }
        }
    
    }
