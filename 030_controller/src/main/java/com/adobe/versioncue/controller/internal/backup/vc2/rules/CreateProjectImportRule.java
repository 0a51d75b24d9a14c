/*
 * Starts an import by pushing a new ProjectImport owned by the given user.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ProjectImport;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * A digester rule that pushes a new <code>ProjectImport</code> object owned by the given user.
 */
public class CreateProjectImportRule  extends Rule
{
    private final IUser owner;

	public CreateProjectImportRule(final IUser owner)
	{
		super();

        this.owner = owner;
	}

	/**
	 * Pushed onto an empty stack, the ProjectImport becomes the digester root that the other rules
	 * read through getRoot. With no end override, it stays on the stack for the whole parse.
	 */
	public void begin(String namespace, String name, Attributes attributes) throws ModelException
	{
        ProjectImport projectImport = new ProjectImport();
        projectImport.setOwner(owner);

        getDigester().push(projectImport);
	}
}
