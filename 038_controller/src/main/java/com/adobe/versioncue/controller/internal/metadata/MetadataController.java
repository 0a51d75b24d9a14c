package com.adobe.versioncue.controller.internal.metadata;

import com.adobe.versioncue.controller.core.calls.ListCall;
import com.adobe.versioncue.controller.metadata.EvaluateXMP;
import com.adobe.versioncue.controller.metadata.MetadataControllerPlugin;
import com.adobe.versioncue.controller.metadata.api.IMetadataController;
import com.adobe.versioncue.controller.metadata.api.IMetadataView;
import com.adobe.versioncue.controller.metadata.api.parameter.AddAssetPropertiesParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.AddVersionPropertiesParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.GetAssetPropertiesParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.GetMetadataViewParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.GetThumbnailParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.GetVersionPropertiesParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.GetXMPParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.RemoveAssetPropertiesParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.RemoveThumbnailsParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.RemoveVersionPropertiesParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.RemoveXMPParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.SetAssetPropertiesParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.SetThumbnailsParameter;
import com.adobe.versioncue.controller.metadata.api.parameter.SetXMPParameter;
import com.adobe.versioncue.core.CompositeStatus;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.l10n.Message;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.metadata.Metadata;
import com.adobe.versioncue.metadata.scanner.IXMPFileSpec;
import com.adobe.versioncue.metadata.scanner.IXMPPacketScanner;
import com.adobe.versioncue.metadata.scanner.IXMPScanResult;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetProperty;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionProperty;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.asset.ThumbnailFactory;
import com.adobe.versioncue.model.asset.ThumbnailTypeEnum;
import com.adobe.versioncue.model.asset.events.IAboutToReadEvent;
import com.adobe.versioncue.model.asset.events.IAssetChangeEvent;
import com.adobe.versioncue.model.asset.events.IAssetChangeListener;
import com.adobe.versioncue.model.asset.events.IContentSaveEvent;
import com.adobe.versioncue.model.content.AccessMode;
import com.adobe.versioncue.model.content.ContentStore;
import com.adobe.versioncue.model.content.ContentStoreException;
import com.adobe.versioncue.model.content.IContent;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.internal.CacheFlagManager;
import com.adobe.versioncue.model.internal.ICacheFlags;
import com.adobe.versioncue.model.internal.Thumbnail;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.metadata.IXMPMetadata;
import com.adobe.versioncue.model.metadata.MetadataFactory;
import com.adobe.versioncue.persistence.IPersistenceRunnable;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceRunnableAdapter;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implementation of the <code>IMetadataController</code> interface.
 */
public class MetadataController implements IMetadataController,
	IAssetChangeListener {

	/**
	 * Get the XMP asset packet of an asset version.
	 * 
	 * @param progressMonitor
	 *            The progress monitor to be used.
	 * @param parameter
	 *            The parameter object specifying the asset and additional information.
	 * @return The desired asset packet as a byte array or null.
	 * @throws VersionCueException
	 *             If something went wrong while trying to get the asset packet.
	 */
	public byte[] getXMP(IProgressMonitor progressMonitor,
			GetXMPParameter parameter) throws VersionCueException {
		byte[] returnValue = null;
		try {

			GetXMPCall call = new GetXMPCall();

			// execute call
			returnValue = (byte[])call.execute(progressMonitor, parameter);
			
		} catch (VersionCueException e) {
			// Any failure reaches the caller wrapped in a system-error status, with the original
			// status as a child.
			throw handleException(e);
		}
		return returnValue;
	}

	/**
	 * Set(update) the XMP asset packet of an asset version.
	 * 
	 * @param progressMonitor
	 *            The progress monitor to be used.
	 * @param parameter
	 *            The parameter object specifying the asset and other properties.
	 * @return The identity of the asset version whose asset packet was changed.
	 * @throws VersionCueException
	 *             If something went wrong while trying to set the asset packet.
	 */
	public IVersionIdentity setXMP(IProgressMonitor progressMonitor,
			SetXMPParameter parameter) throws VersionCueException {
		IVersionIdentity returnValue = null;
		try {
			SetXMPCall call = new SetXMPCall();

			// Execute the call
			returnValue = (IVersionIdentity)call.execute(progressMonitor, parameter);
			
		} catch (VersionCueException e) {
			throw handleException(e);
		}
		return returnValue;
	}

	/**
	 * Removes the XMP metadata from an asset version.
	 * @param monitor
	 *            The progress monitor to be used.
	 * @param parameter
	 *            The parameter object specifying the asset.
	 * @throws VersionCueException
	 *             If something went wrong while trying to remove the metadata.
	 */
	public void removeXMP( IProgressMonitor monitor, RemoveXMPParameter parameter )
			throws VersionCueException {
		try {
			RemoveXMPCall call = new RemoveXMPCall();

			// Execute the call
			call.execute( monitor, parameter );
		} 
		catch ( VersionCueException e ) {
			throw handleException( e );
		} 
	}
	
	/**
	 * Set properties for multiple assets.
	 * 
	 * 
	 * @param progressMonitor
	 *            Monitor for reporting the progress.
	 * @param parameter
	 *            Specifies the assets.
	 * @return The identities of the assets.
	 * @throws VersionCueException
	 *             If something went wrong while trying to set the properties.
	 */
	public IAssetIdentity[] setAssetProperties(IProgressMonitor progressMonitor,
			SetAssetPropertiesParameter[] parameter) throws VersionCueException {
		// A new call object is created for every parameter, and none is reused.
		ListCall listCall = new ListCall(); 
		
		for(int i = 0; i < parameter.length; i++) {
			SetAssetPropertiesCall call = new SetAssetPropertiesCall();
			listCall.addCall(call, parameter[i]);
		}

		return (IAssetIdentity[])listCall.execute(progressMonitor, IAsset[].class);
	}

	/**
	 * Returns the properties of an asset for the specified property keys.
	 * 
	 * @param progressMonitor
	 *            Monitor for reporting the progress.
	 * @param parameter
	 *            Specifies the asset
	 * @return IAssetProperty[]
	 * @throws VersionCueException
	 *             If something went wrong while trying to get the properties.
	 */
	public IAssetProperty[] getAssetProperties(IProgressMonitor progressMonitor,
			GetAssetPropertiesParameter parameter) throws VersionCueException {
		
		GetAssetPropertiesCall call = new GetAssetPropertiesCall();
		// execute call
		return (IAssetProperty[])call.execute(progressMonitor, parameter);
	}

	/**
	 * Add properties to multiple assets.
	 * 
	 * 
	 * @param progressMonitor
	 *            Monitor for reporting the progress.
	 * @param parameter
	 *            Specifies the assets.
	 * @return The identities of the assets.
	 * @throws VersionCueException
	 *             If something went wrong while trying to
	 *             add the properties.
	 */
	public IAssetIdentity[] addAssetProperties(
			IProgressMonitor progressMonitor,
			AddAssetPropertiesParameter[] parameter) throws VersionCueException {
		ListCall listCall = new ListCall(); 
		
		for(int i = 0; i < parameter.length; i++) {
			AddAssetPropertiesCall call = new AddAssetPropertiesCall();
			listCall.addCall(call, parameter[i]);
		}

		return (IAssetIdentity[])listCall.execute(progressMonitor, IAsset[].class);
	}

	/**
	 * Removes property values of multiple assets.
	 * 
	 * 
	 * @param progressMonitor
	 *            Monitor for reporting the progress.
	 * @param parameter
	 *            Specifies the assets.
	 * @return The identities of the assets.
	 * @throws VersionCueException
	 *             If something went wrong while trying to
	 *             remove the properties.
	 */
	public IAssetIdentity[] removeAssetProperties(IProgressMonitor progressMonitor,
			RemoveAssetPropertiesParameter[] parameter) throws VersionCueException {
		ListCall listCall = new ListCall(); 
		
		for(int i = 0; i < parameter.length; i++) {
			RemoveAssetPropertiesCall call = new RemoveAssetPropertiesCall();
			listCall.addCall(call, parameter[i]);
		}

		return (IAssetIdentity[])listCall.execute(progressMonitor, IAsset[].class);
	}


	/**
	 * Add properties to multiple asset versions.
	 * 
	 * 
	 * @param progressMonitor
	 *            Monitor for reporting the progress.
	 * @param parameter
	 *            Specifies the asset versions.
	 * @return The identities of the asset versions.
	 * @throws VersionCueException
	 *             If something went wrong while trying to
	 *             add the properties.
	 */
	public IVersionIdentity[] addVersionProperties(IProgressMonitor progressMonitor,
			AddVersionPropertiesParameter[] parameter) throws VersionCueException {
		ListCall listCall = new ListCall(); 

		for(int i = 0; i < parameter.length; i++) {
			AddVersionPropertiesCall call = new AddVersionPropertiesCall();
		listCall.addCall(call, parameter[i]);
	
		}

		return (IVersionIdentity[])listCall.execute(progressMonitor, IVersionIdentity[].class);
	}

	/**
	 * Returns the version properties of an asset version for the specified property keys.
	 * 
	 * @param progressMonitor
	 *            Monitor for reporting the progress.
	 * @param parameter
	 *            Specifies the asset version.
	 * @return  The properties of the asset version.
	 * @throws VersionCueException
	 *             If something went wrong while trying to get the
	 *             properties.
	 */
	public IVersionProperty[] getVersionProperties(IProgressMonitor progressMonitor,
			GetVersionPropertiesParameter parameter) throws VersionCueException {
		
		GetVersionPropertiesCall call = new GetVersionPropertiesCall();
		// execute call
		return (IVersionProperty[])call.execute(progressMonitor, parameter);
	}

	/**
	 * Removes property values of multiple asset versions.
	 * 
	 * @param progressMonitor
	 *            Monitor for reporting the progress.
	 * @param parameter
	 *            Specifies the asset versions.
	 * @return The identities of the asset versions.
	 * @throws VersionCueException
	 *             If something went wrong while trying to
	 *             remove the properties.
	 */
	public IVersionIdentity[] removeVersionProperties(IProgressMonitor progressMonitor,
			RemoveVersionPropertiesParameter[] parameter) throws VersionCueException {
		
		ListCall listCall = new ListCall();
		
		for(int i = 0; i < parameter.length; i++) {
			RemoveVersionPropertiesCall call = new RemoveVersionPropertiesCall();
		listCall.addCall(call, parameter[i]);
		}
		
		return (IVersionIdentity[])listCall.execute(progressMonitor, IVersionIdentity[].class);
	}

	/**
	 * Returns the thumbnail of an asset version.
	 * 
	 *  @param progressMonitor
	 *            Monitor for reporting the progress.
	 *  @param parameter
	 * 			  The parameter object specifying the asset version and additional information.
	 *  @return  The thumbnail
	 *  @throws VersionCueException
	 *             If something went wrong while trying to get asset thumbnail.
	 */
	public IThumbnail getThumbnail(IProgressMonitor progressMonitor, GetThumbnailParameter parameter)
			throws VersionCueException {
		GetThumbnailCall call = new GetThumbnailCall();
		return (IThumbnail) call.execute(progressMonitor, parameter);
	}
		
	/**
	 * Put thumbnails for multiple asset versions.
	 * 
	 * @param progressMonitor
	 *            Monitor for reporting the progress.
	 * @param parameter
	 * 			  The parameter object specifying the asset version and additional information.
	 *  @throws VersionCueException
	 *             If something went wrong while trying to set the asset 
	 *             thumbnails.
	 */
	public void setThumbnails(IProgressMonitor progressMonitor, SetThumbnailsParameter[] parameter)
		throws VersionCueException	{
	
		ListCall listCall = new ListCall(); 
		for(int i = 0; i < parameter.length; i++) {
			SetThumbnailsCall call = new SetThumbnailsCall();
		listCall.addCall(call, parameter[i]);
		}

		// The result of the list call is not used. Only failures reach the caller.
		listCall.execute(progressMonitor, IVersion[].class);
	}
	
	/**
	 * Removes thumbnails from multiple asset versions.
	 * 
	 * @param progressMonitor
	 *            Monitor for reporting the progress.
	 * @param parameter
	 * 			  The parameter object specifying the asset version and additional information.
	 *  @throws VersionCueException
	 *             If something went wrong while trying to remove the thumbnails.
	 */
	public void removeThumbnails(
			IProgressMonitor progressMonitor,
			RemoveThumbnailsParameter[] parameter) throws VersionCueException {
		ListCall listCall = new ListCall(); 
		
		for(int i = 0; i < parameter.length; i++) {
			RemoveThumbnailsCall call = new RemoveThumbnailsCall();
				listCall.addCall(call, parameter[i]);
		}
		listCall.execute(progressMonitor, IVersionIdentity[].class);
	}
	
	/**
	 * Returns a MetadataView of an asset version.
	 * 
	 * @param progressMonitor
	 *            Monitor for reporting the progress.
	 * @param parameter
	 *            The parameter object specifying the asset version and the view that should be fetched.
	 * @return The desired MetadataView
	 * @throws VersionCueException
	 *             If something went wrong while trying 
	 *             to get the MetadataView.
	 */
	public IMetadataView getMetadataView(IProgressMonitor progressMonitor,
		GetMetadataViewParameter parameter) throws VersionCueException {
			GetMetadataViewCall call = new GetMetadataViewCall();
			return (IMetadataView) call.execute(progressMonitor, parameter);
	}

	/**
	 * Called when the AssetChangeEvent occurrs. This method is the entry
	 * point for most of the work done in this class. It dispatches the event to
	 * either the {@link #handleContentSave} or {@link #handleAboutToRead}
	 * method, depending on their type.
	 * <ol>
	 * <li>In the <code>save</code> case, the metadata controller reads the xmp
	 * packet, extracts the xmp metadata and stores them in the version in the
	 * model. If this store fails, an error is logged, but the exception is not
	 * propagated. The thumbnails are extracted and are saved in the model.
	 * <li>In the <code>read</code> case, pending metadata of the version is
	 * written into its content.
	 * </ol>
	 *
	 * @throws VersionCueException
	 *             Can be thrown by the model layer.
	 */
	public void assetChanged(
		Context context, IAssetChangeEvent e)
		throws VersionCueException {
		// Other event types are ignored. getSupportedEventTypes must list exactly the types
		// handled here.
		if (e instanceof IContentSaveEvent) {
			handleContentSave(e);
		} else if (e instanceof IAboutToReadEvent) {
			handleAboutToRead(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.model.asset.events.IAssetChangeListener#getSupportedEventTypes()
	 */
	public Class[] getSupportedEventTypes() {
		return new Class[] {
			IContentSaveEvent.class,
			IAboutToReadEvent.class
		};
	}

	void updateMainXMPPacket( IVersion assetVersion, byte[] mainPacket )
		throws VersionCueException {
		
		IXMPPacketScanner scanner = Metadata.getInstance().getScanner();
		
		// Unlike scanMainXMPPacket, this path requires a scanner, because pending metadata cannot
		// be written without one.
		assert scanner != null;
		
		AssetFileSpec fileSpec = new AssetFileSpec();
		// This is set before the try so the catch block can build its message. It stays empty if
		// getName fails, but that failure goes to the ModelException branch.
		String assetVersionName = ""; //$NON-NLS-1$
		
		try {
			assetVersionName = assetVersion.getName();
			fileSpec.init( assetVersion, AccessMode.READ_WRITE );
			scanner.updateMainPacket( fileSpec, mainPacket );
			// Rewriting the main packet can change the file length, so the stored content size is
			// refreshed from the file.
			assetVersion.setContentSize( fileSpec.getFile().length() );
		} catch ( ModelException me ) {
			throw handleException( me );
		} catch ( VersionCueException vce ) {
			// Scanner codes 1 and 2 are turned into localized statuses naming the asset. Any other
			// code is rethrown with the scanner's original status.
			IStatus status = vce.getStatus();
			int errorCode = vce.getStatus().getCode();
			
			// scanner error code 1: bad packet
			if ( errorCode == IXMPPacketScanner.ERROR_BAD_PACKET ) {
				String errMsg = MetadataControllerPlugin.getInstance().getLocMessage( 
						Context.currentContext().getLocale(),
						"com.adobe.versioncue.controller.metadata.error_bad_packet", new String[] { //$NON-NLS-1$
								assetVersionName } );
				status = new Status(
					"com.adobe.versioncue.controller.metadata", //$NON-NLS-1$
					IStatus.ERROR,
					1904,
					errMsg );
			// scanner error code 2: updating the main packet failed
			} else if ( errorCode == IXMPPacketScanner.ERROR_UPDATE_MAIN_PACKET_FAILED ) {
				String errMsg = MetadataControllerPlugin.getInstance().getLocMessage( 
						Context.currentContext().getLocale(),
						"com.adobe.versioncue.controller.metadata.error_update_main_packet_failed", new String[] { //$NON-NLS-1$
								assetVersionName } );
				status = new Status(
					"com.adobe.versioncue.controller.metadata", //$NON-NLS-1$
					IStatus.ERROR,
					1903,
					errMsg );
			}
			
			throw new VersionCueException( status );
		} catch ( IOException ie ) {
			throw handleException( ie );
		} finally {
			// release() skips when init failed before content was retrieved, so the finally block
			// is valid on every path.
			fileSpec.release();
		}
	}

	/**
	 * Unwraps InvocationTargetException recursively to its cause. A VersionCueException keeps its
	 * status as a child of a CompositeStatus with code 99. Any other throwable becomes the cause
	 * of a new status. The cause must not be null, as the assertion requires.
	 */
	VersionCueException handleException(Throwable t) {
		assert t != null : "t != null"; //$NON-NLS-1$
		if(t instanceof InvocationTargetException) {
			return handleException( ((InvocationTargetException) t).getCause() );
		} else {
			Message locMessageHandler = Core.getInstance().getLocMessageHandler();
			String msg = locMessageHandler.getMessage("com.adobe.versioncue.controller.search.system_error");
			if ( t instanceof VersionCueException ) {
				CompositeStatus status = new CompositeStatus("com.adobe.versioncue.metadata", 99, msg);
				status.add( ((VersionCueException) t).getStatus() );
				return new VersionCueException( status );
			} else {
				Status status = new Status("com.adobe.versioncue.metadata", IStatus.ERROR, 99, msg, t);
				return new VersionCueException(status);
			}
		}
	}

	private IXMPScanResult scanMainXMPPacket( IVersion assetVersion )
	{
		IXMPPacketScanner scanner = Metadata.getInstance().getScanner();
		
		// With no scanner the result is null, and handleContentSave then stores neither metadata
		// nor thumbnails.
		if (scanner == null) {
			return null;
		}
		
		IPreferences preferences = Core.getInstance().getThumbnailPreferences();
		
		// The configured thumbnail sizes are passed to the scanner, which extracts thumbnails at
		// these sizes.
		int smallSize = preferences.getInt( "thumbnailsize" ); //$NON-NLS-1$
		int previewSize = preferences.getInt( "previewsize" ); //$NON-NLS-1$
		
		IXMPScanResult result = null;
		AssetFileSpec fileSpec = new AssetFileSpec();
		
		try {
			fileSpec.init( assetVersion, AccessMode.READ_ONLY );
			result = scanner.getMainPacket( fileSpec, smallSize, previewSize );
		} catch ( Exception e ) {
			Metadata.log().error( this, "ScanMainXMPPacket() failed.", e ); //$NON-NLS-1$
		} finally {
			fileSpec.release();
		}
		
		return result;
	}
	
	private void handleAboutToRead(IAssetChangeEvent event)
	throws ModelException, VersionCueException {
		IVersion tempAssetVersion = (IVersion)event.getSource();
		// Deleted versions and plain text or HTML never get pending metadata written into their
		// content.
		if (tempAssetVersion.isDeleted() || isPlainText(tempAssetVersion.getMimeType())) {
			return;
		}
		storePendingMetadata( tempAssetVersion );
	}

	/**
	 * Only text/html and text/plain count as plain text. Other text subtypes, such as text/xml,
	 * are scanned and written like binary formats.
	 */
	private boolean isPlainText(MimeType mtype) {
		if (mtype.isText()) {
			String sub = mtype.getSubType();
			if (sub.equals("html") || //$NON-NLS-1$
				sub.equals("plain")) { //$NON-NLS-1$
				return true;
			}
		}
		return false;
	}
	
	/**
	 * This handler is called when the content was saved. First it retrieves
	 * the version that holds the data. If no metadata object exists, the
	 * metadata will be extracted and thumbnails scanned.
	 * 
	 * @param event
	 *            The event holding the saved version.
	 * @throws ModelException
	 *             Can be thrown by the model layer.
	 * @throws VersionCueException
	 *             If storing the pending metadata of the previous version fails.
	 */
	private void handleContentSave(IAssetChangeEvent event)
			throws ModelException, VersionCueException {

		IVersion version = (IVersion) event.getSource();
		// Returning when metadata already exists keeps the handler from evaluating a version
		// twice. The assertion after setXMPMetadata relies on this.
		if ( version.isDeleted() || ( version.getXMPMetadata() != null ) ){
			return; // nothing to do
		}
		
		if (isPlainText(version.getMimeType())) {	
			CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
			// Flag 1 is otherwise set from the scan's camera-raw result. Plain text is always
			// recorded as false.
			cacheFlagManager.setFlag( version, ICacheFlags.VERSION_FLAG_IS_CAMERA_RAW, false );	
			return; // don't lock or store metadata for text mimetypes
		}
		
		IVersionableAsset asset = version.getAsset();

		// Before content is saved, the head was incremented. Get the old
		// version and store its metadata, if it has not been stored yet.

		if ( !version.isWorkingCopy() ) {
			// The head was incremented before this save, so the previous version is head minus
			// one. For example, head 5 gives 4, whose pending metadata is written now. Head 1
			// gives 0, which is skipped, so there is no previous version to store.
			int indexToPrevious = asset.getHead().getVersionNumber().intValue() - 1;
			if ( indexToPrevious > 0 && asset.hasVersion( indexToPrevious ) ) {
				IVersion head = asset.getVersion( indexToPrevious );
				storePendingMetadata( head );
			}
		}

		try {
			/*
			 * Scan the main XMP packet of the version and store the metadata
			 * and thumbnails found in it.
			 */
			IXMPScanResult result = scanMainXMPPacket(version);
			boolean isCameraRaw = false;
			
			if  (result != null) {
				isCameraRaw = result.isCameraRaw();
				CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
				cacheFlagManager.setFlag( version, ICacheFlags.VERSION_FLAG_IS_CAMERA_RAW, isCameraRaw );	
				byte[] xmpPacketData = result.getMainPacket();
	
				if ( xmpPacketData != null ) {
					IXMPMetadata packet = null;
					try {
						// The packet is decoded as UTF-8, the same encoding used when pending
						// metadata is encoded back to bytes for writing.
						String rawData = new String( xmpPacketData, "UTF8" ); //$NON-NLS-1$
						
						// Read XMP properties from the XMP packet which are needed for Search.
						EvaluateXMP.Result evaluationResult = EvaluateXMP.evaluate( version, result.getXPaths() );
						
						packet = MetadataFactory.newMetadata( IXMPMetadata.TYPE_EMBEDDED,
								  							  rawData,
								  							  evaluationResult.getKeywords(),
								  							  evaluationResult.getSearchProperties() );
						
						// Set the mimetype from the XMP if it is available.
						if ( evaluationResult.hasMimetype() ) {		
							// A mimetype found in the XMP overrides the one the version had.
							version.setMimeType( evaluationResult.getMimetype() );
						}

						IXMPMetadata old = version.setXMPMetadata(packet);
						assert old == null : "Old metadata != null"; //$NON-NLS-1$
					} catch ( NullPointerException npe ) {
						Metadata.log().error( this, "NullPointerException while evaluating xmp packet of asset '" + asset.getName() + "'!", null ); //$NON-NLS-1$ //$NON-NLS-2$
					} catch ( Exception e ) {
						Metadata.log().error( this, "Cannot evaluate packet of asset '" + asset.getName() + "'!", e ); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
	
				/*
				 * Store thumbnails.
				 */
				if (  ( result.getSmallThumbnail() != null     ) ||
					  ( result.getPreviewThumbnail() != null )    ) {
					// There are at most two entries, preview then small, added in that order.
					ArrayList<IThumbnail> thumbsToAdd = new ArrayList<IThumbnail>( 2 );
					Thumbnail preview = result.getPreviewThumbnail();
					
					if ( preview != null ) {
						thumbsToAdd.add(
							ThumbnailFactory.createThumbnail(
								ThumbnailTypeEnum.PREVIEW,
								preview.getWidth(),
								preview.getHeight(),
								preview.getFormat(),
								preview.getData() ) );
					}
					
					Thumbnail small = result.getSmallThumbnail();
					
					if ( small != null ) {
						thumbsToAdd.add(
							ThumbnailFactory.createThumbnail(
								ThumbnailTypeEnum.SMALL,
								small.getWidth(),
								small.getHeight(),
								small.getFormat(),
								small.getData() ) );
					}
	
					if ( thumbsToAdd.size() > 0 ) {
						version.addThumbnails( thumbsToAdd.toArray( new IThumbnail[0] ) );
					}
				}
			}
		} catch (Exception e) {
			Metadata.getInstance().getLog().error(this, "can't store metadata", e); //$NON-NLS-1$
		}
	}

	/**
	 * Writes the pending metadata of a version into its content and clears
	 * the pending flag.
	 * @param tempAssetVersion The version that contains the metadata.
	 * @throws ModelException Can be thrown by the model layer.
	 * @throws VersionCueException If writing the metadata fails.
	 */
	private void storePendingMetadata(IVersion tempAssetVersion)
			throws ModelException, VersionCueException {
		// Versions that are not pending are left untouched, and no transaction is opened for them.
		if ( tempAssetVersion.isPending() ) {
			IPersistenceRunnable runnable = new PersistenceRunnableAdapter() {
				public void run(Context contxt, IProgressMonitor monitor)
						throws InvocationTargetException, OperationCanceledException 
				{
						// since the given version can be from a different unit of work
						// (i.e. from the temporary save unit of work) we normalize it
						// to be always from the currently available unit of work
						IVersion assetVersion = (IVersion) WrapManager.getInstance().normalizeObject(tempAssetVersion);
						try {
							IXMPMetadata metadata = assetVersion.getXMPMetadata();
							byte[] mdRaw = metadata.getRawPacket().getBytes( "UTF-8" ); //$NON-NLS-1$
							updateMainXMPPacket( assetVersion, mdRaw );
							// The pending flag is cleared only after the packet was written. If
							// writing fails, the flag stays set and the version is handled again
							// on a later read or save.
							assetVersion.setPending(false);
						}
						catch ( UnsupportedEncodingException uee ) {
							throw new InvocationTargetException( handleException( uee ) );
						} 
						catch ( ModelException e ) {
							throw new InvocationTargetException( handleException( e ) );
						} catch (VersionCueException e) {
							// This is logged here because the outer handleException re-wraps it
							// into a generic system-error status. The scanner's own message
							// survives only as a child status.
							MetadataControllerPlugin.getInstance().getLog().error( this, e.getStatus().getMessage() );
							throw new InvocationTargetException( e );
						}
				}
			};
			// The write runs in its own transaction with a null monitor. Cancellation and wrapped
			// failures both leave through handleException.
			try {
				PersistenceComponent.runWithTransaction( 
					runnable,
					ProgressMonitorFactory.getNullProgressMonitor() );
			}
			catch (final OperationCanceledException oce) {
				throw handleException( oce );
			} catch (InvocationTargetException e) {
				throw handleException( e );
			}
		}
	}

	private static class AssetFileSpec implements IXMPFileSpec
	{
		private IContent contentInput;
		private File     file;
		private MimeType mimetype;
		private String   extension;
		
		public void init( IVersion version,
						  AccessMode accessType )
		throws IOException,
			   com.adobe.versioncue.model.ModelException,
			   ContentStoreException,
			   OperationCanceledException
	   {
			ContentStore contentStore = ModelPlugin.getInstance().getContentStore();
			
			// The access mode decides how the content is opened: READ_WRITE when updating the
			// packet, READ_ONLY when scanning.
			contentInput = contentStore.retrieveContent(
											null,
											version.getContentIdentifier(),
											accessType);
			
			file     = contentInput.getFile();									
			mimetype = version.getMimeType();
			extension = getExtension( version );
		}
		
		public File getFile()
		{
			return file;
		}
		
		public MimeType getMimetype()
		{
			return mimetype;
		}
		
		public String getExtension()
		{
			return extension;
		}
		
		public void release()
		{
			if (contentInput != null)
				contentInput.release();
		}
		
		/**
		 * Returns the text after the last dot. "a.final.psd" gives "psd", "name." gives an empty
		 * string, and a name without a dot gives null.
		 */
		private String getExtension( IVersion assetVersion ) throws com.adobe.versioncue.model.ModelException
		{
			String tempextension = null;
			String name = assetVersion.getName();
			int dot = name.lastIndexOf( '.' ); 

			if( dot >= 0 ) {
				tempextension = name.substring(dot+1,name.length());
			}
			return tempextension;
		}
	}
}
