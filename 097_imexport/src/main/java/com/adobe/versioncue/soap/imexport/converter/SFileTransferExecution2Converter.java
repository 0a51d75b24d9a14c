/*
 * Builds the version-2 SOAP form of a file transfer execution by copying the model's global ID
 * into a new SFileTransferExecution2 as its soap ID. The work runs inside a progress task that the
 * finally block closes on every path.
 */
package com.adobe.versioncue.soap.imexport.converter;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.processing.IFileTransferExecution;
import com.adobe.versioncue.soap.imexport.leaf.IImExportLeafVisitor;
import com.adobe.versioncue.soap.imexport.version2.serialize.SFileTransferExecution2;

import org.eclipse.core.runtime.IProgressMonitor;

public class SFileTransferExecution2Converter {

    public SFileTransferExecution2Converter() {
        super();
    }

    public SFileTransferExecution2 convert(
        IProgressMonitor monitor, IFileTransferExecution fileTransferExecution, IImExportLeafVisitor visitor) {
        // The task is sized at 1000 units, but no units are reported, so the monitor only shows
        // that the task began and ended.
        monitor.beginTask(null, 1000);
        try
        {
            SFileTransferExecution2 sFileTransferExecution = new SFileTransferExecution2();
            sFileTransferExecution.setSoapId(fileTransferExecution.getGlobalID());

            return sFileTransferExecution;
        }
        catch (ModelException e)
        {
            // A ModelException raised inside the try is rethrown wrapped in a RuntimeException, so
            // callers such as the leaf visitor need no checked handling.
            throw new RuntimeException(e);
        }
        finally
        {
            monitor.done();
        }
    }

}
