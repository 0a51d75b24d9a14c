/*
 * Serves requests for further pages of an existing search result set. For each incoming parameter
 * it builds a page request from the result set id, index, size, project identity and custom
 * parameter, then asks the search controller for that page. It writes a result_set_page
 * instruction with the page metadata, followed by asset instructions for the page's versions. A
 * VersionCueException ends only the current parameter, which is answered with an error
 * instruction, and the writer is closed once all parameters are consumed.
 */
package com.adobe.versioncue.wire.search.service;

import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.search.api.ISearchController;
import com.adobe.versioncue.controller.search.api.parameter.ResultSetPage;
import com.adobe.versioncue.controller.search.api.parameter.ResultSetPageRequestParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.AdditionalParamInstructionDTO;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;
import com.adobe.versioncue.wire.search.dto.ResultSetPageParameterDTO;
import com.adobe.versioncue.wire.search.dto.ResultSetPageResultDTO;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetResultPagingService extends AbstractSearchService<InstructionDTO>
{
    @SuppressWarnings("unchecked")
    @Override
    public void execute(ISerializationProgressMonitor monitor, IResultIteratorWriter<InstructionDTO> resultWriter,
                    IParameterIterator<IParameter> iterator, ICleanUpOnError cleanUpOnError) throws IOException
    {
        // Fetched once and reused for every parameter in the stream.
        ISearchController controller = getSearchController();

        while (iterator.hasNext())
        {
            try
            {
                // Parameters must be ResultSetPageParameterDTO instances; any other type throws
                // ClassCastException, which the handler below does not catch, so it propagates out
                // of execute.
                ResultSetPageParameterDTO parameterDTO = (ResultSetPageParameterDTO) iterator.next();
                IProjectIdentity identity = getProjectIdentity(parameterDTO.getAssetDTO(), false);
                ICustomParameter cp = convertCustomParameter(parameterDTO.getCustomParameterDTO());

                // The DTO id is boxed into an Integer for the request; index and size pass through
                // unchanged.
                ResultSetPageRequestParameter parameter = new ResultSetPageRequestParameter(new Integer(parameterDTO
                                .getId()), parameterDTO.getIndex(), parameterDTO.getSize(), identity, cp);

                // Each parameter gets its own adapter over the shared serialization monitor.
                IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000);
                ResultSetPage resultSetPage = controller.getResultSetPage(pm, parameter);

                // The metadata instruction is written before the version assets, so a reader sees
                // the id, total result set size, sort flag and timeout ahead of the page contents.
                ResultSetPageResultDTO pageDTO = new ResultSetPageResultDTO(resultSetPage.getId(), resultSetPage
                                .getResultSetSize(), resultSetPage.isSorted(), resultSetPage.getTimeout());
                resultWriter.next(new AdditionalParamInstructionDTO("result_set_page",
                                pageDTO));

                InstructionWriter.asset(resultWriter, resultSetPage.getVersions(), 2);
            }
            catch (VersionCueException e)
            {
                // The exception is mapped to a wire status whose code and message go out as an
                // error instruction, and the loop continues with the next parameter.
                AbstractBaseService.IWireStatus wStatus = getStatus(e);
                InstructionWriter.error(resultWriter, wStatus.getCode(), wStatus.getMessage());
            }
        }
        // Reached only when the loop finishes without an uncaught exception.
        resultWriter.close();
    }
}
