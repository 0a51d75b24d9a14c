/*
 * Creates and looks up persisted assets, versions and their properties for the model layer, by
 * building or finding persistence objects (PDOs) through their home singletons and handing them to
 * WrapManager, which turns them into model objects and back. New ids come from SequenceManager,
 * while set lookups run named queries from the persistence component's QueryRepository and wrap
 * the whole result collection. In the methods that catch it, PDOException is rethrown as
 * ModelException, and primary-key lookups that find nothing return null instead. URI lookups
 * resolve the project name, then the root container, then the path through ProjectFactory and the
 * container model.
 */
package com.adobe.versioncue.internal.persistence.asset;

import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHAssetHome;
import com.adobe.versioncue.edgextend.BHAssetKey;
import com.adobe.versioncue.edgextend.BHAssetProperty;
import com.adobe.versioncue.edgextend.BHAssetPropertyHome;
import com.adobe.versioncue.edgextend.BHAssetVersion;
import com.adobe.versioncue.edgextend.BHAssetVersionHome;
import com.adobe.versioncue.edgextend.BHAssetVersionProperty;
import com.adobe.versioncue.edgextend.BHAssetVersionPropertyHome;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IRootContainer;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.content.ContentIdentifier;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.AssetProperty;
import com.adobe.versioncue.model.internal.asset.AssetVersionProperty;
import com.adobe.versioncue.model.internal.asset.Version;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.melmera.container.FindSource;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Has no fields, so every call works only through the singletons it fetches.
 */
public class AssetFactoryImpl implements AssetFactory.IFactory
{
    /**
     * Builds a new version row for the given asset and version number, with an id from the
     * asset-version sequence and all four short flags set to the stored form of false. The PDO is
     * wrapped and cast to the Version model class so that the asset link and a creation timestamp
     * of the current time can be set on the model object.
     */
    public IVersion createAssetVersion( IVersionableAsset versionedAsset, Integer version ) throws ModelException
    {
        assert versionedAsset != null : "versionedAsset != null";
        assert version != null : "version != null";

        try
        {
            // Converts false once into the short encoding the persistence layer stores for
            // booleans, and reuses it for all four flags below.
            short sFalse = ConversionManager.getInstance().booleanValueToShortValue( false );

            BHAssetVersion pdo = BHAssetVersionHome.getInstance().create(
                SequenceManager.getInstance().createAssetVersionId(),
                version.intValue(), sFalse, sFalse, sFalse, sFalse );
            Version result = (Version) WrapManager.getInstance().wrapObject( pdo );
            result.setAsset( versionedAsset );
            result.setCreationDate( new Date() );

            return result;
        }
        catch( PDOException e )
        {
            throw ModelException.wrap( e );
        }
    }

    /**
     * Creates a property row with a fresh id, the category's ordinal as its category and the
     * sticky flag set, then links it to the asset's own PDO before wrapping it.
     */
    public AssetProperty createAssetProperty( IAsset asset, PropertyCategoryEnum category, String name ) throws ModelException
    {
        assert asset != null : "asset != null";
        assert category != null : "category != null";
        assert name != null : "name != null";

        try
        {
            int id = SequenceManager.getInstance().createAssetPropertyId();
            short sticky = ConversionManager.getInstance().booleanValueToShortValue(true);
            BHAssetProperty pdo = BHAssetPropertyHome.getInstance().create(id, category.getOrdinal(), name, sticky);

            // The property PDO links to the asset's persistence object, not to the model wrapper,
            // so the asset is unwrapped first; the assert catches an asset that WrapManager cannot
            // map back.
            BHAsset assetPdo = (BHAsset) WrapManager.getInstance().unwrapObject( asset );
            assert assetPdo != null : "assetPdo != null";
            pdo.setAsset( assetPdo );

            return (AssetProperty) WrapManager.getInstance().wrapObject( pdo );
        }
        catch( PDOException e )
        {
            throw ModelException.wrap( e );
        }
    }

    /**
     * Returns the first property of the asset with the given name, or null when there is none; any
     * further matches are ignored.
     */
    public AssetProperty getAssetProperty( IAsset asset, String name ) throws ModelException
    {
        assert asset != null : "asset != null";
        assert name != null : "name != null";

        try
        {
            BHAssetPropertyHome home = BHAssetPropertyHome.getInstance();
            Integer id = asset.getId();
            Collection pdoCollection;

            // The first search uses the cache-then-database find source, and only an empty result
            // triggers a second search with the finder's default source; if that is empty too, the
            // method returns null.
            pdoCollection = home.findByAssetIdName( id, id, name, name, FindSource.k_cacheThenDatabase );
            Iterator it = pdoCollection.iterator();
            if (!it.hasNext())
            {
                pdoCollection = home.findByAssetIdName(id, id, name, name);
                it = pdoCollection.iterator();
                if (!it.hasNext())
                {
                    return null;
                }
            }

            return (AssetProperty) WrapManager.getInstance().wrapObject( (PDO) it.next() );
        }
        catch( PDOException e )
        {
            throw ModelException.wrap( e );
        }
    }

    /**
     * Same steps as createAssetProperty, but with the asset-version property sequence and a link
     * to the version's PDO.
     */
    public AssetVersionProperty createAssetVersionProperty( IVersion version, PropertyCategoryEnum category, String name ) throws ModelException
    {
        assert version != null : "version != null";
        assert category != null : "category != null";
        assert name != null : "name != null";

        try
        {
            int id = SequenceManager.getInstance().createAssetVersionPropertyId();
            short sticky = ConversionManager.getInstance().booleanValueToShortValue(true);
            BHAssetVersionPropertyHome home = BHAssetVersionPropertyHome.getInstance();
            BHAssetVersionProperty pdo = home.create(id, category.getOrdinal(), name, sticky);

            BHAssetVersion assetVersionPdo = (BHAssetVersion) WrapManager.getInstance().unwrapObject(version);
            assert assetVersionPdo != null : "assetVersionPdo != null";
            pdo.setAssetVersion(assetVersionPdo);

            return (AssetVersionProperty) WrapManager.getInstance().wrapObject(pdo);
        }
        catch( PDOException e )
        {
            throw ModelException.wrap( e );
        }
    }

    // ---------------------------------------------------------------
    // find

    public IAsset findById( int id ) throws ModelException
    {
        try
        {
            // A missing row surfaces as PDOObjectNotFoundException and becomes null, while any
            // other PDOException becomes a ModelException.
            BHAssetKey key = new BHAssetKey( id );
            BHAsset pdo = BHAssetHome.getInstance().findByPrimaryKey( key );

            return (IAsset) WrapManager.getInstance().wrapObject( pdo );
        }
        catch( PDOObjectNotFoundException e )
        {
            return null;
        }
        catch( PDOException e )
        {
            throw ModelException.wrap( e );
        }
    }

    /**
     * An empty input returns an empty array without running a query. A single id goes through
     * findById, so that array has one element that may be null. Two or more ids run the findByIds
     * named query, and the array then holds only what the query found, so it can be shorter than
     * ids and follows the query's order.
     */
    public IAsset[] findByIds( Integer[] ids ) throws ModelException
    {
        assert ids != null : "ids != null";

        if( ids.length == 0 )
        {
            return new IAsset[0];
        }
        else if( ids.length == 1 )
        {
            return new IAsset[] { findById( ids[0].intValue() ) };
        }
        else
        {
            try
            {
                QueryRepository repository = PersistenceComponent.getQueryRepository();
                Collection collection = repository.execute( "AssetFactory.findByIds", new Object[] { ids } );
                collection = WrapManager.getInstance().wrapCollection( collection );
                return (IAsset[]) collection.toArray( new IAsset[collection.size()] );
            }
            catch( PDOException e )
            {
                throw ModelException.wrap( e );
            }
        }
    }



    /**
     * Looks up versions by id list with a named query; no query runs for an empty list, and the
     * result length follows the query result, not the input.
     */
    public IVersion[] findVersionsByIds( Integer[] ids ) throws ModelException
    {
        assert ids != null : "ids != null";

        if( ids.length == 0 )
        {
            return new IVersion[0];
        }
        else
        {
            QueryRepository repository = PersistenceComponent.getQueryRepository();

            try
            {
                Object[] args = { ids };
                Collection result = repository.execute( "AssetFactory.findVersionsByIds", args );
                result = WrapManager.getInstance().wrapCollection( result );
                return (IVersion[]) result.toArray( new IVersion[result.size()] );
            }
            catch( PDOException e )
            {
                throw ModelException.wrap( e );
            }
        }
    }

    /**
     * Same pattern as findVersionsByIds, but the named query takes asset ids.
     */
    public IVersion[] findHeadVersions( Integer[] assetIds ) throws ModelException
    {
        assert assetIds != null : "assetIds != null";

        if( assetIds.length == 0 )
        {
            return new IVersion[0];
        }
        else
        {
            QueryRepository repository = PersistenceComponent.getQueryRepository();

            try
            {
                Object[] args = { assetIds };
                Collection result = repository.execute( "AssetFactory.findHeadVersions", args );
                result = WrapManager.getInstance().wrapCollection( result );
                return (IVersion[]) result.toArray( new IVersion[result.size()] );
            }
            catch( PDOException e )
            {
                throw ModelException.wrap( e );
            }
        }
    }

    /**
     * Resolves one version by asset id and version number, first with the cache-then-database find
     * source and then, only if that is empty, with the database-only source. It returns null only
     * when both are empty, and otherwise it wraps the first match.
     */
    public IVersion findVersionById( int id, int version ) throws ModelException
    {
        try
        {
            Collection pdoCollection;

            Integer tempId = new Integer( id );
            Integer tempVersion = new Integer( version );
            pdoCollection = BHAssetVersionHome.getInstance().findByAssetIdAndVersion(
                tempId, tempId, tempVersion, tempVersion, FindSource.k_cacheThenDatabase );
            Iterator it = pdoCollection.iterator();
            if (!it.hasNext())
            {
                pdoCollection = (BHAssetVersionHome.getInstance().findByAssetIdAndVersion(
                    tempId, tempId, tempVersion, tempVersion, FindSource.k_databaseOnly));
                it = pdoCollection.iterator();
                if (!it.hasNext())
                {
                    return null;
                }
            }

            return (IVersion) WrapManager.getInstance().wrapObject( (PDO) it.next() );
        }
        catch( PDOException e )
        {
            throw ModelException.wrap( e );
        }
    }

    /**
     * Splits the URI into three parts: the scheme names the root container, the first path segment
     * names the project, and the remaining segments are looked up inside that container. For
     * example, scheme docs with path /Alpha/img/a.png finds project Alpha, then its root container
     * docs, then img followed by a.png within it.
     */
    public IAsset findByURI( URI uri ) throws ModelException
    {
        assert uri != null : "uri != null";

        String rootContainerName = uri.getScheme();
        String projectName = uri.getPath().firstSegment();
        // A URI with no path segments names no project, so it resolves to nothing.
        if (projectName == null)
        {
            return null;
        }
        Path path = uri.getPath().removeFirstSegment();


        IProject project = ProjectFactory.findByName( projectName );
        if( project == null )
        {
            return null;
        }

        // When the project has no root container named by the scheme and the scheme is project,
        // the URI denotes the project itself, which is returned as the asset.
        IRootContainer rootContainer = project.getRootContainer( rootContainerName );
        if( rootContainer == null )
        {
            if (rootContainerName.equals("project"))  //we got the project-root request
                return project;
            else
                return null;
        }

        return rootContainer.find( path );
    }

    public IAsset[] findByURIs( URI[] uri ) throws ModelException
    {
        assert uri != null : "uri != null";
        if( uri.length == 0 )
        {
            return new IAsset[0];
        }
        else
        {
            // Caches parent containers by scheme and parent-path string. Later URIs with the same
            // parent are then resolved by a child-name lookup instead of a full findByURI. Each
            // result keeps the index of its URI, and unresolved entries stay null.
            HashMap containers = new HashMap();
            IAsset[] result = new IAsset[ uri.length ];
            for( int i=0 ; i < uri.length ; i++ )
            {
                Path assetPath = uri[i].getPath();
                // The key joins scheme and parent path, so equal parent paths under different
                // schemes, and so under different root containers, stay separate.
                String parentPath = uri[i].getScheme() + ":" + uri[i].getPath().removeLastSegment().toString();

                IAssetContainer parent = (IAssetContainer) containers.get( parentPath );
                if( parent != null )
                {
                    // On a cache hit, only the last segment is looked up among the cached parent's
                    // children, which skips resolving the project and root container again.
                    result[i] = parent.getChildByName( assetPath.lastSegment() );
                }
                else
                {
                    result[i] = findByURI( uri[i] );
                    if( result[i] != null )
                    {
                        // Only a resolved asset with a parent can seed the cache, so after a URI
                        // that fails to resolve, its siblings also take the full lookup.
                        parent = result[i].getParent();
                        if( parent != null )
                        {
                            containers.put( parentPath, parent );
                        }
                    }
                }
            }
            return result;
        }
    }

    /**
     * Prefers the id: a positive id goes through findById even when a URI is present. An id of 0
     * with a URI falls back to findByURI, and a non-positive or null id with no URI returns null.
     */
    public IAsset findByExample( IAsset example ) throws ModelException
    {
        assert example != null : "example != null";

        URI uri = example.getURI();
        Integer id = example.getId();

        assert uri != null || id != null : "uri != null || id != null";

        if( id != null && id.intValue() > 0 )
        {
            return findById( id.intValue() );
        }
        else if( uri != null )
        {
            return findByURI( uri );
        }
        else
        {
            return null;
        }
    }

    /**
     * Only a positive asset id together with a positive version number can be resolved, through
     * findVersionById. Every other combination, including an example that has only a URI, throws
     * UnsupportedOperationException.
     */
    public IVersion findByExample( IVersion example ) throws ModelException
    {
        assert example != null : "example != null";

        URI uri = example.getURI();
        Integer id = example.getId();

        assert uri != null || id != null : "uri != null || id != null";

        if( id != null && id.intValue() > 0 )
        {
            if( example.getVersionNumber() != null && example.getVersionNumber().intValue() > 0)
            {
                return findVersionById( id.intValue(), example.getVersionNumber().intValue());
            }
            else
            {
                throw new UnsupportedOperationException();
            }
        }
        else
        {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * With onlyHead false this defers to the private overload. Otherwise it converts each mime
     * type to its string form and runs a head query, choosing the project-scoped query when a
     * project is given and the unscoped one when project is null.
     */
    public IVersion[] findByMimeTypes( IProject project, MimeType[] mimeTypes, boolean onlyHead ) throws ModelException
    {
        assert mimeTypes != null : "mimeTypes != null";

        if( !onlyHead )
        {
            return findByMimeTypes( project, mimeTypes );
        }
        else
        {
            String[] inList = new String[mimeTypes.length];
            for( int i=0 ; i<mimeTypes.length ; i++ )
            {
                assert mimeTypes[i] != null : "mimeTypes[i] != null";
                inList[i] = mimeTypes[i].toString();
            }

            QueryRepository repository = PersistenceComponent.getQueryRepository();
            Collection result;
            if( project == null )
            {
                Object[] args = { inList };
                result = repository.execute( "AssetFactory.findByMimeTypeshead1", args );
            }
            else
            {
                Object[] args = { project.getId(), inList };
                result = repository.execute( "AssetFactory.findByMimeTypeshead2", args );
            }

            result = WrapManager.getInstance().wrapCollection( result );
            return (IVersion[]) result.toArray( new IVersion[result.size()] );
        }
    }

    /**
     * Runs the named query with the identifier and wraps only its first row; an empty result gives
     * null.
     */
    public IVersion findByContentIdentifier(ContentIdentifier identifier) throws ModelException
    {
        assert identifier != null : "identifier != null";

        QueryRepository repository = PersistenceComponent.getQueryRepository();

        Object[] arguments = {identifier};
        Collection<PDO> result = repository.execute("AssetFactory.findByContentIdentifier", arguments);
        Iterator<PDO> it = result.iterator();
        if(it.hasNext())
        {
            return (IVersion)WrapManager.getInstance().wrapObject(it.next());
        }
        else
            return null;
    }

    // ----------------------------------------------------------------
    // private methods

    private IVersion[] findByMimeTypes( IProject project, MimeType[] mimeTypes ) throws ModelException
    {
        assert mimeTypes != null : "mimeTypes != null";

        // Same conversion and same project or no-project choice as the head variant, but with the
        // findByMimeTypes1 and findByMimeTypes2 queries in place of the head ones.
        String[] inList = new String[mimeTypes.length];
        for( int i=0 ; i<mimeTypes.length ; i++ )
        {
            assert mimeTypes[i] != null : "mimeTypes[i] != null";
            inList[i] = mimeTypes[i].toString();
        }

        QueryRepository repository = PersistenceComponent.getQueryRepository();
        Collection result;
        if( project == null )
        {
            Object[] args = { inList };
            result = repository.execute( "AssetFactory.findByMimeTypes1", args );
        }
        else
        {
            Object[] args = { project.getId(), inList };
            result = repository.execute( "AssetFactory.findByMimeTypes2", args );
        }

        result = WrapManager.getInstance().wrapCollection( result );
        return (IVersion[]) result.toArray( new IVersion[result.size()] );
    }
}
