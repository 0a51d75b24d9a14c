/*
 * Runs searches over a set of assets and returns a page of matches. Each incoming
 * SearchParameterDTO becomes a controller SearchParameter: expressions are copied one by one, the
 * boolean sort order is mapped to ascending or descending, and an optional page request is
 * attached. The controller's ResultSetPage then goes out as a result_set_page metadata instruction
 * followed by asset instructions for its versions, the same shape GetResultPagingService writes.
 * VersionCueExceptions are handled per parameter and become error instructions, and the writer is
 * closed after the last parameter.
 */
package com.adobe.versioncue.wire.search.service;

import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.search.api.ISearchController;
import com.adobe.versioncue.controller.search.api.parameter.ResultSetPage;
import com.adobe.versioncue.controller.search.api.parameter.ResultSetPageRequestParameter;
import com.adobe.versioncue.controller.search.api.parameter.SearchExpression;
import com.adobe.versioncue.controller.search.api.parameter.SearchParameter;
import com.adobe.versioncue.controller.search.api.parameter.SortPropertyRequest;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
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
import com.adobe.versioncue.wire.search.dto.ResultSetPageDTO;
import com.adobe.versioncue.wire.search.dto.ResultSetPageResultDTO;
import com.adobe.versioncue.wire.search.dto.SearchExpressionDTO;
import com.adobe.versioncue.wire.search.dto.SearchParameterDTO;
import com.adobe.versioncue.wire.search.dto.SortPropertyDTO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class SearchService extends AbstractSearchService<InstructionDTO>
{
    @SuppressWarnings("unchecked")
    @Override
    public void execute(ISerializationProgressMonitor monitor, IResultIteratorWriter<InstructionDTO> resultWriter,
                    IParameterIterator<IParameter> iterator, ICleanUpOnError cleanUpOnError) throws IOException
    {
        ISearchController controller = getSearchController();

        while (iterator.hasNext())
        {
            try
            {
                // The cast requires a SearchParameterDTO; a different parameter type throws
                // outside the VersionCueException handler.
                SearchParameterDTO parameterDTO = (SearchParameterDTO) iterator.next();
                ICustomParameter cp = convertCustomParameter(parameterDTO.getCustomParameterDTO());
                IAssetIdentity[] identites = getAssetIdentities(parameterDTO.getAssets(), false);
                SearchExpressionDTO[] searchExpressionDTOs = parameterDTO.getExpressions();
                List<SearchExpression> expressions = new ArrayList<SearchExpression>();
                // The order of the expressions is kept; an empty DTO array yields a zero-length
                // expression array.
                for (SearchExpressionDTO searchExpressionDTO : searchExpressionDTOs)
                {
                    expressions.add(new SearchExpression(searchExpressionDTO.getCriteriaName(), searchExpressionDTO
                                    .getOperator(), searchExpressionDTO.getValue()));
                }
                SortPropertyDTO sortPropertyDTO = parameterDTO.getSortProperty();
                // A sort order of true selects ASCENDING, and false selects DESCENDING.
                SortPropertyRequest propertyRequest = new SortPropertyRequest(sortPropertyDTO.getName(), sortPropertyDTO
                                .getSortOrder() ? SortPropertyRequest.SortOrder.ASCENDING
                                : SortPropertyRequest.SortOrder.DESCENDING);

                ResultSetPageDTO pageRequestDTO = parameterDTO.getResultSetPage();
                ResultSetPageRequestParameter resultSetPage = null;
                // Without a page DTO the search gets a null page request. When a page DTO is
                // present, the project identity and custom parameter of the page request are left
                // null, while the custom parameter is passed to SearchParameter itself.
                if (pageRequestDTO != null)
                {
                    resultSetPage = new ResultSetPageRequestParameter(pageRequestDTO.getId(),
                                    pageRequestDTO.getIndex(), pageRequestDTO.getSize(), null, null);
                }

                // Collects the assets, expressions, result limit, conjunction, include-versions
                // and include-deleted flags, sort request, optional page request and custom
                // parameter in the constructor's order.
                SearchParameter searchParameter = new SearchParameter(identites, expressions
                                .toArray(new SearchExpression[0]), parameterDTO.getResultLimit(), parameterDTO
                                .isConjunction(), parameterDTO.isInclVersions(), parameterDTO.isInclDeleted(),
                                propertyRequest, resultSetPage, cp);

                IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000);
                ResultSetPage resultPage = controller.search(pm, searchParameter);

                ResultSetPageResultDTO pageDTO = new ResultSetPageResultDTO(resultPage.getId(), resultPage
                                .getResultSetSize(), resultPage.isSorted(), resultPage.getTimeout());
                // Page metadata is written before the version assets of this page.
                resultWriter.next(new AdditionalParamInstructionDTO("result_set_page",
                                pageDTO));

                InstructionWriter.asset(resultWriter, resultPage.getVersions(), 2);
            }
            catch (VersionCueException e)
            {
                // A failed search writes an error instruction with the status code and message,
                // and the loop moves on to the next parameter.
                AbstractBaseService.IWireStatus wStatus = getStatus(e);
                InstructionWriter.error(resultWriter, wStatus.getCode(), wStatus.getMessage());
            }
        }
        resultWriter.close();
    }
}
