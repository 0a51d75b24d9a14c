package com.adobe.versioncue.controller.internal.imprt;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.AddParameter;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.changelist.ChangelistDescriptor;
import com.adobe.versioncue.controller.imprt.ImportControllerPlugin;
import com.adobe.versioncue.controller.imprt.messages.IMessageCodes;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.io.IIOFileInfo;
import com.adobe.versioncue.core.io.IIOHandler;
import com.adobe.versioncue.core.io.IOOperationCanceledException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.ChangelistFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IChangelistDescriptor;
import com.adobe.versioncue.model.asset.IFileContainer;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.lock.LockToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class will be invoked once per file to store the file content
 * in the version cue server. The asset is added to the changelist 
 * given in the parameter.
 * 
 */
public class ImportFileCall extends ImportControllerCall<ImportFileParameter> {

	/**
	 * Initializes the <code>ImportFileCall</code>.
	 */	
	public ImportFileCall() {
		super("importContent", //$NON-NLS-1$
				"com.adobe.versioncue.controller.imprt.fktname_import", //$NON-NLS-1$
				false);
	}

	/**
	 * {@inheritDoc} 
	 */
	protected void preCondition(ImportFileParameter parameter) 
		throws IllegalArgumentException {
		
		CallContract.checkNotNull(parameter, "Parameter"); //$NON-NLS-1$
		
		parameter.validate();
	}

	/**
	 * {@inheritDoc} 
	 */
	protected void postCondition(Object result) 
		throws IllegalArgumentException {
		CallContract.checkTrue(result == null, "Result should be null"); //$NON-NLS-1$
	}

	
	/**
	 * Imports a single file:
	 * <p>
	 * <ul>
	 * 		<li>checks the function right and the write access to the project</li>
	 * 		<li>reads the file from the io handler</li>
	 * 		<li>calls on the asset controller to create the asset</li>
	 * 		<li>records the created version id and the progress</li>
	 * 		<li>remembers the used changelist if none was given</li>
	 * </ul>
	 * </p>
	 * 
	 * @param monitor monitor for cancel handling and status display,
	 * @param parameter parameter for import
	 * 
	 * @return always <code>null</code>
	 * 
	 * @throws VersionCueException model exception, read error or cancellation
	 */
	protected Object executeItem(IProgressMonitor monitor, ImportFileParameter parameter) throws VersionCueException {
		String importComment = parameter.getComment();
		IIOHandler ioHandler = parameter.getIoHandler();
		IChangelist[] changelist = parameter.getChangelist();
		List /*<Integer>*/ importedAssetVersionsIds = parameter.getAssetVersionsIds();
		IFileContainer targetFolder = parameter.getTargetFolder();
		IIOFileInfo fileInfo = parameter.getFileToImport();
		ImportProgress progress = parameter.getProgress();
		
		Path targetPath = null;
				
		monitor.beginTask(localize("com.adobe.versioncue.controller.imprt.import_progress",fileInfo.getFileName()),1000); //$NON-NLS-1$

		IProject project = targetFolder.getProject();

		checkProjectFunctionRight(project);
		checkAssetAccess(project, new Permission[] {Permission.WRITE});

		// File to import
		InputStream stream = null;

		checkOperationCanceled(monitor);
		
		targetPath = targetFolder.getURI().getPath();
		targetPath = targetPath.append(fileInfo.getFileName(), false);
		URI addURI = targetFolder.getURI().replacePath(targetPath);
		
		if (ImportControllerPlugin.getInstance().isDebugging()) {
			ImportControllerPlugin.getInstance().getLog().debug(this, "Importing file: " + fileInfo.getPath());
		}

		try {
			stream = ioHandler.read(ProgressMonitorFactory.getNullProgressMonitor(), fileInfo.getPath());
		}
		catch (IOException ex) {
			throw new VersionCueException(
				createStatus (IStatus.WARNING, IMessageCodes.ReadDataError.CODE, 
					"com.adobe.versioncue.controller.imprt.read_data_error", //$NON-NLS-1$
					new Object[] {fileInfo.getPath().toString()}, 
					ex));
		}
		catch (IOOperationCanceledException ex) {
			throw new OperationCanceledException("com.adobe.versioncue.controller.imprt", //$NON-NLS-1$
				Context.currentContext().getLocale());
		}
		
		assert stream != null : "stream != null"; //$NON-NLS-1$
		
		// describe the changelist the file is added to
		try {
			IChangelistDescriptor changelistHandler = new ChangelistDescriptor (
				Context.currentContext().getUser(), 
				importComment,
				changelist[0]);

			IAsset asset = uploadFile(monitor, targetFolder, fileInfo, 
				stream, addURI, changelistHandler);

			if (asset instanceof IVersionableAsset) {
				IVersionableAsset versAsset = (IVersionableAsset)asset;

				IVersion version = versAsset.getHead();
				
				importedAssetVersionsIds.add(version.getVersionId());

				progress.addTransferredBytesForFile(version.getContentSize());
				progress.writeOK(targetPath.toString());

				// remember the changelist of this version so that further
				// files are added to the same changelist
				if (changelist[0] == null) {
					try {
						IChangelist modifiedVersionChangeList = version.getChangelist();
						changelist[0] = ChangelistFactory.findById(modifiedVersionChangeList.getId());
					}
					catch (ModelException e) {
						ILog log = ImportControllerPlugin.getInstance().getLog();
						log.debug(this, "Unexpected error during import.", e);
					}
				}
			}
		}
		finally {
			monitor.done();
		}
		
		return null;
	}
	
	/**
	 * Uploads a single file, using the asset controller.
	 * 
	 * @param monitor
	 * @param targetFolder 
	 * @param fileInfo 
	 * @param stream 
	 * @param addURI 
	 * @param changelistDescriptor
	 * 
	 * @return IAsset the asset the file was uploaded to
	 * 
	 * @throws VersionCueException 
	 * @throws ModelException 
	 */
	protected IAsset uploadFile(
		IProgressMonitor monitor, IFileContainer targetFolder, 
		IIOFileInfo fileInfo, InputStream stream, URI addURI, 
		IChangelistDescriptor changelistDescriptor) throws VersionCueException, ModelException {
		
		AddParameter param = new AddParameter(
			targetFolder,
			LockToken.NULL,
			addURI,
			null,
			null,
			LockToken.NULL,
			stream,
			fileInfo.getFileLength(),
			null,
			false,
			true,
			changelistDescriptor,
			null,
			null,
			StoreContentParameter.METADATA_TYPE_UNDEFINED,
			null
		);
		
		StoreContentParameter[] params = new StoreContentParameter[] {param};
		
		IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 900);

		IAssetController assetController = getAssetController();
		StoreContentResult[] result = assetController.storeContent(subMonitor, params);
		
		IAssetIdentity identity = result[0].getAssetIdentity();
		IAsset asset = IdentityResolver.resolve(identity);
		
		return asset;
	}
	
	/**
	 * Get the Asset Controller. 
	 * @return the asset controller
	 */
	protected IAssetController getAssetController() {
		return ControllerCore.getInstance().getController(IAssetController.class);
	}
}
