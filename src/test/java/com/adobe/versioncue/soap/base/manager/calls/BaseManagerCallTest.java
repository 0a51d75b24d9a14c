/*
 * Runs a single-item BaseManagerCall whose item registers a cleanup task and then throws a
 * VersionCueException with an error status, and checks that the call invokes that task's
 * cleanUpOnError. A one-element array carries the flag between the anonymous IToCleanUP and the
 * assertion, because a local that an inner class captures must be final.
 */
package com.adobe.versioncue.soap.base.manager.calls;

import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.messages.IMessageCodes;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.BaseLeafVisitor3;

import org.eclipse.core.runtime.IProgressMonitor;
import org.junit.Test;

/**
 * An item of a SOAP call that fails gives back what it holds (its attachment streams), as a call
 * does on every other failure.
 */
public class BaseManagerCallTest {

    @Test
    public void itemThatFailsWithAnErrorStatusIsCleanedUp() {
        final boolean[] cleaned = { false };
        BaseManagerCall call = new BaseManagerCall(new BaseLeafVisitor3()) {
            protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object item, ICleanUpTask cleanUpTask)
                    throws VersionCueException {
                // The cleanup is registered before the throw; if it were registered after, the
                // call would have nothing to run on the failure.
                cleanUpTask.setToCleanUp(new IToCleanUP() {
                    public void cleanUpOnError() {
                        cleaned[0] = true;
                    }
                });
                throw new VersionCueException(new Status("com.adobe.versioncue.soap.asset", IStatus.ERROR, IMessageCodes.AssetNotFound.CODE_ASSET, "asset not found"));
            }

            /** The answer is not looked at here. */
            protected Object convert(IProgressMonitor monitor, ResultContainer resultContainer) {
                return resultContainer;
            }
        };
        // The container already carries an overall error status when execute is called.
        ResultContainer results = new ResultContainer();
        results.setOverAllStatus(new SoapStatus("com.adobe.versioncue.soap.base", SoapStatus.ERROR, 1, "failed", null));
        call.execute(ProgressMonitorFactory.getNullProgressMonitor(), new ParameterHolder("a.txt"), results);
        // Only the cleanup flag is checked; the result that convert hands back plays no part in
        // the outcome.
        assertTrue(cleaned[0]);
    }
}
