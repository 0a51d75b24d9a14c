/*
 * Renders its body only when the nearest enclosing TagCondition reports true. Subclasses change
 * the name and the test.
 */
package com.adobe.versioncue.ui.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class TagWhen extends TagSupport {

    private TagCondition tagCondition;

    protected String getName() {
        return "When-Tag";
    }

    public int doStartTag() throws JspException {
        // The ancestor is marked as having body tags before its result is read. Without such an
        // ancestor the tag fails with a JspException.
        tagCondition = (TagCondition) findAncestorWithClass(this, TagCondition.class);

        if (tagCondition != null) {
            tagCondition.setHasBodyTags(true);
            if (this.getConditionResult()) {
                return EVAL_BODY_INCLUDE;
            } else {
                return SKIP_BODY;
            }
        } else {
            throw new JspException(this.getName() + " has to be located inside an (not)Allow-Tag!");
        }
    }

    protected boolean getConditionResult() {
        return tagCondition.getConditionResult();
    }
}
