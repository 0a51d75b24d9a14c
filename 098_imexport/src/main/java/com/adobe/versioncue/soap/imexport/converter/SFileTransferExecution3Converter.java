/*
 * Turns a model file transfer execution into a version-3 serializable object that carries the
 * execution's global ID as its SOAP ID. It reports progress on the given monitor and rethrows a
 * model failure as an unchecked exception.
 */
package com.adobe.versioncue.soap.imexport.converter;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.processing.IFileTransferExecution;
import com.adobe.versioncue.soap.imexport.leaf.IImExportLeafVisitor;
import com.adobe.versioncue.soap.imexport.version3.serialize.SFileTransferExecution3;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class converts an instance of IFileTransferExecution.
 */
public class SFileTransferExecution3Converter {

	/**
	 * Converts an IFileTransferExecution
	 * 
	 * @param delegate
	 *            the given IFileTransferExecution.
	 * @return the converted SFileTransferExecution3.
	 */
	public SFileTransferExecution3 convert(IProgressMonitor monitor, IFileTransferExecution delegate,
			IImExportLeafVisitor visitorConverter) {

		monitor.beginTask(null, 1000);
		try {
			SFileTransferExecution3 target = new SFileTransferExecution3();
			target.setSoapId(delegate.getGlobalID());
			return target;
		} catch (ModelException e) {
			throw new RuntimeException(e);
		} 
		finally {
			// The monitor is finished in every outcome, including when reading the ID fails.
			monitor.done();
		}
	}
}
