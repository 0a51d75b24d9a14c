package com.adobe.versioncue.ui.utils;

import org.apache.struts.action.ActionError;

/**
 * An error that tells that the user confirmed to cancel a lasting action; when it is among the
 * errors of the request, the action returns to its cancel URL (see AbstractLastingAction).
 */
public class ActionErrorCancel extends ActionError {

    public ActionErrorCancel(String key) {
        super(key);
    }
}
