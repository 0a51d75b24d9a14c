/*
 * A SOAP object for a search value type, holding a type string and an array of localized values
 * through plain accessors.
 */
package com.adobe.versioncue.soap.search.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version3.ISLocalizedObject3;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soap.search.isobject.version3.ISSearchValueType3;

public class SSearchValueType3 extends SoapObject3
	implements ISSearchValueType3
{

	public ISLocalizedObject3[] getValues() {
		return this.values ;
	}

	/**
	 * The given array reference is kept as is, not copied, so changes the caller makes to it show
	 * through getValues.
	 */
	public void setValues( ISLocalizedObject3[] newdef ) {
		this.values = newdef ;
	}

	public String getType() {
		return this.type ;
	}

	public void setType( String newdef ) {
		this.type = newdef ;
	}

	/**
	 * Both fields stay null until their setters are called.
	 */
	private ISLocalizedObject3[] values ;
	private String type ;
}
