package com.adobe.versioncue.controller.asset;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.IAccessControl;
import com.adobe.versioncue.controller.internal.asset.AssetChecksumQueue;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.model.asset.IAsset;

import java.util.Locale;

import org.osgi.framework.BundleContext;

/**
 * The AssetControllerPlugin class is the AssetController's plugin class and
 * maintains the AssetController's resources.
 * 
 */
public class AssetControllerPlugin extends VCPlugin
{
    /** Uniquely identifies this plugin */
    public static final String ID = "com.adobe.versioncue.controller.asset";

    /** The default method for calculating weak checksums */
    private static final String WEAK_CHECKSUM_DEFAULT = "rolling";

    /** The default method for calculating strong checksums */
    private static final String STRONG_CHECKSUM_DEFAULT = "md5";

    /** The default method for calculating asset body checksums */
    private static final String FILE_CHECKSUM_DEFAULT = "md5";

    /** The default minimal content (body) size */
    private static final int MINIMAL_CONTENT_SIZE_DEFAULT = 100 * 1024;

    /** The singleton instance */
    private static AssetControllerPlugin instance;


    /**
     * @return The AssetControllerPlugin singleton instance
     */
    public final static AssetControllerPlugin getInstance()
    {
        // Returns null until the constructor or setInstance has run, and the static factories
        // below use it without a null check.
        return instance;
    }


    /**
     * Set the singleton instance of this plugin class.
     * 
     * @param component The AssetControllerPlugin singleton instance
     */
    public final static void setInstance(AssetControllerPlugin component)
    {
        // Replaces whatever instance the constructor registered; the later of the two calls wins.
        instance = component;
    }


    /**
     * Use this function to create an error status object.
     * 
     * @param locale The locale
     * @param code The code
     * @param messageId The messageId
     * @param args (optional) substitution parameters for the message
     * @return The IStatus object
     */
    public final static IStatus createErrorStatus(Locale locale, int code, String messageId, Object[] args)
    {
        // Needs a registered instance, otherwise this throws NullPointerException. The message is
        // looked up for the caller's locale.
        String msg = getInstance().getLocMessage(locale, messageId, args);
        // All four factories build the status with the same severity value and this plugin's ID,
        // and differ only in cause and payload.
        return new Status(ID, IStatus.ERROR, code, msg);
    }


    /**
     * Use this function to create an error status object.
     * 
     * @param locale The locale
     * @param code The code
     * @param messageId The messageId
     * @param args (optional) substitution parameters for the message
     * @param t (optional) exception
     * @return The IStatus object
     */
    public final static IStatus createErrorStatus(Locale locale, int code, String messageId, Object[] args, Throwable t)
    {
        String msg = getInstance().getLocMessage(locale, messageId, args);
        // Same as the four-argument form, but keeps the throwable as the status cause.
        return new Status(ID, IStatus.ERROR, code, msg, t);
    }


    /**
     * Use this function to create an error status object.
     * 
     * @param locale The locale
     * @param code The code
     * @param messageId The messageId
     * @param asset The asset
     * @param args (optional) substitution parameters for the message
     * @return The IStatus object
     */
    public final static IStatus createAssetErrorStatus(Locale locale, int code, String messageId, IAsset asset,
            Object[] args)
    {
        String msg = getInstance().getLocMessage(locale, messageId, args);
        Status result = new Status(ID, IStatus.ERROR, code, msg);
        // The asset travels as the status payload so a caller can tell which asset the error
        // refers to.
        result.setPayload(asset);
        return result;
    }


    /**
     * Use this function to create an error status object.
     * 
     * @param locale The locale
     * @param code The code
     * @param messageId The messageId
     * @param asset The asset
     * @param args (optional) substitution parameters for the message
     * @param t (optional) exception
     * @return The IStatus object
     */
    public final static IStatus createAssetErrorStatus(Locale locale, int code, String messageId, IAsset asset,
            Object[] args, Throwable t)
    {
        String msg = getInstance().getLocMessage(locale, messageId, args);
        Status result = new Status(ID, IStatus.ERROR, code, msg, t);
        result.setPayload(asset);
        return result;
    }

    /** the AssetChecksumQueue */
    private AssetChecksumQueue assetChecksumQueue;


    /**
     * Constructor.
     */
    public AssetControllerPlugin()
    {
        super();
        // Registers itself as the singleton when constructed, so getInstance works before start is
        // called.
        instance = this;
    }


    public void start(BundleContext context) throws Exception
    {
        super.start(context);
    }


    /**
     * Synchronized on the same monitor as getAssetChecksumQueue, so clearing the queue and lazily
     * creating it never interleave.
     */
    public synchronized void stop(BundleContext context) throws Exception
    {
        // This only drops the reference. The next getAssetChecksumQueue call then builds and
        // starts a fresh queue.
        if (assetChecksumQueue != null)
        {
            assetChecksumQueue = null;
        }
        super.stop(context);
    }


    /**
     * @return The IAccessControl controller
     */
    public IAccessControl getAccessControl()
    {
        ControllerCore controllerCore = ControllerCore.getInstance();
        // Looked up on every call, not cached, so it reflects the controller ControllerCore holds
        // at that moment. The cast requires that controller to implement IAccessControl.
        return controllerCore.getController(IAccessControl.class);
    }


    /**
     * @return The checksum queue
     */
    public synchronized AssetChecksumQueue getAssetChecksumQueue()
    {
        // Created and started on first use. Because the method is synchronized, concurrent callers
        // share one started queue instead of each starting their own.
        if (assetChecksumQueue == null)
        {
            assetChecksumQueue = new AssetChecksumQueue();
            assetChecksumQueue.start();
        }
        return assetChecksumQueue;
    }


    public void initializeDefaultPreferences(IPreferences preferences)
    {
        // The parent's defaults are set first, then this plugin's checksum and size defaults are
        // added.
        super.initializeDefaultPreferences(preferences);

        preferences.setDefault("weakChecksumMethod", WEAK_CHECKSUM_DEFAULT);
        preferences.setDefault("strongChecksumMethod", STRONG_CHECKSUM_DEFAULT);
        preferences.setDefault("fileChecksumMethod", FILE_CHECKSUM_DEFAULT);
        // 100 * 1024 = 102400.
        preferences.setDefault("minimalContentSize", MINIMAL_CONTENT_SIZE_DEFAULT);
    }


}
