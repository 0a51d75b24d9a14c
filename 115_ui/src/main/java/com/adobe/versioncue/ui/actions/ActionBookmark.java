/*
 * Turns a navigation request into a Struts forward: a bookmark looked up in the session map is
 * tried first, then the page ID, and null is returned when neither is given.
 */
package com.adobe.versioncue.ui.actions;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ActionBookmark extends AbstractAction
{

    public ActionForward execute(ActionMapping mapping, ActionForm form, ActionErrors errors, HttpServletRequest request, HttpServletResponse response)
    throws Exception
    {
        // These names match PARAMETER_GOTOMARK and PARAMETER_PAGEID in UIConstants.
        String gotomark = request.getParameter("gotomark");
        String pageId = request.getParameter("pageid");
        if(gotomark != null)
        {
            // The session map, under the DATA_BOOKMARKS key, maps mark names to forward names,
            // e.g. gotomark=home with home mapped to start forwards to start; a missing map or an
            // unknown mark falls through to pageid.
            Map bookmarks = (Map)request.getSession().getAttribute("dataBookmarks");
            if(bookmarks != null)
            {
                String bookmark = (String)bookmarks.get(gotomark);
                if(bookmark != null)
                    return mapping.findForward(bookmark);
            }
        }
        if(pageId != null) return mapping.findForward(pageId);
        return null;
    }
}
