/*
 * Carries the arguments of a copy or move request: the source asset, a new name, an overwrite
 * switch and an array of lock strings. WRAPPER selects SCopyMoveReqParams2 for "2.0",
 * SCopyMoveReqParams3 for "3.0" and null for any other version.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version2.serialize.SCopyMoveReqParams2;
import com.adobe.versioncue.soap.asset.version3.serialize.SCopyMoveReqParams3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISCopyMoveReqParams2 extends ISoapObject2
{
    IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        public Class wrap(Class isinterface, String version)
        {
            if (version.equals("2.0"))
            {
                return SCopyMoveReqParams2.class;
            }
            else if (version.equals("3.0"))
            {
                return SCopyMoveReqParams3.class;
            }
            else
            {
                return null;
            }
        }
    };


    boolean getOverwrite();
    void setOverwrite(boolean overwrite);

    String getNewname();
    void setNewname(String newname);

    /**
     * The locks are plain strings here, unlike the single ISLock2 objects used by the get and lock
     * request parameters.
     */
    String[] getLocks();
    void setLocks(String[] locks);

    ISAsset2 getAsset();
    void setAsset(ISAsset2 asset);
}
