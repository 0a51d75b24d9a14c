/*
 * Imports external users named in the comma-separated ids parameter as an asynchronous job. The
 * names are percent-decoded on the request thread, and the job passes them to
 * BrowseExternalUser.createExternalUser. On failure the job joins the messages of the composite
 * status's children with commas, or takes the single status message. It stores that string as the
 * job result, which stays empty on success.
 */
package com.adobe.versioncue.flex;

import com.adobe.versioncue.core.IJob;
import com.adobe.versioncue.core.IJobStatus;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.core.utils.unicode.UnicodeStringFormatException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Servlet to import external users into repository
 *
 */
public class ImportExternalUserServlet extends AbstractFlexServlet
{
    /**
	 * 
	 the generated serial version UID
	 */
	private static final long serialVersionUID = -5143921079176279273L;
	/**
	 * Separator used to join failure messages into the job result.
	 */
	private final static String DELIMITER = ",";
    
    protected void doPost(final HttpServletRequest servletRequest, HttpServletResponse servletRespone) 
    throws ServletException, IOException
    {
        String[] tempUserNames  = splitStringToStringArray(servletRequest.getParameter("ids"));
        
        // Decoding happens before the job is built, so a malformed name throws out of doPost and
        // no job starts.
        final String[] userNames = decodeUserNames(tempUserNames);
        
        IJob job = new FlexJob<String>("Import External Users")
        {
            public void runWithProgress(IProgressMonitor monitor)
            {
                // Stays empty when every import succeeds, so an empty result means success.
                StringBuilder failedUserNames = new StringBuilder();
                
                try
                {
                    BrowseExternalUser.createExternalUser(monitor, userNames);
                }
                catch (VersionCueException e)
                {
                    IStatus status = e.getStatus();
                    if (status.isCompositeStatus())
                    {
                        IStatus[] stati = status.getChildren();
                        // A composite status with no children gives an empty result. An empty name
                        // list shows this: createExternalUser throws with a childless status.
                        if(stati.length > 0)
                        {
                            for(int i=0; i< stati.length; i++)
                            {
                                failedUserNames.append(stati[i].getMessage()).append(DELIMITER);
                            }
                            
                            // Removes only the final separator: messages "a" and "b" give "a,b,"
                            // and then "a,b".
                            failedUserNames.deleteCharAt(failedUserNames.lastIndexOf(DELIMITER));
                        }
                    }
                    else
                    {
                        failedUserNames.append(status.getMessage());
                    }
                    
                }
                // Set on both success and failure.
                setResult(failedUserNames.toString());
            }
        };
        
        try
        {
            IJobStatus status = getJobHandler().executeJobAsynchron(job, 500L);
            sendJobResult(servletRespone, status);
        }
        catch (VersionCueException e)
        {
            throw new ServletException (e);
        }
        
    }

    /*
     * Decode user names
     * @param tempUserNames the user names
     * @return UTF-8 decoded user names
     * @throws UnicodeStringFormatException
     * @throws UnsupportedEncodingException
     */
    private String[] decodeUserNames(String[] tempUserNames) throws UnicodeStringFormatException,
            UnsupportedEncodingException
    {
        // The split of the ids parameter must supply an array; the loop below reads its length.
        assert tempUserNames != null : "tempUserNames != null";
        
        List<String> userNames = new ArrayList<String>(tempUserNames.length);
         
        for (String userName : tempUserNames) 
        {
            userNames.add(Unicode.getUTF8PercentDecoded(userName));
        }
        
        return userNames.toArray(new String[userNames.size()]);
    
    }
}
