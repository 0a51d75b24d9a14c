/*
 * Copies the search criteria from a submitted search form onto the document-list form and forwards
 * to the document list. The copy happens only when the form's action is "search". Any other
 * action, including a null one, forwards to "home" and leaves the document-list form untouched.
 */
package com.adobe.versioncue.ui.internal.review.logic;

import com.adobe.versioncue.ui.actions.AbstractAction;
import com.adobe.versioncue.ui.internal.review.forms.FormDocumentList;
import com.adobe.versioncue.ui.internal.review.forms.FormSearch;
import com.adobe.versioncue.ui.review.ReviewConstants;
import com.adobe.versioncue.ui.utils.Helper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ActionSearch extends AbstractAction implements ReviewConstants {
	public ActionForward execute(
			  ActionMapping pMapping,
			  ActionForm pForm,
			  ActionErrors pErrors,
			  HttpServletRequest pRequest,
			  HttpServletResponse pResponse)
			  throws Exception {
		FormSearch formSerch = (FormSearch) pForm;
		// The literal goes first, so a null action compares false and falls through to the "home"
		// forward.
		if("search".equals(formSerch.getAction())) {
			// The four values set below are read from the form that Helper.useAttribute returns
			// under the name "formDocumentList".
			FormDocumentList formDocList = (FormDocumentList) Helper.useAttribute(pRequest, "formDocumentList", FormDocumentList.class);
			formDocList.setProjectName(formSerch.getProjectName());
			formDocList.setSearchDocument(formSerch.getSearchDocument());
			formDocList.setStateFilter(formSerch.getStateFilter());
			formDocList.setItemsPerPage(formSerch.getItemsPerPage());
			return pMapping.findForward("document_list_f");
		} else {
			return pMapping.findForward("home");
		}
	}
}
