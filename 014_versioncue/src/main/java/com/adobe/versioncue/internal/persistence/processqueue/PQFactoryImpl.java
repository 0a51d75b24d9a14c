/*
 * Creates and finds process queue entries, each tied to an asset version and a numeric type.
 * create stores a new entry with a sequence-drawn id, the version's id, the type, the description
 * and the project id of the version's asset. It then stamps the entry as scheduled now and wraps
 * it for the model layer. Both finders return only the first row of their result, wrapped, or null
 * when nothing matches. Persistence failures become ModelException.
 */
package com.adobe.versioncue.internal.persistence.processqueue;

import com.adobe.versioncue.edgextend.BHPQEntry;
import com.adobe.versioncue.edgextend.BHPQEntryHome;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.processqueue.IPQEntry;
import com.adobe.versioncue.model.processqueue.PQFactory;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class PQFactoryImpl implements PQFactory.IFactory
{
    public PQFactoryImpl()
    {
    }
    
    /**
     * @see com.adobe.versioncue.model.processqueue.PQFactory.IFactory#create(com.adobe.versioncue.model.asset.IVersion, int, String)
     */
    public IPQEntry create(IVersion data, int type, String desc) throws ModelException
    {
        assert (data != null) : "data != null";
        assert (desc != null) : "desc != null";

        try
        {
            int key = SequenceManager.getInstance().createPQEntryId();
            int versionId = data.getVersionId();
            
        	BHPQEntry pdo =
            BHPQEntryHome.getInstance().create(key, versionId, type, desc, 
                                               data.getAsset().getProjectId());
        	// The scheduled date is the moment of creation on this host's clock, and it is set on
        	// the record after the home has created it.
        	pdo.setScheduledDate(new Date());
                
        	return (IPQEntry) WrapManager.getInstance().wrapObject(pdo);
        }
        catch (PDOException e)
        {
            throw ModelException.wrap(e);
        }
    }

    /**
     * @see com.adobe.versioncue.model.processqueue.PQFactory.IFactory#findByAssetAndType(com.adobe.versioncue.model.asset.IVersion, int)
     */
    public IPQEntry findByAssetAndType(IVersion version, int type) throws ModelException
    {
        assert (version != null) : "version != null";

        try
        {
            Integer typeObject = new Integer(type);

            Integer versionId = version.getVersionId();
            BHPQEntryHome home = BHPQEntryHome.getInstance();
            // The home query takes the type and the version id each twice, in that order, and here
            // both copies of each carry the same value.
            Collection coll = home
                .findByTypeAndAssetVersionId(typeObject, typeObject, versionId, versionId);

            // expect some elements in the collection
            Iterator it = coll.iterator();
            // Only the first matching entry is returned. Further matches are ignored, and which
            // one comes first depends on the query's ordering.
            if (it.hasNext())
            {
                final BHPQEntry entry = (BHPQEntry) it.next();
                return (IPQEntry) WrapManager.getInstance().wrapObject(entry);
            }
            else
            {
                return null;
            }
        }
        catch (PDOException e)
        {
            throw ModelException.wrap(e);
        }
    }


    /**
     * @see com.adobe.versioncue.model.processqueue.PQFactory.IFactory#findEntry(Integer[])
     */
    public IPQEntry findEntry(Integer[] excludeEntryIDs) throws ModelException
    {
        assert (excludeEntryIDs != null) : "excludeEntryIDs != null";

        try
        {
            QueryRepository repo = PersistenceComponent.getQueryRepository();
            // The whole exclusion array is one element of the argument array, so the named query
            // PQFactory.findEntry receives the Integer[] as a single argument rather than its ids
            // spread out.
            Object[] arguments = new Object[]{excludeEntryIDs};
			Collection coll = repo.execute(
				"PQFactory.findEntry", arguments);

            // expect some elements in the collection
            Iterator it = coll.iterator();
            // As in findByAssetAndType, the first row wins and an empty result gives null.
            if (it.hasNext())
            {
                final BHPQEntry entry = (BHPQEntry) it.next();
                return (IPQEntry) WrapManager.getInstance().wrapObject(entry);
            }
            else
            {
                return null;
            }
        }
        catch (PDOException e)
        {
            throw ModelException.wrap(e);
        }
    }
}
