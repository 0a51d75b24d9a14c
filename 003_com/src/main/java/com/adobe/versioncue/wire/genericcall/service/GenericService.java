/*
 * Runs a batch of generic calls as a list execution: each GenericCallDTO read from the parameter
 * iterator is resolved through the plugin's registered call table, executed, and its result DTO
 * written in input order. The result writer is closed once the input is exhausted.
 */
package com.adobe.versioncue.wire.genericcall.service;

import com.adobe.versioncue.serialization.IMethodExecution;
import com.adobe.versioncue.serialization.IMethodListExecution;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;
import com.adobe.versioncue.wire.genericcall.GenericCallPlugin;
import com.adobe.versioncue.wire.genericcall.dto.GenericCallDTO;
import com.adobe.versioncue.wire.genericcall.dto.GenericCallResultDTO;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;

public class GenericService implements IMethodListExecution<GenericCallResultDTO>
{

    public EXECUTION_TYPE getExecutionType()
    {
        // Tells the serialization layer to use the list form of execute below.
        return IMethodExecution.EXECUTION_TYPE.LIST;
    }

    public void execute(final ISerializationProgressMonitor monitor,
            IResultIteratorWriter<GenericCallResultDTO> resultWriter,
            IParameterIterator<IParameter> parameterIterator, ICleanUpOnError cleanupOnError)
            throws IOException
    {
        // An empty iterator writes no results and just closes the writer.
        while (parameterIterator.hasNext())
        {
            GenericCallDTO paramDTO = (GenericCallDTO)parameterIterator.next();
            // An unregistered namespace and name throws IOException here, which ends the loop
            // before close is reached.
            GenericCallPlugin.GenericCall genericCall = GenericCallPlugin.getInstance().getRegisteredGenericCall(paramDTO.getNamespace(), paramDTO.getName());
            // Each call gets its own adapter over the shared serialization monitor.
            IProgressMonitor progressMonitor = new ProgressMonitorAdapter(monitor, 1000);
            GenericCallResultDTO result = genericCall.execute(progressMonitor, paramDTO);
            resultWriter.next(result);
        }
        // Closing signals that no more results follow.
        resultWriter.close();
    }    
}
