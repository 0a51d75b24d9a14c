package com.adobe.versioncue.soap.imexport.manager;

import com.adobe.versioncue.soap.asset.isobject.version2.ISFileContainer2;
import com.adobe.versioncue.soap.asset.version3.manager.AssetManager3;
import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.manager.calls.ParameterHolder;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.imexport.leaf.IImExportLeafVisitor;
import com.adobe.versioncue.soap.imexport.manager.calls.CreateProjectAndImportCall;
import com.adobe.versioncue.soap.imexport.manager.calls.ImportContentCall;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The base class of the import export soap manager.
 */
public class ImExportManagerBase {

	private final IImExportLeafVisitor imexportLeafVisitor;

	/**
	 * The default constructor.
	 * 
	 * @param imexportLeafVisitor
	 *            the given visitor.
	 */
	public ImExportManagerBase(IImExportLeafVisitor imexportLeafVisitor) {
		this.imexportLeafVisitor = imexportLeafVisitor;
	}

	/**
	 * Creates a project and imports the content of the given source into it.
	 */
	public ISResult2 createProjectAndImport(IProgressMonitor progressMonitor, String projectName, String srcURI,
			String srcPath) {
		// The filter is set on the visitor this manager holds, before the call uses that visitor
		// to convert results.
		imexportLeafVisitor.setFilter(AssetManager3.BASIC_FILTER);
		// No custom parameter is passed to the call.
		CreateProjectAndImportCall call = new CreateProjectAndImportCall(imexportLeafVisitor, null);
		// The array order must match CreateProjectAndImportCall.executeItem: project name, source
		// URI, source path.
		return (ISResult2) call.execute(progressMonitor, new ParameterHolder((Object) new Object[] { projectName, srcURI,
				srcPath }), new ResultContainer());
	}

	/**
	 * Imports the content of the given source into the target container.
	 */
	public ISResult2 importContent(IProgressMonitor progressMonitor, String srcURI, String srcPath,
			ISFileContainer2 target) {
		imexportLeafVisitor.setFilter(AssetManager3.BASIC_FILTER);
		ImportContentCall call = new ImportContentCall(imexportLeafVisitor, null);
		// The array order must match ImportContentCall.executeItem: source URI, source path,
		// target container.
		return (ISResult2) call.execute(progressMonitor, new ParameterHolder((Object) new Object[] { srcURI, srcPath, target }),
				new ResultContainer());
	}

}
