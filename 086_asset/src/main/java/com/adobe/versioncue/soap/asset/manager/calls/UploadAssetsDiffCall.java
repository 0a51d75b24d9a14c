/*
 * Stores new content for a batch of versions as diffs against existing versions, in one
 * storeContent call. For each request it opens the diff-instruction stream and builds a version
 * identity. It converts the version checksum from an int array to bytes and packs these, with the
 * request's lock token, size and MIME type, into a StoreContentDiffParameter. All entries share
 * one changelist descriptor and the call's doUnlock and cancelLock flags. If opening any stream
 * throws IOException, the streams opened so far are closed and a SoapBaseException is raised
 * instead.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentDiffParameter;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentParameter;
import com.adobe.versioncue.controller.core.changelist.ChangelistDescriptor;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IChangelistDescriptor;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.isobject.version3.ISUploadDiffReqParams3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.leafs.StringLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;

public class UploadAssetsDiffCall
        extends AssetCall
{
    /**
     * Passed through checkComment and shared by every entry via one changelist descriptor.
     */
    private final String checkincomment;
    /**
     * Applied to every entry of the batch alike, together with cancelLock.
     */
    private final boolean doUnlock;
    private final boolean cancelLock;

    public UploadAssetsDiffCall(IAssetLeafVisitor visitorConverter, String checkincomment, boolean doUnlock, boolean cancelLock, ISCustomParameter3 customParameter)
    {
        super(visitorConverter, customParameter);
        this.checkincomment = checkincomment;
        this.doUnlock = doUnlock;
        this.cancelLock = cancelLock;
    }

    /**
     * @see com.adobe.versioncue.soap.base.manager.calls.SoapManagerCall#executeItem(org.eclipse.core.runtime.IProgressMonitor, java.lang.Object, com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask)
     */
    protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask)
            throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException
    {
        ISUploadDiffReqParams3[] diffReqParams = (ISUploadDiffReqParams3[]) parameter;
        StoreContentDiffParameter diffParameter[] = new StoreContentDiffParameter[diffReqParams.length];

        IChangelistDescriptor changelistHandler = new ChangelistDescriptor(Context.currentContext().getUser(), checkComment(checkincomment));
        // Kept parallel to the requests so that, on failure, the streams opened for earlier
        // entries can still be found and closed.
        InputStream[] streams = new InputStream[diffReqParams.length];
        try
        {
            for (int i = 0; i < diffReqParams.length; i++)
            {
                // Opening the stream is the step that can throw IOException. Entries after the
                // failing one keep null slots.
                streams[i] = diffReqParams[i].getDiffinstruction().getInputStream();
                // The request size is boxed into a Long, while the null and -1 arguments are fixed
                // for every entry.
                diffParameter[i] = new StoreContentDiffParameter(createVersionIdentity(diffReqParams[i].getVersion()),
                                                                 streams[i],
                                                                 convertIntArrayToByteArray(diffReqParams[i].getVersionchecksum()),
                                                                 LockToken.valueOf(diffReqParams[i].getLocktoken()),
                                                                 new Long(diffReqParams[i].getSize()),
                                                                 MimeType.valueOf(diffReqParams[i].getMimetype()),
                                                                 cancelLock,
                                                                 doUnlock,
                                                                 changelistHandler,
                                                                 null,
                                                                 -1,
                                                                 getCustomParameter());
            }
        } catch (IOException e)
        {
            // Closes each non-null stream and ignores close errors, so the IOException that caused
            // the failure is the one reported.
            for (int j = 0; j < streams.length; j++)
            {
                if (streams[j] != null)
                {
                    try
                    {
                        streams[j].close();
                    } catch (IOException ignored)
                    {
                    }
                }
            }
            // Reported with error code 4 and the exception's own message, with the exception
            // attached.
            SoapStatus status = new SoapStatus("com.adobe.versioncue.soap.asset", 
                                               SoapStatus.ERROR, 
                                               4,
                                               e.getMessage(),
                                               e);
            throw new SoapBaseException(new StringLeaf(null, status));
        }
        // On success the streams are not closed here; they travel inside the parameters to
        // storeContent, whose per-entry results createStatus turns into the response.
        StoreContentResult[] diffResult = getAssetController().storeContent(monitor, diffParameter);

        return createStatus(diffResult);
    }
}
