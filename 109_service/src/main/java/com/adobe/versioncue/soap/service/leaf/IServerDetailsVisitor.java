/*
 * Visitor contract that ServerDetailsLeaf dispatches to: it turns the leaf's IServerDetails into
 * the version 2 SOAP object, reporting progress on the monitor.
 */
package com.adobe.versioncue.soap.service.leaf;

import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;
import com.adobe.versioncue.soap.service.isobject.version2.ISServerDetails2;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IServerDetailsVisitor extends ISoapVisitor {

    ISServerDetails2 convertServerDetails(IProgressMonitor monitor, ServerDetailsLeaf detailLeaf);
}
