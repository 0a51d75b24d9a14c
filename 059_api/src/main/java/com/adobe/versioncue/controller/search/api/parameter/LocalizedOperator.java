/*
 * Concrete ILocalizedOperator built directly on LocalizedEntity.
 */
package com.adobe.versioncue.controller.search.api.parameter;

import com.adobe.versioncue.controller.core.LocalizedEntity;
import com.adobe.versioncue.controller.search.api.ILocalizedOperator;

public class LocalizedOperator extends LocalizedEntity implements ILocalizedOperator
{

    public LocalizedOperator(String id, String localizedString)
    {
        super(id, localizedString);
    }
    
    /**
     * Uses the id as its own localized string, so new LocalizedOperator("equals") passes
     * ("equals", "equals") to the superclass.
     */
    public LocalizedOperator(String id)
    {
        super(id, id);
    }

}
