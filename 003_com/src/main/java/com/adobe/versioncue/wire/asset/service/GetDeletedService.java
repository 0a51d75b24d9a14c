/*
 * Finds deleted assets below each requested asset and writes them as an asset instruction. For
 * each request the asset controller explores from the resolved identity to the requested depth,
 * limited to the deleted state. The resulting identities are handed to the writer with a filter on
 * identification type. Requests are handled one by one, each failure turning into an error
 * instruction, and the writer is closed at the end.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.parameter.ExploreParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.GetDeletedDTO;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetDeletedService extends AbstractAssetService<InstructionDTO> 
{
	@Override
	public void execute(ISerializationProgressMonitor mon,
			IResultIteratorWriter<InstructionDTO> rw,
			IParameterIterator<IParameter> rIt, ICleanUpOnError err)
			throws IOException
	{
		IAssetController assetController=getAssetController();
		// The whole input is buffered before the first exploration starts.
		List<GetDeletedDTO> parameter=new ArrayList<GetDeletedDTO>();

		while(rIt.hasNext())
			parameter.add((GetDeletedDTO)rIt.next());
		
		for(GetDeletedDTO getDeletedDTO : parameter)
		{
			try
			{
				ICustomParameter customParameter = convertCustomParameter(getDeletedDTO.getCustomParameterDTO());
				AssetDTO assetDTO=getDeletedDTO.getAssetDTO();
				IAssetIdentity identity=getAssetIdentity(assetDTO, false);
				
				// The depth is taken as sent and passed unchanged to the controller.
				int depth=getDeletedDTO.getDepth();			
				ExploreParameter ctlParam = new ExploreParameter(identity,depth,
						ExploreParameter.DeleteState.DELETED,customParameter);
				
				// Each request reports on its own monitor of 1000 units, which is marked done only
				// if writing succeeds.
				IProgressMonitor pm = new ProgressMonitorAdapter( mon, 1000 );
				IAssetIdentity[] deleted=assetController.explore(pm,ctlParam);
				
				// write only the deleted files (identification type 6); the predicate's true skips a view
				InstructionWriter.asset(rw, deleted, 3, new InstructionWriter.IAssetViewPredicate() {
					public boolean predicate(AssetView view) 
					{
						return view.getIdentificationSection().getType() != 6; 
					}
				});
				pm.done();
			}
			catch(VersionCueException e)
			{
				// A failure ends only this request: the stream gets an error instruction in place
				// of an asset instruction, and the loop goes on with the next DTO.
				AbstractBaseService.IWireStatus wStatus = getStatus(e);
				InstructionWriter.error(rw, wStatus.getCode(), wStatus.getMessage());
			}
		}
		rw.close();
	}

}
