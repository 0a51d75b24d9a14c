/*
 * Models the link between one project and one publish server, backed by a BHProjectToPublishServer
 * PDO that also holds the link's publish executions and publish state items. Readers fetch the
 * PDO's objects or collections and wrap them into model objects or arrays through WrapManager;
 * writers unwrap model objects back to their PDOs. Mutating methods call assertWriteInvariant
 * before anything else. removeAssociation detaches the link from both ends by calling back into
 * the concrete Project and PublishServer classes.
 */
package com.adobe.versioncue.model.internal.publish;

import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.edgextend.BHProject;
import com.adobe.versioncue.edgextend.BHProjectToPublishServer;
import com.adobe.versioncue.edgextend.BHPublishExecution;
import com.adobe.versioncue.edgextend.BHPublishServer;
import com.adobe.versioncue.edgextend.BHPublishStateItem;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.internal.ModelObject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.Project;
import com.adobe.versioncue.model.publish.IProjectToPublishServer;
import com.adobe.versioncue.model.publish.IPublishExecution;
import com.adobe.versioncue.model.publish.IPublishServer;
import com.adobe.versioncue.model.publish.IPublishStateItem;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;
import java.util.Collections;

public class ProjectToPublishServer extends ModelObject implements IProjectToPublishServer
{
	public ProjectToPublishServer(PDO pdo)
	{
        super( pdo );
	}
	
	public void removeAssociation() throws ModelException
	{
		assertWriteInvariant();
		// The project side is detached before the server side; a link with no project or no server
		// simply skips that side, so a half-attached link can still be removed.
		IProject prj = getProject();
		// The cast requires the wrapped project to be the concrete Project class, and the server
		// below likewise must be a PublishServer.
		if ( prj != null )
			((Project)prj).removeProjectToPublishServer( this );
		
		IPublishServer pServer = getPublishServer();
		if ( pServer != null )
			((PublishServer)pServer).removeProjectToPublishServer( this );
	}
    public void addPublishExecution( IPublishExecution publishExecution ) throws ModelException
	{
        assertWriteInvariant();
        assert publishExecution != null : "publishExecution != null";

        try
        {
            BHPublishExecution bhPublishExecution = (BHPublishExecution)WrapManager.getInstance().unwrapObject( publishExecution );
			// Executions are added to this link's own collection, whereas state items below are
			// attached by pointing the item back at this link.
			_getProjectToServer().addToExecutions( bhPublishExecution );
        }
        catch (PDOException pe)
        {
            throw handleException( pe );
        }	
	}

    public void addPublishStateItem( IPublishStateItem publishStateItem ) throws ModelException
	{
        assertWriteInvariant();
        assert publishStateItem != null : "publishStateItem != null";

        try
        {
            BHPublishStateItem bhPublishStateItem = (BHPublishStateItem)WrapManager.getInstance().unwrapObject( publishStateItem );
			// The item's back-reference is set instead of adding it to a collection on this side.
			bhPublishStateItem.setProjectToPublishServer( _getProjectToServer() );
        }
        catch (PDOException pe)
        {
            throw handleException( pe );
        }  
	}

	public IPublishStateItem[] getPublishStateItems() throws ModelException
	{
        try
        {
		// The array is sized from the wrapped collection, so toArray fills it in place and an
		// empty collection gives a zero-length array.
		Collection result = _getProjectToServer().getStateItems();
		result = WrapManager.getInstance().wrapCollection( result );
		return (IPublishStateItem[])result.toArray( new IPublishStateItem[result.size()] );
        }
        catch (PDOException pe)
        {
            throw handleException( pe );
        }  
	}

	/**
	 *@see IProjectToPublishServer#getProject()
	 */
    public IProject getProject() throws ModelException
	{
        try
        {
            BHProject bhProject = _getProjectToServer().getProject();
            return (IProject)WrapManager.getInstance().wrapObject(bhProject);
        }
        catch (PDOException pe)
        {
            throw handleException( pe );
        }  
	}
    /*
	 *@see IProjectToPublishServer#getPublishServer()
	 */
    public IPublishServer getPublishServer() throws ModelException
	{
        try
        {
            BHPublishServer bhPublishServer = _getProjectToServer().getPublishServer();
            return (IPublishServer)WrapManager.getInstance().wrapObject(bhPublishServer);
        }
        catch (PDOException pe)
        {
            throw handleException( pe );
        }
	}

	public Path getRelPathOnServer() throws ModelException
	{
        try
        {
            String temp = _getProjectToServer().getRelPathOnServer();
            // A null stored path stays null rather than becoming an empty Path.
            return (temp != null) ? Path.newInstance( temp ) : null;
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
	}

	public void setRelPathOnServer( Path path ) throws ModelException
	{
        assertWriteInvariant();
        // Stores the path's string form through the String overload; a null path fails here with a
        // NullPointerException before the PDO is written.
        setRelPathOnServer( path.toString() );
	}
	public void setRelPathOnServer( String path ) throws ModelException
	{
        assertWriteInvariant();
        try
        {
            _getProjectToServer().setRelPathOnServer( path );
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
	}
	public IPublishExecution getPendingExecution() throws ModelException
	{
		// Scans the executions in the order the PDO returns them and gives back the first one
		// whose isPending is true; with no executions, or none pending, the result is null.
		IPublishExecution[] publishExecutions = getExecutions();
		for( int i=0; i<publishExecutions.length; i++ )
		{
			IPublishExecution pubexec = publishExecutions[i];
			if ( pubexec.isPending() )
				return pubexec;
		}
		return null;
	}
	public IPublishExecution[] getExecutions() throws ModelException
	{
        try
        {
		Collection result = _getProjectToServer().getExecutions();
		result = WrapManager.getInstance().wrapCollection( result );
		return (IPublishExecution[])result.toArray( new IPublishExecution[result.size()] );
        }
        catch (PDOException pe)
        {
            throw handleException( pe );
        }  
	}
	public void removeAllPublishStateItems() throws ModelException
	{
		assertWriteInvariant();
        try
        {
            // Passing the empty list to setStateItems drops this link's state items in one call
            // instead of removing them one at a time.
            _getProjectToServer().setStateItems( Collections.EMPTY_LIST );
        }
        catch (PDOException pe)
        {
            throw handleException( pe );
        }  		
	}

    public String toString()
    {
        try
        {
            // A missing project or server prints as an empty name instead of failing, and the
            // lines are joined with the platform line separator, with none after the last.
            String prjName = "";
            IProject prj = getProject();
            if ( prj != null )
                prjName = prj.getName();
    
            String pServerName = "";
            IPublishServer pServer = getPublishServer();
            if ( pServer != null )
                pServerName = pServer.getName();
    
            String lb = System.getProperty( "line.separator" );
            return ( "id = " + getId() + lb )
                + ( "ProjectName = " + prjName + lb )
                + ( "PublishServerName = " + pServerName );
        } catch (ModelException e) {
            return e.toString();
        }
    }    
    
    protected Integer internalGetId() throws ModelException
    {
        try
        {
            // Boxes the PDO's int id into an Integer for the base class.
            return new Integer(_getProjectToServer().getId());
        }
        catch (PDOException pe)
        {
            throw handleException( pe );
        }
    }
    
    private BHProjectToPublishServer _getProjectToServer()
    {
        return (BHProjectToPublishServer)_getPDO();
    }

}
