/*
 * Describes a lock: its type and scope as strings, its owner, an owner comment, an identification,
 * a depth and a timeout, with status behaviour from ISSerializableStatus2. WRAPPER gives SLock2
 * for "2.0", SLock3 for "3.0" and null for other versions.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version2.serialize.SLock2;
import com.adobe.versioncue.soap.asset.version3.serialize.SLock3;
import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISLock2 extends ISSerializableStatus2
{
    IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        public Class wrap(Class isinterface, String version)
        {
            if (version.equals("2.0"))
            {
                return SLock2.class;
            }
            else if (version.equals("3.0"))
            {
                return SLock3.class;
            }
            else
            {
                return null;
            }
        }
    };

    
    /**
     * This constant is implicitly public static final and is the only lock type value defined
     * here, for use with setLocktype.
     */
    String TYPE_WRITE = "write";

    /**
     * These are the values for setLockscope; the shared scope and the exclusive scope are the only
     * two this interface defines.
     */
    String SCOPE_SHARED = "shared";
    String SCOPE_EXCLUSIVE = "exclusive";


    long getTimeout();

    void setTimeout(long timeout);

    String getOwnercomment();

    void setOwnercomment(String ownercomment);

    ISUser2 getOwner();

    void setOwner(ISUser2 user);

    String getLocktype();

    void setLocktype(String locktype);

    String getLockscope();

    void setLockscope(String lockscope);

    String getIdentification();

    void setIdentification(String identification);

    int getDepth();

    void setDepth(int depth);
}
