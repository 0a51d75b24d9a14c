/*
 * Fetches the thumbnail of a given version for each request and writes that version as an asset
 * instruction whose thumbnail section carries the fetched image. The metadata controller supplies
 * the thumbnail. The anonymous predicate then copies its data, format, size and a preview type
 * into the view the writer builds. Each request has its own try, so a failure writes an error
 * instruction and the loop moves on; the writer is closed after the last request.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.metadata.api.IMetadataController;
import com.adobe.versioncue.controller.metadata.api.parameter.GetThumbnailParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.asset.ThumbnailTypeEnum;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.ThumbnailSection;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.GetPreviewThumbnailParameterDTO;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetPreviewThumbnailService extends AbstractAssetService<InstructionDTO>
{
	@Override
	public void execute(ISerializationProgressMonitor mon,
			IResultIteratorWriter<InstructionDTO> rw,
			IParameterIterator<IParameter> rIt, ICleanUpOnError err)
			throws IOException
	{
		IMetadataController metadataController=getMetadataController();
		List<GetPreviewThumbnailParameterDTO> parameter=new ArrayList<GetPreviewThumbnailParameterDTO>();

		while(rIt.hasNext())
			parameter.add((GetPreviewThumbnailParameterDTO)rIt.next());

		for(GetPreviewThumbnailParameterDTO ptDTO : parameter)
		{
			try
			{
				ICustomParameter customParameter = convertCustomParameter(ptDTO.getCustomParameterDTO());
				AssetDTO assetDTO=ptDTO.getAssetDTO();
				IVersionIdentity identity = getVersionIdentity(assetDTO,ptDTO.getVersionNumber(), false);
				IProgressMonitor pm = new ProgressMonitorAdapter(mon, 1000);
				GetThumbnailParameter ctlParam = new GetThumbnailParameter(identity, customParameter);
				// The thumbnail is final so the predicate below can read it. It may be null, in
				// which case the view's thumbnail section is left as the writer built it.
				final IThumbnail thumbnail = metadataController.getThumbnail(pm,ctlParam);
				pm.done();

				InstructionWriter.asset(rw, new IVersionIdentity[]{identity}, 1, new InstructionWriter.IAssetViewPredicate() {
					public boolean predicate(AssetView view) {
						try
						{
							if(thumbnail != null)
							{
								// All thumbnail values are read before the section is touched, so
								// a ModelException from a read leaves the section unchanged.
								byte[] data = thumbnail.getData();
		                        int width = thumbnail.getWidth(); 
		                        int height = thumbnail.getHeight(); 
		                        String format = thumbnail.getFormat();
		                        ThumbnailSection section = view.getThumbnailSection();                    
		                        section.setData(data);
		                        section.setFormat(format);
		                        section.setHeight(height);
		                        section.setWidth(width);
		                        section.setType(ThumbnailTypeEnum.PREVIEW); 
							}
						}
						catch(ModelException me){/*nothing we can do here */}
						// Always answering false means no view is filtered out here; the predicate
						// serves only to fill in the thumbnail.
						return false;
					}
				});
			}
			catch(VersionCueException e)
			{
				// On failure pm.done is skipped and no asset instruction is written for this
				// request.
				AbstractBaseService.IWireStatus wStatus = getStatus(e);
				InstructionWriter.error(rw, wStatus.getCode(), wStatus.getMessage());
			}
		}
		rw.close();
	}		
}
