/*
 * Creates, looks up and queries file transfer execution records for the model layer. Each method
 * works on persistence objects and hands them back wrapped as model interfaces through
 * WrapManager. Model arguments are unwrapped to their persistence objects before they are linked
 * to a new record. The find method composes a where clause from whichever filters are given, using
 * the expression builder, and runs it as a join query. Persistence exceptions are rethrown as
 * ModelException.
 */
package com.adobe.versioncue.internal.persistence.execution;

import com.adobe.versioncue.edgextend.BHAbstractProcessLog;
import com.adobe.versioncue.edgextend.BHFileTransferExecution;
import com.adobe.versioncue.edgextend.BHFileTransferExecutionHome;
import com.adobe.versioncue.edgextend.BHFileTransferExecutionKey;
import com.adobe.versioncue.edgextend.BHProject;
import com.adobe.versioncue.edgextend.BHUser;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.internal.persistence.expressions.Expression;
import com.adobe.versioncue.internal.persistence.expressions.ExpressionBuilder;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.processing.FileTransferExecutionFactory;
import com.adobe.versioncue.model.processing.IFileTransferExecution;
import com.adobe.versioncue.model.processing.IFileTransferLog;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

public class FileTransferExecutionFactoryImpl implements FileTransferExecutionFactory.IFactory {

	// =========================================================================

    public IFileTransferExecution create(IProject project,
		Integer type, String connectionInfo, String connectionAddInfo,
		IFileTransferLog log, IUser owner)
		throws ModelException
	{
		assert (type != null) : "type != null";
		assert (connectionInfo != null): "connectionInfo != null";
		assert (log != null) : "log != null";
		try {
			int id;
			// A new id is taken from the sequence manager, so every call creates a separate
			// record.
			id = SequenceManager.getInstance()
				.createFileTransferExecutionId();
			BHFileTransferExecution pdo;
			// The false flag is converted to its stored short form before it is passed with the
			// other initial values.
			pdo = BHFileTransferExecutionHome.getInstance().create(id,
				type, ConversionManager.getInstance()
					.booleanValueToShortValue(false),
				connectionInfo, connectionAddInfo, new BigDecimal(0), 0, 0);
			// The log, project and owner must be wrapped persistence objects of the cast types,
			// otherwise the cast throws ClassCastException, which is not wrapped in
			// ModelException.
			BHAbstractProcessLog pdoLog = (BHAbstractProcessLog)
				WrapManager.getInstance().unwrapObject(log);
			pdo.setProcessLog(pdoLog);
			BHProject pdoProject = (BHProject) WrapManager.getInstance()
				.unwrapObject(project);
			pdo.setProject(pdoProject);
			BHUser pdoOwner = (BHUser) WrapManager.getInstance().unwrapObject(
				owner);
			pdo.setOwner(pdoOwner);
			// The start date is the current time at creation.
			pdo.setStartDate(new Date());

			// The caller receives the wrapped model view of the stored object, not the persistence
			// object itself.
			return (IFileTransferExecution)WrapManager.getInstance()
				.wrapObject(pdo);
		}
		catch (final PDOException ex) {
			throw ModelException.wrap(ex);
		}
	}

	public IFileTransferExecution findById(Integer id)
		throws ModelException
	{
		assert (id != null) : "id != null";
		try {
			BHFileTransferExecutionKey key;
			key = new BHFileTransferExecutionKey(id);
			BHFileTransferExecution pdo;
			// Lookup is by primary key built from the given id.
			pdo = BHFileTransferExecutionHome.getInstance().findByPrimaryKey(
				key);
			IFileTransferExecution wrapped =  (IFileTransferExecution)
				WrapManager.getInstance().wrapObject(pdo);
			return wrapped;
		} catch (PDOObjectNotFoundException ex) {
			// A missing record returns null instead of throwing, while other persistence failures
			// are still thrown as ModelException.
			return null;
		} catch (PDOException ex) {
			throw ModelException.wrap(ex);
		}
	}

	public IFileTransferExecution[] find(Integer typeId,
		Integer projectId, Date startDate, Date endDate)
		throws ModelException
	{
		try {
			final ExpressionBuilder builder =
				new ExpressionBuilder(BHFileTransferExecution.class);
			Expression exec = null;
			// Each non-null filter adds one condition, joined with "and" in the order project,
			// type, start date, end date. For example, projectId 7 and typeId 3 give
			// "((a0.projectId = 7) and (a0.type = 3))".
			if (projectId != null) {
				Expression exId;
				Object builderObj = builder;
				exId = ((ExpressionBuilder)builderObj).getField("projectId");
				exId = exId.equal(projectId);
				exec = exId;
			}
			if (typeId != null) {
				Expression exStart = builder.getField("type").equal(typeId);
				exec = (exec == null) ? exStart : exec.and(exStart);
			}
			if (startDate != null) {
				Expression exStart = builder.getField("startDate")
					.greaterThanEqual(startDate);
				// The start date matches records that start on or after it, and the end date
				// matches records that end on or before it.
				exec = (exec == null) ? exStart : exec.and(exStart);
			}
			if (endDate != null) {
				Expression exEnd = builder.getField("endDate")
					.lessThanEqual(endDate);
				exec = (exec == null) ? exEnd : exec.and(exEnd);
			}
				
			// With every filter null the where clause is empty, so the query covers every file
			// transfer execution.
			Collection result = BHFileTransferExecutionHome
				.getInstance()
				.findByJoin(builder.getClassName(),
					"", builder.getFromClause(),
					(exec == null) ? "" : exec.getWhereClause());
			// The wrapped collection is copied into an array whose size matches the result count.
			result = WrapManager.getInstance().wrapCollection(result);
			final IFileTransferExecution[] tempArray =
				new IFileTransferExecution[result.size()];
			return (IFileTransferExecution[])result.toArray(tempArray);
		} catch (PDOException ex) {
			throw ModelException.wrap(ex);
		}
	}

	// =========================================================================
}
