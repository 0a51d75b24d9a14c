/*
 * Versioned-asset category data: adds a revision number, a head-revision flag and a check-in
 * comment to the basic category, and the file category extends it in turn. WRAPPER maps it to
 * SCategoryBasicVersionedAsset3 for "3.0".
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version3.serialize.SCategoryBasicVersionedAsset3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISCategoryBasicVersionedAsset2 extends ISCategoryBasic2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            if ( version.equals( "3.0" ) )
               return SCategoryBasicVersionedAsset3.class;
            return null;
        }
    };

    /**
     * Revnum and isheadrev have independent setters, and nothing in this interface keeps them
     * consistent.
     */
    public int getRevnum( );

    public void setRevnum( final int value );

    public boolean getIsheadrev( );

    public void setIsheadrev( final boolean value );

    public String getCheckincomment( );

    public void setCheckincomment( final String value );    
}
