/*
 * Creates and finds changelists. A new changelist gets its id from SequenceManager and is stored
 * through the BHChangelist home with the comment and the current time. It is then wrapped into a
 * Changelist model object, which takes the owner and the versions. Lookup by id wraps the PDO
 * found by primary key.
 */
package com.adobe.versioncue.internal.persistence.asset;

import com.adobe.versioncue.edgextend.BHChangelist;
import com.adobe.versioncue.edgextend.BHChangelistHome;
import com.adobe.versioncue.edgextend.BHChangelistKey;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.ChangelistFactory;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.Changelist;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

import java.util.Date;

public class ChangelistFactoryImpl implements ChangelistFactory.IFactory
{
    public IChangelist create( String comment, IUser owner, IVersion[] versions ) throws ModelException
    {
        assert comment != null : "comment != null";
        assert versions != null : "versions != null";

        try
        {
            BHChangelist pdo = BHChangelistHome.getInstance().create(
                SequenceManager.getInstance().createChangelistId(),   // id
                comment,                                              // desc
                new Date() );                                         // date

            Changelist result = (Changelist) WrapManager.getInstance().wrapObject( pdo );

            result.setOwner( owner );
            // Versions are added one at a time in array order after the owner is set; an empty
            // array gives a changelist with no versions.
            for( int i=0 ; i<versions.length ; i++ )
            {
                result.add( versions[i] );
            }

            return result;
        }
        catch( PDOException e )
        {
            throw ModelException.wrap( e );
        }
    }

    /**
     * A missing id returns null rather than throwing, while other persistence errors become
     * ModelException.
     */
    public IChangelist findById( Integer id ) throws ModelException
    {
        try
        {
            BHChangelistKey key = new BHChangelistKey( id );
            BHChangelist pdo = BHChangelistHome.getInstance().findByPrimaryKey( key );
            return (IChangelist) WrapManager.getInstance().wrapObject( pdo );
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
}
