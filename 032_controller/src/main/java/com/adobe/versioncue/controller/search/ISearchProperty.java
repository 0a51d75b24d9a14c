package com.adobe.versioncue.controller.search;

import com.adobe.versioncue.controller.search.api.SearchException;

/**
 * Represent on or many properties for which {@link ISearchable}s register to provide search capabilities.
 * 
 */
public interface ISearchProperty
{

	/**
	 * Get the name of the property.
	 * 
	 * @return Returns a string naming the property.
	 */
	public String getName();

	/**
	 * Get this search crtieria type.
	 * 
	 * @return Returns a value from the enumeration.
	 */
	public int getModelType();

	/**
	 * Validate the value.
	 * 
	 * @param propertyValue
	 *            property value
	 * @return Returns a casted version of the value.
	 * @throws SearchException
	 *             if the value wrong.
	 */
	public Object validateValueType(Object propertyValue) throws SearchException;

	/**
	 * Validate the value of a property against one operator. If the property's value is not supported by one operator, a search exception is thrown.
	 * 
	 * @param operator
	 *            name of an operator.
	 * @param propertyValue
	 *            property value.
	 * @throws SearchException
	 *             if the value's not supported by the operator.
	 */
	public void validateOperator(String operator, String propertyValue) throws SearchException;

	/**
	 * Add wildcards to the property value according to the specified operator.
	 * 
	 * @param value
	 *            property value.
	 * @param operator
	 *            operator name.
	 * @return the value with wildcards.
	 */
	public Object addWildCards( Object value, String operator );

	/**
	 * Escape the value according to the specified operator and models syntax requirements.
	 * <p>
	 * Escaping can for example mean "escape wildcards with regexp ? or %, escape quotes".
	 * <p>
	 * After escaping, the value can directly be sent to the models search method.
	 * <p>
	 * It is not checked if certain values should be escaped twice. (E. g. "%" and "_" as arrived from GUI or API)
	 * 
	 * @param value
	 *            property value.
	 * @param operator
	 *            operator name.
	 * @return escaped property value.
	 */
	public Object escapeValue( Object value, String operator );
}
