/*
 * Handles the review home entry point. "search" goes straight to the search forward. Otherwise an
 * optional statefilter request parameter is set on the document list form in the session, and the
 * document list is shown.
 */
package com.adobe.versioncue.ui.internal.review.logic;

import com.adobe.versioncue.ui.actions.AbstractAction;
import com.adobe.versioncue.ui.internal.review.forms.FormDocumentList;
import com.adobe.versioncue.ui.review.ReviewConstants;
import com.adobe.versioncue.ui.utils.Helper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Home action.
 * 
 */
public class ActionHome extends AbstractAction implements ReviewConstants {

    /**
     * {@inheritDoc}
     */
    public ActionForward execute (ActionMapping mapping,
                                  ActionForm form,
                                  ActionErrors errors,
                                  HttpServletRequest request,
                                  HttpServletResponse response)
    throws Exception {

        // form
        FormDocumentList formReviewList = (FormDocumentList)form;

        if ("search".equals(formReviewList.getAction())) {
        	// This forward is "search", not the "search_f" used by the document list action.
        	return mapping.findForward("search");
        }

        // Without a statefilter parameter, the session's document list form keeps its current
        // filter.
        String stateFilter = request.getParameter("statefilter");

        if (stateFilter != null) {
            // Helper.useAttribute supplies the session's document list form, and the filter value
            // is set on it as given.
            FormDocumentList formList = (FormDocumentList)Helper.useAttribute(request, "formDocumentList", FormDocumentList.class);
            formList.setStateFilter(stateFilter);
        }

        return mapping.findForward("document_list");
    }
}
