/*
 * Converts file transfer execution leaves into version-3 SOAP objects, adding this conversion to
 * the asset visitor it extends.
 */
package com.adobe.versioncue.soap.imexport.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.processing.IFileTransferExecution;
import com.adobe.versioncue.soap.asset.leaf.AssetLeafVisitor3;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.imexport.converter.SFileTransferExecution3Converter;
import com.adobe.versioncue.soap.imexport.isobject.version2.ISFileTransferExecution2;

import org.eclipse.core.runtime.IProgressMonitor;

public class ImExportLeafVisitor3 extends AssetLeafVisitor3 implements IImExportLeafVisitor {

	/**
	 * The default constructor.
	 */
	public ImExportLeafVisitor3() {
		super();
	}

	/**
	 * {@inheritDoc}
	 */
	public ISFileTransferExecution2 convertFileTransferExecution(IProgressMonitor monitor,
			FileTransferExecutionLeaf leaf) {

		IFileTransferExecution srcObj = leaf.getExecution();

		// The converter sets only the SOAP ID; the leaf's status is added below.
		ISFileTransferExecution2 target = new SFileTransferExecution3Converter().convert(monitor, srcObj, this);

		SoapStatus status = leaf.getStatus();
		if (status != null) {
			// This same visitor converts the status, using a null progress monitor so nothing is
			// reported to the caller's monitor. A leaf without a status leaves the target's status
			// unset.
			target.setStatus((ISStatus2) status.accept(ProgressMonitorFactory.getNullProgressMonitor(), this));
		}

		return target;
	}

}
