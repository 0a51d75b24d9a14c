/*
 * Settings object that holds an array of ISSettingsSection2 sections, each a name/id/value triple.
 * WRAPPER maps it to SSettings3 for version "3.0" and to null otherwise.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version3.serialize.SSettings3;
import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISSettings2 extends ISSerializableStatus2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            if ( version.equals( "3.0" ) )
               return SSettings3.class;
            return null;
        }
    };
    

    public ISSettingsSection2[ ] getSections( );

    public void setSections( final ISSettingsSection2[ ] value );    
}
