package com.adobe.versioncue.ui.utils;

import org.apache.struts.action.ActionError;

/**
 * An error of a UI form or action, shown with the message for its key from the UI message
 * resources (see UIMessageResources).
 */
public class UIActionError extends ActionError {

    public UIActionError(String key) {
        super(key);
    }
}
