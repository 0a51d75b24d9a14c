/*
 * Bundle activator for the asset wire layer: on start it installs a factory for cached output
 * streams, then registers one identity-section change listener and a series of IMethodExecution
 * services. Each service carries a "serialization.method" property naming the wire method it
 * handles. The constructor publishes the created object through a static field that getInstance
 * returns. A stream from the factory hands its data back either by reopening a disk cache file or
 * by reading from memory. start has to run before stop, because stop dereferences the registration
 * field that start assigns.
 */
package com.adobe.versioncue.wire.asset;

import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.io.internal.RenamingFileInputStream;
import com.adobe.versioncue.model.identities.section.IIdentitySectionChangeListener;
import com.adobe.versioncue.serialization.IMethodExecution;
import com.adobe.versioncue.serialization.helper.CachedOutputStream;
import com.adobe.versioncue.serialization.helper.CachedOutputStreamFactory;
import com.adobe.versioncue.serialization.helper.MemoryStream;
import com.adobe.versioncue.wire.asset.project.service.GetResourcesService;
import com.adobe.versioncue.wire.asset.project.service.RenameService;
import com.adobe.versioncue.wire.asset.project.service.SavePropertiesService;
import com.adobe.versioncue.wire.asset.section.IdentityChangeListener;
import com.adobe.versioncue.wire.asset.service.AddAssetPropertiesService;
import com.adobe.versioncue.wire.asset.service.AddVersionPropertiesService;
import com.adobe.versioncue.wire.asset.service.CancelLockService;
import com.adobe.versioncue.wire.asset.service.CheckInService;
import com.adobe.versioncue.wire.asset.service.CheckOutService;
import com.adobe.versioncue.wire.asset.service.CopyService;
import com.adobe.versioncue.wire.asset.service.CreateService;
import com.adobe.versioncue.wire.asset.service.DeleteService;
import com.adobe.versioncue.wire.asset.service.DeleteVersionsService;
import com.adobe.versioncue.wire.asset.service.GetAssetPropertiesService;
import com.adobe.versioncue.wire.asset.service.GetChildrenService;
import com.adobe.versioncue.wire.asset.service.GetDeletedService;
import com.adobe.versioncue.wire.asset.service.GetPreviewThumbnailService;
import com.adobe.versioncue.wire.asset.service.GetService;
import com.adobe.versioncue.wire.asset.service.GetVersionPropertiesService;
import com.adobe.versioncue.wire.asset.service.GetVersionsService;
import com.adobe.versioncue.wire.asset.service.IngestService;
import com.adobe.versioncue.wire.asset.service.MountService;
import com.adobe.versioncue.wire.asset.service.MoveService;
import com.adobe.versioncue.wire.asset.service.PromoteToCurrentVersionService;
import com.adobe.versioncue.wire.asset.service.RemoveAssetPropertiesService;
import com.adobe.versioncue.wire.asset.service.RemoveVersionPropertiesService;
import com.adobe.versioncue.wire.asset.service.SetAssetPropertiesService;
import com.adobe.versioncue.wire.asset.service.SetXMPService;
import com.adobe.versioncue.wire.asset.service.UndeleteService;
import com.adobe.versioncue.wire.asset.service.UploadService;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * Asset Plugin main class.
 */
public class AssetPlugin extends VCPlugin
{
	/** the unique ID */
	public static final String ID = "com.adobe.versioncue.wire.asset";
	
	/** the plugin instance */
	private static AssetPlugin instance;

	/**
	 * Every registerService call in start reassigns this field, so after start it holds the
	 * server-details registration, the last one made, and that is the registration stop acts on.
	 */
	private ServiceRegistration serviceRegistration = null;
	
	/**
	 * Constructor
	 */
     public AssetPlugin()
     {
    	 super();
    	 // Set on every construction, so getInstance returns the most recently constructed plugin,
    	 // or null if none has been constructed yet.
    	 instance = this;
     }
     
     /**
      * Returns the instance.
      */
     public static final AssetPlugin getInstance() 
     {
         return instance;
     }
     
 	/**
 	 * Starts the bundle.
 	 */
     public void start(BundleContext context) throws Exception 
     {
        // The superclass start runs first, then the stream factory is installed, and only after
        // that are the services below registered.
        super.start(context);

        // IO core cache creator service
        CachedOutputStreamFactory.setFactoryFile(new CachedOutputStreamFactory.IFactory()
        {
            /**
             * @see com.adobe.versioncue.serialization.helper.CachedOutputStreamFactory.IFactory#getCachedOutputStream()
             */
            @Override
            public CachedOutputStream getCachedOutputStream()
            {
                // Any Throwable raised while building the stream is rethrown as is rather than
                // wrapped, so callers see the original exception type.
                try
                {
                    // Each call builds a new anonymous stream; nothing is shared between the
                    // streams this factory returns.
                    CachedOutputStream cos = new CachedOutputStream()
                    {
                        /**
                         * @see com.adobe.versioncue.serialization.helper.CachedOutputStream#getInputStream()
                         */
                        @Override
                        public InputStream getInputStream() throws IOException
                        {
                            // A non-null disk cache file means the bytes were written to disk. The
                            // writing stream is flushed and closed before the file is reopened for
                            // reading, so every buffered byte is in the file first.
                            if (diskCacheFile != null)
                            {
                                os.flush();
                                os.close();
                                // The reading stream is opened on the cache file's absolute path,
                                // not on the file object itself.
                                return new RenamingFileInputStream(diskCacheFile.getAbsolutePath());
                            }
                            else
                            {
                                // Without a disk file the data is taken to be in memory. os is
                                // cast to MemoryStream, and the cast throws ClassCastException if
                                // os is any other kind of stream.
                                return (((MemoryStream) os).getInputStream());
                            }
                        }
                    };
                    
                   	return cos;
                }
                catch (Throwable thrown)
                {
                    // passes on checked exceptions that IFactory does not declare
                    throw sneakyThrow(thrown);
                }
            }

            // The compiler infers T as RuntimeException at the call site, so no throws clause is
            // needed. Because of erasure the cast is unchecked at run time, and the original
            // Throwable, checked or not, propagates unchanged. The declared return value is never
            // produced; it only lets the caller write throw sneakyThrow(...) so that the branch
            // visibly ends.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
            {
                throw (T) thrown;
            }
        });
        
        // Asset Section Change service
        Hashtable<String, String> properties = new Hashtable<String, String>();
        // One table is reused for every registration below. "serialization.method" is overwritten
        // each time, but "section.change.listener" is never removed, so each method service is
        // also registered with section.change.listener=assetChange.
        properties.put("section.change.listener", "assetChange");
        // This is the only registration made without a serialization.method property, since that
        // key has not been put yet.
        serviceRegistration = context.registerService(IIdentitySectionChangeListener.class.getName(), new IdentityChangeListener(), properties);

        // CheckIn method execution service
        properties.put("serialization.method", "wire.asset.checkin_1");
        // Every method service is published under the same IMethodExecution interface name, and
        // the serialization.method value is the only property that differs between them; for
        // example, wire.asset.checkin_1 is attached to CheckInService.
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new CheckInService(), properties);
        
        // CheckOut method execution service
        properties.put("serialization.method", "wire.asset.checkout_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new CheckOutService(), properties);
        
        // CancelLock method execution service
        properties.put("serialization.method", "wire.asset.cancellock_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new CancelLockService(), properties);
        
        // Create method execution service
        properties.put("serialization.method", "wire.asset.create_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new CreateService(), properties);

        // Delete method execution service
        properties.put("serialization.method", "wire.asset.delete_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new DeleteService(), properties);

        // Undelete method execution service
        properties.put("serialization.method", "wire.asset.undelete_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new UndeleteService(), properties);

        // Get method execution service
        properties.put("serialization.method", "wire.asset.get_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new GetService(), properties);
        
        // GetChildren method execution service
        properties.put("serialization.method", "wire.asset.getChildren_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new GetChildrenService(), properties);

        // GetDeleted method execution service
        properties.put("serialization.method", "wire.asset.getDeleted_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new GetDeletedService(), properties);
        
        // GetVersions method execution service
        properties.put("serialization.method", "wire.asset.getVersions_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new GetVersionsService(), properties);
        
        // PromoteToCurrentVersion method execution service
        properties.put("serialization.method", "wire.asset.promoteVersions_1");
        // The wire names are literal strings and are not derived from class names: here
        // promoteVersions_1 belongs to PromoteToCurrentVersionService.
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new PromoteToCurrentVersionService(), properties);
        
        // DeleteVersions method execution service
        properties.put("serialization.method", "wire.asset.deleteVersions_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new DeleteVersionsService(), properties);
        
        // Move method execution service
        properties.put("serialization.method", "wire.asset.move_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new MoveService(), properties);
        
        // Copy method execution service
        properties.put("serialization.method", "wire.asset.copy_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new CopyService(), properties);

        // Upload method execution service
        properties.put("serialization.method", "wire.asset.upload_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new UploadService(), properties);

        // Mount method execution service
        properties.put("serialization.method", "wire.asset.mount_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new MountService(), properties);

        // Ingest method execution service
        properties.put("serialization.method", "wire.asset.ingest_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new IngestService(), properties);

        // Get preview thumbnail method execution service
        properties.put("serialization.method", "wire.asset.previewthumbnail_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new GetPreviewThumbnailService(), properties);
        
        // SetAssetProperties method execution service
        properties.put("serialization.method", "wire.asset.setAssetProp_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new SetAssetPropertiesService(), properties);

        // AddAssetProperties method execution service
        properties.put("serialization.method", "wire.asset.addAssetProp_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new AddAssetPropertiesService(), properties);

        // GetAssetProperties method execution service
        properties.put("serialization.method", "wire.asset.getAssetProp_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new GetAssetPropertiesService(), properties);
        
        // RemoveAssetProperties method execution service
        properties.put("serialization.method", "wire.asset.remAssetProp_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new RemoveAssetPropertiesService(), properties);

        // AddVersionProperties method execution service
        properties.put("serialization.method", "wire.asset.addVersProp_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new AddVersionPropertiesService(), properties);

        // GetVersionProperties method execution service
        properties.put("serialization.method", "wire.asset.getVersProp_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new GetVersionPropertiesService(), properties);

        // RemoveVersionProperties method execution service
        properties.put("serialization.method", "wire.asset.remVersionProp_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new RemoveVersionPropertiesService(), properties);
        
        // SetXMP method execution service
        properties.put("serialization.method", "wire.asset.setxmp_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new SetXMPService(), properties);

        // Project delete method execution service
        properties.put("serialization.method", "wire.asset.prj.delete_1");
        // Written fully qualified because the imported DeleteService from the service package
        // already uses the simple name; this is the project-level delete registered as
        // wire.asset.prj.delete_1.
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new com.adobe.versioncue.wire.asset.project.service.DeleteService(), properties);

        // Project rename method execution service
        properties.put("serialization.method", "wire.asset.prj.rename_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new RenameService(), properties);

        // Project save method execution service
        properties.put("serialization.method", "wire.asset.prj.save_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new SavePropertiesService(), properties);

        // Project get resources method execution service
        properties.put("serialization.method", "wire.asset.prj.resources_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new GetResourcesService(), properties);
        // Server details method execution service
        properties.put("serialization.method", "wire.base.serverdetails_1");
        // This service comes from the wire.base package and uses a wire.base method name, yet this
        // bundle registers it alongside the asset services; it is also the registration left in
        // serviceRegistration.
        serviceRegistration = context.registerService(IMethodExecution.class.getName(), new com.adobe.versioncue.wire.base.service.GetServerDetailsService(), properties);
     }
     
     /**
      * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
      */
     public void stop(BundleContext context) throws Exception
     {
         // The superclass stop runs before the unregister call. If start never ran, the field is
         // still null and the following line throws NullPointerException.
         super.stop(context);

         // unregister the last registered service
         serviceRegistration.unregister();
     }
}
