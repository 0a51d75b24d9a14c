package com.adobe.versioncue.ui.internal.review.forms;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.ui.utils.ProcessContextFilter;
import com.adobe.versioncue.ui.utils.StatusVisitors;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;

/**
 * Checkbox entry for one IUser, also carrying the date that user last commented on the review.
 */
public class UserDecorator extends CheckboxDecorator
{
    private Date modificationDate;
    
    public UserDecorator(Object content)
    {
        super(content);
    }
    
    public UserDecorator(Object content, boolean checked)
    {
        super(content, checked);
    }
    
    public UserDecorator(Object content, boolean checked, Date modificationDate)
    {
        super(content, checked);
        // The other constructors leave modificationDate null.
        this.modificationDate = modificationDate;
    }
    
    public String getValue()
    {
        // Returns "true" or "false" from the checked state.
        return String.valueOf(isChecked());
    }

    public void setValue(String value)
    {
        // Any non-empty submitted value ticks the box, including the text "false". Null or empty
        // clears it.
        setChecked(value != null && value.length() > 0);        
    }
    
    /**
     * Returns the display name of an IUser and her email address in the form
     * "name &lt;email&gt;", UTF-8 percent-encoded, or "on" if no email address is set.
     * @return encoded string
     * @throws UnsupportedEncodingException 
     */
    public String getMailValue() throws UnsupportedEncodingException
    {
        // "on" is what a browser sends for a checkbox without a value attribute. It is returned
        // for non-IUser content or a user with no email.
        String value = "on";
        try
        {
            //check, if an email address is assigned to this user
            if (getContent() instanceof IUser)
            {
                IUser user = (IUser) getContent();
                
                if (user.getEmail() !=null && user.getEmail().length() > 0)
                {
                    value = user.getDisplayname() + " <" + user.getEmail() + ">";
                    //percent-encode as UTF-8
                    value = Unicode.getUTF8PercentEncoded(value);
                }
            }
        }
        catch (VersionCueException e)
        {
            // report the error through the session's Struts error attribute
            ActionErrors errors = new ActionErrors();
            errors.add("review", new ActionError("com.adobe.versioncue.ui.review.forward.sys", StatusVisitors
                    .createFirstErrorMessageFromStatus(e.getStatus())));
            // The error goes into the session. value keeps whatever it held when the exception was
            // thrown.
            ProcessContextFilter.getSession().setAttribute("org.apache.struts.action.ERROR", errors);
        }
        
        return value;
    }
    
    public String getDisplayname() throws ModelException
    {
        // Assumes the content is an IUser; other content throws ClassCastException.
        return ((IUser) getContent()).getDisplayname();
    }

    public String getEmail() throws ModelException
    {
        return ((IUser) getContent()).getEmail();
    }
    
    /**
     * The date the user last commented on the review, or null.
     * @return the modification date
     */
    public Date getModificationDate()
    {
        return modificationDate;
    }
}
