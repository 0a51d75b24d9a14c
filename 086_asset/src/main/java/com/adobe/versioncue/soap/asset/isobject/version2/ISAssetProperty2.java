/*
 * Id/name/value triple for one asset property, extending ISSerializableStatus2. WRAPPER maps it to
 * SAssetProperty3 for version "3.0" and to null otherwise.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version3.serialize.SAssetProperty3;
import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISAssetProperty2 extends ISSerializableStatus2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            if ( version.equals( "3.0" ) )
               return SAssetProperty3.class;
            return null;
        }
    };

    /**
     * The value is typed Object, so any type can be stored and readers must cast it.
     */
    public Object getValue( );

    public void setValue( final Object value );

    public String getName( );

    public void setName( final String value );

    public String getId( );

    public void setId( final String value );    
}
