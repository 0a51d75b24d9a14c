/*
 * Reads all GetResourcesDTO requests first. For each request it asks the project controller for
 * the project's resources, filtered by the requested types, and writes the answer as additional
 * parameters in a fixed order: the resources, then the capabilities if present, then one entry per
 * sort property. A VersionCueException fails only that request with an error instruction, and the
 * loop continues. writeResources closes each content stream it gets, whether or not writing
 * succeeds. The result writer is closed once all requests are done.
 */
package com.adobe.versioncue.wire.asset.project.service;

import com.adobe.versioncue.controller.asset.api.ISortPropertyDefinition;
import com.adobe.versioncue.controller.project.api.IProjectCapabilities;
import com.adobe.versioncue.controller.project.api.IResource;
import com.adobe.versioncue.controller.project.api.IResourceStream;
import com.adobe.versioncue.controller.project.api.ProjectResources;
import com.adobe.versioncue.controller.project.api.parameter.GetResourcesParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.asset.project.dto.GetResourcesDTO;
import com.adobe.versioncue.wire.asset.project.dto.ResourceDTO;
import com.adobe.versioncue.wire.asset.project.dto.SortPropertyDefinitionDTO;
import com.adobe.versioncue.wire.asset.service.AbstractAssetService;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Answers each request with the resources of a project as additional parameters: every resource
 * under the key "resource", the supported methods under {@link IProjectCapabilities#RESOURCE_TYPE},
 * and every sort property under {@link ISortPropertyDefinition#RESOURCE_TYPE}. A failed request
 * gets an error instruction.
 */
public class GetResourcesService extends AbstractAssetService<InstructionDTO>
{
    public void execute(ISerializationProgressMonitor monitor, IResultIteratorWriter<InstructionDTO> resultWriter,
            IParameterIterator<IParameter> iterator, ICleanUpOnError cleanUpOnError) throws IOException
    {
        List<GetResourcesDTO> parameter = new ArrayList<GetResourcesDTO>();
        while (iterator.hasNext())
        {
            // The cast expects every parameter to be a GetResourcesDTO; any other type ends the
            // call before any request runs.
            parameter.add((GetResourcesDTO) iterator.next());
        }

        for (GetResourcesDTO resourcesDTO : parameter)
        {
            try
            {
                IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000);
                // The requested types are handed on unchanged from the client's array.
                ProjectResources resources = getProjectController().getResources(pm, new GetResourcesParameter(
                        getProjectIdentity(resourcesDTO.getAssetDTO(), false), resourcesDTO.getResourceTypes(),
                        convertCustomParameter(resourcesDTO.getCustomParameterDTO())));
                // Resources are written before capabilities and sort properties, so they come
                // first in the answer; a null array writes nothing.
                writeResources(resultWriter, resources.getResources());
                IProjectCapabilities capabilities = resources.getCapabilities();
                if (capabilities != null)
                {
                    // The supported methods are copied into a HashSet that is written as one
                    // value; duplicates collapse and their order is not kept.
                    InstructionWriter.additionalParameter(resultWriter, IProjectCapabilities.RESOURCE_TYPE,
                            new HashSet<String>(capabilities.getSupportedMethods()));
                }
                ISortPropertyDefinition[] sortProperties = resources.getSortProperties();
                if (sortProperties != null)
                {
                    // Each sort property becomes its own additional parameter under the same key,
                    // so three properties give three entries.
                    for (ISortPropertyDefinition sortProperty : sortProperties)
                    {
                        // Enum names, not the enums themselves, go on the wire. A null property or
                        // sorting type becomes a null string, and a null name becomes a null
                        // LocalizedObjectDTO through convertLocalizedObject.
                        InstructionWriter.additionalParameter(resultWriter, ISortPropertyDefinition.RESOURCE_TYPE,
                                new SortPropertyDefinitionDTO(convertLocalizedObject(sortProperty.getName()),
                                        sortProperty.getPropertyType() != null ? sortProperty.getPropertyType().name() : null,
                                        sortProperty.getSortingType() != null ? sortProperty.getSortingType().name() : null));
                    }
                }
                // Skipped when any step above throws.
                pm.done();
            }
            catch (VersionCueException e)
            {
                AbstractBaseService.IWireStatus wStatus = getStatus(e);
                InstructionWriter.error(resultWriter, wStatus.getCode(), wStatus.getMessage());
            }
        }
        resultWriter.close();
    }

    /**
     * Each content stream is read while its instruction is written, and closed after that.
     */
    private void writeResources(IResultIteratorWriter<InstructionDTO> resultWriter, IResource[] resources)
            throws IOException
    {
        // A null array from the controller writes nothing instead of failing in the loop.
        if (resources == null)
        {
            return;
        }
        for (IResource resource : resources)
        {
            // Expects every resource to also be an IResourceStream; any other resource throws
            // ClassCastException, which is not caught here.
            IResourceStream resourceStream = (IResourceStream) resource;
            InputStream data = resourceStream.getData();
            try
            {
                InstructionWriter.additionalParameter(resultWriter, "resource", new ResourceDTO(resourceStream.getId(),
                        resourceStream.getName(), resourceStream.getType(), resourceStream.getMimeType(), data));
            }
            finally
            {
                // The finally block closes the stream even when writing throws. A null stream is
                // still passed to ResourceDTO, and only the close is skipped.
                if (data != null)
                {
                    data.close();
                }
            }
        }
    }
}
