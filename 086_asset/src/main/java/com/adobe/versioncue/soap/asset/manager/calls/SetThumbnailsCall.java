/*
 * Stores thumbnails for a batch of versions through the metadata controller in a single call.
 * executeItem casts the untyped request to an array of thumbnail requests and builds one version
 * identity per entry. It reads each entry's binary payload fully into memory with getThumbnail and
 * packs both into a controller parameter. Once every entry is converted, it calls setThumbnails
 * once. The version identities built along the way are returned in the OK status, in request
 * order.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.metadata.api.parameter.SetThumbnailsParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.isobject.version3.ISSetThumbnailParams3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.leafs.StringLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;
import com.adobe.versioncue.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;

public class SetThumbnailsCall
    extends AssetCall
{
    /**
     * @param visitorConverter 
     * @param customParameter 
     */
    public SetThumbnailsCall(IAssetLeafVisitor visitorConverter, ISCustomParameter3 customParameter)
    {
        super(visitorConverter, customParameter);
    }

    /**
     * @see com.adobe.versioncue.soap.base.manager.calls.SoapManagerCall#executeItem(org.eclipse.core.runtime.IProgressMonitor, java.lang.Object, com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask)
     */
    protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask)
            throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException
    {
        // Throws ClassCastException if the caller passes anything other than an
        // ISSetThumbnailParams3 array.
        ISSetThumbnailParams3[] reqParams = (ISSetThumbnailParams3[]) parameter;
        SetThumbnailsParameter callParams[] = new SetThumbnailsParameter[reqParams.length];
        // The same identity object goes into the controller parameter and the returned status, so
        // entry i of the result always matches request i.
        IVersionIdentity returnIdentities[] = new IVersionIdentity[reqParams.length];
        for (int i = 0; i < reqParams.length; i++)
        {
            ISSetThumbnailParams3 param = reqParams[i];
            returnIdentities[i] = createVersionIdentity(param.getAsset());
            // Height is passed before width here. The thumbnail bytes are read eagerly, so an
            // IOException on any entry aborts the whole batch before the controller is reached.
            callParams[i] = new SetThumbnailsParameter(returnIdentities[i],
                                                       param.getHeight(),
                                                       param.getWidth(),
                                                       param.getFormat(),
                                                       getThumbnail(param.getData()),
                                                       getCustomParameter());
        }
        // Nothing is stored until every entry has been converted, so a read failure leaves no
        // partial batch behind.
        getMetadataController().setThumbnails(monitor, callParams);
        return createStatusOK("com.adobe.versioncue.soap.asset", returnIdentities);
    }
    
    /**
     * Gets the data as a byte array.
     * 
     * @param binary - the binary data
     * @return byte[] - an array of byte data
     * @throws SoapBaseException 
     */
    protected byte[] getThumbnail(Binary binary) throws SoapBaseException
    {
        try
        {
            byte[] data = null;
            // The same value serves as the initial capacity of the output buffer and as the chunk
            // size for the copy.
            final int CHUNK_SIZE = 10000;
            ByteArrayOutputStream bos = new ByteArrayOutputStream(CHUNK_SIZE);
            InputStream in = binary.getInputStream();
            // The inner try exists so the input stream is closed even when the copy throws. A
            // failure while closing also surfaces as IOException and is converted below.
            try
            {
                FileUtils.copyFile(in, bos, CHUNK_SIZE, false);
            }
            finally
            {
                in.close();
            }
            // Returns a copy of everything written. An empty payload gives a zero-length array,
            // not null.
            data = bos.toByteArray();
            return data;
        } catch (IOException e)
        {
            // Any IOException from reading or closing is reported with error code 4 and a fixed
            // message, with the original exception attached.
            SoapStatus status = new SoapStatus("com.adobe.versioncue.soap.asset", 
                                               SoapStatus.ERROR, 
                                               4,
                                               "Failed to read data for thumbnail", e);
            // The status is wrapped in a StringLeaf with a null first argument, so the caller
            // receives it as a SOAP error rather than an IOException.
            throw new SoapBaseException(new StringLeaf(null, status));
        }
    }
}
