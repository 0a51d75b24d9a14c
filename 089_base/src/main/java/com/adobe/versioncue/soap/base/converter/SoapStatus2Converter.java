/*
 * Copies a status's module name, error codes, messages and severity into a version 2 status, and
 * converts any sub leaves into version 2 objects through the supplied visitor. The public entry
 * point creates the target and brackets the work with the progress monitor. The protected step
 * fills a target supplied by its caller, so a subclass can pass its own subtype and then add
 * fields.
 */
package com.adobe.versioncue.soap.base.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.version2.serialize.SStatus2;
import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class SoapStatus2Converter {

	/**
	 * Converts a SoapStatus to an <code>SStatus2</code> object
	 * @param pm progress monitor of the conversion
	 * @param visitor visitor used to visit the subleafs
	 * @param soapStatus SoapStatus to convert to <code>SStatus2</code>
	 * @return ISStatus2 object containing the informations of the SoapStatus object
	 */
	public SStatus2 convert(final IProgressMonitor pm, final ISoapVisitor visitor, final SoapStatus soapStatus) {
		pm.beginTask(null, 1000);
		try {
			SStatus2 sStatus2 = new SStatus2();
			sStatus2 = convert(visitor, soapStatus, sStatus2);
			return sStatus2;
		} finally {
			pm.done();
		}
	}
	
	protected SStatus2 convert(final ISoapVisitor visitor, final SoapStatus soapStatus,
			SStatus2 sStatus2) {
		assert sStatus2 != null : "sStatus2 != null";
		
		sStatus2.setModulname(soapStatus.getModulname());
		sStatus2.setErrorcode(soapStatus.getErrorcode());
		sStatus2.setErrormessage(soapStatus.getErrormessage());
		sStatus2.setException(soapStatus.getExceptionmessage());
		
		String category = null;
		// Each single severity maps to its own category, so a warning severity becomes the warning
		// category; any other value, such as cancel or a combined severity, becomes unknown.
		switch(soapStatus.getSeverity()) {
		case IStatus.ERROR:
			category = SStatus2.CATEGORY_ERROR;
			break;
		case IStatus.INFO:
			category = SStatus2.CATEGORY_INFO;
			break;
		case IStatus.OK:
			category = SStatus2.CATEGORY_OK;
			break;
		case IStatus.WARNING:
			category = SStatus2.CATEGORY_WARNING;
			break;
		default:
			category = SStatus2.CATEGORY_UNKNOWN;
		}
		sStatus2.setCategory(category);
		// A missing sub error code is sent as 0.
		sStatus2.setSuberrorcode(soapStatus.getSubErrorCode()!=null?soapStatus.getSubErrorCode().intValue():0);
		
		ISoapLeaf[] subLeafs = soapStatus.getSubLeafs();
		// Without sub leaves the target's sub objects stay unset. Each leaf is converted with a
		// null monitor, and its result must be a version 2 object or the cast fails.
		if(subLeafs!=null) {
			SoapObject2[] sub = new SoapObject2[subLeafs.length];
			for (int i = 0; i < subLeafs.length; i++ ) {
				sub[i] = (SoapObject2) subLeafs[i].accept(ProgressMonitorFactory.getNullProgressMonitor(),visitor);
			}
			sStatus2.setSubobjects(sub);
		}
		return sStatus2;
	}
	
}
