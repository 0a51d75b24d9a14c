/*
 * Creates a backup configuration for each backup element and, when the element ends, adds it to
 * the ProjectImport at the digester root.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ProjectImport;
import com.adobe.versioncue.model.backup.BackupFactory;
import com.adobe.versioncue.model.backup.IBackup;

import java.util.HashMap;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * A digester rule to create <code>Backup</code> objects.
 */
public class CreateBackupRule extends Rule
{
    /**
     * Shadows the digester field inherited from Rule, so push, pop and getRoot all use the
     * instance passed to the constructor.
     */
    private final Digester digester;
    
    public CreateBackupRule(final Digester digester)
    {
        super();
        
        this.digester = digester;
    }
    
	public void begin(String uri, String name, Attributes attributes) throws Exception
    {
        // Starts from an empty HashMap of settings. Nested rules can fill in the configuration
        // while it is on top of the stack.
        IBackup backupConfiguration = BackupFactory.createBackup(2, new HashMap());
		digester.push(backupConfiguration);
	}

	public void end(String uri, String name) throws Exception
    {
        IBackup backupConfiguration = (IBackup) digester.pop();
        
        ProjectImport projectImport = (ProjectImport) digester.getRoot();
        projectImport.addBackupConfiguration(backupConfiguration);
	}
}
