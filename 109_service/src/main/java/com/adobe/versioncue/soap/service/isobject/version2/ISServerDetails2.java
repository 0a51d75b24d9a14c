/*
 * Version 2 SOAP view of server details: getter and setter pairs for id, name, version, build
 * version and IP list, plus a WRAPPER that maps this interface to a concrete class for a given
 * protocol version.
 */
package com.adobe.versioncue.soap.service.isobject.version2;

import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.service.version3.serialize.SServerDetails3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISServerDetails2 extends ISoapObject2 {

    static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {

        public Class wrap(Class clazz, String version) {
            // Only the exact string "3.0" maps to SServerDetails3, and any other version yields
            // null; a null version throws NullPointerException here.
            if (version.equals("3.0")) {
                return SServerDetails3.class;
            }

            // no wrapping for any other version
            return null;
        }
    };

    String getServerversion();

    void setServerversion(String serverversion);

    String getServername();

    void setServername(String servername);

    String[] getServerips();

    void setServerips(String[] serverips);

    String getServerid();

    void setServerid(String serverid);

    String getBuildversion();

    void setBuildversion(String buildversion);
}
