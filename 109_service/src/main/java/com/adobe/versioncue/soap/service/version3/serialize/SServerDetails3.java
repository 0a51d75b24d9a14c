/*
 * Holds the server details that a SOAP exchange carries: the version, name, IP addresses, id and
 * build version. Each is a plain field with a getter and a setter, and each stays null until it is
 * set. The class extends SoapObject3 and implements ISServerDetails2, and
 * SServerDetails3Serialization writes and reads these fields by element name.
 */
package com.adobe.versioncue.soap.service.version3.serialize;

import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soap.service.isobject.version2.ISServerDetails2;

public class SServerDetails3 extends SoapObject3 implements ISServerDetails2 {

    private String serverversion;
    private String servername;
    /**
     * The array is stored and returned as the same reference, so a caller that changes its
     * elements changes this object too.
     */
    private String[] serverips;
    private String serverid;
    private String buildversion;

    public SServerDetails3() {
    }

    public String getServerversion() {
        return this.serverversion;
    }

    public void setServerversion(String newServerversion) {
        this.serverversion = newServerversion;
    }

    public String getServername() {
        return this.servername;
    }

    public void setServername(String newServername) {
        this.servername = newServername;
    }

    public String[] getServerips() {
        return this.serverips;
    }

    public void setServerips(String[] newServerips) {
        this.serverips = newServerips;
    }

    public String getServerid() {
        return this.serverid;
    }

    public void setServerid(String newServerid) {
        this.serverid = newServerid;
    }

    public String getBuildversion() {
        return this.buildversion;
    }

    public void setBuildversion(String newBuildversion) {
        this.buildversion = newBuildversion;
    }

}
