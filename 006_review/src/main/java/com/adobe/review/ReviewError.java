package com.adobe.review;

import com.adobe.review.util.ReviewUtil;

import java.util.HashMap;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * Provides user-friendly error messages in case of exceptions and errors.
 */
public class ReviewError {

    public static final String RESOURCE_BUNDLE = "AcrobatReviewConnector";

    /** Generic catchall */
    public static final int UNABLE_TO_PROCESS_REQUEST = 0;

    /** Unspecified error */
    public static final int GENERAL_ERROR = 1000;

    /** Invalid action */
    public static final int INVALID_ACTION = 4000;

    /** Invalid request */
    public static final int INVALID_REQUEST = 4001;

    /** Could not find a default locale properties file */
    public static final int NO_DEFAULT_LOCALE = 4002;

    /** Could not forward to acrobat_update */
    public static final int UNABLE_TO_FORWARD_TO_JSP_ACROBAT_UPDATE = 4003;

    /** No RSS feed available */
    public static final int NO_RSS_FEED = 4004;

    /** No comments file */
    public static final int NO_COMMENTS_FILE = 4005;

    /** No userId parameter provided */
    public static final int MISSING_USERID_PARAM = 4006;

    /** Log file has not been specified. */
    public static final int LOG_FILE_NOT_SPECIFIED = 4007;

    /** User ID does not exist in the system */
    public static final int INVALID_USER_ID = 4008;

    /** User does not have permission to delete comments */
    public static final int NO_PERMISSION_TO_DELETE_COMMENTS = 4009;

    /** User does not have permission to modify their own commments */
    public static final int NO_PERMISSION_TO_MODIFY_OWN_COMMENTS = 4010;

    /** Review processing complete but no next destination specified */
    public static final int COMPLETED_BUT_NOWHERE_TO_GO = 4011;

    /** The authentication of the user has not been found.  See if they logged out */
    public static final int AUTHENTICATION_NOT_FOUND = 4012;

    /** The review server is down */
    public static final int REVIEW_SERVER_DOWN = 4013;

    /** Invalid doc id */
    public static final int INVALID_DOCID = 4014;

    /** Invalid ver num */
    public static final int INVALID_VERNUM = 4015;

    /** Upload of comments to server failed */
    public static final int UPLOAD_OF_COMMENTS_FAILED = 4016;

    /** User is logged in as a different user than when reviewing started */
    public static final int USER_ACCOUNT_MISMATCH = 4017;

    /* Build message hash */
    private static HashMap defaultErrorMessages = new HashMap();
    static{
        defaultErrorMessages.put(String.valueOf(UNABLE_TO_PROCESS_REQUEST), "Unable to process the request.");
        defaultErrorMessages.put(String.valueOf(GENERAL_ERROR), "There was a problem processing your request.");
        defaultErrorMessages.put(String.valueOf(INVALID_ACTION), "Invalid Action in the request URL.");
        defaultErrorMessages.put(String.valueOf(INVALID_REQUEST), "Invalid request URL.");
        defaultErrorMessages.put(String.valueOf(NO_DEFAULT_LOCALE), "Unable to find a default locale properties file.");
        defaultErrorMessages.put(String.valueOf(UNABLE_TO_FORWARD_TO_JSP_ACROBAT_UPDATE), "Unable to forward to Update Acrobat page.");
        defaultErrorMessages.put(String.valueOf(NO_RSS_FEED), "There is no RSS feed for this document.");
        defaultErrorMessages.put(String.valueOf(NO_COMMENTS_FILE), "There is no comments file for specified user.");
        defaultErrorMessages.put(String.valueOf(MISSING_USERID_PARAM), "You must specify the userId parameter.");
        defaultErrorMessages.put(String.valueOf(LOG_FILE_NOT_SPECIFIED), "Log file has not been specified. See your system administrator.");
        defaultErrorMessages.put(String.valueOf(INVALID_USER_ID), "User ID does not exist in system");
        defaultErrorMessages.put(String.valueOf(NO_PERMISSION_TO_DELETE_COMMENTS), "You do not have permission to delete comments.");
        defaultErrorMessages.put(String.valueOf(NO_PERMISSION_TO_MODIFY_OWN_COMMENTS), "You do not have permission to modify your comments.");
        defaultErrorMessages.put(String.valueOf(COMPLETED_BUT_NOWHERE_TO_GO), "Operation was successful. However, the next page to view was unspecified.");
        defaultErrorMessages.put(String.valueOf(AUTHENTICATION_NOT_FOUND), "Your authentication could not be verified.  Please try logging in again.");
        defaultErrorMessages.put(String.valueOf(REVIEW_SERVER_DOWN), "The Review Server is currently not answering web service requests.  Please try to review the document later.");
        defaultErrorMessages.put(String.valueOf(INVALID_DOCID), "Invalid document ID.");
        defaultErrorMessages.put(String.valueOf(INVALID_VERNUM), "Version number is invalid for requested document ID.");
        defaultErrorMessages.put(String.valueOf(UPLOAD_OF_COMMENTS_FAILED), "The Review Server could not process your comments.  You should remove any large comments, such as file or image attachments, and try to send your comments again.");
        defaultErrorMessages.put(String.valueOf(USER_ACCOUNT_MISMATCH), "You cannot upload comments because you are logged in as a different user than when you started reviewing this document.");
    }

    /**
     * Returns the error message associated with the code that is passed in.
     *
     * @param errorCode Numeric code that indicates the specific error
     * @param request HTTP request
     * @return  User-friendly error message associated with the numeric value
     * and request locale.
     */
    public static String getErrorMessage(int errorCode, HttpServletRequest request) {
        String message;
        try {
            // Try to get the localized message from the request's resource bundle
            ResourceBundle rb = ReviewUtil.getResourceBundle(request);

            if (rb != null) {
                message = rb.getString(Integer.toString(errorCode));
                if (message != null) {
                    return message;
                }
            }
        }
        catch (Exception exc) {}

        // If resource bundle cannot be found, display the default error messages
        // thru hash table
        message = (String)defaultErrorMessages.get(Integer.toString(errorCode));
        return message;
    }
}
