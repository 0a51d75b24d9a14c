package com.adobe.versioncue.ui.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Base of the condition tags (Allow, NotAllow). The condition is evaluated once at the start of
 * the tag. Without When or Otherwise tags inside, the body is shown only if the condition holds;
 * with them, those tags decide which parts of the body are shown.
 */
public abstract class TagCondition extends BodyTagSupport {

    private boolean conditionResult = false;

    private boolean hasBodyTags = false;

    /**
     * @return true if the content guarded by this tag is to be shown
     */
    protected abstract boolean evaluateCondition() throws JspException;

    public int doStartTag() throws JspException {
        conditionResult = evaluateCondition();
        hasBodyTags = false;
        return EVAL_BODY_BUFFERED;
    }

    public int doEndTag() throws JspException {
        if (bodyContent != null && (hasBodyTags || conditionResult)) {
            try {
                bodyContent.writeOut(getPreviousOut());
            } catch (IOException e) {
                throw new JspException(e);
            }
        }
        return EVAL_PAGE;
    }

    /**
     * @return the result of the condition, for the When and Otherwise tags inside
     */
    public boolean getConditionResult() {
        return conditionResult;
    }

    /**
     * Called by a When or Otherwise tag inside, which then decides about its own part.
     */
    public void setHasBodyTags(boolean hasBodyTags) {
        this.hasBodyTags = hasBodyTags;
    }
}
