/*
 * Base class for the user-management SOAP calls, giving them the user and access controllers and a
 * shared way to report a missing user. Each subclass implements executeItem from BaseManagerCall
 * and calls these helpers; both controllers are fetched from the ControllerCore singleton by
 * interface type.
 */
package com.adobe.versioncue.soap.user.manager.calls;

import com.adobe.versioncue.controller.accesscontrol.api.IAccessController;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.StringLeaf;
import com.adobe.versioncue.soap.base.manager.calls.BaseManagerCall;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;
import com.adobe.versioncue.soap.user.component.UserManagerPlugin;
import com.adobe.versioncue.soap.user.messages.IMessageCodes;

public abstract class UserManagerCall extends BaseManagerCall
{
    public UserManagerCall(ISoapVisitor visitor)
    {
        super(visitor);
    }

    /**
     * Looked up from the ControllerCore singleton on every call rather than cached.
     */
    protected IUserController getUserController()
    {
        ControllerCore coreController = ControllerCore.getInstance();
        IUserController userController = coreController.getController(IUserController.class);
        return userController;
    }

    /**
     * Fetched fresh on each call, in the same way as getUserController.
     */
    protected IAccessController getAccessController()
    {
        ControllerCore coreController = ControllerCore.getInstance();
        IAccessController accessController = coreController.getController(IAccessController.class);
        return accessController;
    }

    /**
     * Never returns normally: it builds a message localized to the current context's locale with
     * the id and name as arguments, wraps it in an error status carrying the user-not-found code,
     * and throws it inside a leaf with an empty string value.
     */
    protected void throwUserNotFound(String id, String name) throws SoapBaseException
    {
        String locMessage = UserManagerPlugin.getInstance().getLocMessage(Context.currentContext().getLocale(),
                IMessageCodes.UserNotFound.LOC_ID, new Object[]{id, name});
        SoapStatus status = new SoapStatus("com.adobe.versioncue.soap.user", SoapStatus.ERROR, IMessageCodes.UserNotFound.CODE,
                locMessage, null);
        StringLeaf statusLeaf = new StringLeaf("", status);
        throw new SoapBaseException(statusLeaf);
    }
}
