/*
 * Bundles the inputs of a user export: which user names to export, the target file, an info text
 * and whether rights are checked, plus the custom parameter handed to the base class. Values are
 * stored as given and read back through the getters.
 */
package com.adobe.versioncue.controller.userexport.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;

import java.io.File;

public class ExportParameter extends AbstractControllerParameter implements
        IControllerParameter
{
    private File exportFile;
    private String info;
    private String[] userNames;
    /**
     * Only stored and returned by isCheckRights; nothing in this class acts on it.
     */
    private boolean checkRights; 

    public ExportParameter(String[] userNames, String info, File exportFile, boolean checkRights, ICustomParameter customParameter)
    {
        super(customParameter);
        this.checkRights = checkRights;
        this.exportFile = exportFile;
        this.info = info;
        this.userNames = userNames;
    }

    public void validate() throws IllegalArgumentException
    {
        // Only userNames and exportFile are required; info may stay null, and checkRights, being a
        // boolean, has no invalid value.
        CallContract.checkNotNull(this.userNames, "userNames");
        CallContract.checkNotNull(this.exportFile, "exportFile");
    }

    /**
     * Gets the namespaces.
     * @return the namespaces
     */
    public String[] getNamespaces()
    {
        return new String[] { "com.adobe.versioncue" };
    }
    
    
    
    /**
     * Gets the checkRights.
     * @return the checkRights
     */
    public boolean isCheckRights()
    {
        return checkRights;
    }

    public File getExportFile()
    {
        return exportFile;
    }
    
    public String getInfo()
    {
        return info;
    }
    
    public String[] getUserNames()
    {
        return userNames;
    }

}
