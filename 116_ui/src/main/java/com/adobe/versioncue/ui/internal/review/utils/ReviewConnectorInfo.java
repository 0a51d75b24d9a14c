package com.adobe.versioncue.ui.internal.review.utils;

import com.adobe.review.exception.ReviewException;
import com.adobe.review.util.ReviewUtil;

import java.util.ResourceBundle;

/**
 * Provides basic information about the Adobe Review Connector.
 */
public class ReviewConnectorInfo
{
    /**
	 * Creates a new ReviewConnectorInfo object.
	 */
	public ReviewConnectorInfo()
	{
	}
    
    /**
     * Returns the version number of the Review Connector,
     * when it can be found.
     *
     * @return Version number of Review Connector, or "<unknown>".
     */
    public String getVersionString()
    {   
        // A ReviewException while loading the bundle falls through to "<unknown>". A missing
        // "connector.version" key throws MissingResourceException, which is not caught here.
        try
        {
    		ResourceBundle pvRsrcBundle = ReviewUtil.getResourceBundle( (String)null );
    		return pvRsrcBundle.getString("connector.version"); //$NON-NLS-1$
        }
        catch(ReviewException re)
        {
    	    // discard exceptions
    	}
        return "<unknown>"; //$NON-NLS-1$
    }

}
