/*
 * Collects content identifiers during one context and deletes them in a background job only if the
 * surrounding operation finishes with an error; on success the list is discarded. The first add
 * registers this instance with the AsynchronousHandler, which later calls finishedSuccessful or
 * finishedError.
 */
package com.adobe.versioncue.model.content;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.jobs.ISystemJob;
import com.adobe.versioncue.model.asynchronous.AsynchronousHandler;
import com.adobe.versioncue.model.asynchronous.IAsynchronousOperation;
import com.adobe.versioncue.model.context.ContextLocal;

import java.util.LinkedList;
import java.util.List;

public class DeleteFailedContentOperation implements IAsynchronousOperation {
    private static ContextLocal clsOperation = new ContextLocal("DeleteFailedContentOperation") {
        @Override
        protected Object initialValue() {
            return new DeleteFailedContentOperation();
        }
    };

    public static DeleteFailedContentOperation getInstance() {
        return (DeleteFailedContentOperation)clsOperation.get();
    }

    private final List<ContentIdentifier> identifierList = new LinkedList<ContentIdentifier>();

    private DeleteFailedContentOperation() {
    }

    public void add(ContentIdentifier identifier) {
        if (identifier == null) {
            return;
        }

        // Registers only on the first add of a batch; once a finished callback has cleared the
        // list, the next add registers again.
        if (identifierList.isEmpty()) {
            AsynchronousHandler.getInstance().registerOperation(this);
        }

        identifierList.add(identifier);
    }

    @Override
    public void prepareSuccessful() {
    }

    @Override
    public void finishedSuccessful() {
        identifierList.clear();
    }

    @Override
    public void prepareError() {
    }

    @Override
    public void finishedError() {
        // need to make a local copy since the job may well outlive this thread
        // but no need to keep unconditionally opened resources
        ContentIdentifier[] ci = identifierList.toArray(new ContentIdentifier[identifierList.size()]);
        // Cleared after copying, so the job works on its own array and a later batch in the same
        // context starts empty.
        identifierList.clear();
        Core.getInstance().getSystemJobHandler().execute(new DeleteContentJob(ISystemJob.PRIORITY_MIN, ci));
    }

}
