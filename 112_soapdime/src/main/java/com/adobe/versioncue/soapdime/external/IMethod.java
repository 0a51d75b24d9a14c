/*
 * Describes one callable SOAP operation: its QName and version, the reflected Java method with its
 * parameter names and types, and the object it is invoked on. It also supplies the job handler
 * that runs the call, an optional post-processor, and whether database access is needed.
 */
package com.adobe.versioncue.soapdime.external;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.soapdime.job.AbstractSoapJobHandler;

import java.lang.reflect.Method;

import javax.xml.namespace.QName;

public interface IMethod {

    public String getVersion();
    public QName getQName();

    public Method getMethod() throws VersionCueException;
    public String[] getMethodParameterNames();
    public Class[] getMethodParameterTypes() throws VersionCueException;
    public Object getManager() throws VersionCueException;

    public AbstractSoapJobHandler getJobHandler() throws VersionCueException;
    public IPostProcessor getPostProcessor() throws VersionCueException;
    public boolean isDBAccessRequired();
}
