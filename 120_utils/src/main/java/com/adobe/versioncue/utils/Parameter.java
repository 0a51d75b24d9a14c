package com.adobe.versioncue.utils;

/**
 * Use this class to verify parameter value within an API.
 * 
 *
 */
public class Parameter
{
    /**
     * @see java.lang.Object#Object()
     * 
     */
    public Parameter()
    {
        super();
    }
    
    /**
     * Checks if the object is a null pointer.
     * 
     * @param parameter
     *            The value of the parameter
     * @param parameterName
     *            The name of the parameter which is used for the exception/error message.
     * @exception IllegalArgumentException
     *                The exception is thrown if the parameter is null
     */
    static public void checkNotNull(Object parameter, String parameterName)
    {
        // Throws instead of returning a flag, so callers check an argument in one line. A null
        // parameterName is replaced by a placeholder in the message.
        if (parameter == null)
        {
            // Only build the parameter stuff if we will need it
            throw new IllegalArgumentException("Parameter was null: " + ((parameterName != null) ? parameterName : "<<Name is unknown>>"));
        }
    }
}
