/*
 * Answers a get request by first converting every incoming GetDTO into a GetParameter that pairs
 * the client's section value with an ExploreParameter, and only then exploring each asset through
 * the asset controller. Each explore result is written to the result writer as an asset
 * instruction tagged with that request's section. A VersionCueException from any explore ends the
 * loop, so later requests get no result and a single error instruction is written instead. The
 * writer is closed whenever execute returns normally.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.parameter.ExploreParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.GetDTO;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * 
 * get operation Service (similar to a site browser)
 * 
 */
public class GetService extends AbstractAssetService<InstructionDTO>
{

	@Override
	public void execute(ISerializationProgressMonitor monitor,
			IResultIteratorWriter<InstructionDTO> resultWriter,
			IParameterIterator<IParameter> iterator,
			ICleanUpOnError cleanUpOnError) throws IOException
	{

		final IAssetController assetController = getAssetController();

		// Filled completely before any controller call, so the whole input stream is consumed even
		// if exploring fails later.
		List<GetParameter> parameters = new ArrayList<GetParameter>();

		while (iterator.hasNext())
		{

			GetDTO getDTO = (GetDTO) iterator.next();

			ICustomParameter customParameter = convertCustomParameter(getDTO
					.getCustomParameterDTO());

			AssetDTO assetDTO = getDTO.getAssetDTO();

			IAssetIdentity identity = getAssetIdentity(assetDTO, true);

			// Every request explores with DeleteState.ALL and an ExcludePhantoms instance; only
			// the asset identity, the custom parameter and the section vary per request.
			parameters.add(new GetParameter(getDTO.getSections(),
					new ExploreParameter(identity, 0, ExploreParameter.DeleteState.ALL,
							new ExcludePhantoms(), customParameter)));
		}

		try
		{

			for (GetParameter parameter : parameters)
			{

				// A fresh adapter is created with 1000 for each request and finished with done()
				// after that request's own explore.
				final IProgressMonitor pm = new ProgressMonitorAdapter(monitor,
						1000);

				IAssetIdentity[] identities = assetController.explore(pm,
						parameter.getExploreParameter());

				pm.done();

				InstructionWriter.asset(resultWriter, identities, parameter
						.getSection());

			}

		} catch (VersionCueException e)
		{

			AbstractBaseService.IWireStatus wStatus = getStatus(e);

			InstructionWriter.error(resultWriter, wStatus.getCode(), wStatus
					.getMessage());
		}

		resultWriter.close();
	}

	/**
	 * Immutable holder that keeps the section from the request next to the explore arguments, so
	 * the same section can be used when writing that request's result.
	 */
	private class GetParameter
	{

		private final int section;

		private final ExploreParameter exploreParameter;

		public GetParameter(int section, ExploreParameter exploreParameter)
		{

			this.section = section;
			this.exploreParameter = exploreParameter;
		}

		public int getSection()
		{

			return section;
		}

		public ExploreParameter getExploreParameter()
		{

			return exploreParameter;
		}
	}

}
