package com.adobe.versioncue.soap.golive.version3.manager;

import com.adobe.versioncue.soap.asset.version3.serialize.SCustomParameter3;
import com.adobe.versioncue.soap.asset.version3.serialize.SProject3;
import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version3.serialize.SResult3;
import com.adobe.versioncue.soap.golive.leaf.GoLiveLeafVisitor3;
import com.adobe.versioncue.soap.golive.manager.GoLiveManagerBase;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Version 3 SOAP manager for the GoLive operations.
 */
public final class GoLiveManager3 extends AbstractSoapManager
{

   /**
    * Initializes the base managers implementation.
    * 
    * @return The Base manager of this component.
    */
   @Override
   protected GoLiveManagerBase getBaseManager()
   {
      // Each call gets a new visitor and base manager; nothing is cached between requests.
      GoLiveLeafVisitor3 converter = new GoLiveLeafVisitor3();
      GoLiveManagerBase baseManager = new GoLiveManagerBase(converter);
      return baseManager;
   }

   /**
    * Creates a call that creates the site folder.
    * 
    * @param pm
    *           The progress monitor.
    * @param project
    *           The project in which the site folder shall be created.
    * @param parameter
    *           The custom parameter that contains additional information.
    * 
    * @return The SResult3 returned by the call
    */
   public SResult3 createSiteFolder(IProgressMonitor pm, SProject3 project, SCustomParameter3 parameter)
   {
      GoLiveManagerBase baseManager = getBaseManager();
      // This check runs only when assertions are enabled. Without them a null would fail on the
      // next line instead.
      assert baseManager != null : "baseManager != null"; //$NON-NLS-1$
      // SProject3 and SCustomParameter3 are passed where the base manager expects ISProject2 and
      // ISCustomParameter3.
      ISResult2 result = baseManager.createSiteFolder(pm, project, parameter);
      // Casting through Object compiles whatever the declared types are. It only succeeds at run
      // time if the result object really is an SResult3, and otherwise throws a
      // ClassCastException.
      return (SResult3)(Object)result;
   }

}
