/*
 * Builds an SLock3 from lock info, always reporting an exclusive write lock. It copies the lock's
 * identifier, depth, relative timeout and owner comment. Half the progress covers these fields and
 * half covers converting the owner through the visitor, which is skipped when no owner is
 * recorded.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.performance.LockInfo;
import com.adobe.versioncue.model.performance.UserInfo;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.version3.serialize.SLock3;

import org.eclipse.core.runtime.IProgressMonitor;

public class SLock3Converter {
	
	public SLock3Converter() {
		super();
	}

	
	public SLock3 convert(IProgressMonitor monitor, LockInfo lockInfo,IAssetLeafVisitor visitor) {
		monitor.beginTask(null, 1000);
		try {
			SLock3 sLock = new SLock3();
			sLock.setIdentification(lockInfo.getIdent().toString());
			sLock.setLockscope("exclusive");
			sLock.setLocktype("write");
			sLock.setDepth(lockInfo.getDepth().getValue());
			sLock.setTimeout(lockInfo.getTimeoutRel());
			sLock.setOwnercomment(lockInfo.getOwnerComment());
			monitor.worked(500);
			final UserInfo lockOwner = lockInfo.getOwnerInfo();
			if (lockOwner != null) {
				// When the owner is null, no sub-monitor is created, and monitor.done() in finally
				// completes the remaining 500 units.
				sLock.setOwner(visitor.convert(ProgressMonitorFactory.createSubMonitor(monitor,500), lockOwner, null));
			}
			return sLock;
		} finally {
			monitor.done();
		}
	}

}
