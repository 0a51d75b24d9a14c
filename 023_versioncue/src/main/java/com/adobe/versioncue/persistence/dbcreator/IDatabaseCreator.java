package com.adobe.versioncue.persistence.dbcreator;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * CreatorApplication gives each implementation a 100-unit sub-monitor inside its context.
 */
public interface IDatabaseCreator
{
    /**
     * Execute the database creator.
     * 
     * @param monitor Progress monitor of execution.
     * @throws VersionCueException
     */
    public abstract void execute(IProgressMonitor monitor) throws VersionCueException;
}
