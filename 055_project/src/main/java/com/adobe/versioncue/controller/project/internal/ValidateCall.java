/*
 * Resolves a project identity and returns the project, wrapped in the same parameter check and
 * IProjectIdentity result check as the other project calls. The parameter's own validate method
 * runs in preCondition, and executeItem itself only resolves the identity. createEvent wraps the
 * parameter in a ValidateEvent under the call name "projectValidate".
 */
package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.project.api.parameter.ValidateParameter;
import com.adobe.versioncue.controller.project.events.ValidateEvent;
import com.adobe.versioncue.controller.project.messages.IMessageCodes;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Validates a project
 */
public class ValidateCall extends ProjectControllerCall<ValidateParameter>
{
  public ValidateCall() 
  {
    // Unlike the save-properties and settings calls, this one passes true as the third constructor
    // argument.
    super("projectValidate", IMessageCodes.LocFunctionName.VALIDATE, true);
  }

  @Override
  protected void preCondition(ValidateParameter param) throws IllegalArgumentException
  {
    CallContract.checkNotNull(param, "Parameter");
    param.validate();
  }

  @Override
  protected void postCondition(Object result) throws IllegalArgumentException
  {
    CallContract.checkInstanceOf(result, IProjectIdentity.class);
  }

  @Override
  protected Object executeItem(IProgressMonitor monitor, ValidateParameter params) throws VersionCueException
  {
    // The task is begun and closed with no work reported in between, since resolving the identity
    // is the only step.
    monitor.beginTask(null, 1000);
    try
    {
      IProjectIdentity projIdentity = params.getProjectIdentity();
      IProject project = IdentityResolver.resolveProject(projIdentity);
      return project;
    }
    finally
    {
      monitor.done();
    }
  }
  @Override
  protected Event createEvent(ValidateParameter param)
  {
    ValidateEvent event = new ValidateEvent("projectValidate", param);
    return event;
  }
}
