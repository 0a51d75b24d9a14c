/*
 * Uploads new content for a batch of assets as one change list and reports each stored asset as
 * created or saved. executeItem registers a FileCleanUp with the caller's cleanup task. Then, for
 * each ISSaveReqParams2, it opens the request content, records its stream for cleanup and builds a
 * SaveParameter, and all parameters go to the asset controller in one storeContent call. The lock
 * handling, unlocking and comment come from the constructor and apply to every asset in the batch.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.SaveParameter;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentParameter;
import com.adobe.versioncue.controller.core.changelist.ChangelistDescriptor;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IChangelistDescriptor;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.identity.ICacheSelection;
import com.adobe.versioncue.soap.asset.isobject.version2.ISSaveReqParams2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.messages.IMessageCodes;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;

public class SaveAssetContentsCall extends AssetCall {

    /**
     * Passed into every SaveParameter of the batch, alongside doUnlock.
     */
    private final boolean overwriteLocks;
    private final boolean doUnlock;
    private final String comment;

    public SaveAssetContentsCall(IAssetLeafVisitor assetLeafVisitor, String comment,
                         boolean doUnlock, boolean overwriteLocks, ISCustomParameter3 customParameter) {
        super(assetLeafVisitor, customParameter);
        this.comment = comment;
        this.doUnlock = doUnlock;
        this.overwriteLocks = overwriteLocks;
    }
    
    protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask)
			throws SoapBaseException, OperationCanceledException, VersionCueException,
					ValidationURLException {
        ISSaveReqParams2[] sParams = (ISSaveReqParams2[])parameter;
        // The cleanup is attached before any stream is opened, so streams added in the loop are
        // already registered if a later step throws.
        FileCleanUp fileCleanUp = new FileCleanUp();
        cleanUpTask.setToCleanUp(fileCleanUp);
        // A single change-list descriptor, built from the current context's user and the checked
        // comment, is shared by all saves in the batch.
        IChangelistDescriptor changelistHandler = new ChangelistDescriptor(Context.currentContext().getUser(), checkComment(comment));
        StoreContentParameter[] parameters = new StoreContentParameter[sParams.length];
        for (int i = 0; i < sParams.length; i++)
        {
            ISSaveReqParams2 sParam = sParams[i];
            Content c = getRequestContent(sParam);
            InputStream content = c.getContent();
            // Each content stream is added to the cleanup rather than closed here, because the
            // controller reads it later in storeContent.
            fileCleanUp.add(content);
            IAssetIdentity fileToSave = createAssetIdentity(sParam.getAsset(), ICacheSelection.SAVE_CONTENT);
            // Metadata is read fully into memory by toByteArray, and a request without metadata
            // passes null. The last argument is always null.
            parameters[i] = new SaveParameter(
                    fileToSave, 
                    LockToken.valueOf(sParam.getLocktoken()),
                    content,
                    c.getContentSize(),
                    MimeType.valueOf(sParam.getMimetype()),
                    overwriteLocks,
                    doUnlock,
                    changelistHandler,
                    toByteArray(sParam.getMetadata()), sParam.getMetadatatype(), 
                    null);
        }
        StoreContentResult[] uploadResult = getAssetController().storeContent(monitor, parameters);
        ISoapLeaf[] leafs = new ISoapLeaf[uploadResult.length];
        for (int i = 0; i < uploadResult.length; i++) {
        	// result type 1 reports 401, everything else 402
        	int code = (uploadResult[i].getType() == StoreContentResult.TYPE_SAVE_PHANTOM) ? IMessageCodes.Save.CODE_FILE_CREATED : IMessageCodes.Save.CODE_FILE_SAVED;
            IAssetIdentity identity = uploadResult[i].getAssetIdentity();
            // createStatus returns an array for one identity, and only its first leaf is kept, so
            // leafs matches uploadResult one to one.
            leafs[i] = createStatus("com.adobe.versioncue.soap.asset", identity, code, "com.adobe.versioncue.soap.base.ok")[0];
        }
        return leafs;
    }

    /**
     * returns the content of the upload
     * 
     * @param param which contains the context.
     * @return The content to write.
     * @throws VersionCueException 
     */
    protected Content getRequestContent(ISSaveReqParams2 param) throws VersionCueException {
        // Reads the request's binary through getContent; subclasses may override this method to
        // supply the content another way.
        return getContent(param.getContent());
    }
    
    /**
     * A null binary gives null. A read failure is thrown as an unchecked exception. The
     * data is copied in 4096-byte chunks, so 10000 bytes are read as 4096, 4096 and 1808.
     */
    private byte[] toByteArray(Binary binary) 
    {
        if (binary == null)
            return null; 
        ByteArrayOutputStream byteStream = null;
        InputStream in = null;
        try
        {
            byte[] buffer = new byte[4096];
            byteStream = new ByteArrayOutputStream(4096);
            int length; 
            in = binary.getInputStream();
            // read returns -1 only at the end of the stream, so a zero-length read writes nothing
            // and the loop continues.
            while ((length = in.read(buffer)) >= 0) 
            {
                byteStream.write(buffer, 0, length);
            }
            return byteStream.toByteArray();
        }
        catch (IOException ex)
        {
            // The checked IOException is rethrown unchecked, so executeItem declares no
            // IOException for metadata reads.
            throw new RuntimeException(ex);
        }
        finally
        {
            // Both streams are closed even after a failure, and errors while closing are swallowed
            // so they cannot hide the result or the first exception.
            if (in != null)
            {
                try{in.close();} catch (IOException ex){}
            }
            if (byteStream != null)
            {
                try{byteStream.close();} catch (IOException ex){}
            }
        }
    }
}
