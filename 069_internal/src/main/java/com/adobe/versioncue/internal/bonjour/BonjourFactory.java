package com.adobe.versioncue.internal.bonjour;

import com.adobe.versioncue.internal.dnssd.DNSSD;
import com.adobe.versioncue.rendezvous.BonjourException;
import com.adobe.versioncue.rendezvous.IDNSFactory;
import com.adobe.versioncue.rendezvous.IDNSLocalService;

import java.util.Map;

/**
 * Factory for Bonjour-backed local services. The single shared instance is handed out only after
 * DNS-SD has been probed.
 */
public final class BonjourFactory implements IDNSFactory
    {
    private static final BonjourFactory INSTANCE = new BonjourFactory();

    //-------------------------------------------------------------------------

    public static IDNSFactory getInstance()
        {
        // Throwable is caught because a failed static initializer in DNSSD surfaces as an Error,
        // not an Exception.
        try
            {
            // Check whether DNS-SD is loaded on the system. This has the
            // unwanted side-effect of loading DNSSD on Mac OS X as well
            // however there is no easy way to avoid this.
            DNSSD.getNameForIfIndex(0);
            }
        catch(Throwable t)
            {
            // Either Rendezvous on Mac OS X or Bonjour is not
            // installed
            throw new RuntimeException(t);
            }
        return INSTANCE;
        }

    //-------------------------------------------------------------------------

    public IDNSLocalService registerService(String type,
                                            String domain,
                                            String name,
                                            int port,
                                            Map<String,String> txtProperties)
    throws BonjourException
        {
        // Each call creates a new, unregistered service, and register() must still be called on
        // it.
        return new BonjourLocalSRV(type, domain, name, port, txtProperties);
        }
    
    }
