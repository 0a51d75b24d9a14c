package com.adobe.versioncue.controller.internal.server;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.logging.Log;
import com.adobe.versioncue.core.logging.LogLevelConverter;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.server.ServerGlobals;
import com.adobe.versioncue.model.server.ServerGlobalsFactory;
import com.adobe.versioncue.persistence.PersistenceRunnableAdapter;
import com.adobe.versioncue.utils.uuid.UUIDFactory;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * ServerGlobalsRunnable collects all the serverGlobals related data from the preferences and writes it into the
 * serverglobals object.
 */
public class ServerGlobalsRunnable extends PersistenceRunnableAdapter {

    /**
     * Read once, when the class is loaded.
     */
    public final static String CURRENT_VERSION = Core.getProductVersion();
    public final static Integer LOGLEVEL_DEFAULT = new Integer(ILog.ERROR);
    
    /**
     * Preferences are the source for name, group size, optimize, share flag and log settings, and
     * they overwrite the model on every run. Proxy defaults are only applied when the globals are
     * first created.
     */
    public void run(Context context, IProgressMonitor monitor) throws InvocationTargetException {
        // serverglobal related preferences:
        IPreferences serverPreferences = Core.getInstance().getServerPreferences();
        String name = serverPreferences.getString("name");
        String groupsize = serverPreferences.getString("groupSize");
        String optimize = serverPreferences.getString("optimize");
        boolean doSharePrj = serverPreferences.getBoolean("shareProjects");
        
        // log related preferences:
        IPreferences loggingPreferences = Core.getInstance().getLoggingPreferences();
        String loglevelStr = loggingPreferences.getString("logLevel");
        // Stored as a string in the preferences; SetServerGlobalsCall writes it back with
        // levelToString.
        Integer logLevel = LogLevelConverter.stringToLevel(loglevelStr);
        boolean compressLogs = loggingPreferences.getBoolean("logFileCompression");
        String logSize = loggingPreferences.getString("logFileSize");
        
        // the force flag (do we have to rebuild the UUID in the model?)
        boolean forceUUIDCreation = serverPreferences.getBoolean("forceUUID");
        
        // A new UUID is generated when no globals exist yet, or when the forceUUID preference is
        // set. The flag is then cleared, so later runs keep the UUID.
        try {
            // check, if globals are already set
            ServerGlobals settings = (ServerGlobals) ServerGlobalsFactory.get();

            // check if the uuid has to be set
            if (settings == null || forceUUIDCreation) {
                // generate Server UUID (needed to identify this server)
                String uuid = UUIDFactory.getInstance().generateUUID().getUUIDString();
                
                // create serverGlobals object
                if (settings == null) {
                    // Defaults for the proxies and for the change-password popup are set only on
                    // creation. Existing globals keep their values.
                    settings = (ServerGlobals) ServerGlobalsFactory.create(name, uuid);

                    // Proxy settings
                    settings.setHttpProxy("httpproxy.company.invalid");
                    settings.setHttpProxyPort(new Integer(8080));
                    settings.setFtpProxy("ftpproxy.company.invalid");
                    settings.setFtpProxyPort(new Integer(2121));
                    settings.setShowChangePWPopup(Boolean.TRUE);
                    
                } else {
                    // We have to force to set the UUID
                    settings.setUuid(uuid);
                }
                
                // reset the forceUUIDCreation flag after it has been used
                serverPreferences.setValue("forceUUID", false);
            }

            // now we set the other data, no matter if we have created a new
            // globals object or if there was already one existing.
            settings.setVersion(CURRENT_VERSION);
            // Applied to both new and existing globals.
            settings.setName(name);
            settings.setGroupSize(groupsize);
            settings.setOptimize(optimize);
            Boolean sharePrjBoolean = doSharePrj ? Boolean.TRUE: Boolean.FALSE;
            settings.setShareProjects(sharePrjBoolean);
            settings.setLogLevel(logLevel);
            Boolean compressLogsBoolean = compressLogs ? Boolean.TRUE: Boolean.FALSE;
            settings.setCompressLogs(compressLogsBoolean);
            settings.setLogSize(logSize);
            Log.getInstance("com.adobe.versioncue.controller.server")
                .debug(this, "INIT ServerGlobals with: " + settings.toString());
            
        } catch (ModelException e) {
            // ModelException is wrapped because run may only throw InvocationTargetException.
            throw new InvocationTargetException(e);
        }
    }
}
