/*
 * Builds an SNullPayload3 from a string leaf, putting the leaf's message into the uri field and
 * its converted status into the status field.
 */
package com.adobe.versioncue.soap.base.converter;

import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.leafs.StringLeaf;
import com.adobe.versioncue.soap.base.version3.serialize.SNullPayload3;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class SNullPayload3Converter {

	public static SNullPayload3 convert(IProgressMonitor monitor, ISoapVisitor visitor, StringLeaf stringLeaf) {
		SNullPayload3 payload = new SNullPayload3();
		payload.setUri(stringLeaf.getMessage());
		// The leaf's status is used directly, so it must be non-null.
		payload.setStatus((ISStatus2)stringLeaf.getStatus().accept(monitor, visitor));
		return payload;
	}
	
}
