package com.adobe.versioncue.ui.internal.review.forms;

/**
 * A checkbox entry of a review form: an object (e.g. a user) with its checked state.
 */
public class CheckboxDecorator
{
    private Object content;
    private boolean checked;
    
    public CheckboxDecorator(Object content)
    {
        this(content, false);
    }
    
    public CheckboxDecorator(Object content, boolean checked)
    {
        this.content = content;
        this.checked = checked;
    }
    
    public Object getContent()
    {
        return content;
    }
    
    public boolean isChecked()
    {
        return checked;
    }
    
    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }
}
