/*
 * Converts a SoapStatus into its serialized SStatus3 form. It copies the fields, maps severity to
 * a category string and converts any sub-leaves through the visitor. The public convert caches
 * results in a map stored on the visitor under a fixed key, so converting the same status twice
 * with one visitor yields the same SStatus3 object. The protected convert does the field copying
 * and is the hook that subclasses extend.
 */
package com.adobe.versioncue.soap.base.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.version3.serialize.SStatus3;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class SoapStatus3Converter {

	/**
	 * Key under which the per-visitor cache map is stored.
	 */
	private static final String STORED_SOAPSTATUS = "soapstatus";

	public SStatus3 convert(IProgressMonitor monitor, ISoapVisitor visitor, SoapStatus status) {
		monitor.beginTask(null, 1000);
		try {
			SStatus3 sStatus = getConvertedSoapStatus(visitor, status);
			// On a cache miss the status is converted and then cached; the lookup uses the
			// status's equals and hashCode.
			if (sStatus ==  null) {
				sStatus = new SStatus3();
				sStatus = convert(visitor, status, sStatus);
				addConvertedSoapStatus(visitor, status, sStatus);
			}
			return sStatus;
		} finally {
			monitor.done();
		}
	}
	protected SStatus3 convert(ISoapVisitor visitor, SoapStatus status, SStatus3 sStatus) {
		assert sStatus != null : "sStatus != null";
		sStatus.setModulname(status.getModulname());
		sStatus.setErrorcode(status.getErrorcode());
		sStatus.setErrormessage(status.getErrormessage());
		sStatus.setException(status.getExceptionmessage());

		// severity values: 0 ok, 1 info, 2 warning, 4 error
		String category = "unknown";
		switch (status.getSeverity()) {
		case SoapStatus.OK:
			category = "ok";
			break;
		case SoapStatus.INFO:
			category = "info";
			break;
		case SoapStatus.WARNING:
			category = "warning";
			break;
		case SoapStatus.ERROR:
			category = "error";
			break;
		}
		sStatus.setCategory(category);
		// A missing sub error code is sent as 0.
		sStatus.setSuberrorcode(status.getSubErrorCode() != null ? status
				.getSubErrorCode().intValue() : 0);

		final ISoapLeaf[] subLeafs = status.getSubLeafs();

		if (subLeafs != null) {

			final SoapObject3[] sub = new SoapObject3[subLeafs.length];
			for (int i = 0; i < subLeafs.length; i++) {
				// Each sub-leaf must convert to a SoapObject3, or the cast fails.
				sub[i] = (SoapObject3) subLeafs[i].accept(ProgressMonitorFactory.getNullProgressMonitor(),
						visitor);
			}
			sStatus.setSubobjects(sub);

		}
		return sStatus;
	}

	private SStatus3 getConvertedSoapStatus(ISoapVisitor visitor, SoapStatus status) {
		SStatus3 result = null;
		Map mapping = (Map)visitor.getAdditionalConverterParams(STORED_SOAPSTATUS);
		if (mapping != null) {
			result = (SStatus3) mapping.get(status);
		}
		return result;
	}

	private void addConvertedSoapStatus(ISoapVisitor visitor, SoapStatus status,
			SStatus3 sStatus) {
		Map mapping = (Map)visitor.getAdditionalConverterParams(STORED_SOAPSTATUS);
		if (mapping == null) {
			// The map is created on the first store and lasts as long as the visitor keeps it.
			mapping = new HashMap();
			visitor.addAdditionalConverterParams(STORED_SOAPSTATUS, mapping);
		}
		mapping.put(status, sStatus); 
	}

}
