/*
 * Holds the sorting type and localized object of a sort property on top of the SResource3 fields,
 * with string constants for the sorting types. Both values are plain fields set and read through
 * the ISSortProperty3 accessors.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version3.ISSortProperty3;
import com.adobe.versioncue.soap.base.isobject.version3.ISLocalizedObject3;

/**
 * This class implements ISSortProperty3, presenting set and get functionality for
 * the sorting type and localized object of a sort property.
 */
public class SSortProperty3
     extends SResource3
  implements ISSortProperty3
{
	
	// -----------------------------------------------------------------------------------------------------------
	// Constructors
	
	public SSortProperty3()
	{
		super();
	}
	
	
	// -----------------------------------------------------------------------------------------------------------
	// Fields
	
	private String						sortingtype;
	/**
	 * Both fields start null, and the setters store whatever they are given, null included.
	 */
	private ISLocalizedObject3 			localizedobject;
	
	
	
	
	// -----------------------------------------------------------------------------------------------------------
	// Methods implementing  ISSortProperty3
	
	
	public String getSortingtype()
	{
		return this.sortingtype;
	}

	/**
	 * Accepts any string; nothing here limits it to the SORTTYPE_ constants below.
	 */
	public void setSortingtype( String newSortingtype )
	{
		this.sortingtype = newSortingtype;
	}

	public ISLocalizedObject3 getLocalizedobject()
	{
		return this.localizedobject;
	}

	public void setLocalizedobject( ISLocalizedObject3 newLocalizedobject )
	{
		this.localizedobject = newLocalizedobject;
	}

	
	
	// -----------------------------------------------------------------------------------------------------------
	// Sorting types

	public static final String SORTTYPE_STRING = "string";

	/**
	 * SORTTYPE_RANKING holds the string "rating". Code matching sortingtype should compare against
	 * these constants with equals rather than retyping the literals.
	 */
	public static final String SORTTYPE_RANKING = "rating";

	public static final String SORTTYPE_NUMBER = "number";

	public static final String SORTTYPE_DIMENSIONS = "dimensions";

	public static final String SORTTYPE_DATE = "date";
	
}
