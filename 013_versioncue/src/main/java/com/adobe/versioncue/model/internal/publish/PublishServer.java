/*
 * Models one publish server, backed by a BHPublishServer PDO, holding its name, owner, creation
 * date, external id, connection URL, path and options, plus the project links that point at it.
 * Getters read the PDO on each call and turn a PDOException into a ModelException via
 * handleException; setters run assertWriteInvariant first. Users and project links are unwrapped
 * to their PDOs before they are stored and wrapped again by WrapManager when read. Connection
 * options travel as text: setConnectionOptions streams them to a string and getConnectionOptions
 * rebuilds them from it.
 */
package com.adobe.versioncue.model.internal.publish;

import com.adobe.versioncue.core.io.IIOConnectionOptions;
import com.adobe.versioncue.core.io.IOConnectionOptionsFactory;
import com.adobe.versioncue.edgextend.BHProjectToPublishServer;
import com.adobe.versioncue.edgextend.BHPublishServer;
import com.adobe.versioncue.edgextend.BHUser;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ValidationException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.internal.IWrapManager;
import com.adobe.versioncue.model.internal.ModelObject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.publish.IProjectToPublishServer;
import com.adobe.versioncue.model.publish.IPublishServer;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;

/**
 * A publish server contains information about the transport service that 
 * will be used for publishing.
 * 
 */
public class PublishServer extends ModelObject implements IPublishServer
{   
    public PublishServer( PDO pdo )
    {
        super( pdo );
    }
    
    public void setExternalId( String externalId ) throws ModelException
	{
		assertWriteInvariant();
        try
        {
            // The external id is stored in the PDO's GlId field, which getExternalId reads back.
            _getPublishServer().setGlId( externalId );
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
	}
    
    public String getExternalId() throws ModelException
    {
        try
        {
            return _getPublishServer().getGlId();
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }
    
    public IProjectToPublishServer[] getProjectToPublishServer() throws ModelException
    {
        try
        {
            Collection result = _getPublishServer().getProjectToPublishServer();
            result = WrapManager.getInstance().wrapCollection( result );
            // The target array is sized from the wrapped collection, so toArray fills it and an
            // empty collection yields a zero-length array.
            IProjectToPublishServer[] data = new IProjectToPublishServer[result.size()];
            return (IProjectToPublishServer[])result.toArray( data );
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }

    public void addProjectToPublishServer( IProjectToPublishServer prjToPublishServer ) throws ModelException
    {
        assertWriteInvariant();
        try
        {
            IWrapManager wrapManager = WrapManager.getInstance();
            // The link is unwrapped to its PDO before being added to this server's collection.
            BHProjectToPublishServer bhSyncServer = (BHProjectToPublishServer)wrapManager.unwrapObject( prjToPublishServer );
            _getPublishServer().addToProjectToPublishServer( bhSyncServer );
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }

    public Date getCreationDate() throws ModelException
    {
        try
        {
            return _getPublishServer().getCreationDate();
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }

    public String getName() throws ModelException
    {
        try
        {
            return _getPublishServer().getName();
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }

    public IUser getOwner() throws ModelException
    {
        try
        {
            // The owner PDO is wrapped into a model user on each call.
            BHUser bhOwner = _getPublishServer().getOwner();
            return (IUser) WrapManager.getInstance().wrapObject( bhOwner );
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }

    public String getConnectionURL() throws ModelException
    {
        try
        {
            // URL and relative path are stored as separate strings; getConnectionPath reads the
            // field named ConnectionRelPath.
            return _getPublishServer().getConnectionUrl();
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }
    
    public String getConnectionPath() throws ModelException
    {
        try
        {
            return _getPublishServer().getConnectionRelPath();
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }

    public IIOConnectionOptions getConnectionOptions() throws ModelException
    {
        try
        {
            String temp = _getPublishServer().getConnectionOptions();
            // Rebuilds the options from the text written by setConnectionOptions; the text is
            // handed to the factory as read, including when it is null.
            return IOConnectionOptionsFactory.getInstance().createFromStream( temp );
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }

    public void setProjectToPublishServer( IProjectToPublishServer[] arry ) throws ModelException
    {
        assertWriteInvariant();
        try
        {
            // Replaces the whole set: the collection is first set to the empty list, then each
            // array element is unwrapped and added in array order, so an empty array leaves the
            // server with no links.
            _getPublishServer().setProjectToPublishServer( Collections.EMPTY_LIST );
            for (int i = 0; i < arry.length; i++)
            {
                BHProjectToPublishServer bhSyncserver = (BHProjectToPublishServer)WrapManager.getInstance().unwrapObject(arry[i]);
                _getPublishServer().addToProjectToPublishServer( bhSyncserver );
            }
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }

    public void removeProjectToPublishServer( IProjectToPublishServer prjToPublishServer ) throws ModelException
    {
        assertWriteInvariant();
        try
        {
            IWrapManager wrapManager = WrapManager.getInstance();
            BHProjectToPublishServer bhSyncServer = (BHProjectToPublishServer) wrapManager.unwrapObject( prjToPublishServer );
            // ProjectToPublishServer.removeAssociation calls this to detach a link from the
            // server's side.
            _getPublishServer().removeFromProjectToPublishServer( bhSyncServer );
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }

    public void setCreationDate( Date creationDate ) throws ModelException
    {
        assertWriteInvariant();
        try
        {
            // The constructor sets no creation date, so callers supply it through this setter.
            _getPublishServer().setCreationDate( creationDate );
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }

    public void setName( String name ) throws ModelException
    {
        assertWriteInvariant();
        // The assert only runs with assertions enabled; without them a null name fails on length()
        // instead.
        assert name != null : "name != null";
        try
        {
            // Names longer than 128 characters are rejected before the PDO is touched; 128
            // characters pass, 129 raise a ValidationException with code 0.
            if ( name.length() > 128 )
                throw new ValidationException( 0, "name.length > 128" );
            _getPublishServer().setName( name );
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }

    public void setOwner( IUser owner ) throws ModelException
    {
        assertWriteInvariant();
        // As in setName, this null check depends on assertions being enabled.
        assert owner != null : "owner != null";
        try
        {
            BHUser bhOwner = (BHUser) WrapManager.getInstance().unwrapObject( owner );
            _getPublishServer().setOwner( bhOwner );
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }

    public void setConnectionURL( String connectionURL ) throws ModelException
    {
        assertWriteInvariant();
        try
        {
            _getPublishServer().setConnectionUrl( connectionURL);
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }
    
    public void setConnectionPath( String path ) throws ModelException
    {
        assertWriteInvariant();
        try
        {
            _getPublishServer().setConnectionRelPath( path );
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }

    public void setConnectionOptions( IIOConnectionOptions connectionOptions ) throws ModelException
    {
        assertWriteInvariant();
        try
        {
            // A null options object is stored as null rather than as a string, so reading it back
            // passes null to the factory.
            if( connectionOptions != null )
                _getPublishServer().setConnectionOptions( connectionOptions.streamToString() );
            else
                _getPublishServer().setConnectionOptions( null );
        }
        catch( PDOException pe )
        {
            throw handleException( pe );
        }
    }

    public String toString()
    {
        try
        {
            String lb = System.getProperty( "line.separator" );
            // Each of the four fields is followed by the platform line separator, including the
            // last; a ModelException from any getter is returned as text instead of thrown.
            return ( "id=" + getId() + lb ) + ( "name= " + getName() + lb ) + ( "connectionURL= " + getConnectionURL() + lb )
                    + ( "connectionRelPath= " + getConnectionPath() + lb );
        } catch (ModelException e) {
            return e.toString();
        }
    }
    
    protected Integer internalGetId() throws ModelException
    {
        try
        {
            // Boxes the PDO's int id into an Integer for the base class.
            return new Integer(_getPublishServer().getId());
        }
        catch (PDOException pe)
        {
            throw handleException( pe );
        }
    }       
    
    private BHPublishServer _getPublishServer()
    {
        // The cast requires the PDO handed to the constructor to be a BHPublishServer.
        return (BHPublishServer)_getPDO();
    }
}
