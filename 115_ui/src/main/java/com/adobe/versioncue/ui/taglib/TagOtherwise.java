/*
 * Inverts the enclosing condition's result, so the body renders only when it failed.
 */
package com.adobe.versioncue.ui.taglib;

public class TagOtherwise extends TagWhen {

    @Override
    protected String getName() {
        return "Otherwise-Tag";
    }

    @Override
    protected boolean getConditionResult() {
        return !super.getConditionResult();
    }
}
