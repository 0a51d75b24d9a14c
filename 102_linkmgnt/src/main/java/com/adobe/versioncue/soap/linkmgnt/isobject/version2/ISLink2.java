/*
 * Defines the version-2 SOAP view of a link between two assets. It has its type, modification
 * date, source and destination assets, relative and broken flags and id, each with a getter and
 * setter. It also carries a WRAPPER that picks the serialized class by protocol version.
 */
package com.adobe.versioncue.soap.linkmgnt.isobject.version2;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soap.linkmgnt.version2.serialize.SLink2;
import com.adobe.versioncue.soap.linkmgnt.version3.serialize.SLink3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

import java.util.Date;

public interface ISLink2 extends ISSerializableStatus2 {
    
    /**
     * Maps a requested protocol version to a concrete class: "2.0" gives SLink2, "3.0" gives
     * SLink3, and any other string gives null. The passed-in class is not consulted.
     */
    IWSDLWrapper WRAPPER = new IWSDLWrapper() {
        public Class wrap(final Class clazz, final String version) {
            if (version.equals("2.0")) {
                return SLink2.class;
            } else if (version.equals("3.0")) {
                return SLink3.class;
            } else {
                return null;
            }
        }
    };
    
    int getType();

    void setType(int type);

    Date getModdate();

    void setModdate(Date moddate);

    ISAsset2 getLnksrc();

    void setLnksrc(ISAsset2 lnksrc);

    ISAsset2 getLnkdest();

    void setLnkdest(ISAsset2 lnkdest);

    boolean getIsrel();

    void setIsrel(boolean isrel);

    boolean getIsbroken();

    void setIsbroken(boolean isbroken);

    String getId();

    void setId(String id);

}
