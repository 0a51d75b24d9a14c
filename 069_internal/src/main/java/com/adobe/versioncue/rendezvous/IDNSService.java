package com.adobe.versioncue.rendezvous;

/**
 * A DNS-SD service, the sender of registration errors.
 */
public interface IDNSService {
}
