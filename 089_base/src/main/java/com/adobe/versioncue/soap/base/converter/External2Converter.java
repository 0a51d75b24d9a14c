package com.adobe.versioncue.soap.base.converter;

import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.base.leafs.ExternalLeaf;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class External2Converter {

	/**
	 * Converts the ExternalLeaf to an ISoapObject2 and returns that object
	 * <p>
	 * Ensures that also the status of the external object object is accepted.
	 *
	 * @param pm
	 *            progress monitor passed on when visiting the status
	 *
	 * @param externalLeaf
	 *            an ExternalLeaf to convert to ISoapObject2
	 * @param visitor
	 *            a visitor to visit the status of the external object
	 * @return the converted object
	 */
	public ISoapObject2 convert(final IProgressMonitor pm, final ISoapVisitor visitor, final ExternalLeaf externalLeaf) {

		// The external object is returned as is, not copied. Only when it carries a status is that
		// status replaced by the visited leaf status. A null external object comes back as null.
		ISoapObject2 sObject = externalLeaf.getExternalObject();
		if (sObject instanceof ISSerializableStatus2) {
			((ISSerializableStatus2) sObject).setStatus((ISStatus2) externalLeaf.getStatus().accept(pm, visitor));
		}
		return sObject;
	}

}
