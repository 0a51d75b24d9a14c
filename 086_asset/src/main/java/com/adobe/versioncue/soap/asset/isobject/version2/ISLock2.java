/*
 * Lock description: type, scope, depth, timeout, owner, owner comment and an identification
 * string, each with a getter and a setter. String constants give values for the type and scope
 * fields. WRAPPER maps it to SLock3 for version "3.0" and to null otherwise.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version3.serialize.SLock3;
import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISLock2 extends ISSerializableStatus2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            if ( version.equals( "3.0" ) )
               return SLock3.class;
            return null;
        }
    };
    
    /**
     * Value for setLocktype; "write" is the only type constant this interface declares.
     */
    public static final String TYPE_WRITE = "write";

    /**
     * Values for setLockscope: shared or exclusive.
     */
    public static final String SCOPE_SHARED = "shared";

    public static final String SCOPE_EXCLUSIVE = "exclusive";


    public long getTimeout( );

    public void setTimeout( final long value );

    public String getOwnercomment( );

    public void setOwnercomment( final String value );

    public ISUser2 getOwner( );

    public void setOwner( final ISUser2 value );

    public String getLocktype( );

    public void setLocktype( final String value );

    public String getLockscope( );

    public void setLockscope( final String value );

    public String getIdentification( );

    public void setIdentification( final String value );

    public int getDepth( );

    public void setDepth( final int value );   
}
