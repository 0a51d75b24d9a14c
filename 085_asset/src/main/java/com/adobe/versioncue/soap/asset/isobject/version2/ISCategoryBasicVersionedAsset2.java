/*
 * Extends the basic category with revision data: a revision number, a head-revision marker and a
 * check-in comment. Because it declares its own WRAPPER, a reference to
 * ISCategoryBasicVersionedAsset2.WRAPPER resolves here rather than to the ISCategoryBasic2
 * constant. That wrapper maps "2.0" to SCategoryBasicVersionedAsset2, "3.0" to
 * SCategoryBasicVersionedAsset3 and other strings to null.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasicVersionedAsset2;
import com.adobe.versioncue.soap.asset.version3.serialize.SCategoryBasicVersionedAsset3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISCategoryBasicVersionedAsset2 extends ISCategoryBasic2
{
    IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        public Class wrap(Class isinterface, String version)
        {
            if (version.equals("2.0"))
            {
                return SCategoryBasicVersionedAsset2.class;
            }
            else if (version.equals("3.0"))
            {
                return SCategoryBasicVersionedAsset3.class;
            }
            else
            {
                return null;
            }
        }
    };

    
    public int getRevnum();

    public void setRevnum(int revnum);

    public boolean getIsheadrev();

    public void setIsheadrev(boolean isheadrev);

    public String getCheckincomment();

    public void setCheckincomment(String checkincomment);
}
