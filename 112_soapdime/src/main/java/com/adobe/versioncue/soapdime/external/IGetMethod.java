/*
 * Declares the lookup side of the method registry, which finds a registered IMethod by namespace
 * URI and local name, optionally narrowed by parameter types.
 */
package com.adobe.versioncue.soapdime.external;

import com.adobe.versioncue.soapdime.exception.SoapDimeException;

import java.util.Collection;

public interface IGetMethod {

    public Collection<IMethod> getRegisteredMethods() ;
    public IMethod getMethod(String namespaceURI, String localPart) throws SoapDimeException;
    public IMethod getMethod(String namespaceURI, String localPart, Class [] params) throws SoapDimeException;
}
