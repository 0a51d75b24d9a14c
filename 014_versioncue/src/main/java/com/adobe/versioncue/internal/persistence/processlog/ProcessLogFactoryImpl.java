/*
 * Creates and looks up process log records in the persistence layer, and hands callers wrapped
 * model objects instead of the persistent ones. newProcessLog draws a fresh id from the
 * SequenceManager and picks the home that matches the requested interface name. It then creates
 * the record, wraps it and initializes the wrapper. findById wraps the record found by primary
 * key. A missing record on lookup yields null, and other persistence failures surface as
 * ModelException.
 */
package com.adobe.versioncue.internal.persistence.processlog;

import com.adobe.versioncue.edgextend.BHAbstractProcessLog;
import com.adobe.versioncue.edgextend.BHAbstractProcessLogHome;
import com.adobe.versioncue.edgextend.BHAbstractProcessLogKey;
import com.adobe.versioncue.edgextend.BHBackupLogHome;
import com.adobe.versioncue.edgextend.BHFileTransferLogHome;
import com.adobe.versioncue.edgextend.BHProcessLogHome;
import com.adobe.versioncue.edgextend.BHPublishLogHome;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.backup.IBackupLog;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.processing.ProcessLog;
import com.adobe.versioncue.model.processing.IFileTransferLog;
import com.adobe.versioncue.model.processing.IProcessLog;
import com.adobe.versioncue.model.processing.ProcessLogFactory;
import com.adobe.versioncue.model.publish.IPublishLog;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

public class ProcessLogFactoryImpl implements ProcessLogFactory.IFactory
{
    public ProcessLogFactoryImpl()
    {
    }
    
    /**
     * @see com.adobe.versioncue.model.processing.ProcessLogFactory.IFactory#newProcessLog(String)
     */
    public IProcessLog newProcessLog(String processLogType) throws ModelException
    {
        assert (processLogType != null) : "processLogType != null";

        try
        {
            BHAbstractProcessLog pdoObject = null;
            // The id is drawn before the type name is compared, so each call uses up one sequence
            // value whichever branch is taken.
            int key = SequenceManager.getInstance().createAbstractProcessLogId();
            
            // The type is compared with the fully qualified interface name, for example
            // IPublishLog.class.getName(), so a simple class name or an implementation class name
            // matches none of the four branches.
            if (processLogType.equals(IProcessLog.class.getName()))
            {
                pdoObject = BHProcessLogHome.getInstance().create(key, 0);
            }
            else if (processLogType.equals(IPublishLog.class.getName()))
            {
                pdoObject = BHPublishLogHome.getInstance().create(key, 0);
            }
            else if (processLogType.equals(IBackupLog.class.getName()))
            {
                pdoObject = BHBackupLogHome.getInstance().create(key, 0);
            }
            else if (processLogType.equals(IFileTransferLog.class.getName()))
            {
                pdoObject = BHFileTransferLogHome.getInstance().create(key, 0);
            }
           
            // make the log non-null
            pdoObject.setLogData(" ");
            // The wrapper is cast to ProcessLog so that initialize can be called on whichever log
            // subtype was created, and only the initialized wrapper is returned.
            ProcessLog result = (ProcessLog) WrapManager.getInstance().wrapObject(pdoObject);
            result.initialize();
            return result;
            
        }
        catch (PDOException e)
        {
            throw ModelException.wrap(e);
        }
    }

    /**
     * @see com.adobe.versioncue.model.processing.ProcessLogFactory.IFactory#findById(Integer)
     */
    public IProcessLog findById(Integer id) throws ModelException
    {
        assert (id != null) : "id != null";

        try
        {
            BHAbstractProcessLogKey key = new BHAbstractProcessLogKey(id);
	        BHAbstractProcessLog pdo = BHAbstractProcessLogHome.getInstance().findByPrimaryKey(key);
	        return (IProcessLog) WrapManager.getInstance().wrapObject(pdo);
        }
        catch (PDOObjectNotFoundException e)
        {
        	// An id with no stored record is reported as null rather than thrown. Every other
        	// persistence error falls through to the wrapping catch below.
        	return null;
        }
        catch (PDOException e)
        {
            throw ModelException.wrap(e);
        }
    }
}
