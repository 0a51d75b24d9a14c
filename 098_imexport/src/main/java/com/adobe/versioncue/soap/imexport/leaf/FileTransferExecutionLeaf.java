/*
 * Pairs a model file transfer execution with the SOAP status of the call that produced it, so that
 * a visitor can convert both into one SOAP result.
 */
package com.adobe.versioncue.soap.imexport.leaf;

import com.adobe.versioncue.model.processing.IFileTransferExecution;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class FileTransferExecutionLeaf implements ISoapLeaf {

	private final IFileTransferExecution execution;

	private final SoapStatus status;

	public FileTransferExecutionLeaf(IFileTransferExecution execution, SoapStatus status) {
		this.execution = execution;
		this.status = status;
	}

	public SoapStatus getStatus() {
		return status;
	}

	public IFileTransferExecution getExecution() {
		return execution;
	}

	public Object accept(IProgressMonitor monitor, ISoapVisitor visitor) {
		// The visitor must be an import/export leaf visitor; any other visitor fails this cast
		// with a ClassCastException.
		return ((IImExportLeafVisitor) visitor).convertFileTransferExecution(monitor, this);
	}

}
