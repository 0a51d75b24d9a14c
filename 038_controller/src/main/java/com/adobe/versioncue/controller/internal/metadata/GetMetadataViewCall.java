/*
 * Builds a metadata view of an asset by collecting view items from every provider registered at an
 * extension point. executeItem resolves the asset and checks the project function right and read
 * access, then asks each provider for the items of the requested view and merges them in provider
 * order. Providers are created from the extension registry on first use and cached in an instance
 * field, so later calls on the same instance reuse them. The result is null when no provider
 * answered, which postCondition permits.
 */
package com.adobe.versioncue.controller.internal.metadata;

import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.metadata.MetadataControllerPlugin;
import com.adobe.versioncue.controller.metadata.api.IMetadataView;
import com.adobe.versioncue.controller.metadata.api.IMetadataViewItem;
import com.adobe.versioncue.controller.metadata.api.IMetadataViewProvider;
import com.adobe.versioncue.controller.metadata.api.MetadataView;
import com.adobe.versioncue.controller.metadata.api.parameter.GetMetadataViewParameter;
import com.adobe.versioncue.controller.metadata.events.GetMetadataViewEvent;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 * call for function GetMetadataView
 */
public class GetMetadataViewCall extends MetadataCall<GetMetadataViewParameter>
{
  /** id of extension point providing {@link IMetadataViewProvider}s */
  private static final String EXTENSION_POINT_PROVIDER = "com.adobe.versioncue.controller.metadata.api.metadataViewProvider"; //$NON-NLS-1$
  /**
   * Name of the configuration-element attribute from which createExecutableExtension instantiates
   * each provider class.
   */
  private static final String ATTRIBUTE_CLASS = "class"; //$NON-NLS-1$
  
  /** metadata view provider */
  private IMetadataViewProvider[] providers;

  public GetMetadataViewCall()
  {
    super(MetadataControllerPlugin.getInstance(), "metadataGetMetadataView",
      "com.adobe.versioncue.controller.metadata.fktname_getMetadataView", true);
  }

  protected void preCondition(GetMetadataViewParameter parameter) throws IllegalArgumentException
  {
    CallContract.checkNotNull(parameter, "Parameter");
    
    parameter.validate();
  }

  protected void postCondition(Object result) throws IllegalArgumentException
  {
    // A null result means no view is available, so the type check is applied only to non-null
    // results.
    if (result != null)
      CallContract.checkInstanceOf(result, IMetadataView.class);
  }

  protected Object executeItem(IProgressMonitor progressMonitor, GetMetadataViewParameter parameter)
    throws VersionCueException
  {
    // The asset identity, view name and custom parameter are passed unchanged to every provider.
    IAssetIdentity assetIdentity = parameter.getAssetIdentity();
    String view = parameter.getView();
    ICustomParameter customParameter = parameter.getCustomParameter();
    
    IAsset asset = IdentityResolver.resolve(assetIdentity);
    IProject project = asset.getProject();
    // The project function right and read access to the asset are checked before any provider is
    // asked.
    checkProjectFunctionRight(project); 
    checkAssetAccess(asset, new Permission[] { Permission.READ });
    
    boolean itemProvided = false;
    List<IMetadataViewItem> viewList = new ArrayList<IMetadataViewItem>();        
    
    // The first call loads and caches the providers, so the extension registry is read once per
    // instance.
    IMetadataViewProvider[] providers = getProviders();
    for (int i = 0; i < providers.length; i++)
    {
      // A provider returns null when it has nothing for this view. A non-null array counts as an
      // answer even when it is empty.
      IMetadataViewItem[] items = providers[i].getViewItems(assetIdentity, view, customParameter);
      if (items != null){
        itemProvided = true;
        viewList.addAll(Arrays.asList(items));
      }
    }
    
    // If any provider answered, a view is returned even if it has zero items. For example, one
    // provider returning an empty array and another returning null yields an empty MetadataView,
    // not null.
    if (itemProvided)
      return new MetadataView(assetIdentity, viewList.toArray(new IMetadataViewItem[0]));
    
    // no view available
    return null;
  }

  protected Event createEvent(GetMetadataViewParameter parameter)
  {
    return new GetMetadataViewEvent("metadataGetMetadataView", parameter);
  }
  
  private IMetadataViewProvider[] getProviders()
  {
    // Lazy initialization: the providers are loaded only when providers is still null.
    if (providers == null)
      providers = loadProviders();
    
    return providers;
  }
  
  private IMetadataViewProvider[] loadProviders()
  {
    // Only getProviders calls this method, and it calls it only while the cache is empty.
    assert providers == null : "provider must only be loaded once";

    List<IMetadataViewProvider> providerList = new ArrayList<IMetadataViewProvider>();
    IExtensionRegistry registry = Platform.getExtensionRegistry();
    IExtensionPoint extensionPoint = registry
        .getExtensionPoint(EXTENSION_POINT_PROVIDER);

    // Every configuration element of every extension contributes one provider, in registry order.
    IExtension[] extensions = extensionPoint.getExtensions();
    for (int i = 0; i < extensions.length; i++)
    {
      IExtension extension = extensions[i];
      IConfigurationElement[] elements = extension
          .getConfigurationElements();
      for (int j = 0; j < elements.length; j++)
      {
        IConfigurationElement element = elements[j];

        try
        {
          // The created object is cast to IMetadataViewProvider, so the registered class must
          // implement that interface.
          IMetadataViewProvider provider = (IMetadataViewProvider) element
              .createExecutableExtension(ATTRIBUTE_CLASS);
          providerList.add(provider);
        }
        catch (CoreException e)
        {
          // A provider that fails to load is logged and skipped, so the other providers still
          // contribute. If every provider fails, the result is an empty array.
          String message = "Can not load metadata view provider."; //$NON-NLS-1$
          MetadataControllerPlugin
              .getInstance()
              .getLog()
              .error(this, message, e);
        }
      }
    }

    // An empty array here makes executeItem always return null.
    return providerList.toArray(new IMetadataViewProvider[0]);
  }
}
