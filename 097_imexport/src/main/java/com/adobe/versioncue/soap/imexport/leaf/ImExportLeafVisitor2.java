/*
 * Extends the asset leaf visitor so that it can also turn file transfer execution leaves into
 * version-2 SOAP objects. It passes itself both to the execution converter and to the leaf's
 * status, so one visitor, with its filter, handles both conversions.
 */
package com.adobe.versioncue.soap.imexport.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.processing.IFileTransferExecution;
import com.adobe.versioncue.soap.asset.leaf.AssetLeafVisitor2;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.imexport.converter.SFileTransferExecution2Converter;
import com.adobe.versioncue.soap.imexport.isobject.version2.ISFileTransferExecution2;

import org.eclipse.core.runtime.IProgressMonitor;

public class ImExportLeafVisitor2
    extends AssetLeafVisitor2
    implements IImExportLeafVisitor
{

    public ImExportLeafVisitor2()
    {
        super();
    }

    /**
     * Converts the leaf's execution, then attaches the leaf's status, converted by this same
     * visitor. A null status leaves the result without one.
     */
    public ISFileTransferExecution2 convertFileTransferExecution(IProgressMonitor monitor, FileTransferExecutionLeaf fileTransferExecutionLeaf)
    {
        IFileTransferExecution execution = fileTransferExecutionLeaf.getExecution();
        // The converter returns SFileTransferExecution2, which implements
        // ISFileTransferExecution2, so no cast is needed here.
        ISFileTransferExecution2 sExecution = new SFileTransferExecution2Converter().convert(monitor,execution,this);

        SoapStatus status = fileTransferExecutionLeaf.getStatus();
        if (status != null)
        {
            // The converter has already called done() on the caller's monitor, so the status is
            // converted under a separate null monitor. The result of accept is cast to ISStatus2,
            // which assumes that this visitor turns a SoapStatus into that type.
            sExecution.setStatus( (ISStatus2)status.accept(ProgressMonitorFactory.getNullProgressMonitor(), this));
        }

        return sExecution;
    }
}
