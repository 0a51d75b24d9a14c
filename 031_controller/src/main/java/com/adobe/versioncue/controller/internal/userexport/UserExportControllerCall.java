package com.adobe.versioncue.controller.internal.userexport;

import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.calls.AbstractControllerCall;
import com.adobe.versioncue.controller.userexport.UserExportPlugin;

/**
 * Base implementation for an {@link IUserExportController} call. 
 *
 * @param <P> The parameter for the controller call
 */
public abstract class UserExportControllerCall<P extends IControllerParameter> extends AbstractControllerCall<P>
{
    /**
     * Both fields are set once in the constructor and never changed afterwards.
     */
    private String functionRight;
    private String functionNameLocId;

    /**
     * Constructor. 
     * @param functionRightName the full logging qualifier of the java method
     *        implementing a function. 
     * @param functionNameLocId the resource key for retrieving
     *        a message related to this controller call
     * @param readOnly if true the call is read only.
     */
    public UserExportControllerCall(String functionRightName, String functionNameLocId, boolean readOnly)
    {
        // The call always belongs to the user export plugin; readOnly is handed to the base call
        // unchanged.
        super(UserExportPlugin.getInstance(), readOnly);
        // These checks run only with assertions enabled; otherwise a null value is stored as is.
        assert functionRightName != null : "functionRightName != null";
        assert functionNameLocId != null : "functionNameLocId != null";
        functionRight = functionRightName;
        this.functionNameLocId = functionNameLocId;
    }
    
    /**
     * Getter of the resource key for the message containing
     * the function name.
     * 
     * @return the resource key
     */
    protected String getFunctionNameLocId()
    {
        return functionNameLocId;
    }
    
    /**
     * Getter of the method logging string id
     * 
     * @return the functionRight
     */
    protected String getFunctionRight()
    {
        return functionRight;
    }
}
