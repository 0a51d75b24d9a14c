/*
 * Creates and queries publish execution records. Each record ties a project-to-server link, a
 * label, a publish log and an owner to the connection settings used for one publish run. The
 * public create copies the URL, path and connection options from the link's publish server and
 * passes them to the private create, which unwraps the model objects, stores the record and marks
 * it pending. findById looks up one record by key. find builds an optional filter on project and
 * date range and runs it as a join query. All results are wrapped for the model layer, and
 * persistence failures become ModelException.
 */
package com.adobe.versioncue.internal.persistence.publish;

import com.adobe.versioncue.core.io.IIOConnectionOptions;
import com.adobe.versioncue.core.utils.uri.ConnectionOptionConverter;
import com.adobe.versioncue.edgextend.BHAbstractProcessLog;
import com.adobe.versioncue.edgextend.BHLabel;
import com.adobe.versioncue.edgextend.BHProjectToPublishServer;
import com.adobe.versioncue.edgextend.BHPublishExecution;
import com.adobe.versioncue.edgextend.BHPublishExecutionHome;
import com.adobe.versioncue.edgextend.BHPublishExecutionKey;
import com.adobe.versioncue.edgextend.BHUser;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.internal.persistence.expressions.Expression;
import com.adobe.versioncue.internal.persistence.expressions.ExpressionBuilder;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.ILabel;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.IWrapManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.publish.IProjectToPublishServer;
import com.adobe.versioncue.model.publish.IPublishExecution;
import com.adobe.versioncue.model.publish.IPublishLog;
import com.adobe.versioncue.model.publish.IPublishServer;
import com.adobe.versioncue.model.publish.PublishExecutionFactory;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

public class PublishExecutionFactoryImpl implements PublishExecutionFactory.IFactory
{
    public PublishExecutionFactoryImpl()
    {
    }
    
    /**
     * @see com.adobe.versioncue.model.publish.PublishExecutionFactory.IFactory#create(IProjectToPublishServer, ILabel, IPublishLog, IUser, Map)
     */
    public IPublishExecution create(IProjectToPublishServer projectToPublishServer,
                                    ILabel label, 
                                    IPublishLog publishLog,
                                    IUser owner,
                                    Map optionsMap) throws ModelException
    {
        // get the connection information from the publish server object
        IPublishServer publishServer = projectToPublishServer.getPublishServer();
        
        // The settings are read from the server here and later stored in the new record as values:
        // the URL and path as strings, and the options in their streamed string form.
        String publishURL = publishServer.getConnectionURL();        
        String relativeServerPath = publishServer.getConnectionPath();        
        IIOConnectionOptions connectionOptions = publishServer.getConnectionOptions(); 
        
        return create(projectToPublishServer,
                      label,
                      publishLog,
                      owner,
                      publishURL, 
                      relativeServerPath, 
                      connectionOptions,
                      optionsMap);
    }
    
    

    /**
     * Does the actual creation with explicit connection settings. projectToPublishServer must be
     * non-null. The label, log and owner are passed through unwrapObject as given.
     */
    private IPublishExecution create(IProjectToPublishServer projectToPublishServer,
                                     ILabel label, 
                                     IPublishLog publishLog,
                                     IUser owner,
                                     String publishURL,
                                     String relativeServerPath,
                                     IIOConnectionOptions connectionOptions ,
                                     Map optionsMap) throws ModelException
    {
        assert (projectToPublishServer != null) : "projectToPublishServer != null";

        try
        {
            IWrapManager wrapManager = WrapManager.getInstance();
            
            BHProjectToPublishServer bhProjectToPublishServer = 
                (BHProjectToPublishServer)wrapManager.unwrapObject(projectToPublishServer);

            BHLabel bhLabel = (BHLabel)wrapManager.unwrapObject(label);
            
            BHAbstractProcessLog bhPublishLog =
                (BHAbstractProcessLog)wrapManager.unwrapObject(publishLog);
            
            BHUser bhOwner =
                (BHUser)wrapManager.unwrapObject(owner);
            
            // Determine the result of a boolean false and true
            Short valueZilch = new Short(ConversionManager.getInstance().booleanValueToShortValue(false));
            Short valueTrue = new Short(ConversionManager.getInstance().booleanValueToShortValue(true));
        
            
            // The record gets a sequence-drawn id, the converted false flag, fixed starting
            // numbers, the connection URL and path, the options streamed to a string (empty when
            // none are given) and the options map converted to a string.
            BHPublishExecution pdo =
                BHPublishExecutionHome.getInstance().create(SequenceManager.getInstance().createPublishExecutionId(),
                                                            -1, 
                                                            valueZilch,
                                                            0,
                                                            0,
                                                            new BigDecimal(0),
                                                            0,
                                                            publishURL,
                                                            relativeServerPath,
                                                            connectionOptions != null ? connectionOptions.streamToString() : "",
                                                            ConnectionOptionConverter.toString(optionsMap));
	        
	        // Set related objects to establish relationships
	        pdo.setProjectToPublishServer(bhProjectToPublishServer);
            // Each relationship is set from the unwrapped persistent object, so the record links
            // to the stored label, log and owner rather than to their wrappers.
            pdo.setLabel(bhLabel);
            pdo.setProcessLog(bhPublishLog);
            pdo.setOwner(bhOwner);
            
            // Set the flag that this PublishExecution is pending
            pdo.setIsPending(valueTrue);
	        
	        // The record is wrapped only after its links and the pending flag are set, so callers
	        // receive a complete pending execution.
	        return (IPublishExecution) wrapManager.wrapObject(pdo);
        }
        catch (PDOException e)
        {
            throw ModelException.wrap(e);
        }
    }


    /**
     * @see com.adobe.versioncue.model.publish.PublishExecutionFactory.IFactory#findById(java.lang.Integer)
     */
    public IPublishExecution findById(Integer id) throws ModelException
    {
        try
        {
            BHPublishExecutionKey key = new BHPublishExecutionKey(id);
            BHPublishExecution pdo = BHPublishExecutionHome.getInstance().findByPrimaryKey(key);
    
            return (IPublishExecution) WrapManager.getInstance().wrapObject(pdo);
        }
        catch (PDOObjectNotFoundException e)
        {
            // A key with no stored record is reported as null. Other persistence errors are
            // wrapped below.
            return null;
        }
        catch (PDOException e)
        {
            throw ModelException.wrap(e);
        }
    }
    
    /**
     * Returns the executions that match every filter given. A non-null projectId is matched
     * through the project-to-server link, startDate keeps records that start on or after it, and
     * endDate keeps records that end on or before it. For example, projectId 7 with only an end
     * date gives projectToPublishServer.projectId = 7 AND endDate <= end. When all three filters
     * are null, the where clause is empty.
     */
    public IPublishExecution[] find(Integer projectId, Date startDate, Date endDate)
    	throws ModelException
    {
    	try {
    		ExpressionBuilder eb = new ExpressionBuilder(BHPublishExecution.class);
    		
    		Expression ex = null;
    		if (projectId != null)
    		{
    			ex = eb.get("projectToPublishServer").getField("projectId").equal(projectId);
    		}
    		
    		if (startDate != null)
    		{
    			Expression tmpEx = eb.getField("startDate").greaterThanEqual(startDate); 
    			// Each filter is ANDed onto the expression built so far, or becomes the expression
    			// when there is none yet.
    			ex = (ex != null) ? ex.and(tmpEx) : tmpEx;
    		}
    		
    		if (endDate != null)
    		{
    			Expression tmpEx = eb.getField("endDate").lessThanEqual(endDate); 
    			ex = (ex != null) ? ex.and(tmpEx) : tmpEx;
    		}
    		
    		// The join query takes the class name, an empty string, the from clause that the
    		// builder collected from the referenced paths, and the where clause, which is empty
    		// when no filter was given.
    		Collection result = BHPublishExecutionHome.getInstance().findByJoin(
    				eb.getClassName(), 
    				"",
    				eb.getFromClause(), 
    				ex != null ? ex.getWhereClause() : "");
			result = WrapManager.getInstance().wrapCollection(result);
			// The array is sized to the wrapped collection so that toArray returns it typed as
			// IPublishExecution[].
			return (IPublishExecution[]) result.toArray(new IPublishExecution[result.size()]);
    	}
    	catch (PDOException e) 
    	{
    		throw ModelException.wrap(e);
    	}
    }
}
