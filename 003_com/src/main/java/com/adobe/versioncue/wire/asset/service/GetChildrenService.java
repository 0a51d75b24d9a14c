/*
 * Lists the children of each requested asset and writes them as one asset instruction per request.
 * Requested section bits 2 and 4 become child cache flags for the controller, filled with the
 * client's cached values when it sent any. Each child result is recorded with its identity and a
 * cache-flag view built from its sync state, and deleted children also get a delete mapping. The
 * writer then receives these along with a predicate that matches the requested asset itself. Each
 * request has its own try, so a failure yields an error instruction and processing continues.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.asset.api.GetChildrenResult;
import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.parameter.GetChildrenParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.IdentificationSection;
import com.adobe.versioncue.model.performance.IncomingCacheFlags;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.ClientCachesDTO;
import com.adobe.versioncue.wire.asset.dto.GetChildrenDTO;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetChildrenService extends AbstractAssetService<InstructionDTO>
{
	@Override
	public void execute(ISerializationProgressMonitor mon,
			IResultIteratorWriter<InstructionDTO> rw,
			IParameterIterator<IParameter> rIt, ICleanUpOnError err)
			throws IOException
	{
		IAssetController assetController=getAssetController();
		// All requests are read before the first controller call.
		List<GetChildrenDTO> parameter=new ArrayList<GetChildrenDTO>();
			
		while(rIt.hasNext())
			parameter.add((GetChildrenDTO)rIt.next());
			
		for(GetChildrenDTO getChildrenDTO : parameter)
		{
			try
			{
				ICustomParameter customParameter = convertCustomParameter(getChildrenDTO.getCustomParameterDTO());
				AssetDTO assetDTO = getChildrenDTO.getAssetDTO();
				ClientCachesDTO cachesDTO = getChildrenDTO.getCachesDTO();
				IAssetIdentity identity = getAssetIdentity(assetDTO, false);
				IProgressMonitor pm = new ProgressMonitorAdapter(mon, 1000);
				
				// The section bitmask chooses which child caches are asked for; only bits 2 and 4
				// are examined here.
				int sections=getChildrenDTO.getSections();			
				GetChildrenParameter.ChildCacheFlags cacheFlags = getCachFlagsParameter(sections,cachesDTO);
				GetChildrenParameter ctlParam = new GetChildrenParameter(identity, cacheFlags, customParameter);
				Iterator<GetChildrenResult> resIterator=assetController.getChildren(pm,ctlParam);

				List<IAssetIdentity> identities=new ArrayList<IAssetIdentity>();
				Map<IAssetIdentity, IncomingCacheFlags> incomingMapping=new HashMap<IAssetIdentity, IncomingCacheFlags>();
				Map<Integer, InstructionWriter.INSTRUCTION> instMapping=new HashMap<Integer, InstructionWriter.INSTRUCTION>();

				while(resIterator.hasNext())
				{
					GetChildrenResult result=resIterator.next();
					// A deleted child is kept only when the client sent caches, so the delete
					// mapping below can only be filled in that case.
					boolean isDeleted=result.isDeleted();
					
					// without client caches, deleted children are skipped
					if(cachesDTO==null && isDeleted) continue;
					
					IAssetIdentity assetIdentity=result.getIdentity();
					identities.add(assetIdentity);
					// The mapping lets the writer ask, per child, which sections are out of date;
					// it answers from this result's sync flags.
					incomingMapping.put(assetIdentity, new ClientIncomingCacheFlag(result));

					if(result.isDeleted())
						instMapping.put(assetIdentity.getId(), InstructionWriter.INSTRUCTION.DELETE);
				}
				
				// Masking keeps only bits 2 and 4 of the request, so sections 7 becomes 6 and
				// sections 1 becomes 0.
				InstructionWriter.asset(rw, identities.toArray(new IAssetIdentity[identities.size()]),
						sections & 6, incomingMapping, instMapping,  new ExcludeAssetPredicate(assetDTO));
				pm.done();
			}
			catch(VersionCueException e)
			{
				AbstractBaseService.IWireStatus wStatus = getStatus(e);
				InstructionWriter.error(rw, wStatus.getCode(), wStatus.getMessage());
			}
		}
		rw.close();
	}

	/**
	 * Builds cache flags for bits 2 and 4 of sections. Without client caches a set bit sets the
	 * flag to null; with caches, the client's basic or properties cache is passed on. Bits that
	 * are not set leave the flag untouched. For example, sections 6 with caches sets both flags
	 * from the DTO.
	 */
	private GetChildrenParameter.ChildCacheFlags getCachFlagsParameter(int sections,ClientCachesDTO cachesDTO)
	{
		GetChildrenParameter.ChildCacheFlags cacheFlags=new GetChildrenParameter.ChildCacheFlags();
		
		if(cachesDTO==null)
		{
			if((sections & 2) > 0)
				cacheFlags.setChildBasicCache(null);
			if((sections & 4) > 0)
				cacheFlags.setChildPropertiesCache(null);
		}
		else
		{
			if((sections & 2) > 0)
				cacheFlags.setChildBasicCache(cachesDTO.getChildBasicCache());
			if((sections & 4) > 0)
				cacheFlags.setChildPropertiesCache(cachesDTO.getChildPropertiesCache());
		}
		return cacheFlags;
	}
	
	/**
	 * Matches the view of the requested asset itself, by id or by path, and answers false for all
	 * others; with no AssetDTO it always answers false.
	 */
	private static class ExcludeAssetPredicate implements InstructionWriter.IAssetViewPredicate
	{
		private final AssetDTO assetDTO;
		
		public ExcludeAssetPredicate(AssetDTO assetDTO)
		{
			this.assetDTO = assetDTO;
		}
		
		public boolean predicate(AssetView view)
		{
			// The request id and path are recomputed for each view, and the path only when the DTO
			// carries a URI.
			Integer requestedId = 
				assetDTO != null ? assetDTO.getId() : null;
			Path requestedPath =
				assetDTO != null && assetDTO.getUri() != null ?
				createURI(assetDTO.getUri()).getPath() : null;
			
			IdentificationSection identificationSection = view.getIdentificationSection();
			Integer id = identificationSection.getAssetId();
			Path path = identificationSection.getUri().getPath();
			
			if(assetDTO != null && 
					(id.equals(requestedId) || 
							comparePath(path, requestedPath))) 
				{
					return true;
				}
			return false;
		}		
		
		/**
		 * Java requires UTF-8 support on every platform, so the checked exception is rethrown
		 * unchecked instead of being declared.
		 */
		private static URI createURI(String uriString)
		{
			try
			{
				return URI.newInstance(uriString, "UTF-8", true);
			}
			catch(UnsupportedEncodingException e)
			{
				throw new IllegalStateException(e);
			}
		}
		
		/**
		 * Paths match only when they have equal segment counts and every segment matches. For
		 * example, /a/b against /a/b gives counts 2 and 2 with 2 matching, so true; /a/b against
		 * /a/b/c differs in count, so false. A null requested path never matches.
		 */
		private boolean comparePath(Path path, Path requestedPath)
		{
			if(requestedPath != null)
			{
				int count = path.segmentCount();
				int rCount = requestedPath.segmentCount();
				if(count == rCount && path.matchingFirstSegments(requestedPath) == count)
					return true;
			}
			return false;
		}		
	}
	/**
	 * Reports out-of-date sections of one child from its controller result. Basic and properties
	 * follow the result's out-of-sync flags, the section argument is ignored, and every other
	 * section is reported current.
	 */
	private static class ClientIncomingCacheFlag extends IncomingCacheFlags
	{
		private final GetChildrenResult result;
		
		public ClientIncomingCacheFlag(GetChildrenResult result)
		{
			this.result=result;
		}

		@Override
		public boolean isAssetMetadataSectionOutOfDate(
				IdentificationSection section)
		{
			return result.isChildPropertiesOutOfSync();
		}

		@Override
		public boolean isBasicSectionOutOfDate(IdentificationSection section)
		{
			return result.isChildBasicOutOfSync();
		}

		@Override
		public boolean isContentOutOfDate(IdentificationSection section)
		{
			return false;
		}

		@Override
		public boolean isIconOutOfDate(IdentificationSection section)
		{
			return false;
		}

		@Override
		public boolean isThumbnailSectionOutOfDate(
				IdentificationSection section)
		{
			return false;
		}

		@Override
		public boolean isVersionMetadataSectionOutOfDate(
				IdentificationSection section)
		{
			return false;
		}

		@Override
		public boolean isXmpSectionOutOfDate(IdentificationSection section)
		{
			return false;
		}
	}
	
}
