package com.adobe.versioncue.model;

/**
 * A named, typed property of a model object, kept in a category.
 */
public interface IModelObjectProperty extends IModelObject
{
    /**
     * @return the category of this property
     * @throws ModelException if the category cannot be fetched
     */
    public PropertyCategoryEnum getCategory() throws ModelException;

    /**
     * @return the name of this property
     * @throws ModelException if the name cannot be fetched
     */
    public String getName() throws ModelException;

    /**
     * @return the value of this property
     * @throws ModelException if the value cannot be fetched
     */
    public Object getValue() throws ModelException;

    /**
     * @return the value of this property as it is stored
     * @throws ModelException if the value cannot be fetched
     */
    public Object getRAWValue() throws ModelException;

    /**
     * @return the code of the type the value is stored as
     * @throws ModelException if the type cannot be fetched
     */
    public int getType() throws ModelException;
}
