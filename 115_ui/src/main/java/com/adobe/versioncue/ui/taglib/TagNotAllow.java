package com.adobe.versioncue.ui.taglib;

import javax.servlet.jsp.JspException;

/**
 * Shows content exactly when TagAllow would hide it, so nothing is shown while rights checking is
 * off.
 */
public class TagNotAllow extends TagAllow {

    @Override
    protected boolean evaluateCondition() throws JspException {
        //we just simply invert the result of super
        return !super.evaluateCondition();
    }
}
