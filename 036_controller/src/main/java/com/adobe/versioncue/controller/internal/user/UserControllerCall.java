/*
 * Provides the shared base for user controller calls: each instance is bound to the user
 * controller plugin's singleton and keeps a function right name and a localization id that are
 * fixed at construction. Subclasses use its helpers for two kinds of check. One asks whether the
 * context user may act on a given user; the others ask whether a login name or password has an
 * accepted form. Password checks read a 256-entry lookup table that is built once when the class
 * loads.
 */
package com.adobe.versioncue.controller.internal.user;

import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.calls.AbstractControllerCall;
import com.adobe.versioncue.controller.user.UserControllerPlugin;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.context.Context;

public abstract class UserControllerCall<P extends IControllerParameter>
        extends AbstractControllerCall<P>
{
    /**
     * Right name passed to the constructor; the assertion there rejects null when assertions are
     * enabled, and only the constructor assigns it.
     */
    private String functionRight;

    private String functionNameLocId;
    
    // Maximum length of login names and passwords
    private static final int MAX_FIELD_LENGTH = 64;

    /**
     * Indexed by character code 0 to 255, and true only for codes from space through '~'.
     * isValidPassword rejects codes above 255 before it indexes, which keeps every lookup inside
     * the array.
     */
    private static final boolean []VALID_PW_CHARS = getValidPasswordChars();
    
    public UserControllerCall(
            String functionRightName,
            String functionNameLocId,
            boolean isReadOnly)
    {
        super(UserControllerPlugin.getInstance(), isReadOnly);

        assert functionRightName != null : "functionRightName != null";
        assert functionNameLocId != null : "functionNameLocId != null";

        this.functionRight = functionRightName;
        this.functionNameLocId = functionNameLocId;
    }

    protected String getFunctionNameLocId()
    {
        return functionNameLocId;
    }
    
    protected String getFunctionRight()
    {
       return functionRight;
    }

    /**
     * Returns true when the current context user holds a system role named exactly System
     * Administrator or Project Administrator. Otherwise it returns true only when that user's id
     * equals the given user's id. The given user is not read on the administrator path.
     */
    protected boolean isAdminOrOwnUser(IUser user) throws ModelException
    {
        IUser contextUser = Context.currentContext().getUser();
        assert contextUser != null : "contextUser != null";
        
        boolean isAdmin = false;
        IRole[] systemRoles = contextUser.getSystemRoles();
        if (systemRoles != null && systemRoles.length > 0)
        {
            // The isAdmin test in the loop condition stops the scan at the first matching role.
            for (int i=0; isAdmin == false && i<systemRoles.length; i++)
            {
                isAdmin = (systemRoles[i].getName().equals("System Administrator") || 
                                systemRoles[i].getName().equals("Project Administrator"));
            }
        }
            
        return (isAdmin ? true : contextUser.getId().equals(user.getId()));
    }
    
    /**
     * Checks that the given login name is 1 to MAX_FIELD_LENGTH characters
     * long, has no leading or trailing whitespace and contains neither
     * control characters nor '~'.
     */
    protected boolean isValidLoginName(String loginName)
    {
        if(loginName == null || loginName.length() < 1 || loginName.length() > MAX_FIELD_LENGTH)
        {
            return false;
        }
        
        // trim removes characters up to space from both ends, so a changed length means leading or
        // trailing whitespace or control characters: " bob" has length 4, trims to 3, and is
        // rejected.
        String trimmedLoginName = loginName.trim();
        if(trimmedLoginName.length() != loginName.length())
        {
            return false;
        }
        
        int length = loginName.length();
        for(int i=0; i<length; i++)
        {
            char ch = loginName.charAt(i);
            // Characters below space and '~' are refused; characters above '~', including
            // non-ASCII ones, pass.
            if(ch < ' ' || ch == '~')
            {
                return false;
            }
        }
        
        return true;
    }
    
    protected boolean isValidPassword(String password)
    {
        // A null password is accepted, and so is an empty one, which skips the loop.
        if(password == null)
        {
            return true;
        }
        
        if(password.length() > MAX_FIELD_LENGTH)
        {
            return false;
        }
        
        int length = password.length();
        for(int i=0; i<length; i++)
        {
            char ch = password.charAt(i);
            // The range test must come first: a character with code 256 would otherwise index past
            // the table.
            if(ch > 255 || VALID_PW_CHARS[ch] == false)
            {
                return false;
            }
        }
        
        return true;
    }
    
    private static boolean[] getValidPasswordChars()
    {
        boolean []validPasswdChars = new boolean[256];
        // The loop variable is a char, so ch reaches 256 and the loop stops; only codes 32 through
        // 126 are set, and all others stay false from array creation.
        for(char ch=0; ch<256; ch++)
        {
            switch(ch)
            {
            default:
                if(ch >= ' ' && ch <= '~') // space to '~'
                {
                    validPasswdChars[ch] = true;
                }
            }
        }
        
        return validPasswdChars;
    }
}
