package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.publish.IProjectToPublishServer;
import com.adobe.versioncue.model.settings.ISettings;

/**
 * Interface that has to be implemented by every AssetContainer which is the root container 
 * of a actual project. 
 */
public interface IProject extends IAssetContainer, IProjectIdentity
{
    /** Protocol for projects **/
	public static final String PROTOCOL = "project";
	
	/**
	 * String constants in an interface are implicitly public static final. As compile-time
	 * constants they are copied into every class that reads them, so changing this value needs
	 * those classes recompiled, or they keep the old string.
	 */
	public static final String LOCK_PROTECTION = "lock_protection";

	/**
	 * The same inlining applies here. String equality in Java is case sensitive, so "Documents"
	 * does not equal this constant under equals().
	 */
	public static final String DOCUMENTS_FOLDER = "documents";

	/**
	 * The maximun project name length 
	 */
    public static final int MAX_PROJECT_NAME_LENGTH =64;

	/**
	 * The maximun info text length
	 */
    public static final int MAX_INFOTEXT_LENGTH =512;
	
	/**
	 * @return a list of Assets that are directly in this project.
	 * @throws ModelException
	 */
	IAsset[] projectAssets() throws ModelException;
	
	/**
	 * @return a list of root containers that are directly in this project.
	 * @throws ModelException
	 */
	IRootContainer[] rootContainers() throws ModelException;
	
	/**
	 * Finds a root container in this project by name
	 * 
	 * @param name root container name
	 * @return root container
	 * @throws ModelException
	 */
	IRootContainer getRootContainer(String name) throws ModelException;
	
	
	/**
	 * Get all users currently assigned to the project.
	 * 
	 * @return the array of users assigned
	 * @throws ModelException
	 */
    IUser[] getAssignedUsers() throws ModelException;

    /**
     * Get all project to publish server assignments where the current projected is assigned to a publish server
     *  
     * @return the array of project to publish server assignments 
     * @throws ModelException
     */    
    IProjectToPublishServer[] getProjectToPublishServer() throws ModelException;
    
    /**
     * Get the infotext of the project
     *  
     * @return the infotext of a project 
     * @throws ModelException
     */    
    String getInfoText() throws ModelException;
    
    /**
     * Set the infotext of the project
     * @param newInfoText the infotext of a project 
     * @throws ModelException
     */    
    void setInfoText(String newInfoText) throws ModelException;
    
    /**
     * Returns the setting value 
     *  
     * @param key the setting key
     * @return the setting value of the settings section 
     * @throws ModelException
     */    
    String getSettingsSectionValue(String key) throws ModelException;
    
    /**
     * Set the setting value of the settings section
     * @param key the setting key
     * @param value the setting value of the settings section 
     * @throws ModelException
     */    
    void setSettingsSectionValue(String key, String value) throws ModelException;
    
    /**
     * Returns the settings
     *  
     * @return the settings values 
     * @throws ModelException
     */    
    public ISettings getSettings() throws ModelException;
    
    /**
     * Replaces the settings section values
     * @param settings, values to replace new settings section 
     * @throws ModelException
     */    
    public void setSettings(ISettings settings) throws ModelException;
    
    /**
     * Tell if the project is shared
     *  
     * @return shared flag
     * @throws ModelException
     */     
    public boolean isShared() throws ModelException;
    
    /**
     * Set the shared flag
     * @param shared the sharing state
     * @throws ModelException
     */     
    public void setShared(boolean shared) throws ModelException;
    
    /**
     * Is the project enabled?
     *  
     * @return true if enable, false otherwise
     * @throws ModelException
     */     
    public boolean isEnabled() throws ModelException;
    
    /**
     * Enable or disable the project
     *  
     * @param enabled the enabled state
     * @throws ModelException
     */     
    public void setEnabled(boolean enabled) throws ModelException;
        
    /**
     * Do we need to check property protection on project?
     *  
     * @return true if we need, false otherwise
     * @throws ModelException
     */     
    public boolean isAuthorizationRequired() throws ModelException;

    /**
     * Set property protection on project
     * 
     * @param lock true sets property protection flag
     * @throws ModelException
     */
    public void setAuthorizationRequired(boolean lock) throws ModelException;


    /**
     * Get the total disk usage of the project, i.e. the sum of the cache disk usages and the file system disk usage
     * 
     * @param includePublishServerCaches set to true to include the publish server caches, false otherwise
     * @return the sum of the cache disk usages in byte
     * @throws ModelException
     */
    long getDiskUsage(boolean includePublishServerCaches) throws ModelException;
    
    /**
     * Get the user which last changed a shared project
     * 
     * @return user which made the last modification, null when not shared
     */
    IUser getModificationUser() throws ModelException;
    
    /**
     * Set user for saving the latest modification to a shared project
     * 
     * @param user, user to be saved, null to reset user
     */
    void setModificationUser(IUser user) throws ModelException;
}
