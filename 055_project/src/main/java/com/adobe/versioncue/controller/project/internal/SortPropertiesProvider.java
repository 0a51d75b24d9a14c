/*
 * Collects the sort properties providers contributed to an Eclipse extension point and caches them
 * in a static array. The first getProvider call instantiates the "class" attribute of each
 * "provider" element, and later calls return the same array. Elements with other names are
 * ignored. A provider that fails to load is logged and skipped, so the array can hold fewer
 * entries than there are elements.
 */
package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.project.api.IProjectSortPropertiesProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class SortPropertiesProvider
{
  private static IProjectSortPropertiesProvider[] _sortProperitesProvider;

  public static IProjectSortPropertiesProvider[] getProvider()
  {
    // An empty result is still a non-null array, so a load that finds no providers is not
    // repeated.
    if (_sortProperitesProvider == null)
    {
      _sortProperitesProvider = loadSortPropertiesProvider();
    }
    return _sortProperitesProvider;
  }

  private static IProjectSortPropertiesProvider[] loadSortPropertiesProvider()
  {
    IExtensionRegistry registry = Platform.getExtensionRegistry();

    // get the extension point and ask for contributed extensions
    String id = "com.adobe.versioncue.controller.project.api.sortPropertiesProvider";

    IExtensionPoint extensionPoint = registry.getExtensionPoint(id);
    IExtension[] extensions = extensionPoint.getExtensions();
    // Each created object must implement IProjectSortPropertiesProvider, because the list is
    // copied into an array of that type on return.
    List<Object> sortPropertiesProviders = new ArrayList<Object>(extensions.length);
    for (int i = 0; i < extensions.length; i++)
    {
      IConfigurationElement[] configs = extensions[i].getConfigurationElements();
      for (int j = 0; j < configs.length; j++)
      {
        if (configs[j].getName().equals("provider"))
        {
          try
          {
            Object provider = configs[j].createExecutableExtension("class");
            sortPropertiesProviders.add(provider);
          }
          catch (CoreException e)
          {
            // we cannot load the provider, log it
            String msg = "Failed to load sort properties provider: " + configs[j].getAttribute("class");
            // The failure is only logged, and loading continues with the next element.
            ProjectPlugin.getInstance().getLog().error(null, msg);
          }
        }
      }
    }
    return sortPropertiesProviders.toArray(new IProjectSortPropertiesProvider[sortPropertiesProviders.size()]);
  }
}
