package com.adobe.versioncue.soapdime.method;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.soapdime.SoapDimePlugin;
import com.adobe.versioncue.soapdime.exception.SoapDimeException;
import com.adobe.versioncue.soapdime.external.IGetMethod;
import com.adobe.versioncue.soapdime.external.IMethod;
import com.adobe.versioncue.soapdime.external.ISoapRegisterMethod;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Implementation of {@link com.adobe.versioncue.soapdime.external.IGetMethod}, {@link com.adobe.versioncue.soapdime.external.ISoapRegisterMethod}
 * for maintanence of a version specific registry
 */
public class VersionMethodMappings implements ISoapRegisterMethod, IGetMethod {

	/**
	 * Mapping between method and method name
	 */
	private Map<String, IMethod> methodMapping;

	/**
	 * Mapping between method and soap action
	 */
	private Map<String, IMethod> soapActionMapping;
	
	/**
	 * Creation of an empty version method mapping
	 */
	public VersionMethodMappings() {
		methodMapping = new HashMap<String, IMethod>();
		soapActionMapping = new HashMap<String, IMethod>();
	}
	
	/**
	 * Clears this instance
	 */
	public synchronized void clear() {
		methodMapping.clear();
		soapActionMapping.clear();
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.soapdime.external.ISoapRegisterMethod#register(com.adobe.versioncue.soapdime.external.IMethod)
	 */
	public synchronized void register(IMethod method) throws VersionCueException {
		if (method != null) {
			// A method is stored under two keys. One is the QName plus the parameter count, used
			// by getMethod(ns, name, classes). The other is the QName alone, used by getMethod(ns,
			// name). Methods with the same QName but different counts share one soap action entry,
			// and the last one registered wins.
			methodMapping.put(generateMethodKey(method), method);
			soapActionMapping.put(generateSoapActionKey(method), method);
            SoapDimePlugin.getInstance().logTracingOptions(this, "/method/register", "Register method: " + method.getQName().toString());
		}
		
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.soapdime.external.ISoapRegisterMethod#unregister(com.adobe.versioncue.soapdime.external.IMethod)
	 */
	public synchronized void unregister(IMethod method) throws VersionCueException {
		if (method != null) {
			methodMapping.remove(generateMethodKey(method));
			// The soap action entry is keyed by QName alone, so this removes it whichever method
			// with that QName registered it.
			soapActionMapping.remove(generateSoapActionKey(method));
            SoapDimePlugin.getInstance().logTracingOptions(this, "/method/register", "Unregister method: " + method.getQName().toString());
		}
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.soapdime.external.ISoapRegisterMethod#isRegistered(com.adobe.versioncue.soapdime.external.IMethod)
	 */
	public synchronized boolean isRegistered(IMethod methodDef) {
		try {
			if (methodDef == null) {
				return false;
			}
			// A method whose key cannot be built is logged and reported as not registered.
			return methodMapping.containsKey(generateMethodKey(methodDef));
		} catch (VersionCueException e) {
			SoapDimePlugin.log(this, e.getMessage(), e, SoapDimePlugin.LOG_FATAL);
			return false;
		}
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.soapdime.external.IGetMethod#getMethod(java.lang.String, java.lang.String)
	 */
	public IMethod getMethod(String nameSpace, String name) throws SoapDimeException {
		return getMethod(new QName(nameSpace, name));
	}
	
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.soapdime.external.IGetMethod#getMethod(java.lang.String, java.lang.String, java.lang.Class[])
	 */
	public IMethod getMethod(String nameSpace, String name, Class[] classes) throws SoapDimeException {
		return getMethod(new QName(nameSpace, name), classes);
	}
	
	/**
	 * @return The registered IMethods
	 */
	public synchronized Collection<IMethod> getRegisteredMethods() {
		// The result is a view backed by the map, so later register and unregister calls show
		// through it.
		return methodMapping.values();
	}

	/**
	 * @param qName
	 * @return The requested Method
	 * @throws SoapDimeException
	 */
	private synchronized IMethod getMethod(QName qName) throws SoapDimeException {
		String key = generateSoapActionKey(qName);
		IMethod method = soapActionMapping.get(key);
		if (method == null) {
			String message = "Method call does not exist. QName: "+key;
			throw new SoapDimeException(new Status("com.adobe.versioncue.soapdime", IStatus.ERROR, 1305, message));
		}
		return method;
	}

	/**
	 * @param qName
	 * @param classes
	 * @return The requested Method
	 * @throws SoapDimeException
	 */
	private synchronized IMethod getMethod(QName qName, Class[] classes) throws SoapDimeException {
		// Only the number of classes is compared, never their types. A null array counts as 0
		// parameters.
		String key = generateMehtodKey(qName, getParameterLength(classes));
		IMethod method = methodMapping.get(key);
		if (method == null) {
			String message = "Method call does not exist. " + " QName: "+  qName.getNamespaceURI() + "#" + qName.getLocalPart()  + " Params: "+ (classes == null ? "-" : formatParams(classes));
			SoapDimePlugin.getInstance().getLog().always(this, message);
			throw new SoapDimeException(new Status("com.adobe.versioncue.soapdime", IStatus.ERROR, 1305, message));
		}
		return method;
	}

	
	/**
	 * @param methodDef
	 * @return The key for the internal mapping of Method Name
	 */
	private String generateMethodKey(IMethod methodDef) throws VersionCueException {
		// The count comes from getMethodParameterNames, which excludes the process context. It
		// therefore lines up with the caller's class array, which has no context entry.
		return generateMehtodKey(methodDef.getQName(), getParameterLength(methodDef.getMethodParameterNames()));
	}

	/**
	 * @param methodDef
	 * @return The key for the internal mapping of Soap Action
	 */
	private String generateSoapActionKey(IMethod methodDef) throws VersionCueException {
		return generateSoapActionKey(methodDef.getQName());
	}


	/**
	 * @param qName
	 * @param paramLength
	 * @return The key for the internal mapping of Method Name
	 */
	private String generateMehtodKey(QName qName, int paramLength) {
		// For example, namespace "urn:vc", method "getFile" and 2 parameters give
		// "urn:vc/:getFile:2". An empty namespace gives "empty/:getFile:2". A namespace that
		// already ends in "/" gets no second slash.
		StringBuffer sb = new StringBuffer();
		String nameSpace = qName.getNamespaceURI();
		String soapMethod = qName.getLocalPart();
		if (nameSpace != null && nameSpace.length() > 0) {
			sb.append(nameSpace);
			if (nameSpace.charAt(nameSpace.length() - 1) != '/') {
				sb.append('/');
			}
		} else {
			sb.append("empty/");
		}
		sb.append(':');
		sb.append(soapMethod != null ? soapMethod : "null");
		sb.append(':');
		sb.append(paramLength);
		return sb.toString();
	}
	
	/**
	 * @param qName
	 * @return The key for the internal mapping of Soap Action
	 */
	protected String generateSoapActionKey(QName qName) {
		// For example, namespace "urn:vc" and method "getFile" give "urn:vc#getFile".
		return qName.getNamespaceURI() + '#' + qName.getLocalPart();
	}

	/**
	 * @param methodParamTypes
	 * @return The formatted parameter classes
	 */
	private String formatParams(Class[] methodParamTypes) {
		StringBuffer sb = new StringBuffer();
		if (methodParamTypes != null) {
			for (int i = 0; i < methodParamTypes.length; i++) {
				String name = null;
				if (methodParamTypes[i] != null) {
					name = methodParamTypes[i].getName();
					int arrayPos = name.indexOf("[");
	                if (arrayPos > -1) {
	                	// Special handling to display class name of an object array in proper java syntax (e.g as "String[]" instead of Ljava.lang.String;)
		                int objectArrayPos = name.indexOf("[L");
		                if (objectArrayPos != -1) {
		                    name = name.substring(objectArrayPos + 2, name.lastIndexOf(";"));
		                } else {
		                    // Primitive arrays keep their one-letter type code: "[I" becomes
		                    // "I[]".
		                    name = name.substring(arrayPos + 1);
		                }
		                name += "[]"; 
	                }
	                // The package is stripped, so "java.io.File" is shown as "File".
	                int dotPos = name.lastIndexOf(".");
	                if (dotPos > 0) {
	                	name = name.substring(dotPos + 1, name.length());
	                }
				} else {
					name = "null";
				}
				sb.append(name);
				if (i + 1 < methodParamTypes.length) {
					sb.append(", ");
				}
			}
		}
		return sb.toString();
	}

	/**
	 * @param params
	 * @return The parameter length or 0
	 */
	protected int getParameterLength(Object[] params) {
		return params != null ? params.length : 0;
	}
	
	
	
	
}
