/*
 * Handles the advanced admin page's server-restart action, which only checks rights: it asks the
 * session's sessionInfoBean whether the user is a system administrator and maps the answer to a
 * navigation outcome.
 */
package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.faces.beans.SessionInfoBean;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.controller.BaseActions;

/*******************************************************************************
 * Controller for the advanced admin actions
 ******************************************************************************/
public class AdvancedActions extends BaseActions {

    public static final String BEAN_NAME = "advancedActions";

    
    public String getBeanName() {
        return BEAN_NAME;
    }
    
    
    /**
     * Returns "success" for a system administrator and "failure" otherwise; no restart is started
     * here and no error message is queued.
     */
    public String serverRestart() {
        SessionInfoBean sessionInfoBean = (SessionInfoBean)ActionUtils.getContextExpression("sessionInfoBean");
        if (sessionInfoBean.isSystemAdmin()) {
            return "success";
        }
        return "failure";        
    }
    
}
