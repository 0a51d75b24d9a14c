package com.adobe.versioncue.soapdime.external;

import com.adobe.versioncue.core.VersionCueException;

/**
 * Write side of the method registry; lookups use the same shared instance.
 */
public interface ISoapRegisterMethod {

    /**
     * Register the mapping.
     */
    public void register(IMethod method) throws VersionCueException;

    /**
     * Unregister a mapping that was previously registered.
     */
    public void unregister(IMethod method) throws VersionCueException;
}
