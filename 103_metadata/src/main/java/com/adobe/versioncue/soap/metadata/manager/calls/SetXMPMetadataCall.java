/*
 * Reads an XMP sidecar payload from a DIME binary attachment into memory and stores it on the head
 * version of an asset through the metadata controller's setXMP. executeItem expects a two-element
 * Object array: the asset first, then the Binary. Progress uses 10000 units: 1000 are reported
 * once the stream is read, and the remaining 9000 go to a sub-monitor for the controller call. An
 * IOException is rethrown as a SoapBaseException carrying the localized message and code from
 * IMessageCodes.ErrorIOException. The monitor is finished on every path.
 */
package com.adobe.versioncue.soap.metadata.manager.calls;

import com.adobe.versioncue.controller.metadata.MetadataControllerPlugin;
import com.adobe.versioncue.controller.metadata.api.parameter.SetXMPParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.identity.ISoapAssetIdentityFilter;
import com.adobe.versioncue.soap.asset.identity.XMPCacheFilter;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.leafs.StringLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.metadata.leaf.IMetadataLeafVisitor;
import com.adobe.versioncue.soap.metadata.messages.IMessageCodes;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Executes the controller - method setXMP
 */
public final class SetXMPMetadataCall extends MetadataManagerCall {

	/**
	 * Constructor
	 */
	public SetXMPMetadataCall (IMetadataLeafVisitor visitorConverter, ISCustomParameter3 customParameter) {
		super(visitorConverter, customParameter);
	}

	protected ISoapLeaf[] executeItem (final IProgressMonitor monitor, final Object parameter,
			final ICleanUpTask cleanUpTask) throws SoapBaseException, OperationCanceledException,
	        VersionCueException, ValidationURLException {
		
		// These asserts run only when assertions are enabled; otherwise a wrong type or shape
		// fails later at a cast or array access.
		assert (parameter instanceof Object[]) : "Must be an Object-Array!";
		Object[] args = (Object[]) parameter;
		assert (args.length == 2) : "Must be exactly two args!";
		ISAsset2 sAsset = (ISAsset2) args[0];
		
		// The 10000 total equals the 1000 reported after reading plus the 9000 given to the
		// sub-monitor.
		monitor.beginTask(null, 10000);

		try {
			//create the head version identity
			IVersionIdentity version = createVersionIdentity(sAsset, IVersionIdentity.HEAD, new ISoapAssetIdentityFilter[] {XMPCacheFilter.getInstance()});
			
			/*
			 * Read metadata DIME attachment from stream
			 */
			Binary metadata = (Binary) args[1];
			InputStream in;
			// The 4096 is only the starting capacity; the buffer grows to hold payloads of any
			// size.
			ByteArrayOutputStream byteStream = new ByteArrayOutputStream(4096);
			in = metadata.getInputStream();
			try {
				byte[] buffer = new byte[4096];
				int length;
				// read returns -1 only at end of stream, so a read of 0 bytes keeps the loop
				// going.
				while ((length = in.read(buffer)) >= 0) {
					byteStream.write(buffer, 0, length);
				}
			} finally {
				// The stream is closed even when reading fails; that IOException then reaches the
				// outer catch.
				in.close();
			}
			
			monitor.worked(1000);
			// The sub-monitor gets the remaining 9000 of the 10000 units for the controller's own
			// progress reports.
			IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 9000);
			IVersionIdentity result = getMetadataCtl().setXMP(
					subMonitor, 
					new SetXMPParameter(
							version, 
							SetXMPParameter.METADATA_TYPE_SIDECAR, 
							byteStream.toByteArray(),
							getCustomParameter()));
	
			// The status wraps the version identity the controller returns for the stored
			// metadata.
			return createStatusOK("com.adobe.versioncue.controller.metadata", result);
		} catch (IOException e) {
			// The error text is looked up in the locale of the current request context.
			Context context = Context.currentContext();
			String message = MetadataControllerPlugin.getInstance()
				.getLocMessage(context.getLocale(),
						IMessageCodes.ErrorIOException.LOC_ID);
			SoapStatus status = new SoapStatus("com.adobe.versioncue.controller.metadata", 
					IStatus.ERROR,  
					IMessageCodes.ErrorIOException.CODE, 
					message, e); 
			// The status travels inside a StringLeaf with an empty string value, so the SOAP layer
			// reports it as the failure.
			throw new SoapBaseException(new StringLeaf("", status));
		} finally {
			// This runs on success, on IOException and on any other exception.
			monitor.done();
		}
	}
}
