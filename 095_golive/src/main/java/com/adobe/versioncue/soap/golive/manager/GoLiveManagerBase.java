package com.adobe.versioncue.soap.golive.manager;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISProject2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.component.SoapBasePlugin;
import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.manager.calls.ParameterHolder;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.golive.leaf.IGoLiveLeafVisitor;
import com.adobe.versioncue.soap.golive.manager.calls.CreateSiteFolderCall;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import org.eclipse.core.runtime.IProgressMonitor;

/*********************************************************************
 * SOAP base implementation of the GoLive operations.
 *********************************************************************/
public class GoLiveManagerBase
{
   /** The leaf visitor that shall be used during conversion. */
   private final IGoLiveLeafVisitor goLiveLeafVisitor;

   /**
    * Constructor.
    * 
    * @param goLiveLeafVisitor
    *            Leaf visitor that shall be used during conversion.
    */
   public GoLiveManagerBase(IGoLiveLeafVisitor goLiveLeafVisitor)
   {
      // Every call this manager creates converts its leafs with this one visitor.
      this.goLiveLeafVisitor = goLiveLeafVisitor;
   }
   /**
    * getUriEncoding without custom parameter.
    * @param progressMonitor
    *           A progress Monitor.
    * @param project
    *           The project to procress the encoding on.
    *                               
    * @return The Error result that calls are not supported.
    */
   public ISResult2 getUriEncoding(IProgressMonitor progressMonitor, ISProject2 project)
   {
      // Always answers with the unsupported-call error. The monitor and project are ignored.
      SoapBasePlugin core = SoapBasePlugin.getInstance();
      return core.createUnsupportedCallError();
   }
   
   /**                                     
    * @param progressMonitor
    *           A progress Monitor.
    * @param project
    *           The project to procress the encoding on.
    * @param parameter
    *           A ISCustomParameter holding project depend additional information.
    * @return The Error result that calls are not supported.
    */
   public ISResult2 getUriEncoding(IProgressMonitor progressMonitor, ISProject2 project, ISCustomParameter3 parameter)
   {
      // Unsupported like the overload without a parameter; the custom parameter is ignored as
      // well.
      SoapBasePlugin core = SoapBasePlugin.getInstance();
      return core.createUnsupportedCallError();
   }
   
   /**                                     
    * @param progressMonitor
    *           A progress Monitor.
    * @param project
    *           The Project the files shall be published by.
    * @param publishServerId
    *           The name of the Publish Server.
    * @param asset
    *           The Select Assets.
    * @return The Error result that calls are not supported.
    */
   public ISResult2 preFlightPublish(IProgressMonitor progressMonitor, ISProject2 project, String publishServerId, ISAsset2 [] asset)
   {
      // Always the unsupported-call error. The server id and assets are never inspected, so null
      // or empty arrays give the same result.
      SoapBasePlugin core = SoapBasePlugin.getInstance();
      return core.createUnsupportedCallError();
   }

   /**                                     
    * @param progressMonitor
    *           A progress Monitor.
    * @param project
    *           The Project the files shall be published by.
    * @param publishServerId
    *           The name of the Publish Server.
    * @param asset
    *           The Select Assets.
    * @param parameter
    *           A ISCustomParameter holding project depend additional information.
    * @return The Error result that calls are not supported.
    */
   public ISResult2 preFlightPublish(IProgressMonitor progressMonitor, ISProject2 project, String publishServerId, ISAsset2 [] asset, ISCustomParameter3 parameter)
   {
      // Same unsupported result as the overload without a custom parameter.
      SoapBasePlugin core = SoapBasePlugin.getInstance();
      return core.createUnsupportedCallError();
   }

   /**
    * @param progressMonitor
    *           A progress Monitor.
    * @param project
    *           The Project the files shall be published by.
    * @param assets
    *           The Select Assets.
    * @param publishServerId
    *           The name of the Publish Server.
    * @param connectionUserName
    *           The connection user name
    * @param connectionPassword 
    *           The connection Password
    * @param p4PublishParam
    *           The P4 publish parameter xml.
    * @return A ISError that calls are not supported.
    * 
    */
   public ISResult2 publish(IProgressMonitor progressMonitor, ISProject2 project, 
         ISAsset2[] assets, String publishServerId, String connectionUserName, String connectionPassword, 
         Binary p4PublishParam)
   {
      // Always the unsupported-call error. The user name, password and publish parameter are not
      // read, stored or passed on.
      SoapBasePlugin core = SoapBasePlugin.getInstance();
      return core.createUnsupportedCallError();
   }

   /**
    * @param progressMonitor
    *           A progress Monitor.
    * @param project
    *           The Project the files shall be published by.
    * @param assets
    *           The Select Assets.
    * @param publishServerId
    *           The name of the Publish Server.
    * @param connectionUserName
    *           The connection user name
    * @param connectionPassword 
    *           The connection Password
    * @param p4PublishParam
    *           The P4 publish parameter xml.
    * @param parameter
    *           A ISCustomParameter holding project depend additional information.
    * @return A ISError that calls are not supported.
    * 
    */
   public ISResult2 publish(IProgressMonitor progressMonitor, ISProject2 project, 
         ISAsset2[] assets, String publishServerId, String connectionUserName, String connectionPassword, 
         Binary p4PublishParam, ISCustomParameter3 parameter)
   {
      // Same unsupported result as the overload without a custom parameter; no argument is read.
      SoapBasePlugin core = SoapBasePlugin.getInstance();
      return core.createUnsupportedCallError();
   }

   /**
    * Creates a call that creates the site folder.
    * 
    * @param progressMonitor
    *           The progress monitor.
    * @param project
    *           The project in which the site folder shall be created.
    * 
    * @return The ISResult2 returned by the call
    */
   public ISResult2 createSiteFolder(IProgressMonitor progressMonitor, ISProject2 project)
   {
	   // Delegates with a null custom parameter so both overloads share one path. That null
	   // reaches CreateSiteFolderParameter as is, because nothing on this path checks for it.
	   return createSiteFolder(progressMonitor, project, null);
   }

   /**
    * Creates a call that creates the site folder.
    * 
    * @param progressMonitor
    *           The progress monitor.
    * @param project
    *           The project in which the site folder shall be created.
    * @param customParameter
    *           The custom parameter
    * 
    * @return The ISResult2 returned by the call
    */
   public ISResult2 createSiteFolder(IProgressMonitor progressMonitor, ISProject2 project, ISCustomParameter3 customParameter)
   {
      // A fresh call object is built for each request, so no call state is shared between
      // requests.
      CreateSiteFolderCall createSiteFolder = new CreateSiteFolderCall(goLiveLeafVisitor, customParameter);
      // The project is wrapped for the call framework, and executeItem receives it back as its
      // parameter. The cast is needed because execute has a general return type.
      ISResult2 result = (ISResult2)createSiteFolder.execute(progressMonitor, new ParameterHolder(project),
         new ResultContainer());
      return result;
   }
}
