package com.adobe.versioncue.soap.base.converter;

import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.leafs.StringLeaf;
import com.adobe.versioncue.soap.base.version2.serialize.SNullPayload2;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class SNullPayload2Converter {

	/**
	 * Converts a String leaf to an SNullPayload2 object.
	 * 
	 * @param pm Progressmonitor
	 * @param visitor
	 * @param stringLeaf
	 * @return the payload holding the leaf's message as uri and its converted status
	 */
	public static SNullPayload2 convert(final IProgressMonitor pm, final ISoapVisitor visitor, final StringLeaf stringLeaf) {
		SNullPayload2 payload2 = new SNullPayload2();
		// The leaf's message is carried as the payload uri.
		payload2.setUri(stringLeaf.getMessage());
		// There is no null check here, unlike SJob2Converter, so a leaf whose status is null
		// throws NullPointerException.
		payload2.setStatus((ISStatus2)stringLeaf.getStatus().accept(pm, visitor));
		return payload2;
	}
}
