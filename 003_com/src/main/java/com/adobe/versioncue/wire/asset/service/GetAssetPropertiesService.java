/*
 * Looks up the properties of each requested asset through the metadata controller. Every request
 * is answered with one asset instruction, or with an error instruction when the lookup fails.
 * Requests are handled independently, so a failure in one still lets the following ones run. The
 * writer is closed once all requests are done.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.metadata.api.IMetadataController;
import com.adobe.versioncue.controller.metadata.api.parameter.GetAssetPropertiesParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IAssetProperty;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.GetAssetPropertiesParameterDTO;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetAssetPropertiesService extends AbstractAssetService<InstructionDTO>
{
	@Override
	public void execute(ISerializationProgressMonitor mon, IResultIteratorWriter<InstructionDTO> rw, IParameterIterator<IParameter> rIt, ICleanUpOnError err) throws IOException
	{
		IMetadataController metadataController=getMetadataController();
		// The iterator is read to its end before any request is processed, so no output is written
		// while input is still being consumed.
		List<GetAssetPropertiesParameterDTO> parameter=new ArrayList<GetAssetPropertiesParameterDTO>();

		while(rIt.hasNext())
			parameter.add((GetAssetPropertiesParameterDTO)rIt.next());

		for(GetAssetPropertiesParameterDTO parameterDTO : parameter)
		{
			// Identity resolution sits inside the try, so a failure to resolve the asset becomes
			// an error instruction for this request only.
			try
			{
				ICustomParameter customParameter = convertCustomParameter(parameterDTO.getCustomParameterDTO());
				AssetDTO assetDTO=parameterDTO.getAssetDTO();
				IAssetIdentity identity=getAssetIdentity(assetDTO, false);
				
				// fetch the asset properties
				IProgressMonitor pm = new ProgressMonitorAdapter( mon, 1000 );
				GetAssetPropertiesParameter ctlParam=new GetAssetPropertiesParameter(identity,customParameter);
				// Each request has its own 1000-unit monitor, marked done only on success. The
				// property values themselves are not written; only an asset identity chosen from
				// the result is.
				IAssetProperty[] properties=metadataController.getAssetProperties(pm,ctlParam);
				pm.done();
				
				// write the asset of the first property, or the requested asset if there are no properties
				if(properties.length > 0)
					InstructionWriter.asset(rw, new IAssetIdentity[]{properties[0].getAssetIdentity()}, 4);
				else
					InstructionWriter.asset(rw, new IAssetIdentity[]{identity}, 4096);
			}
			catch(VersionCueException e)
			{
				AbstractBaseService.IWireStatus wStatus = getStatus(e);
				InstructionWriter.error(rw, wStatus.getCode(), wStatus.getMessage());
			}
		}
		rw.close();
	}
}
