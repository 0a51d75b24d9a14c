package com.adobe.versioncue.controller.internal.server;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.server.api.ServerGlobalsException;
import com.adobe.versioncue.controller.server.api.parameter.ServerGlobalsParameter;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.LogLevelConverter;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.server.IServerGlobals;
import com.adobe.versioncue.model.server.ServerGlobalsFactory;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Controller call to set an IServerGlobals object
 */
public class SetServerGlobalsCall extends ServerGlobalsControllerCall<ServerGlobalsParameter> {

    /**
     * Set once any field is applied and never cleared, so use one instance per execution.
     */
    private boolean globalsChanged = false;
    /**
     * Appended to the numeric log size; for example, 1024 becomes "1024KB".
     */
    private final static String KB_UNIT = "KB";

    /**
     * Constructor.
     */
    public SetServerGlobalsCall() {
        // Writable call, since the model and the preferences are changed.
        super(false);
    }

    // /////////////////////////////////////////////////////////////////////////
    // DesignByContract support.
    // /////////////////////////////////////////////////////////////////////////

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#preCondition(com.adobe.versioncue.controller.core.IControllerParameter)
     */
    protected void preCondition(ServerGlobalsParameter parameter) throws IllegalArgumentException {
        // Rejects a null parameter; validate() then applies the parameter's own checks.
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#postCondition(java.lang.Object)
     */
    protected void postCondition(Object result) throws IllegalArgumentException {
        CallContract.checkInstanceOf(result, IServerGlobals.class);
    }

    // /////////////////////////////////////////////////////////////////////////
    // implementation
    // /////////////////////////////////////////////////////////////////////////

    protected Object executeItem(IProgressMonitor monitor, ServerGlobalsParameter parameter)
        throws VersionCueException {
        // check system function rights
        checkSystemFunctionRight();

        // get the data from the model object:
        IServerGlobals currSettings = ServerGlobalsFactory.get();
        assert (currSettings != null) : "server globals must not be null";
        // Changes the current model object in place and returns that same object.
        updateModelObject(parameter, currSettings);
        return currSettings;
    }

    /**
     * Returns true if at least one of the globals were actually changed otherwise false.
     * 
     * @return true if at least one of the globals changed otherwise false
     */
    public boolean isGlobalsChanged() {
        return globalsChanged;
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#getFunctionNameLocId()
     */
    protected String getFunctionNameLocId() {
        return ".com.adobe.versioncue.controller.serverfktname_setSettings";
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.internal.server.ServerGlobalsControllerCall#getFunctionRight()
     */
    protected String getFunctionRight() {
        return "setSettings";
    }

    /**
     * Updates the given model object with a given parameter object.<br>
     * <b>Attention: </b> if a certain field will be given in the parameter object (means NOT null),
     * this field will be <b>REPLACED</b> with the new value.
     * @param parameter to get the data to set.
     * @param serverGlobals the model object to set the data to
     * @throws ServerGlobalsException if the model object could not be updated
     */
    public void updateModelObject(ServerGlobalsParameter parameter, IServerGlobals serverGlobals)
        throws ServerGlobalsException {
        assert parameter != null : "parameter must not be null";
        assert serverGlobals != null : "server globals must not be null";
        
        IPreferences serverPrefs = Core.getInstance().getServerPreferences();
        IPreferences loggingPrefs = Core.getInstance().getLoggingPreferences();
        // Preference writes are deferred while the fields change. The finally block turns
        // immediate update back on even when a ModelException is thrown.
        try {
            // switch off immediate update of the preferences while the values are changed
            serverPrefs.immediateUpdate(false);
            loggingPrefs.immediateUpdate(false);
        
        
            // authorized access only (so far not settable via preferences, so no check necessary)
            Boolean authorizedAccessOnly = parameter.isAuthorizedAccessOnly();
            // A null field means "leave unchanged". This field and the four proxy fields count as
            // changed whenever they are supplied, even if the value is equal. They are only stored
            // in the model, not in the preferences.
            if (authorizedAccessOnly != null) {
                globalsChanged = true;
                serverGlobals.setAuthorizedAccessOnly(authorizedAccessOnly);
            }
            
            // ftpproxy
            String ftpProxy = parameter.getFtpProxy();
            if (ftpProxy != null) {
                globalsChanged = true;
                serverGlobals.setFtpProxy(ftpProxy);
            }
            
            // httpproxy
            String httpProxy = parameter.getHttpProxy();
            if (httpProxy != null) {
                globalsChanged = true;
                serverGlobals.setHttpProxy(httpProxy);
            }
            
            // ftpproxy port
            Integer ftpProxyPort = parameter.getFtpProxyPort();
            if (ftpProxyPort != null) {
                globalsChanged = true;
                serverGlobals.setFtpProxyPort(ftpProxyPort);
            }
            
            // httpproxy port
            Integer httpProxyPort = parameter.getHttpProxyPort();
            if (httpProxyPort != null) {
                globalsChanged = true;
                serverGlobals.setHttpProxyPort(httpProxyPort);
            }
            
            // shareProjects
            Boolean shareProjects = parameter.isShareProjects();
            // Compared with the current value, so an equal value neither flags a change nor
            // rewrites the preference. A change is mirrored to the preferences that
            // ServerGlobalsRunnable reads.
            if (shareProjects != null && !shareProjects.equals(serverGlobals.isShareProjects())) {
                globalsChanged = true;
                serverGlobals.setShareProjects(shareProjects);
                serverPrefs.setValue("shareProjects", shareProjects.booleanValue());
            }
            
            // name
            String name = parameter.getName();
            if (name != null && !name.equals(serverGlobals.getName())) {
                globalsChanged = true;
                serverGlobals.setName(name);
                serverPrefs.setValue("name", name);
            }
            
            // loglevel
            Integer logLevel = parameter.getLogLevel();
            // Kept as an Integer in the model and as a string in the preferences, the reverse of
            // stringToLevel in ServerGlobalsRunnable.
            if (logLevel != null && !logLevel.equals(serverGlobals.getLogLevel())) {
                globalsChanged = true;
                serverGlobals.setLogLevel(logLevel);
                loggingPrefs.setValue("logLevel", LogLevelConverter.levelToString(logLevel
                    .intValue()));
            }
            
            // compressLogs
            Boolean compressLogs = parameter.isCompressLogs();
            if (compressLogs != null && !compressLogs.equals(serverGlobals.isCompressLogs())) {
                globalsChanged = true;
                serverGlobals.setCompressLogs(compressLogs);
                loggingPrefs.setValue("logFileCompression", compressLogs.booleanValue());
            }
            
            // logfilesize
            Long logfilesize = parameter.getLogfilesize();
            if (logfilesize != null) {
                // Compared in its formatted form; a value of 512 matches a stored "512KB".
                if (!serverGlobals.getLogSize().equals(logfilesize + KB_UNIT)) {
                    globalsChanged = true;
                    String size = logfilesize + KB_UNIT;
                    serverGlobals.setLogSize(size);
                    loggingPrefs.setValue("logFileSize", size);
                }
            }
            
        } catch (ModelException e) {
            // Keeps the model status. ServerGlobalsController.handleException passes this
            // exception through unchanged.
            throw new ServerGlobalsException(e.getStatus());
        } finally {
            // reset update
            serverPrefs.immediateUpdate(true);
            loggingPrefs.immediateUpdate(true);
        }
    }
}
