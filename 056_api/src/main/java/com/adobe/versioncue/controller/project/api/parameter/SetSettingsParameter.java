package com.adobe.versioncue.controller.project.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IProjectIdentity;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameter object, which is given to the <code>setSettings</code> function.
 */
public final class SetSettingsParameter extends AbstractControllerParameter implements IControllerParameter
{

    /**
     * Identity, that represents the Project
     */
    private IProjectIdentity     projectIdentity = null;

    /**
     * New settings
     */
    private final Map<String, String> settings;

    /**
     * Default-Constructor
     * 
     * @param identity
     *            Project-Identity, for which the settings should be set.
     * @param newSettings Map with (key/value)-pairs for the projectSettings
     * @param customParameter
     *            custom properties
     */
    public SetSettingsParameter(IProjectIdentity identity, Map<String, String> newSettings,
            ICustomParameter customParameter)
    {
        super(customParameter);
        this.projectIdentity = identity;
        // Stores the caller's map itself, so later changes by the caller show through getMapping.
        this.settings = newSettings;
    }

    /**
     * Set a single key/value pair for project settings (convenience method)
     * 
     * @param identity
     * @param key
     * @param value
     * @param customParameter
     */
    public SetSettingsParameter(IProjectIdentity identity, String key, String value,
            ICustomParameter customParameter)
    {
        super(customParameter);
        this.projectIdentity = identity;
        // Capacity 1 suits the single entry. HashMap accepts a null key or value, so neither is
        // rejected here.
        this.settings = new HashMap<String, String>(1);
        this.settings.put(key, value);
    }

    /**
     * Returns the projectIdentity
     * 
     * @return IProjectIdentity
     */
    public IProjectIdentity getProjectIdentity()
    {
        return this.projectIdentity;
    }

    /**
     * Returns the new settings Map
     * 
     * @return Map<String, String>
     */
    public Map<String, String> getMapping()
    {
        // Returns the held map, not a copy. For the single-pair constructor it is a modifiable
        // HashMap.
        return this.settings;
    }

    /**
     * @see IControllerParameter#getNamespaces()
     */
    @Override
    public String[] getNamespaces()
    {
        return new String[] { projectIdentity.getNamespace() };
    }

    /**
     * @see IControllerParameter#validate()
     */
    @Override
    public void validate() throws IllegalArgumentException
    {
        CallContract.checkNotNull(projectIdentity, "projectIdentity");
        // The map's entries are not inspected by this class.
        CallContract.checkNotNull(settings, "settings");
    }

}
