package com.adobe.versioncue.controller.internal.imprt;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.io.IIOFileInfo;
import com.adobe.versioncue.core.io.IIOHandler;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IFileContainer;

import java.util.List;

/**
 * Parameter for the "ImportFileCall" call of the import controller. All the information 
 * must be passed as parameter, so that the call has no dependency on any data that
 * was previously passed to the controller.</br>
 * 
 */
public class ImportFileParameter extends AbstractControllerParameter implements IControllerParameter {

	/** import comment */
	private String comment;
	private IIOHandler ioHandler;
	private IChangelist[] changelist;
	private List /*<Integer>*/assetVersionsIds;
	private IFileContainer targetFolder;
	private IIOFileInfo fileInfo;
	private ImportProgress progress;
	
	
	/**
	 * Creates a new parameter for the import call.
	 *  
	 * @param comment import comment
	 * @param ioHandler for input data
	 * @param changelist changelist for import, its first element may be null
	 * @param assetVersionsIds IDs of asset versions of all imports, an asset version ID is written to this 'OUT' parameter for one successful import
	 * @param targetFolder of the project of the import
	 * @param fileInfo for the file to import 
	 * @param progress object to write the import logs to
	 * @param customParameter for the custom parameter. 
	 */
	public ImportFileParameter(String comment, IIOHandler ioHandler, 
			IChangelist[] changelist, List /*<Integer>*/assetVersionsIds, 
			IFileContainer targetFolder, IIOFileInfo fileInfo, 
			ImportProgress progress, ICustomParameter customParameter) {

		super(customParameter);
		
		this.comment = comment;
		this.ioHandler = ioHandler;
		this.changelist = changelist;
		this.assetVersionsIds = assetVersionsIds;
		this.targetFolder = targetFolder;
		this.fileInfo = fileInfo;
		this.progress = progress;
	}

	/**
	 * Checks that the required values are set.
	 */
	public void validate() throws IllegalArgumentException {
		// Note that changelist parameter may be null
		CallContract.checkNotNull(comment, "comment"); //$NON-NLS-1$
		CallContract.checkNotNull(ioHandler, "ioHandler"); //$NON-NLS-1$
		CallContract.checkNotNull(assetVersionsIds, "assetVersionsIds"); //$NON-NLS-1$
		CallContract.checkNotNull(targetFolder, "targetFolder"); //$NON-NLS-1$
		CallContract.checkNotNull(fileInfo, "fileInfo"); //$NON-NLS-1$
	}

	/**
	 * Returns the namespaces of this parameter.
	 */
	public String[] getNamespaces() {
		return new String[] {"com.adobe.versioncue"}; //$NON-NLS-1$
	}

	public List /*<Integer>*/getAssetVersionsIds() {
		return assetVersionsIds;
	}

	public IChangelist[] getChangelist() {
		return changelist;
	}

	public String getComment() {
		return comment;
	}

	public IIOHandler getIoHandler() {
		return ioHandler;
	}
	
	public ImportProgress getProgress() {
		return this.progress;
	}

	public IFileContainer getTargetFolder() {
		return targetFolder;
	}
	
	public IIOFileInfo getFileToImport() {
		return fileInfo;
	}

}
