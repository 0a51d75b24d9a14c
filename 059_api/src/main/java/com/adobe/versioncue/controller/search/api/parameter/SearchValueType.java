package com.adobe.versioncue.controller.search.api.parameter;

import com.adobe.versioncue.controller.core.ILocalizedEntity;
import com.adobe.versioncue.controller.search.api.ISearchValueType;

public class SearchValueType implements ISearchValueType
{
    private String type;
    
    private ILocalizedEntity[] values;

    /**
     * Creates a <code>SearchValueType</code> with the specified type of the constant strings
     * <code>TYPE_*</code> and the specified array of <code>ILocalizedEntity</code> for enumerations.
     * @param type the type of the value.
     * @param values the enumeration values.
     */
    public SearchValueType(String type, ILocalizedEntity[] values)
    {
        // type is expected to be one of the ISearchValueType TYPE_ constants. Neither argument is
        // checked.
        this.type = type;
        
        // Values are meant for TYPE_ENUM only. Pass null otherwise, as getValues documents.
        this.values = values;
    }
    
    /*
     * (non-Javadoc)
     * @see ISearchValueType#getType()
     */
    public String getType()
    {
        return type;
    }

    /*
     * (non-Javadoc)
     * @see ISearchValueType#getValues()
     */
    public ILocalizedEntity[] getValues()
    {
        return values;
    }

}
