/*
 * Stores an XMP packet for each requested asset through the metadata controller and writes the
 * resulting version identity for each request. Requests are drained from the iterator first. Each
 * XMP ByteBuffer is copied into a byte array before the SetXMPParameter is built with the DTO's
 * category. A VersionCueException for one request becomes an error instruction and processing
 * continues; the writer is closed after the loop.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.metadata.api.IMetadataController;
import com.adobe.versioncue.controller.metadata.api.parameter.SetXMPParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.SetXMPDTO;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class SetXMPService extends AbstractAssetService<InstructionDTO> {

	public void execute(ISerializationProgressMonitor monitor,
			IResultIteratorWriter<InstructionDTO> resultWriter,
			IParameterIterator<IParameter> iterator,
			ICleanUpOnError cleanUpOnError) throws IOException {
		
		IMetadataController metadataController = getMetadataController();
		
		List<SetXMPDTO> parameter = new ArrayList<SetXMPDTO>();
		while (iterator.hasNext()) {
			parameter.add((SetXMPDTO) iterator.next());
		}
		
		for (SetXMPDTO parameterDTO : parameter) {
			try {
				ICustomParameter customParameter = convertCustomParameter(parameterDTO.getCustomParameterDTO());

				AssetDTO assetDTO = parameterDTO.getAssetDTO();				
				// The version identity is looked up with the fixed value -1 rather than a version
				// number from the DTO.
				IVersionIdentity identity = getVersionIdentity(assetDTO, Integer.valueOf(-1), false);
				
				IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000);
				
				// convert the ByteBuffer to byte[]
				ByteBuffer xmp = parameterDTO.getXmp();
				// The array is sized by the limit, so the buffer's position must be 0. With limit
				// 512 and position 0, get copies 512 bytes; a nonzero position leaves too few
				// bytes and get throws BufferUnderflowException. The get call also moves the
				// position to the limit.
				int size = xmp.limit();
				byte[] xmpBytes = new byte[size];
				xmp.get(xmpBytes);
				SetXMPParameter ctlParam = new SetXMPParameter(identity, parameterDTO.getCategory(),xmpBytes ,customParameter);
				
				IVersionIdentity identityResult = metadataController.setXMP(pm, ctlParam);
				
		        pm.done();

		        
		        // The one returned identity is wrapped in an array for InstructionWriter.asset,
		        // with instruction code 1027.
		        InstructionWriter.asset(resultWriter, new IVersionIdentity[]{identityResult}, 1027);

				
			}catch(VersionCueException e){
				AbstractBaseService.IWireStatus wStatus = getStatus(e);
				InstructionWriter.error(resultWriter, wStatus.getCode(), wStatus.getMessage());
			}
		}

		resultWriter.close();
	}

}
