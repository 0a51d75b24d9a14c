/*
 * Handles the document list page. "select" stores the chosen FormDocument in the session and moves
 * to its revision list. "search" goes to the search page. All other actions change the list's
 * sorting or paging and show the document list again. For "update", a "projectName" sort is
 * switched to a comparator on the document name before returning to the first page.
 */
package com.adobe.versioncue.ui.internal.review.logic;

import com.adobe.versioncue.ui.actions.AbstractAction;
import com.adobe.versioncue.ui.internal.review.forms.FormDocument;
import com.adobe.versioncue.ui.internal.review.forms.FormDocumentList;
import com.adobe.versioncue.ui.review.ReviewConstants;
import com.adobe.versioncue.ui.utils.GenericComparator;
import com.adobe.versioncue.ui.utils.Helper;
import com.adobe.versioncue.ui.utils.UISortedList;

import java.util.Comparator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Project and review list action.
 * 
 */
public class ActionDocumentList extends AbstractAction implements ReviewConstants {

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
        FormDocumentList formDocumentList = (FormDocumentList)form;

        if ("select".equals(formDocumentList.getAction())) {
        	// The document at documentIndex is stored under formDocument. ActionReviewEdit later
        	// reads it back through Helper.useAttribute when a review form is reset.
        	FormDocument formDocument = (FormDocument)formDocumentList.getDocumentList().get(formDocumentList.getDocumentIndex());
            request.getSession().setAttribute("formDocument", formDocument);
            return mapping.findForward("revision_list_f");
        } else if ("search".equals(formDocumentList.getAction())) {
    		return mapping.findForward("search_f");
        } else if ("sort".equals(formDocumentList.getAction())) {
            // Sort and the paging actions have no return of their own, so they all reach the
            // document list forward at the end.
            Helper.actionSort(request, form, errors);
        } else if ("start".equals(formDocumentList.getAction())) {
            formDocumentList.firstPage();
        } else if ("end".equals(formDocumentList.getAction())) {
            formDocumentList.lastPage();
        } else if ("previous".equals(formDocumentList.getAction())) {
            formDocumentList.previousPage();
        } else if ("next".equals(formDocumentList.getAction())) {
            formDocumentList.nextPage();
        } else if ("update".equals(formDocumentList.getAction())) {
            // This cast requires the document list to be a UISortedList.
            UISortedList list = (UISortedList)formDocumentList.getDocumentList();

            if ("projectName".equals(list.getSortField())) {
            	// For a "projectName" sort, the list is re-sorted by the FormDocument "name"
            	// property through a GenericComparator. Other sort fields keep their current
            	// comparator.
            	Comparator comparator = new GenericComparator(FormDocument.class, "name");
            	list.setComparator(comparator);
            }
            
            // After an update, the list always shows its first page.
            formDocumentList.firstPage();
        }

        return mapping.findForward("document_list_f");
    }
}
