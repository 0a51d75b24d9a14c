/*
 * Collects the shared names that the review web layer passes around as strings: bean attribute
 * keys, form names, forward names, action values, request parameters and preference keys. As
 * interface fields they are implicitly public, static and final. All but one are compile-time
 * constants, which are copied into each class that reads them, so changing a value means
 * recompiling its users.
 */
package com.adobe.versioncue.ui.review;

import com.adobe.versioncue.ui.internal.review.VCReviewUser;

public interface ReviewConstants
{
    /**
     * This is not a compile-time constant. It is evaluated when the interface is initialized and
     * equals the fully qualified class name of VCReviewUser, so moving or renaming that class
     * changes the key.
     */
    public static final String BEAN_REVIEW_USER = VCReviewUser.class.getName();
    
    public static final String BEAN_OPENREVIEW = "openReview";
    
    public static final String BEAN_REVIEWTOOPEN = "reviewToOpen";
    
    public static final String BEAN_INVITATIONMAILURL = "invitationMailUrl";
    
    public static final String BEAN_FIRSTSELECTED = "firstSelected";
    
    /**
     * Matches the attribute key under which Struts keeps the user's Locale.
     */
    public final static String LOCALE = "org.apache.struts.action.LOCALE";
    
    public static final String FORM_LOGIN = "formReviewLogin";
    
    public static final String FORM_DOCUMENT_LIST = "formDocumentList";
    
    public static final String FORM_DOCUMENT = "formDocument";
    
    public static final String FORM_REVIEW_EDIT = "formReviewEdit";
    
    public static final String FORM_COMMENTS = "formComments";
    
    public static final String FORM_COMMENTS_DELETE = "formCommentsDelete";

    public static final String FW_INIT = "init";
    
    public static final String FW_LOGIN = "login";
    
    public static final String FW_HOME = "home";
    
    public static final String FW_DOCUMENTLIST = "document_list";
    
    /**
     * The "_f" forwards are names distinct from their plain twins, and review_edit also has a
     * second variant, review_edit2_f, so each use must match the exact string.
     */
    public static final String FW_DOCUMENTLIST_F = "document_list_f";
    
    public static final String FW_REVISIONLIST = "revision_list";
    
    public static final String FW_REVISIONLIST_F = "revision_list_f";
    
    public static final String FW_REVIEW_EDIT = "review_edit";
    
    public static final String FW_REVIEW_EDIT_F = "review_edit_f";
    
    public static final String FW_REVIEW_EDIT2_F = "review_edit2_f";
    
    public static final String FW_COMMENTS = "comments";
    
    public static final String FW_COMMENTS_F = "comments_f";

    public static final String FW_COMMENTS_DELETE_F = "comments_delete_f";
    
    public static final String FW_SEARCH = "search";
    
    public static final String FW_SEARCH_F = "search_f";
    
    public static final String ACTION_ADD = "add";
    
    public static final String ACTION_CANCEL = "cancel";
        
    public static final String ACTION_CLEAR = "clear";
    
    public static final String ACTION_DELETE = "delete";
    
    public static final String ACTION_EDIT = "edit";
    
    public static final String ACTION_END = "end";
    
    public static final String ACTION_FOLD = "fold";
    
    public static final String ACTION_START = "start";
    
    public static final String ACTION_REVIEW = "review";    
    
    public static final String ACTION_OPEN = "open";
    
    public static final String ACTION_NEXT = "next";
    
    public static final String ACTION_PREVIOUS = "previous";
    
    public static final String ACTION_RESET = "reset";
            
    public static final String ACTION_STOP = "stop";
    
    public static final String ACTION_SAVE = "save";
    
    /**
     * Shares the value "search" with FW_SEARCH, so a comparison by value alone cannot tell this
     * action from that forward name.
     */
    public static final String ACTION_SEARCH = "search";
    
    public static final String ACTION_SELECT = "select";
    
    public static final String ACTION_UPDATE = "update";
    
    public static final String ACTION_VIEW = "view";
        
    public static final String WEBAPP_PATH = "/review";
    
    public static final String BOOKMARK_SHOWCOMMENTS = "showComments";
    
    public static final String BOOKMARK_SHOWDETAILS = "showDetails";
    
    public static final String REDIRECT_URL = "redirectUrl";
    
    /**
     * This is the only int constant here; all other members are strings.
     */
    public static final int NO_RECENT_DOCUMENTS = 3;
    
    public static final String PARAM_STATEFILTER = "statefilter";
    
    public static final String PARAM_PAGE = "page";    
    
    public static final String SELECTED_ALL = "//all//";
    
    public static final String MYREVIEWS = "MYREVIEWS";
    
    /**
     * The three items keys are capitalized, unlike the lower-camel form names above, so
     * FORM_DOCUMENT_ITEMS and FORM_DOCUMENT differ by more than a suffix.
     */
    public static final String FORM_DOCUMENT_ITEMS = "FormDocumentItems";
    
    public static final String FORM_DOCUMENT_LIST_ITEMS = "FormDocumentListItems";
    
    public static final String FORM_COMMENTS_ITEMS = "FormCommentsItems";
    
    /**
     * These mail and browser keys serve as preference names. ReviewPlugin sets defaults for
     * MAIL_ESCAPING (true) and USE_UTF8_FOR_UNSUPPORTED_BROWSERS (false), but sets none for
     * MAIL_ENCODING.
     */
    public static final String MAIL_ENCODING = "mailEncoding";
    
    public static final String MAIL_ESCAPING = "mailEscaping";
    
    public static final String USE_UTF8_FOR_UNSUPPORTED_BROWSERS = "useUTF8forUnsupportedBrowsers";
}
