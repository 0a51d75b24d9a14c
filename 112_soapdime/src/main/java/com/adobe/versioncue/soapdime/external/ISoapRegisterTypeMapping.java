package com.adobe.versioncue.soapdime.external;

import com.adobe.versioncue.core.VersionCueException;

/**
 * Write side of the type mapping registry, obtained from
 * VersionedTypeMappingFactory.getRegisterInstance.
 */
public interface ISoapRegisterTypeMapping {

    /**
     * Register the mapping.
     */
    public void register(ITypeMapping typeMapping)  throws VersionCueException;

    /**
     * Unregister a mapping that was previously registered.
     */
    public void unregister(ITypeMapping typeMapping)  throws VersionCueException;
}
