/*
 * Version 3 visitor that converts a ServerDetailsLeaf by running a fresh SServerDetails3Converter
 * on the leaf's details; the SServerDetails3 it builds is returned as ISServerDetails2.
 */
package com.adobe.versioncue.soap.service.leaf;

import com.adobe.versioncue.soap.base.visitor.BaseLeafVisitor3;
import com.adobe.versioncue.soap.service.converter.SServerDetails3Converter;
import com.adobe.versioncue.soap.service.isobject.version2.ISServerDetails2;

import org.eclipse.core.runtime.IProgressMonitor;

public class ServerDetailsLeafVisitor3 extends BaseLeafVisitor3 implements IServerDetailsVisitor {

    public ISServerDetails2 convertServerDetails(IProgressMonitor monitor, ServerDetailsLeaf detailLeaf) {
        return (new SServerDetails3Converter()).convert(monitor, detailLeaf.getServerDetails());
    }
}
