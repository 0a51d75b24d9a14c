/*
 * Deletes asset versions in one batch. Each incoming request becomes a version identity plus a
 * custom parameter, and all of them are passed together to the asset controller. The distinct
 * asset identities it returns are written back as one asset instruction. A controller failure
 * instead produces a single error instruction for the whole batch, and the writer is closed after
 * either outcome.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.parameter.DeleteVersionParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.DeleteVersionDTO;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public class DeleteVersionsService extends AbstractAssetService<InstructionDTO>
{
	@Override
	public void execute(ISerializationProgressMonitor mon,
			IResultIteratorWriter<InstructionDTO> rw,
			IParameterIterator<IParameter> rIt, ICleanUpOnError err)
			throws IOException
	{
		IAssetController assetController=getAssetController();
		// All requests are drained from the iterator before any controller call, because the
		// controller takes the whole batch at once.
		List<DeleteVersionParameter> parameter=new ArrayList<DeleteVersionParameter>();
			
		while(rIt.hasNext())
		{
			DeleteVersionDTO deleteVersionDTO=(DeleteVersionDTO)rIt.next();	
			ICustomParameter customParameter = convertCustomParameter(deleteVersionDTO.getCustomParameterDTO());
			AssetDTO assetDTO= deleteVersionDTO.getAssetDTO();
			int versNum=deleteVersionDTO.getVersionNumber();
			
			IVersionIdentity identity = getVersionIdentity(assetDTO,versNum, false);
			parameter.add(new DeleteVersionParameter(identity,customParameter));
		}
			
		try
		{
			// Progress is scaled to 1000 units per version, so three requests give a total of
			// 3000. With no requests the total is 0 and the controller still receives an empty
			// array.
			IProgressMonitor pm = new ProgressMonitorAdapter(mon, 1000 * parameter.size() );
			IAssetIdentity[] assetIdentities=assetController.deleteVersion(pm,
							parameter.toArray(new DeleteVersionParameter[0]));

			// remove duplicate asset identities from the result
			Set<IAssetIdentity> filter=new HashSet<IAssetIdentity>();
			// The set depends on IAssetIdentity equality, and the array written afterwards follows
			// the set's iteration order, not the order the controller returned.
			for(IAssetIdentity assetIdentity : assetIdentities)
				filter.add(assetIdentity);

			InstructionWriter.asset(rw, filter.toArray(new IAssetIdentity[0]),
						2050);

			pm.done();
		}
		catch(VersionCueException e)
		{
			AbstractBaseService.IWireStatus wStatus = getStatus(e);
			InstructionWriter.error(rw, wStatus.getCode(), wStatus.getMessage());
		}
		rw.close();
	}

}
