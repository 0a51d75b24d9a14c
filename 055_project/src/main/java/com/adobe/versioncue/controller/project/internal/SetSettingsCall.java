/*
 * Writes a map of setting keys and values into a project's settings, after the same function-right
 * and WRITE checks used when saving project properties. If the project has no settings yet, a new
 * settings object is created and attached before the map is applied. Each key then either updates
 * the existing section of that name or creates a new section, so keys absent from the map keep
 * their current values. The monitor spans 1000 units, with half reported once the settings are
 * ready.
 */
package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.project.api.parameter.SetSettingsParameter;
import com.adobe.versioncue.controller.project.messages.IMessageCodes;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.SettingsFactory;
import com.adobe.versioncue.model.asset.SettingsSectionFactory;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.settings.ISettings;
import com.adobe.versioncue.model.settings.ISettingsSection;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public class SetSettingsCall extends ProjectControllerCall<SetSettingsParameter> 
{

  public SetSettingsCall()
  {
    super("projectChangeSettings",IMessageCodes.LocFunctionName.SET_SETTINGS, false);
  }

  @Override
  protected void preCondition(SetSettingsParameter param) throws IllegalArgumentException
  {
    CallContract.checkNotNull(param, "Parameter");
    param.validate();
  }

  @Override
  protected void postCondition(Object result) throws IllegalArgumentException
  {
    CallContract.checkInstanceOf(result, IProjectIdentity.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  protected Object executeItem(IProgressMonitor monitor, SetSettingsParameter param) throws VersionCueException
  {
    IProjectIdentity projectIdentity = param.getProjectIdentity();
    IProject reqProject = IdentityResolver.resolveProject(projectIdentity);
    // The map is raw: keys are cast to String and values turned into text in the loop below, which
    // is why unchecked warnings are suppressed.
    Map keyValueMapping = param.getMapping();
    
    monitor.beginTask(null, 1000);

    try
    {
      checkProjectFunctionRight(reqProject);
      checkAssetAccess(reqProject, new Permission[] { Permission.WRITE });
      
      ISettings resultSettings = reqProject.getSettings();
      if (resultSettings == null)
      {
        resultSettings = SettingsFactory.create(reqProject);
        reqProject.setSettings(resultSettings);
      }

      monitor.worked(500);
      checkOperationCanceled(monitor);
      
      Set keysSet = keyValueMapping.keySet();
      Iterator iter = keysSet.iterator();
      while (iter.hasNext()) 
      {
        String key = (String)iter.next();
        Object tempValue = keyValueMapping.get(key);
        // Every value must be non-null, since toString is called on it; for example, an Integer 5
        // is stored as the text "5".
        String value = tempValue.toString();
        ISettingsSection checkNullSection=resultSettings.getSection(key);
        // For key "a": if the settings already hold an "a" section, its value is overwritten;
        // otherwise a new section "a" is created from the key and value.
        if ((checkNullSection != null))
        {
          checkNullSection.setValue(value);
        }
        else
        {
          checkNullSection = SettingsSectionFactory.create(resultSettings, key, value);
        }
       }
      // Returning inside try still runs the finally block, so done is called on the monitor on
      // this normal path too.
      return reqProject;
    }
    finally
    {
      monitor.done();
    }
  }
}
