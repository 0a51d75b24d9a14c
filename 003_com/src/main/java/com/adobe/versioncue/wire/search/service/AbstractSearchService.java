/*
 * Provides the shared base for the search wire services: it looks up the search controller and
 * turns controller-side operators and value types into localized DTOs for the response. Subclasses
 * fetch the controller once per execute run and use the converters while building results. Each
 * converter maps null input to null output rather than to an empty DTO.
 */
package com.adobe.versioncue.wire.search.service;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.ILocalizedEntity;
import com.adobe.versioncue.controller.search.api.ILocalizedOperator;
import com.adobe.versioncue.controller.search.api.ISearchController;
import com.adobe.versioncue.controller.search.api.ISearchValueType;
import com.adobe.versioncue.serialization.IResult;
import com.adobe.versioncue.wire.asset.service.AbstractAssetService;
import com.adobe.versioncue.wire.base.dto.LocalizedObjectDTO;
import com.adobe.versioncue.wire.search.dto.SearchValueTypeDTO;

public abstract class AbstractSearchService<R extends IResult> extends AbstractAssetService<R>
{
    /**
     * Resolves the controller from the ControllerCore singleton by its interface class on every
     * call; nothing is cached here.
     */
    public ISearchController getSearchController()
    {
        return ControllerCore.getInstance().getController(ISearchController.class);
    }

    /**
     * Copies the operator's id and localized string into one DTO; a null operator yields null.
     */
    protected LocalizedObjectDTO convertLocalizedOperator(ILocalizedOperator operator)
    {
        LocalizedObjectDTO localizedObjectDTO = null;
        if (operator != null)
        {
            localizedObjectDTO = new LocalizedObjectDTO(operator.getId(), operator.getLocalizedString());
        }
        return localizedObjectDTO;
    }

    /**
     * Keeps length and order: three operators give a three-element array where slot i comes from
     * operators[i], and a null slot stays null.
     */
    protected LocalizedObjectDTO[] convertLocalizedOperators(ILocalizedOperator[] operators)
    {
        LocalizedObjectDTO[] localizedObjects = null;
        if (operators != null)
        {
            localizedObjects = new LocalizedObjectDTO[operators.length];
            for (int i = 0; i < localizedObjects.length; i++)
            {
                localizedObjects[i] = convertLocalizedOperator(operators[i]);
            }
        }
        return localizedObjects;
    }

    protected SearchValueTypeDTO convertValueTypes(ISearchValueType valueType)
    {
        SearchValueTypeDTO valueTypeDTO = null;
        if (valueType != null)
        {
            String type = valueType.getType();
            ILocalizedEntity[] entities = valueType.getValues();
            // Stays null when the value type has no value list, so the DTO then carries a type but
            // null values.
            LocalizedObjectDTO[] entitiesDTOs = null;
            if (entities != null)
            {
                entitiesDTOs = new LocalizedObjectDTO[entities.length];
                for (int i = 0; i < entities.length; i++)
                {
                    entitiesDTOs[i] = convertLocalizedObject(entities[i]);
                }
            }
            valueTypeDTO = new SearchValueTypeDTO(type, entitiesDTOs);
        }
        return valueTypeDTO;
    }
}
