/*
 * Runs import operations as call objects that share the one leaf visitor given at construction.
 * Each public method first sets the visitor's filter to the basic asset filter. It then builds its
 * call with that visitor, packs the arguments positionally into a ParameterHolder and executes the
 * call with a new ResultContainer. The result is cast to ISResult2.
 */
package com.adobe.versioncue.soap.imexport.manager;

import com.adobe.versioncue.soap.asset.isobject.version2.ISFileContainer2;
import com.adobe.versioncue.soap.asset.version2.manager.AssetManager2;
import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.manager.calls.ParameterHolder;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.imexport.leaf.IImExportLeafVisitor;
import com.adobe.versioncue.soap.imexport.manager.calls.CreateProjectAndImportCall;
import com.adobe.versioncue.soap.imexport.manager.calls.ImportContentCall;

import org.eclipse.core.runtime.IProgressMonitor;

public class ImExportManagerBase
{
    /**
     * The filter set on this visitor stays on it after a call returns, so every call made through
     * one manager sees the last filter that was set.
     */
    final private IImExportLeafVisitor imexportLeafVisitor;

    public ImExportManagerBase(IImExportLeafVisitor in_ImExportLeafVisitor)
    {
        imexportLeafVisitor = in_ImExportLeafVisitor;
    }

    public ISResult2 createProjectAndImport(IProgressMonitor progressMonitor, String projectName, String srcURI, String srcPath)
    {
        // The filter must be set before the call runs, because the call converts its results
        // through this visitor.
        imexportLeafVisitor.setFilter(AssetManager2.BASIC_FILTER);
        CreateProjectAndImportCall call = new CreateProjectAndImportCall(imexportLeafVisitor, null);
        // Arguments go in as projectName, srcURI, srcPath; swapping them changes which value the
        // call reads at each position.
        ISResult2 returnValue = (ISResult2)call.execute(progressMonitor, new ParameterHolder(new Object [] { projectName, srcURI, srcPath}), new ResultContainer() );
        return returnValue;
    }

    public ISResult2 importContent(IProgressMonitor progressMonitor, String srcURI, String srcPath, ISFileContainer2 target)
    {
        imexportLeafVisitor.setFilter(AssetManager2.BASIC_FILTER);
        ImportContentCall call = new ImportContentCall(imexportLeafVisitor, null);
        // Here the order is srcURI, srcPath, then the target container, which is passed through
        // unconverted.
        ISResult2 returnValue = (ISResult2)call.execute(progressMonitor, new ParameterHolder(new Object [] { srcURI, srcPath, target}), new ResultContainer() );
        return returnValue;
    }

}
