/*
 * Static entry point for creating, deleting and looking up projects and for querying their
 * content, forwarding each call to the IFactory implementation that ModelPlugin's factory manager
 * returns at call time. Every method that takes a project name Unicode-normalizes it first, so
 * implementations get normalized names from these paths; IDs, example projects and project objects
 * are passed through untouched. No state is held here.
 */
package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.content.ContentIdentifier;

import org.eclipse.core.runtime.IProgressMonitor;

public final class ProjectFactory
{
	
	public static IProject create(String name, IUser owner, boolean createRootContainer) throws ModelException
	{
		// Normalizing before creation keeps stored names in the same form that findByName and
		// exists later look up with.
		return getInstance().create(Unicode.normalized(name), owner, createRootContainer);
	}
	
	/**
	 * Takes the project's Integer ID rather than a name, so no normalization applies; the monitor
	 * is handed to the implementation unchanged.
	 */
	public static void delete(IProgressMonitor progressMonitor, Integer projectId) throws ModelException
	{
		getInstance().delete(progressMonitor, projectId);
	}
	
	public static IProject findByName(String name) throws ModelException
	{
		return getInstance().findByName(Unicode.normalized(name));
	}
	
	public static IProject[] findByNameLike(String name) throws ModelException
	{
		return getInstance().findByNameLike(Unicode.normalized(name));
	}
	
	public static IProject findByNameIgnoreCase(String name) throws ModelException
	{
		// Normalization runs before the case-insensitive lookup, so composed and decomposed
		// spellings of the same name produce the same query string.
		return getInstance().findByNameIgnoreCase(Unicode.normalized(name));
	}
	
	public static IProject findById(int projectId) throws ModelException
	{
		return getInstance().findById(projectId);
	}
	
	public static IProject findByExample(IProject example) throws ModelException
	{
		return getInstance().findByExample(example);
	}
	
	public static boolean exists(String name) throws ModelException
	{
		return getInstance().exists(Unicode.normalized(name));
	}
	
	public static IProject[] projects() throws ModelException
	{
		return getInstance().projects();
	}

	public static IProject[] projects(boolean includeDeleted) throws ModelException
	{
		return getInstance().projects(includeDeleted);
	}

	public static long getContentSize( IProject project ) throws ModelException
	{
		return getInstance().getContentSize(project);
	}
	
	public static ContentIdentifier[] getContentIdentifiers(IProject project) throws ModelException
	{
		return getInstance().getContentIdentifiers(project);
	}
    
	private ProjectFactory()
	{
		return;
	}
	
	/**
	 * Looked up on every call, with no caching in this class.
	 */
	private static final IFactory getInstance()
	{
		return ModelPlugin.getFactoryManager().getProjectFactory();
	}
	
	/**
	 * Contract each implementation must provide; name parameters arrive already normalized when
	 * called through the static methods above.
	 */
	public static interface IFactory
	{
		public IProject create(String name, IUser creatorUser, boolean createRootContainer) throws ModelException;
		
		public void delete(IProgressMonitor progressMonitor, Integer projectId) throws ModelException;
		
		public IProject findByName(String name) throws ModelException;
		
		public IProject[] findByNameLike(String name) throws ModelException;
		
		public IProject findByNameIgnoreCase(String name) throws ModelException;
		
		public IProject findById(int id) throws ModelException;
		
		public IProject findByExample(IProject example) throws ModelException;
		
		public boolean exists(String name) throws ModelException;
		
		public IProject[] projects() throws ModelException;
		
		public IProject[] projects(boolean includeDeleted) throws ModelException;
		
		public long getContentSize( IProject project ) throws ModelException;

		public ContentIdentifier[] getContentIdentifiers(IProject project) throws ModelException;
	}
}
