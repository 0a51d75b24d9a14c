/*
 * Opens a readable stream on one version of an asset and hands the client an integer handle for
 * it. The asset and version number are resolved to a version identity, the asset controller
 * retrieves its content, and the content's channel is stored in the shared stream table under a
 * fresh random handle that later read and close requests use. Failures are reported through the
 * result's status code instead of being thrown.
 */
package com.adobe.versioncue.wire.file.service;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.RetrieveContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.RetrieveContentParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.service.AbstractAssetService;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;
import com.adobe.versioncue.wire.file.FilePlugin;
import com.adobe.versioncue.wire.file.dto.OpenParameterDTO;
import com.adobe.versioncue.wire.file.dto.OpenResultDTO;

import java.io.IOException;
import java.security.SecureRandom;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Opens a file handle for given asset, version and fileresource.
 */
public class OpenService extends AbstractFileService<OpenResultDTO>
{
    private final SecureRandom handleRandom = new SecureRandom();

    public OpenResultDTO execute(ISerializationProgressMonitor monitor, IParameterIterator<IParameter> iterator)
    {
        // Only the first parameter is opened; any further ones are drained in the finally block,
        // and an empty request yields null.
        if (iterator.hasNext())
        {
            OpenResultDTO result = new OpenResultDTO();
            
            try
            {
                IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000);
                OpenParameterDTO param = (OpenParameterDTO) iterator.next();

                int versionNumber = param.getVersionNumber();
                ICustomParameter customParameter = AbstractAssetService.convertCustomParameter(param.getCustomParameterDTO());
                
                AssetDTO assetDTO = param.getAssetDTO();
                
                IVersionIdentity versionIdentity = AbstractAssetService.getVersionIdentity(assetDTO, Integer.valueOf(versionNumber), false);
                
                // The controller takes an array of requests; a single entry is sent and only the
                // first result is used.
                RetrieveContentParameter[] parameters = new RetrieveContentParameter[1];
                
                parameters[0] = new RetrieveContentParameter(versionIdentity, customParameter);
                
                IAssetController controller = getAssetController();
                
                RetrieveContentResult[] contentResult = controller.retrieveContent(
                        ProgressMonitorFactory.getNullProgressMonitor(), parameters);

                // A null or empty result leaves no stream to map, so status -1 is returned with no
                // handle set.
                if (contentResult != null && contentResult.length > 0)
                {
                    OpenStreamMapping streamMapping = new OpenStreamMapping(contentResult[0]
                            .getReadableByteChannel());
    
                    int handle;
                    // Holding the instance lock across handle creation and insertion stops two
                    // opens on this service from both picking a handle that is still free in the
                    // table and then storing under the same key.
                    synchronized (this)
                    {
                        handle = createHandle();
    
                        addOpenStreamMapping(handle, streamMapping);
                    }
    
                    result.setHandle(handle);
                    result.setContentSize(contentResult[0].getContentSize());
                    result.setModificationDate(contentResult[0].getModificationDate());
                }
                else
                {
                    result.setStatusCode(-1);
                }

                pm.done();
            }
            catch (VersionCueException e)
            {
                FilePlugin.getInstance().getLog().error(this, e.getMessage());
                // The exception is translated into the wire status code the client receives.
                AbstractBaseService.IWireStatus wStatus = AbstractBaseService.getStatus(e);
                result.setStatusCode(wStatus.getCode());
            }
            catch (IOException e)
            {
                FilePlugin.getInstance().getLog().error(this, e.getMessage());
                result.setStatusCode(-1);
            }
            finally
            {
                while (iterator.hasNext())
                {
                    iterator.next();
                }
            }
            return result;
        }

        return null;
    }

    private synchronized int createHandle()
    {
        int handle;
        do
        {
            // Masking with Integer.MAX_VALUE clears the sign bit so handles are non-negative; for
            // example -5 becomes 2147483643. Zero and any handle already in the table are
            // rejected, so the loop repeats until it finds a free value from 1 to 2147483647.
            handle = handleRandom.nextInt() & Integer.MAX_VALUE;
        }
        while (handle == 0 || getOpenStreamMapping(handle) != null);
        return handle;
    }
}
