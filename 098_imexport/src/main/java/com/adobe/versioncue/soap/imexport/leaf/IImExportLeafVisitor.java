package com.adobe.versioncue.soap.imexport.leaf;

import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.imexport.isobject.version2.ISFileTransferExecution2;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The leaf visitor for the importExport manager classes.
 */
public interface IImExportLeafVisitor extends IAssetLeafVisitor {

	/**
	 * Converts an IFileTransferExecution to an ISFileTransferExecution2.
	 * 
	 * @param leaf
	 *            the given leaf.
	 * @return the converted FileTransferExecution.
	 */
	public ISFileTransferExecution2 convertFileTransferExecution(IProgressMonitor monitor,
			FileTransferExecutionLeaf leaf);
}
