/*
 * Wraps a leaf's native value in a serialized variant made by SSoapVariant3.createVariant, inside
 * a single monitor task.
 */
package com.adobe.versioncue.soap.base.converter;

import com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2;
import com.adobe.versioncue.soap.base.leafs.NativeLeaf;
import com.adobe.versioncue.soap.base.version3.serialize.SSoapVariant3;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class NativeObject3Converter {

	public ISSoapVariant2 convert(IProgressMonitor monitor, ISoapVisitor soapVisitor, NativeLeaf leaf) {
		monitor.beginTask(null, 1000);
		try {
			// The created variant must implement ISSoapVariant2 for the cast to succeed.
			return (ISSoapVariant2) SSoapVariant3.createVariant(leaf
					.getNativeObject());
		}
		finally {
			monitor.done();
		}
	}

}
