/*
 * Creates the project for an import, named by the constructor argument and disabled. It registers
 * the project with the ProjectImport root, creates a content folder for it and pushes it, so that
 * nested elements see it on top until end pops it.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ProjectImport;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.edgextend.BHProject;
import com.adobe.versioncue.edgextend.BHProjectHome;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.Asset;
import com.melmera.ddc.pdo.PDOException;

import java.io.File;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * A digester rule to create <code>Project</code> objects.
 */
public class CreateProjectRule  extends Rule
{
    private final String projectName;

	public CreateProjectRule(final String name)
	{
		super();

        projectName = name;
	}

	public void begin(String namespace, String name, Attributes attributes) throws ModelException
	{
		try
		{
			// The record gets a new project id and the project type. The fourth argument, which
			// CreateAssetRule leaves empty, carries the project name here, and both flags start
			// false.
			BHProject pdo = BHProjectHome.getInstance().create(
			    SequenceManager.getInstance().createProjectId(),
                "Project",
                ITypes.TYPE_PROJECT,
                projectName,
                ConversionManager.getInstance().booleanValueToShortValue(false),
                ConversionManager.getInstance().booleanValueToShortValue(false));
            IProject project = (IProject) WrapManager.getInstance().wrapObject(pdo);
			// The project stays disabled while the import runs.
			project.setEnabled(false);

            // initialize current owner and project
			ProjectImport projectImport = (ProjectImport) getDigester().getRoot();
			((Asset) project).setOwner(projectImport.getOwner());
            // Stored on the import before any asset element begins, because CreateAssetRule copies
            // owner and project from the ProjectImport.
            projectImport.setProject(project);

            // create content folder
            File contentFolder = new File(Core.getContentFolder(), project.getId().toString());
            // The folder is named after the new project id under the core content folder. mkdir
            // creates only this one level and returns false instead of throwing when it cannot, so
            // the import continues either way.
            contentFolder.mkdir();

            getDigester().push(project);
        }
		catch (PDOException pe)
		{
			throw ModelException.wrap(pe);
		}
	}

	public void end(String namespace, String name) throws Exception
	{
		// Removes the project pushed in begin, leaving the entry beneath it on top for later
		// elements.
		getDigester().pop();
	}
}
