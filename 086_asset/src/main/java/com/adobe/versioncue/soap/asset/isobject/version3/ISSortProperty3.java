/*
 * Declares a version 3.0 sortable property. It is both an ISoapObject2 and an ISResource3, so it
 * carries an id. It pairs a sorting-type string with a localized object, and five String constants
 * name the sorting types. WRAPPER maps only "3.0" to SSortProperty3.
 */
package com.adobe.versioncue.soap.asset.isobject.version3;

import com.adobe.versioncue.soap.asset.version3.serialize.SSortProperty3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.base.isobject.version3.ISLocalizedObject3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISSortProperty3 extends ISoapObject2, ISResource3
{
    //$INTERFACE_WRAPPER
    public final IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        // Returns null for "2.0" and for any unrecognised version string.
        public Class wrap(Class orig, String wsdlVersion)
        {
            if (wsdlVersion.equals("2.0"))
            {
                return null;
            }
            else if (wsdlVersion.equals("3.0"))
            {
                return SSortProperty3.class;
            }
            else
            {
                return null;
            }
        }
    };

    /**
     * These constants are Strings, so comparisons against getSortingtype() need equals, not ==.
     */
    public final static String SORTTYPE_STRING = "string";

    /**
     * The stored value is "rating", not "ranking". Code must compare against this constant rather
     * than a literal spelled after the constant's name.
     */
    public final static String SORTTYPE_RANKING = "rating";

    public final static String SORTTYPE_NUMBER = "number";

    public final static String SORTTYPE_DIMENSIONS = "dimensions";

    public final static String SORTTYPE_DATE = "date";

    /**
     * The setter accepts any String. Nothing here restricts it to the SORTTYPE_ values.
     */
    String getSortingtype();

    void setSortingtype(String sortingtype);

    ISLocalizedObject3 getLocalizedobject();

    void setLocalizedobject(ISLocalizedObject3 localizedobject);
}
