/*
 * Creates and finds the links that attach a project to a publish server, each with a relative path
 * on that server. create unwraps both model objects to their persistent forms, makes a link under
 * a sequence-drawn id, and sets the path and both ends. findAll and findByIds return wrapped
 * links. The private exists check calls findByIds, so duplicate detection and lookup share the
 * same named query.
 */
package com.adobe.versioncue.internal.persistence.publish;

import com.adobe.versioncue.edgextend.BHProject;
import com.adobe.versioncue.edgextend.BHProjectToPublishServer;
import com.adobe.versioncue.edgextend.BHProjectToPublishServerHome;
import com.adobe.versioncue.edgextend.BHPublishServer;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.publish.IProjectToPublishServer;
import com.adobe.versioncue.model.publish.IPublishServer;
import com.adobe.versioncue.model.publish.ProjectToPublishServerFactory;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.melmera.container.FindSource;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;
import java.util.Iterator;

public class ProjectToPublishServerFactoryImpl implements ProjectToPublishServerFactory.IFactory
{
    public ProjectToPublishServerFactoryImpl()
    {
    }

    /**
     * @see com.adobe.versioncue.model.publish.ProjectToPublishServerFactory.IFactory#create(IProject, IPublishServer, String)
     */
    public IProjectToPublishServer create(IProject project, IPublishServer publishServer, String relPathOnServer) throws ModelException
    {
        assert (project != null) : "project != null";
        assert (publishServer != null) : "publishServer != null";
        // The duplicate check runs only when both objects already carry ids, and like any assert
        // only when assertions are enabled. A project or server without an id skips it.
        if (project.getId() != null && publishServer.getId() != null)
        {
            assert (!exists(project.getId(), publishServer.getId())) : "!exists(name)";
        }

        try
        {
            // Both ends are unwrapped to their persistent objects because the link's setters take
            // those and not the model wrappers.
            BHProject bhProject = (BHProject)WrapManager.getInstance().unwrapObject(project);
            BHPublishServer bhPublishServer = (BHPublishServer)WrapManager.getInstance().unwrapObject(publishServer);
            
            int key = SequenceManager.getInstance().createProjectToPublishServerId();
            BHProjectToPublishServer pdo = BHProjectToPublishServerHome.getInstance().create(key);
            pdo.setRelPathOnServer(relPathOnServer);
            pdo.setProject(bhProject);
            pdo.setPublishServer(bhPublishServer);
            
            return (IProjectToPublishServer)WrapManager.getInstance().wrapObject(pdo);
        }
        catch (PDOException e)
        {
            throw ModelException.wrap(e);
        }
    }


    /**
     * @see com.adobe.versioncue.model.publish.ProjectToPublishServerFactory.IFactory#findAll()
     */
    public IProjectToPublishServer[] findAll() throws ModelException
    {
        try
        {
            BHProjectToPublishServerHome home = BHProjectToPublishServerHome.getInstance();
            Collection result = home.findAllInstances(FindSource.k_databaseOnly);
            result = WrapManager.getInstance().wrapCollection(result);
            // The target array is sized to the wrapped collection, so toArray fills that array and
            // returns it typed as IProjectToPublishServer[].
            IProjectToPublishServer[] tempArray = new IProjectToPublishServer[result.size()];
            return (IProjectToPublishServer[]) result.toArray(tempArray);
        }
        catch (PDOException e)
        {
            throw ModelException.wrap(e);
        }
    }
    
    /**
     * Runs the named query ProjectToPublishServerFactory.findByIds with the project id and the
     * server id, in that order, and wraps the first row. An empty result gives null, and any
     * further rows are ignored.
     */
    public IProjectToPublishServer findByIds(Integer projectId, Integer publishServerId) throws ModelException
    {
    	QueryRepository queryRepository = PersistenceComponent.getQueryRepository();
		try
		{
			Object[] queryArgs = new Object[] {projectId, publishServerId};
			
			final Collection collection = queryRepository.execute("ProjectToPublishServerFactory.findByIds", queryArgs);
			
			final Iterator iterator = collection.iterator();
			
			if (!iterator.hasNext())
			{
				return null;
			}
			
			PDO pdoResult = (PDO) iterator.next();
			
			final IProjectToPublishServer result = (IProjectToPublishServer)WrapManager.getInstance().wrapObject(pdoResult); 
			return result; 
		}
		catch (PDOException e)
		{
			throw ModelException.wrap(e);
		}
    }
    
    /**
     * True when findByIds finds a link for the pair. Its only caller is the assertion in create.
     */
    private boolean exists(Integer projectId, Integer publishServerId) throws ModelException
    {
    	final IProjectToPublishServer result = findByIds(projectId, publishServerId);
    	
    	return result != null;
    }
}
