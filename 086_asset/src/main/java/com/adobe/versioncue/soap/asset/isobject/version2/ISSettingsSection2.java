/*
 * One settings section with an id, a name and a String value, extending ISSerializableStatus2 and
 * collected in ISSettings2. WRAPPER maps it to SSettingsSection3 for "3.0".
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version3.serialize.SSettingsSection3;
import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISSettingsSection2 extends ISSerializableStatus2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            if ( version.equals( "3.0" ) )
               return SSettingsSection3.class;
            return null;
        }
    };

    /**
     * The value is a String here, whereas ISAssetProperty2 holds an Object.
     */
    public String getValue( );

    public void setValue( final String value );

    public String getName( );

    public void setName( final String value );

    public String getId( );

    public void setId( final String value );

}
