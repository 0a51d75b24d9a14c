/*
 * Adds a local path string to the get-request parameters; its serializer writes it after the
 * inherited fields.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISGetReqParamsLocal2;

public class SGetReqParams2Local extends SGetReqParams2 implements ISGetReqParamsLocal2 {

    private String localpath;
    
    public String getLocalpath() {
        return this.localpath;
    }

    public void setLocalpath(String newLocalpath) {
        this.localpath = newLocalpath;
    }

}
