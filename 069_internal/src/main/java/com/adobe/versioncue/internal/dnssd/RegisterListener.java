/*
 * Receives registration outcomes that DNSSD's proxy has converted into wrapper types.
 */
package com.adobe.versioncue.internal.dnssd;

public interface RegisterListener
    {
    
    void serviceRegistered(DNSSDService registration, int flags, String serviceName, String regType, String domain);
    
    void operationFailed(DNSSDService service, int errorCode);
    
    }
