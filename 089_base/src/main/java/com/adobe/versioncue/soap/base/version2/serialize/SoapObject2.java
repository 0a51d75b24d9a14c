package com.adobe.versioncue.soap.base.version2.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;

/**
 * Root of the version 2 serialization objects<br>
 * SOAP Java bean version<br>
 */
public abstract class SoapObject2 implements ISoapObject2 {
}
