/*
 * Collects content identifiers to delete during one context and deletes them in a background job
 * only if the surrounding operation finishes successfully. The first add registers this instance
 * with the AsynchronousHandler, which later invokes the finished callbacks. On success the list is
 * copied to an array, cleared, and queued as a DeleteContentJob at minimum priority; on error the
 * list is simply dropped.
 */
package com.adobe.versioncue.model.content;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.jobs.ISystemJob;
import com.adobe.versioncue.model.asynchronous.AsynchronousHandler;
import com.adobe.versioncue.model.asynchronous.IAsynchronousOperation;
import com.adobe.versioncue.model.context.ContextLocal;

import java.util.LinkedList;
import java.util.List;

public class DeleteContentOperation implements IAsynchronousOperation {
    private static ContextLocal clsDeleteContent = new ContextLocal("DeleteContentOperation") {
        @Override
        protected Object initialValue() {
            return new DeleteContentOperation();
        }
    };

    public static DeleteContentOperation getInstance() {
        return (DeleteContentOperation)clsDeleteContent.get();
    }

    private final List<ContentIdentifier> identifierList = new LinkedList<ContentIdentifier>();

    private DeleteContentOperation() {
    }

    public void add(ContentIdentifier identifier) {
        if (identifier == null) {
            return;
        }

        // Registration happens only while the list is empty, so the instance is registered once
        // per batch. After a finished callback clears the list, the next add registers it again.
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
        // need to make a local copy since the job may well outlive this thread
        // but no need to keep unconditionally opened resources
        ContentIdentifier[] ci = identifierList.toArray(new ContentIdentifier[identifierList.size()]);
        identifierList.clear();
        Core.getInstance().getSystemJobHandler().execute(new DeleteContentJob(ISystemJob.PRIORITY_MIN, ci));
    }

    @Override
    public void prepareError() {
    }

    @Override
    public void finishedError() {
        identifierList.clear();
    }

}
