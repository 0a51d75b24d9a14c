/*
 * Closes every handle listed in the request by removing its entry from the shared stream table,
 * which also closes the underlying channel.
 */
package com.adobe.versioncue.wire.file.service;

import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;
import com.adobe.versioncue.wire.file.dto.CloseParameterDTO;
import com.adobe.versioncue.wire.file.dto.CloseResultDTO;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Closes a open file.
 */
public class CloseService extends AbstractFileService<CloseResultDTO>
{

    public CloseResultDTO execute(ISerializationProgressMonitor monitor, IParameterIterator<IParameter> iterator)
    {
        while (iterator.hasNext())
        {
            IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000);
            CloseParameterDTO param = (CloseParameterDTO) iterator.next();

            // Handles that are unknown or already closed are skipped without error, and the result
            // status is 0 whatever the handles were.
            removeOpenStreamMapping(param.getHandle());
            
            pm.done();
        }
        
        return new CloseResultDTO(0);
    }
}
