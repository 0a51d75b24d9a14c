/*
 * Serves the server-details visitor for protocol version 2: it takes the details held by the leaf
 * and hands them to a fresh SServerDetails2Converter, which also drives the monitor.
 */
package com.adobe.versioncue.soap.service.leaf;

import com.adobe.versioncue.soap.base.visitor.BaseLeafVisitor2;
import com.adobe.versioncue.soap.service.converter.SServerDetails2Converter;
import com.adobe.versioncue.soap.service.isobject.version2.ISServerDetails2;

import org.eclipse.core.runtime.IProgressMonitor;

public class ServerDetailsLeafVisitor2 extends BaseLeafVisitor2 implements IServerDetailsVisitor {


	public ISServerDetails2 convertServerDetails( IProgressMonitor monitor, ServerDetailsLeaf detailLeaf){
		return new SServerDetails2Converter().convert(monitor, detailLeaf.getServerDetails());
	}

}
