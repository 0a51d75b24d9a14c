/*
 * Base for the migration controller calls. It binds each call to the migration plugin and keeps
 * the function right and localized function-name identifier given by the subclass, then hands them
 * to AbstractControllerCall through the two overrides. It also provides the plugin's log and
 * localized message lookup in the current context's locale.
 */
package com.adobe.versioncue.controller.migration.calls;

import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.calls.AbstractControllerCall;
import com.adobe.versioncue.controller.internal.migration.MigrationControllerPlugin;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.context.Context;

public abstract class MigrationControllerCall <P extends IControllerParameter>
    extends AbstractControllerCall<P>
{

  private final String functionRight;
  
  private final String functionNameId;

  public MigrationControllerCall(String functionRight, String functionNameId, boolean readOnly)
  {
    // The readOnly flag goes to the base call unchanged; CheckServerCall and ListProjectsCall both
    // pass true.
    super(MigrationControllerPlugin.getInstance(), readOnly);
    this.functionRight = functionRight;
    this.functionNameId = functionNameId;
  }
  
  
  @Override
  protected String getFunctionRight()
  {
    return functionRight;
  }


  @Override
  protected String getFunctionNameLocId()
  {
    return functionNameId;
  }


  protected ILog getLog()
  {
    return MigrationControllerPlugin.getInstance().getLog();
  }


  protected String getMessage(String messageId, Object[] arguments)
  {
    String result;
    // A null array selects the getLocMessage overload without arguments; otherwise the arguments
    // are passed along to fill the message.
    if (arguments == null)
    {
      result =
          MigrationControllerPlugin.getInstance().getLocMessage(Context.currentContext()
                                                                       .getLocale(),
                                                                messageId);
    }
    else
    {
      result =
          MigrationControllerPlugin.getInstance().getLocMessage(Context.currentContext()
                                                                       .getLocale(),
                                                                messageId,
                                                                arguments);
    }
    return result;
  }
}
