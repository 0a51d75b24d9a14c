package com.adobe.versioncue.controller.asset.api;

import com.adobe.versioncue.controller.core.ILocalizedEntity;

/**
 * A sortable property: its localized name, its source (XMP or infoset), and whether its values
 * compare as strings, numbers or dates.
 */
public interface ISortPropertyDefinition {
	static public final String RESOURCE_TYPE = "sortProperties"; //$NON-NLS-1$
	ILocalizedEntity getName();
	PropertyType getPropertyType();
	SortingType getSortingType();
	static enum PropertyType{
		/*
		 * associated with xmp sort properties
		 */
		XMP,
		/* 
		 * associated with infoset sort properties
		 */
		INFOSET
	}
	static enum SortingType{
		STRING,
		NUMBER,
		DATE
	}
}
