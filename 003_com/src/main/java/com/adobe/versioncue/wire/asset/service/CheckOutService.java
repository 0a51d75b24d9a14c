/*
 * Checks out assets by locking them. Each CheckOutDTO becomes an exclusive LockParameter with
 * infinite timeout, no existing lock token, the DTO's steal flag, and an owner string built from
 * the caller's login name and the client id. All parameters go to the lock controller in one lock
 * call. The asset identities of the returned locks are written as one asset instruction, or a
 * VersionCueException becomes an error instruction, and the writer is closed afterwards.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.asset.api.ILockController;
import com.adobe.versioncue.controller.asset.api.parameter.LockParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.CheckOutDTO;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class CheckOutService extends AbstractAssetService<InstructionDTO> {
	
	public void execute(
			ISerializationProgressMonitor monitor,
			IResultIteratorWriter<InstructionDTO> resultWriter,
			IParameterIterator<IParameter> iterator,
			ICleanUpOnError cleanUpOnError) throws IOException {
		
		ILockController lockController = getLockController();
		List<LockParameter> parameter = new ArrayList<LockParameter>();
		// The login name is read once for the whole batch; if the lookup fails, every lock is
		// owned by "unknown".
		String loginName;
		try {			
			loginName = Context.currentContext().getUser().getName();
		} catch (VersionCueException e) { 
			loginName = "unknown";
		}
		  
		while (iterator.hasNext()) {
		    CheckOutDTO checkOutDTO = (CheckOutDTO) iterator.next();

		    ICustomParameter customParameter = convertCustomParameter(checkOutDTO.getCustomParameterDTO());

		    AssetDTO assetDTO = checkOutDTO.getAssetDTO();
		    IAssetIdentity identity = getAssetIdentity(assetDTO, false);

		    String clientId = checkOutDTO.getClientId();
		    boolean stealLock = checkOutDTO.isStealLock();

		    // A missing client id becomes empty, so the owner string still has its parentheses,
		    // e.g. login "user" gives "user ()".
		    if (clientId == null) {
		        clientId = "";
		    }

		    // The owner text joins login and client id, e.g. login "user" and client "c1" give
		    // "user (c1)".
		    parameter.add(new LockParameter(identity, LockToken.NULL, ILock.SCOPE_EXCLUSIVE, Short.MAX_VALUE,
		            ILock.TIMEOUT_INFINITE, loginName + " (" + clientId + ")", stealLock, true, customParameter));
		}
		try {
			// 1000 progress units per requested lock.
			IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000 * parameter.size());
			ILock[] locks = lockController.lock(pm, parameter.toArray(new LockParameter[0]));
			
			// Identities are taken from the returned locks in the order the controller returns
			// them.
			IAssetIdentity[] identities = new IAssetIdentity[locks.length];
			for (int i = 0; i < locks.length; i++) {
			    identities[i] = locks[i].getAssetIdentity();
			}
			
			InstructionWriter.asset(resultWriter, identities, 2050);
			
			pm.done();
		} catch (VersionCueException e) {
		    AbstractBaseService.IWireStatus wStatus = getStatus(e);
		    // Unlike check-in, no cleanup is run here, since no streams are registered.
		    InstructionWriter.<InstructionDTO> error(resultWriter, wStatus.getCode(), wStatus.getMessage());
		}
		
		resultWriter.close();
	}
	
}
