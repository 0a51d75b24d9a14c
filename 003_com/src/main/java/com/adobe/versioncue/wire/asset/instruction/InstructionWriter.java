package com.adobe.versioncue.wire.asset.instruction;

import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.IncomingCacheFlags;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.AdditionalParamInstructionDTO;
import com.adobe.versioncue.wire.asset.instruction.dto.ErrorInstructionDTO;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Helper class used to send a list of instruction within a Iterator
 */
public final class InstructionWriter {
	/**
	 * Predicate used to determine if a asset view is to be excluded from either an update or delete
	 */
	public static interface IAssetViewPredicate {
		public boolean predicate(AssetView view);
	}
	
	/**
	 * Shared default used by the overloads that take no predicate; it never excludes any view.
	 */
	private static final IAssetViewPredicate DEFAULT_EXCLUDE_ASSET_PREDICATE = new DefaultAssetViewPredicate();
	
	public static enum INSTRUCTION {
		UPDATE,
		DELETE
	}
	
	/**
	 * Returns false for every view, so nothing is excluded from an update or a delete.
	 */
	public static class DefaultAssetViewPredicate implements IAssetViewPredicate {
		@Override
		public boolean predicate(AssetView view) {
			return false;
		}
	}
	
	/**
	 * Sends an error instruction with the given status code and message.
	 * 
	 * @param writer
	 *            recipient of the instruction
	 * @param statusCode
	 *            the status code of the error
	 * @param message
	 *            the error message
	 * @throws IOException
	 */
	public static void error(IResultIteratorWriter<InstructionDTO> writer, int statusCode, String message) throws IOException {
		writer.next(new ErrorInstructionDTO(statusCode, message));
	}

	/**
	 * Extract the information needed to stream an asset from a set of identities
	 * 
	 * @param resultIterator			recipient of the instructions
	 * @param identities				an array of IAssetIdentity describing the required assets
	 * @param sections					a bit mask containing the flags needed by the client to execute the
	 * 									request
	 * 
	 * @throws IOException				on error between the client and the proxy
	 */
	public static void asset(IResultIteratorWriter<InstructionDTO> resultIterator, IAssetIdentity[] identities, int sections) throws IOException {
		asset(resultIterator, identities, sections, DEFAULT_EXCLUDE_ASSET_PREDICATE);
	}
	
	/**
	 * Extracts an instruction from a asset model object
	 * 
	 * @param resultIterator			recipient of the instructions
	 * @param identities				an array of IAssetIdentity describing the required assets
	 * @param sections					a bit mask containing the flags needed by the client to execute the
	 * 									request
	 * @param predicate					filter determining how properties may be placed in the streams
	 * @throws IOException 				on error between the client and the proxy 
	 */
	public static void asset(IResultIteratorWriter<InstructionDTO> resultIterator, IAssetIdentity[] identities, int sections, IAssetViewPredicate predicate) throws IOException {
		// Starts with empty maps, so no incoming cache flags and no per-index instructions reach
		// the collections.
		asset(resultIterator, identities, sections, new HashMap<IAssetIdentity, IncomingCacheFlags>(), new HashMap<Integer, INSTRUCTION>(), predicate);
	}
		
	/**
	 * Extracts an instruction from a asset model object
	 * 
	 * @param resultIterator			recipient of the instructions
	 * @param identities				an array of IAssetIdentity describing the required assets
	 * @param sections					a bit mask containing the flags needed by the client to execute the request
	 * @param inCache					incoming cache flags of the assets
	 * @param instruction				instructions to the client
	 * @param predicate					filter determining how properties may be placed in the streams
	 * @throws IOException 				on error between the client and the proxy 
	 */
	public static void asset(IResultIteratorWriter<InstructionDTO> resultIterator, 
							 IAssetIdentity[] identities, 
							 int sections, 
							 Map<IAssetIdentity, IncomingCacheFlags> inCache,
							 Map<Integer, INSTRUCTION> instruction,
							 IAssetViewPredicate predicate) throws IOException {
		
		// Identities are grouped by namespace, so each namespace gets one collection and one
		// writeInstruction pass. An empty array writes nothing. A null array or null element
		// throws NullPointerException.
		Map<String, IdentityPrefetchCollection> collector = new HashMap<String, IdentityPrefetchCollection>();
		for (int idx = 0; idx < identities.length; ++idx) {
			IAssetIdentity identity = identities[idx];
			String nameSpace = identity.getNamespace();
			// Identities without a namespace join the same group as those whose namespace is
			// "com.adobe.versioncue".
			if (nameSpace == null) {
				nameSpace = "com.adobe.versioncue";
			}
			IdentityPrefetchCollection collection = collector.get(nameSpace);
			if (collection == null) {
				// Every namespace group shares the caller's inCache and instruction maps. Only the
				// version-identity flag map is new per group.
				collection = new IdentityPrefetchCollection(nameSpace, sections, inCache, new HashMap<IVersionIdentity, IncomingCacheFlags>(), instruction, predicate);
				collector.put(nameSpace, collection);
			}
			collection.collect(identities[idx]);
		}

		// HashMap iteration order decides the order of namespace groups in the output. It is not
		// the input order, so callers must not rely on identities coming back in the order given.
		for (IdentityPrefetchCollection collection: collector.values()) {
			collection.writeInstruction(resultIterator);
		}
	}
	
	/**
	 * Extract the information needed to stream an asset from a set of identities
	 * 
	 * @param resultIterator			recipient of the instructions
	 * @param identities				an array of IVersionIdentity describing the required assets
	 * @param sections					a bit mask containing the flags needed by the client to execute the
	 * 									request
	 * 
	 * @throws IOException				on error between the client and the proxy
	 */
	public static void asset(IResultIteratorWriter<InstructionDTO> resultIterator, IVersionIdentity[] identities, int sections) throws IOException {
		asset(resultIterator, identities, sections, DEFAULT_EXCLUDE_ASSET_PREDICATE);
	}
	
	/**
	 * Extracts an instruction from a asset model object
	 * 
	 * @param resultIterator			recipient of the instructions
	 * @param identities				an array of IVersionIdentity describing the required assets
	 * @param sections					a bit mask containing the flags needed by the client to execute the
	 * 									request
	 * @param predicate					filter determining how properties may be placed in the streams
	 * @throws IOException 				on error between the client and the proxy 
	 */
	public static void asset(IResultIteratorWriter<InstructionDTO> resultIterator, IVersionIdentity[] identities, int sections, IAssetViewPredicate predicate) throws IOException {
		// Same grouping as the asset-identity overload, but keyed from version identities.
		Map<String, IdentityPrefetchCollection> collector = new HashMap<String, IdentityPrefetchCollection>();
		for (int idx = 0; idx < identities.length; ++idx) {
			IVersionIdentity identity = identities[idx];
			String nameSpace = identity.getNamespace();
			if (nameSpace == null) {
				nameSpace = "com.adobe.versioncue";
			}
			IdentityPrefetchCollection collection = collector.get(nameSpace);
			if (collection == null) {
				// Each group gets its own empty maps here, so version requests never carry
				// incoming cache flags or per-index instructions.
				collection = new IdentityPrefetchCollection(nameSpace, sections, new HashMap<IAssetIdentity, IncomingCacheFlags>(), new HashMap<IVersionIdentity, IncomingCacheFlags>(), new HashMap<Integer, INSTRUCTION>(), predicate);
				collector.put(nameSpace, collection);
			}
			collection.collect(identities[idx]);
		}

		for (IdentityPrefetchCollection collection: collector.values()) {
			collection.writeInstruction(resultIterator);
		}
	}
	
	/**
	 * Adds the key/value pair as an AdditionalParamInstructionDTO to the resultWriter.
	 * 
	 * @param resultWriter
	 * @param key
	 * @param value
	 * @throws IOException
	 */
	public static void additionalParameter(IResultIteratorWriter<InstructionDTO> resultWriter, String key, Object value) throws IOException {
		AdditionalParamInstructionDTO instructionDTO = new AdditionalParamInstructionDTO(key, value);
		resultWriter.next(instructionDTO);
	}
}
