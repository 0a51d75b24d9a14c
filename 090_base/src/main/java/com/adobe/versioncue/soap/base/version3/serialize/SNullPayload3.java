package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISNullPayload2;

/**
 * A <code>NullPayload</code> is returned by the service when the data cannot be 
 * loaded from the server to the requesting client, because there was no null node 
 * object with the specified path.
 *
 */
public class SNullPayload3 extends SSerializableStatus3 implements ISNullPayload2 {


    /**
     * Stays null unless set. The deserializer never sets it to null.
     */
    private String uri;


    /**
     * <b>(optional)</b>
     * The URI of the null node object, which couldn't be loaded from the server.
     */
    public String getUri() {
        return uri;
    } // getUri


    /**
     * <b>(optional)</b>
     * The URI of the null node object, which couldn't be loaded from the server.
     */
    public void setUri(String newUri) {
        uri = newUri;
    } // setUri


}
