/*
 * Version-2 SOAP entry point for server details: each request wraps a new
 * ServerDetailsLeafVisitor2 in a new ServiceManagerBase and casts that manager's result to
 * SResult2.
 */
package com.adobe.versioncue.soap.service.version2.manager;

import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version2.serialize.SResult2;
import com.adobe.versioncue.soap.service.leaf.ServerDetailsLeafVisitor2;
import com.adobe.versioncue.soap.service.manager.ServiceManagerBase;

import org.eclipse.core.runtime.IProgressMonitor;

public final class ServiceManager2 extends AbstractSoapManager {

	/**
	 * A fresh visitor and base manager are built on every call and never kept, so no state carries
	 * over between requests.
	 */
	protected ServiceManagerBase getBaseManager() {
		final ServerDetailsLeafVisitor2 visitor = new ServerDetailsLeafVisitor2();
		ServiceManagerBase manager = new ServiceManagerBase(visitor);
		return manager;
	}


	public SResult2 getServerDetails( IProgressMonitor progressMonitor){
		ServiceManagerBase baseManager = getBaseManager();
		assert( baseManager != null):"baseManager != null";	
		
		return (SResult2)baseManager.getServerDetails( progressMonitor);
	}
	
}
