/*
 * Maps a class and version string to another class.
 */
package com.adobe.versioncue.soapdime.external;

public interface IWSDLWrapper {
    
    public Class wrap(Class clazz,String version);
}
