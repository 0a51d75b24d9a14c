package com.adobe.versioncue.soap.asset.identity;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.Log;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.soap.asset.component.AssetManagerPlugin;
import com.adobe.versioncue.soap.asset.messages.IMessageCodes;
import com.adobe.versioncue.soap.base.component.SoapBasePlugin;
import com.adobe.versioncue.soap.user.utils.SoapUtils;

import java.util.List;

/**
 * helper operations for the asset identity filters
 */
public final class Helper {



		/**
		 * Checks if the given URIs are equal.
		 * 
		 * Both paths are forced to file paths before comparing.
		 * 
		 * @param uri1
		 * @param uri2
		 * @return if the two uris are equal
		 */
		public static boolean checkURIsEqual(URI uri1, URI uri2){
			// The identity test also makes two null URIs equal.
			if ( uri1 == uri2){
				return true;
			} else {
				if ( uri1 == null || uri2 == null){
					return false;
				} else {
					Path path1 = uri1.getPath();
					Path path2 = uri2.getPath();
					
					// Only paths whose lengths differ by at most one are normalized and compared.
					// A larger difference returns false at once.
					if ( Math.abs( path1.length() - path2.length()) > 1 ){
						return false;
					} else {
						// Both sides are forced to file form before comparing. The rest of the URI
						// must still match through equals.
						uri1 = uri1.replacePath(path1.forcePathToFile());
						uri2 = uri2.replacePath(path2.forcePathToFile());
						return uri1.equals(uri2);
					}
				}
			}
		}
		
		/**
		 * throw a structure cache out of synce moved exception
		 * @param identity the asset id
		 * @param assets the assets causing the problem
		 * @throws VersionCueException the exception
		 */
		public static void  throwIDURLMoved(IAssetIdentity identity, List assets) throws VersionCueException {
					
			// The list is copied into the sub payload in its given order, and the identity becomes
			// the main payload.
			throw new VersionCueException( createStructureCacheOutOfSynStatus(
							identity,
							IMessageCodes.CacheError.OutOfSync.CODE_STRUCTURE_IDURL_MOVED,
							"com.adobe.versioncue.soap.asset.cache_out_of_sync_structure_idurl_moved", 
							(IAsset[])assets.toArray(new IAsset[assets.size()])));			
					
		}
		
		/**
		 * throw a structure cache out of synce moved exception
		 * @param identity the asset id
		 * @param assets the assets causing the problem
		 * @throws VersionCueException the exception
		 */
		public static void  throwMoved(IAssetIdentity identity, List assets) throws VersionCueException{
				
			throw new VersionCueException( createStructureCacheOutOfSynStatus(
							identity,
							IMessageCodes.CacheError.OutOfSync.CODE_STRUCTURE_MOVED,
							"com.adobe.versioncue.soap.asset.cache_out_of_sync_structure_moved", 
							(IAsset[])assets.toArray(new IAsset[assets.size()])));			
				
		}

		/**
		 * throw a structure cache out of synce exception 
		 * because the IDURL was not found
		 * @param identity the asset id
		 * @param asset the asset causing the problem
		 * @throws VersionCueException the exception
		 */
		public static void  throwIDURL(IAssetIdentity identity, IAsset asset) throws VersionCueException {
				
			throw new VersionCueException( createStructureCacheOutOfSynStatus(
							identity,
							IMessageCodes.CacheError.OutOfSync.CODE_STRUCTURE_IDURL,
							"com.adobe.versioncue.soap.asset.cache_out_of_sync_structure_idurl", 
							new IAsset[]{asset}));			
				
		}
		
		/**
		 * throws an asset not found exception
		 * @param assetIdentity
		 * @throws ModelException
		 */
		public static void throwAssetNotFoundException(IAssetIdentity assetIdentity) throws ModelException {
			
			// Gives a URI, an ID or an empty string, used both in the log line and in the
			// localized message.
			final String param = requestItemToString(assetIdentity);

			Log.getInstance("com.adobe.versioncue.soap.asset").debug(new SoapUtils(), "Asset not found for '" + param);
				
			// Error 435 with the identity as payload. Callers that declare only
			// VersionCueException compile, so ModelException is a subtype of it.
			Status status = new Status("com.adobe.versioncue.soap.asset", IStatus.ERROR, IMessageCodes.AssetNotFound.CODE_ASSET,
					SoapBasePlugin.getInstance().getLocMessage(
							Context.currentContext().getLocale(),
							"com.adobe.versioncue.soap.base.asset_not_found", new String[] { param }));
			status.setPayload(assetIdentity);
			throw new ModelException(status);
		}

		/**
		 * Converts an asset id request into its string representation
		 * @param assetIdentity the request
		 * @return the representation
		 */
		public static String requestItemToString(
				IAssetIdentity assetIdentity) {
	
			String param = "";
			// The URI is preferred over the ID when both are set. If either getter throws, the
			// result stays empty.
			try {
				Integer id = assetIdentity.getId();		
				URI uri = assetIdentity.getURI();
				if (uri != null) {
					param = uri.toString();
				} else if (id != null) {
					param = id.toString();
				} 
			} catch (ModelException me) {
				//ignore				
			}
			return param;
		}

		/**
		 * creates an structure cache out of sync status object
		 * @param identity the asset id
		 * @param errcode the code of the status
		 * @param locString the localisaton string
		 * @param subPayload the assets that carried this details
		 * @return the status
		 */
		public static IStatus createStructureCacheOutOfSynStatus(
				IAssetIdentity identity, 
				int errcode, 
				String locString,
				IAsset[] subPayload) {
			
			String errMessage = AssetManagerPlugin.getInstance().getLocMessage(
						Context.currentContext().getLocale(),
					    locString);
			Status status = new Status(
						"com.adobe.versioncue.soap.asset",
						IStatus.ERROR,
						errcode ,						
						errMessage );
			// The identity is the main payload. The assets involved go in the sub payload so the
			// client can see which ones conflict.
			status.setPayload(identity);
			status.setSubPayload(subPayload);
			return status;
		}

		


		/**
		 * hidden constructor
		 *
		 */
		private Helper() {
			//hidden
		}
	}
