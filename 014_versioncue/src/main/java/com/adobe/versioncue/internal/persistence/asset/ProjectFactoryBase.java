/*
 * Base for project factories: it creates projects and finds them by id, exact name,
 * case-insensitive name, name prefix or example, and it lists them and reports their content size.
 * New records come from BHProjectHome and are wrapped into model Project objects by WrapManager.
 * Several lookups filter out deleted projects by passing the short that ConversionManager makes
 * from false. exists relies on findByName, and findByExample dispatches to findById or findByName.
 * PDOException is rethrown as ModelException throughout.
 */
package com.adobe.versioncue.internal.persistence.asset;

import com.adobe.versioncue.edgextend.BHProject;
import com.adobe.versioncue.edgextend.BHProjectHome;
import com.adobe.versioncue.edgextend.BHProjectKey;
import com.adobe.versioncue.edgextend.BHProjectSize;
import com.adobe.versioncue.internal.model.acl.DefaultACL;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.content.ContentIdentifier;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.Project;
import com.adobe.versioncue.model.urlvalidation.ValidateOSURL;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.melmera.container.FindSource;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

import java.util.Collection;
import java.util.Iterator;

/**
 * ProjectFactoryBase.java
 */
public abstract class ProjectFactoryBase implements ProjectFactory.IFactory
{
	public IProject create(String name, IUser owner,boolean addRootCont)
			throws ModelException
	{
		assert !exists(name) : "!exists(name)";
		// The name is validated before an id is drawn or any record created.
		ValidateOSURL.getInstance().validate(name);
		try
		{
			int id = SequenceManager.getInstance().createProjectId();

			BHProjectHome fact = BHProjectHome.getInstance();

			// The record gets the fixed label "Project", the project type constant, the name, and
			// two flags both set from false.
			BHProject pdo = fact.create(id,
										"Project",
										ITypes.TYPE_PROJECT,
										name,
										ConversionManager.getInstance().booleanValueToShortValue(false),
										ConversionManager.getInstance().booleanValueToShortValue(false)
										);

			Project result = (Project)WrapManager.getInstance().wrapObject(pdo);
			result.setIsNew(true);
			// The owner is set before addRootContainers, which receives the same owner; the
			// default ACL is applied last, to the fully set-up project.
			result.setOwner(owner);
			if(addRootCont)
				result.addRootContainers(owner);
			// ACL
			// Apply the Default ACL
			DefaultACL.apply(result, false);

			return result;
		}
		catch (PDOException ex)
		{
			throw ModelException.wrap(ex);
		}
	}

	public IProject findByName(String name) throws ModelException
	{
		assert (name!=null) : "name != null";
		try
		{
			Short deleted = new Short(ConversionManager.getInstance().booleanValueToShortValue(false));
			BHProjectHome fact = BHProjectHome.getInstance();
			// The first search goes to the cache and then the database; if it finds nothing, a
			// second call without a find source is tried before giving up with null. Only the
			// first match is returned.
			Collection result = fact.findByNameDeleted(name,
														name,
														deleted,
														deleted,
														FindSource.k_cacheThenDatabase
														);

			Iterator it = result.iterator();
			if (!it.hasNext())
			{
				result = fact.findByNameDeleted(name, name, deleted, deleted);
				it = result.iterator();

				if(!it.hasNext())
					return null;
			}

			PDO pdo = (PDO)it.next();

			return (IProject)WrapManager.getInstance().wrapObject(pdo);
		}
		catch (PDOException ex)
		{
			throw ModelException.wrap(ex);
		}
	}

	public IProject findById(int projectId) throws ModelException
	{
		// Assertions
		assert (projectId > 0) : "projectId > 0";
		try
		{
			BHProjectKey key = new BHProjectKey(projectId);
			BHProject project = BHProjectHome.getInstance().findByPrimaryKey(key);
			return (IProject)WrapManager.getInstance().wrapObject(project);
		}
		catch (PDOObjectNotFoundException ex)
		{
			// A missing primary key yields null rather than an exception; other persistence errors
			// are still wrapped.
			return null;
		}
		catch (PDOException ex)
		{
			throw ModelException.wrap(ex);
		}
	}

	public IProject findByExample(IProject example) throws ModelException
	{
		// Assertions
		assert (example != null) : "example != null";
		Integer id = example.getId();
		// A positive id wins; otherwise the name is used, and with neither the result is null. An
		// example with id 0 and name "Alpha" goes to findByName("Alpha").
		if (id!=null && id.intValue()>0)
		{
			return findById(id);
		}
		else
		{
			if (example.getName()!=null)
			{
				return findByName(example.getName());
			}
			else
			{
				return null;
			}
		}

	}

	public boolean exists(String name) throws ModelException
	{
		return findByName(name)!=null;
	}

	public IProject[] projects() throws ModelException
	{
		return projects(false);
	}

	/**
	 * Returns an array containing all projects that are currently persistent in the system.
	 * @param includeDeleted boolean if set to true projects that have been deleted are also included, otherwise only active projects
	 * are returned.
	 * @return IProject[]
	 */
	public IProject[] projects(boolean includeDeleted) throws ModelException
	{
		final Collection tempResult;
		try
		{
			if (includeDeleted)
            {
                // Including deleted projects reads every instance from the database only,
                // bypassing the cache; otherwise only records whose deleted flag is false are
                // returned.
                tempResult = BHProjectHome.getInstance().findAllInstances(FindSource.k_databaseOnly);
            }
            else
            {
                Short deleted = new Short(ConversionManager.getInstance().booleanValueToShortValue(false));
                tempResult = BHProjectHome.getInstance().findByDeleted(deleted,deleted);
            }
			Collection result = WrapManager.getInstance().wrapCollection(tempResult);
			return (IProject[]) result.toArray(new IProject[result.size()]);
		}
		catch (PDOException ex)
		{
			throw ModelException.wrap(ex);
		}
	}

	/**
	 * Returns the content size for the supplied project
	 */
	public long getContentSize(IProject project) throws ModelException
	{
		assert (project!=null) : "project != null";

		QueryRepository repository = PersistenceComponent.getQueryRepository();
		try
		{
			Object[] args = { project.getId() };
			java.util.Collection col = repository.execute("ProjectFactory.getContentSize", args);

			Iterator it = col.iterator();
			if (!it.hasNext())
			{
				// A project with no size row reports 0.
				return 0;
			}
			else
			{
				BHProjectSize pdo = (BHProjectSize)it.next();
				Long value = Long.valueOf(pdo.getContentSize());
				return value.longValue();
			}
		}
		catch (PDOException ex)
		{
			throw ModelException.wrap(ex);
		}
	}

	public IProject[] findByNameLike(String name) throws ModelException
	{
		// Assertions
		assert (name!=null) : "name != null";

		// ensure that the search criteria is postfixed with a '%'
		name = name.trim();
		// Trimming comes first, so "Al " becomes "Al%", and "Al%" stays unchanged. For an empty
		// string both sides are -1, so no '%' is added and the empty string is passed on as is.
		if (name.lastIndexOf('%')!=(name.length()-1))
		{
			name = name + '%';
		}
		QueryRepository repository = PersistenceComponent.getQueryRepository();
		try
		{
			Object[] args = {name, Boolean.FALSE};
			Collection result = repository.execute("ProjectFactory.findByNameLike", args);
			result =  WrapManager.getInstance().wrapCollection(result);
			return (IProject[]) result.toArray(new IProject[result.size()]);
		}
		catch (PDOException ex)
		{
			throw ModelException.wrap(ex);
		}
	}

	public IProject findByNameIgnoreCase(String name) throws ModelException
	{
		// Assertions
		assert (name!=null) : "name != null";

		QueryRepository repository = PersistenceComponent.getQueryRepository();
		try
		{
			Object[] args = {name.trim()};
			java.util.Collection pdoResult = repository.execute("ProjectFactory.findByNameIgnoreCase", args);

			Iterator it = pdoResult.iterator();
			if (!it.hasNext())
			{
				// Only the first match is wrapped; no match gives null.
				return null;
			}
			else
			{
				BHProject pdo = (BHProject)it.next();
				return (IProject)WrapManager.getInstance().wrapObject(pdo);
			}
		}
		catch (PDOException ex)
		{
			throw ModelException.wrap(ex);
		}
	}

	public ContentIdentifier[] getContentIdentifiers(IProject project) throws ModelException
	{
		// The result is empty whatever project is passed.
		return new ContentIdentifier[0];
	}

} // ProjectFactoryBase
