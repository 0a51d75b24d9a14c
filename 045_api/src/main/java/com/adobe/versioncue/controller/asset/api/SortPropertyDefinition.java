package com.adobe.versioncue.controller.asset.api;

import com.adobe.versioncue.controller.core.ILocalizedEntity;

/**
 * Implementaion of sort property definition for assets in a folder. 
 * 
 *
 */
public class SortPropertyDefinition implements ISortPropertyDefinition {
	private ILocalizedEntity name; 
	private PropertyType propertyType;
	private SortingType sortingType;
	
	/** 
	* Creates sort property defintion for the one of the IInfoSet properties of the asset.
	* @param name Name of the property. The method assumes, the name of the property is the entity id of the localized name.
	* @param sortingType Sorting type (ascending or descending)
	*/
	public SortPropertyDefinition(ILocalizedEntity name, SortingType sortingType) {
        // The two-argument form always sorts by an IInfoSet property, so it passes
        // PropertyType.INFOSET.
        this(name, sortingType, PropertyType.INFOSET);
	}
	
	/** 
	* Creates sort property defintion for a property of the asset.
	* @param name Name of the property. The method assumes, the name of the property is the entity id of the localized name.
	* @param sortingType Sorting type (ascending or descending)
	* @param propertyType Type of the property to sort
	*/
	public SortPropertyDefinition(ILocalizedEntity name, SortingType sortingType, PropertyType propertyType) {
		// No argument is checked here; a null name, order or property type is stored and later
		// returned unchanged by the getters.
		this.name = name;
	    this.propertyType = propertyType;
	    this.sortingType = sortingType;
	}
	
	/**
	 *  @return Name of the property to sort by
	 */
	public ILocalizedEntity getName() {
		return this.name;
	}
	
	/**
	 *  @return Sort property type, the property to sort by
	 */
	public PropertyType getPropertyType() {
		return this.propertyType;
	}

	/**
	 *  @return Sorting order
	 */
	public SortingType getSortingType() {
		return this.sortingType;
	}	
}
