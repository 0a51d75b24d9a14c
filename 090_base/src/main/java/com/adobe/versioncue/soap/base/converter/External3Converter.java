/*
 * Returns the object a leaf already wraps, without building a new one. If that object can carry a
 * status and the leaf has one, the leaf's status is first converted through the visitor and set on
 * the object.
 */
package com.adobe.versioncue.soap.base.converter;

import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.base.leafs.ExternalLeaf;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class External3Converter {

	public ISoapObject2 convert(IProgressMonitor monitor, ISoapVisitor visitor, ExternalLeaf leaf) {
		ISoapObject2 sObject  = leaf.getExternalObject();
		
		if (sObject instanceof ISSerializableStatus2) {
			if( leaf.getStatus() != null ) {
				((ISSerializableStatus2)sObject).setStatus((ISStatus2)leaf.getStatus().accept(monitor, visitor));
			}
		}
		
		return sObject;
	}
	
}
