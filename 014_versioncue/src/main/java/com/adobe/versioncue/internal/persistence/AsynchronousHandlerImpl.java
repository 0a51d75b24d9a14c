package com.adobe.versioncue.internal.persistence;

import com.adobe.versioncue.model.asynchronous.AsynchronousHandler;
import com.adobe.versioncue.model.asynchronous.IAsynchronousOperation;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.PersistenceException;
import com.adobe.versioncue.persistence.UnitOfWork;
import com.adobe.versioncue.persistence.UnitOfWorkListenerAdapter;

/**
 * Binds an asynchronous operation to the current unit of work: the operation is prepared before
 * the transaction is committed or rolled back and finished after it, on the success or the error
 * path. Throws IllegalStateException if there is no active unit of work.
 */
public class AsynchronousHandlerImpl implements AsynchronousHandler.IHandler
{

    /**
     * @see com.adobe.versioncue.model.asynchronous.AsynchronousHandler.IHandler#registerOperation(IAsynchronousOperation)
     */
    public void registerOperation(IAsynchronousOperation asyncOp)
    {
        assert asyncOp != null : "asyncOp != null";
        UnitOfWork.currentUnitOfWork().registerListener(new OperationListener(asyncOp));
    }

    /**
     * Hands the transaction's outcome on to one operation. The listener unregisters itself once
     * the operation is finished, so a unit of work that resumes after a commit does not finish the
     * operation twice.
     */
    private static final class OperationListener extends UnitOfWorkListenerAdapter
    {
        private final IAsynchronousOperation operation;

        OperationListener(IAsynchronousOperation theOperation)
        {
            this.operation = theOperation;
        }

        public void preCommitTransaction(IUnitOfWork unitOfWork) throws PersistenceException
        {
            this.operation.prepareSuccessful();
        }

        public void postCommitTransaction(IUnitOfWork unitOfWork)
        {
            unitOfWork.unregisterListener(this);
            this.operation.finishedSuccessful();
        }

        public void preRollbackTransaction(IUnitOfWork unitOfWork)
        {
            this.operation.prepareError();
        }

        public void postRollbackTransaction(IUnitOfWork unitOfWork)
        {
            unitOfWork.unregisterListener(this);
            this.operation.finishedError();
        }
    }
}
