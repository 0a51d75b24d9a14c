package com.adobe.versioncue.controller.internal.metadata;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.calls.AbstractControllerCall;
import com.adobe.versioncue.controller.core.messages.IMessageCodes;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.l10n.Message;

/**
 * Superclass for all metadata controller calls
 */
public abstract class MetadataCall<P extends IControllerParameter> extends AbstractControllerCall<P>
{

  /**
   * Localization key of the function name, stored as given.
   */
  private String functionNameLocId;
  private String functionRight;

  /**
   * Constructor.
   * 
   * @param theComponent
   * @param functionRight
   * @param functionNameLocId
   * @param isReadOnly
   */
  public MetadataCall(VCPlugin theComponent, String functionRight, String functionNameLocId, boolean isReadOnly)
  {
    // isReadOnly is true for the Get calls and false for the Add calls.
    super(theComponent, isReadOnly);

    this.functionNameLocId = functionNameLocId;
    this.functionRight = functionRight;
  }

  /**
   * Returns the localized function name string.
   * 
   * @return the localized function name string.
   */
  protected String getFunctionNameLocId()
  {
    // Returns the key as stored, not localized text.
    return functionNameLocId;
  }

  /**
   * Return the metadata function right.
   * 
   * @return the metadata function right.
   */
  protected String getFunctionRight()
  {
    return functionRight;
  }
  
  /**
   * Builds a status from the controller core's system_error message, filled in with msgArguments,
   * and keeps e as the cause.
   */
  protected IStatus createSystemErrorStatus(Object [] msgArguments, Throwable e)
  {
    Message locMessageHandler = ControllerCore.getInstance().getLocMessageHandler();
    String msg = locMessageHandler.getMessage("com.adobe.versioncue.controller.core.system_error", msgArguments);    
    return new Status("com.adobe.versioncue.controller.metadata", IStatus.ERROR, IMessageCodes.SystemError.CODE, msg, e);
  }
}
