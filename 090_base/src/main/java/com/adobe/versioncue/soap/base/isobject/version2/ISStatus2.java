/*
 * Defines a generic status record made of a category string, numeric error and sub-error codes, an
 * error message, exception text, a module name and nested ISoapObject2 subobjects. It extends no
 * interface, so ISSerializableStatus2 is what brings a status into the ISoapObject2 hierarchy.
 */
package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soap.base.version3.serialize.SStatus3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * Base interface for representing generic status.
 * 
 */
public interface ISStatus2
{

    static final IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {

        // Maps "3.0" to SStatus3 and any other version to null; a null version throws
        // NullPointerException.
        public Class wrap(Class clazz, String version)
        {
            if (version.equals("3.0"))
            {
                return SStatus3.class;
            }
            return null;
        }
    };

    /**
     * Categories are plain strings and setCategory accepts any String, so these five constants are
     * named choices rather than a checked set.
     */
    static final String CATEGORY_INFO = "info";

    static final String CATEGORY_ERROR = "error";

    static final String CATEGORY_OK = "ok";

    static final String CATEGORY_UNKNOWN = "unknown";

    static final String CATEGORY_WARNING = "warning";

    public ISoapObject2[] getSubobjects();

    public void setSubobjects(ISoapObject2[] subobjects);

    public int getSuberrorcode();

    public void setSuberrorcode(int suberrorcode);

    public String getModulname();

    public void setModulname(String modulname);

    public String getException();

    public void setException(String exception);

    public String getErrormessage();

    public void setErrormessage(String errormessage);

    public int getErrorcode();

    public void setErrorcode(int errorcode);

    public String getCategory();

    public void setCategory(String category);

}
