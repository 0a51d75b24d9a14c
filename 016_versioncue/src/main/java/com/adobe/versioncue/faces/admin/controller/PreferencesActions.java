/*
 * Moves the workspace settings between the server globals controller and a PreferencesBean that
 * the preferences page edits. loadPreferences reads the globals, copies them into a new bean, adds
 * the review URL from the server preferences and puts the bean in the request; resetPreferences
 * simply repeats that load. savePreferences checks the user's permission, copies the edited bean
 * back into a ServerGlobalsParameter, writes it through the controller and then stores the review
 * URL. The two mapping methods invert one flag: auto user creation is the opposite of
 * authorized-access-only.
 */
package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.IAccessControl;
import com.adobe.versioncue.controller.server.api.IServerGlobalsController;
import com.adobe.versioncue.controller.server.api.ServerGlobalsException;
import com.adobe.versioncue.controller.server.api.parameter.ServerGlobalsParameter;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.core.logging.DefaultLogFactory;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.admin.beans.PreferencesBean;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.controller.BaseActions;
import com.adobe.versioncue.faces.utils.StatusVisitors;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.server.IServerGlobals;

public class PreferencesActions extends BaseActions {

    public static final String BEAN_NAME = "preferencesActions";

    public String getBeanName() {
        return BEAN_NAME;
    }

    /**
     * Any exception from the controller, the mapping or the preferences store counts as a load
     * failure.
     */
    public String loadPreferences() {
    	
    	boolean success = true;
    	
    	try {
            IServerGlobals serverGlobals = getServerGlobals();
            
            PreferencesBean prefs = serverGlobalsToPreferences(serverGlobals);
            
            IPreferences serverPrefs = Core.getInstance().getServerPreferences();
                       
            // The review URL is not part of the server globals, so it comes from the separate
            // server preferences store.
            prefs.setReviewUrl(serverPrefs.getString("reviewUrl"));
            
            // Place the Bean in the request map.
            prefs.addToRequest();
            
        } catch (Exception e) {
            success = false;
        }
    	
    	// If we couldn't load the preferences, create a message
    	// and go to the advanced page
    	if (success) {
        	return  "toPreferences";
        } else {
            ActionUtils.addErrorMessageKey("preferencesMessage", "Prefs.LoadError");
            return  "toAdvanced";
        }
    	
    }

    /**
     * Returns "success" both when the values were saved and when the user lacks permission; only a
     * VersionCueException gives "failure", with the first error from its status as the message.
     */
    public String savePreferences() {

        try {
            // Runs first so that a user without permission changes nothing: the
            // AccessControlException skips every write below and is only logged at info level.
            checkSavePermission();
            
            PreferencesBean prefs = (PreferencesBean) ActionUtils
                    .getContextExpression("preferencesBean");
            
            ServerGlobalsParameter serverGlobalsParameter = preferencesToServerGlobals(prefs);
            
            IPreferences serverPrefs = Core.getInstance().getServerPreferences();            
            
            // The globals are written before the review URL, so a failure here leaves the review
            // URL unchanged.
            saveServerGlobals(serverGlobalsParameter);
            
            // MyFaces 1.0 hands an empty field to the bean as null: no review URL.
            String reviewUrl = prefs.getReviewUrl() != null ? prefs.getReviewUrl() : "";
            if(reviewUrl.length() >0 && reviewUrl.charAt(reviewUrl.length() - 1)== '/') {
                reviewUrl =reviewUrl.substring(0, reviewUrl.length() - 1);
            }
            serverPrefs.setValue("reviewUrl", reviewUrl);

        } catch (AccessControlException e) {
            // so the user don't have permission to save the values, just leave it
            getLog().info(this, "User has no permission to save preferences.", e);
        } catch (VersionCueException e) {
            getLog().error(this, "Error saving workspace preferences.", e);
            ActionUtils.addErrorMessage("preferencesActionMessage",
                    StatusVisitors.createFirstErrorMessageFromStatus(e.getStatus()));
            return "failure"; 
        }
        return  "success";
    }

    public String resetPreferences() {
        // Reloading from the server replaces the edited bean in the request, which throws away
        // unsaved changes.
        return loadPreferences();
    }
    
    protected void saveServerGlobals(ServerGlobalsParameter serverGlobalsParameter)
    throws ServerGlobalsException, VersionCueRuntimeException {
        IServerGlobalsController serverGlobalsCtl = getServerGlobalsController();
        serverGlobalsCtl.setServerGlobals(serverGlobalsParameter);
    }

    protected IServerGlobalsController getServerGlobalsController()
    throws VersionCueRuntimeException {
        ControllerCore coreCtl = ControllerCore.getInstance();
        return coreCtl
                .getController(IServerGlobalsController.class);

    }

    protected IServerGlobals getServerGlobals() throws 
    VersionCueRuntimeException, ServerGlobalsException {
        IServerGlobalsController serverCtl = getServerGlobalsController(); 
        try {
            // A failure is logged as fatal here and still thrown, so callers see it as well.
            return serverCtl.getServerGlobals();
        } catch (ServerGlobalsException e) {
            getLog().fatal(this, "Cannot get server globals!" , e);
            throw e;
        }
    }
    
    protected void checkSavePermission() throws AccessControlException {
    	IUser currentUser = getCurrentUser();
    	// Asks the access control controller whether the current user has the setSettings
    	// permission in the accesscontrol namespace, passing null and false as the other
    	// arguments.
    	getAccessCtl().checkPermission(getContext(), currentUser,
    	        null,
    	        "com.adobe.versioncue.controller.accesscontrol",
    	        "setSettings",
    	        false
    	        );    	
    }
    
    protected ILog getLog() {
    	UIAdminComponent instance = UIAdminComponent.getInstance();

    	// Falls back to a default log when no UIAdminComponent instance exists, so logging still
    	// works.
    	if (instance == null) return new DefaultLogFactory().getInstance();
    	
        return instance.getLog();
    }

    protected IAccessControl getAccessCtl()    {
        return
        	ControllerCore.getInstance().getController(
        			IAccessControl.class);
    }
    
    
    /**
     * Any ModelException from a getter is logged as fatal and thrown again, and no bean is
     * returned.
     */
    protected PreferencesBean serverGlobalsToPreferences(IServerGlobals serverGlobals) 
    throws ModelException {
        PreferencesBean prefs;
        try {
            prefs = new PreferencesBean();
            prefs.setWorkspaceName(serverGlobals.getName());
            prefs.setVisibleToOthers(serverGlobals.isShareProjects());       
            prefs.setAutoUserCreation(!serverGlobals.isAuthorizedAccessOnly());
            prefs.setLogLevel(serverGlobals.getLogLevel());
            prefs.setFtpProxy(serverGlobals.getFtpProxy());
            prefs.setFtpProxyPort(serverGlobals.getFtpProxyPort());
            prefs.setHttpProxy( serverGlobals.getHttpProxy());
            prefs.setHttpProxyPort(serverGlobals.getHttpProxyPort());
            prefs.setLogFileSize(serverGlobals.getLogSizeAsKB());
            prefs.setCompressLogFile(serverGlobals.isCompressLogs());
        } catch (ModelException e) {
            getLog().fatal(this, "Model Exception while creating a PreferencesBean!", e);
            throw e;
        }
        return prefs;
    }
    
    protected ServerGlobalsParameter preferencesToServerGlobals(PreferencesBean prefs) {
        ServerGlobalsParameter serverGlobalsContainer = getServerGlobalsContainer();
        
        serverGlobalsContainer.setName(prefs.getWorkspaceName());
        // Inverted back: auto user creation on means authorized-access-only off.
        serverGlobalsContainer.setAuthorizedAccessOnly(new Boolean(!prefs.isAutoUserCreation()));
        serverGlobalsContainer.setLogLevel(prefs.getLogLevel());
        serverGlobalsContainer.setFtpProxy(prefs.getFtpProxy());
        serverGlobalsContainer.setFtpProxyPort(new Integer(prefs.getFtpProxyPort()));
        serverGlobalsContainer.setHttpProxy(prefs.getHttpProxy());
        serverGlobalsContainer.setHttpProxyPort(new Integer(prefs.getHttpProxyPort()));
        serverGlobalsContainer.setLogfilesize(new Long(prefs.getLogFileSize()));
        serverGlobalsContainer.setCompressLogs(new Boolean(prefs.isCompressLogFile()));
        serverGlobalsContainer.setShareProjects(new Boolean(prefs.isVisibleToOthers()));
        return serverGlobalsContainer;
    }
    
    /**
     * Each save gets a new parameter object; subclasses can override this to supply another one.
     */
    protected ServerGlobalsParameter getServerGlobalsContainer() {
        return new ServerGlobalsParameter(null);
    }
    
   
}
