/*
 * Answers requests for the search criteria available in a project. Each parameter is turned into a
 * GetCriteriaParameter from its project identity and custom parameter, and the controller returns
 * the matching criteria. convertCriteriaDTOs maps them, using the base class converters, into one
 * GetCriteriaResultDTO per parameter. Results come out in parameter order, so the caller can pair
 * them by position. A failure produces a result with the status code and no criteria instead of
 * breaking the stream.
 */
package com.adobe.versioncue.wire.search.service;

import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.search.api.ISearchController;
import com.adobe.versioncue.controller.search.api.ISearchCriteria;
import com.adobe.versioncue.controller.search.api.parameter.GetCriteriaParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.dto.LocalizedObjectDTO;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;
import com.adobe.versioncue.wire.search.dto.GetCriteriaParameterDTO;
import com.adobe.versioncue.wire.search.dto.GetCriteriaResultDTO;
import com.adobe.versioncue.wire.search.dto.SearchCriteriaDTO;
import com.adobe.versioncue.wire.search.dto.SearchValueTypeDTO;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetSearchCriteriaService extends AbstractSearchService<GetCriteriaResultDTO>
{
    @SuppressWarnings("unchecked")
    @Override
    public void execute(ISerializationProgressMonitor monitor,
                    IResultIteratorWriter<GetCriteriaResultDTO> resultWriter, IParameterIterator<IParameter> iterator,
                    ICleanUpOnError cleanUpOnError) throws IOException
    {
        ISearchController controller = getSearchController();

        while (iterator.hasNext())
        {
            try
            {
                // The cast requires a GetCriteriaParameterDTO; a mismatched parameter throws
                // outside the VersionCueException handler.
                GetCriteriaParameterDTO parmeterDTO = (GetCriteriaParameterDTO) iterator.next();
                IProjectIdentity identity = getProjectIdentity(parmeterDTO.getAssetDTO(), false);
                ICustomParameter cp = convertCustomParameter(parmeterDTO.getCustomParameterDTO());
                GetCriteriaParameter parameter = new GetCriteriaParameter(identity, cp);

                IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000);
                ISearchCriteria[] criterias = controller.getCriteria(pm, parameter);

                // A code of 0 marks success alongside the converted criteria.
                resultWriter.next(new GetCriteriaResultDTO(0, convertCriteriaDTOs(criterias)));
            }
            catch (VersionCueException e)
            {
                AbstractBaseService.IWireStatus wStatus = getStatus(e);
                // Writes exactly one result for the failed parameter, so positions still line up
                // with the input; the criteria array is null.
                resultWriter.next(new GetCriteriaResultDTO(wStatus.getCode(), null));
            }
        }
        resultWriter.close();
    }

    /**
     * Builds an array of the same length as the input. Each entry combines the criterion's
     * localized name, namespace, value type with its localized values, its operator list and its
     * default operator. Nested nulls from the controller stay null in the DTO.
     */
    private SearchCriteriaDTO[] convertCriteriaDTOs(ISearchCriteria[] criterias)
    {
        SearchCriteriaDTO[] searchCriterias = new SearchCriteriaDTO[criterias.length];
        for (int i = 0; i < criterias.length; i++)
        {
            ISearchCriteria searchCriteria = criterias[i];
            LocalizedObjectDTO name = convertLocalizedObject(searchCriteria.getName());
            String namespace = searchCriteria.getNamespace();
            SearchValueTypeDTO valueTypeDTO = convertValueTypes(searchCriteria.getValueType());
            LocalizedObjectDTO[] operators = convertLocalizedOperators(searchCriteria.getOperators());
            LocalizedObjectDTO defaultOperator = convertLocalizedOperator(searchCriteria.getDefaultOperator());
            searchCriterias[i] = new SearchCriteriaDTO(name, namespace, valueTypeDTO, operators, defaultOperator);
        }
        return searchCriterias;
    }
}
