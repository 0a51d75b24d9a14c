/*
 * Returns a thumbnail image for an asset version as a read-only metadata call. executeItem
 * resolves the version, checks read access and the project function right on its asset, and moves
 * to the preceding version number if the requested version is deleted. It then scans the version's
 * thumbnails, preferring the PREVIEW type over SMALL. The result may be null when neither type
 * exists, which postCondition allows.
 */
package com.adobe.versioncue.controller.internal.metadata;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.metadata.MetadataControllerPlugin;
import com.adobe.versioncue.controller.metadata.api.parameter.GetThumbnailParameter;
import com.adobe.versioncue.controller.metadata.events.GetThumbnailEvent;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.ThumbnailTypeEnum;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetThumbnailCall extends MetadataCall<GetThumbnailParameter>
{
  public GetThumbnailCall()
  {
    super(MetadataControllerPlugin.getInstance(), "metadataGetThumbnail",
      "com.adobe.versioncue.controller.metadata.fktname_getThumbnail", true);
  }

  protected void preCondition(GetThumbnailParameter parameter) throws IllegalArgumentException
  {
    CallContract.checkNotNull(parameter, "Parameter");
    
    parameter.validate();
  }

  protected void postCondition(Object result) throws IllegalArgumentException
  {
    CallContract.checkInstanceOfAllowNull(result, IThumbnail.class);
  }

  protected Object executeItem(IProgressMonitor progressMonitor, GetThumbnailParameter param)
    throws VersionCueException
  {
    // The task has no label and a total of 1000 units. No work is reported before done() runs in
    // finally.
    progressMonitor.beginTask(null, 1000);
    try{
      IVersionIdentity identity = param.getVersionIdentity();
      IVersion version = IdentityResolver.resolve(identity);
  
      checkAssetAccess(version.getAsset(), new Permission[] { Permission.READ });
      checkProjectFunctionRight(version.getAsset().getProject());
  
      // For a deleted version, the thumbnails are taken from the version numbered one lower. For
      // example, deleted version 5 is answered with version 4 of the same asset.
      if (version.isDeleted()){
          int revNum = version.getVersionNumber().intValue() - 1;
          version = version.getAsset().getVersion(revNum);
      }
      
      IThumbnail preview = null;
      IThumbnail small = null;   
      IThumbnail tnails [] = version.getThumbnails();
      // If several thumbnails share a type, the last one in the array wins. Thumbnails of any
      // other type are ignored.
      for (int i =0 ; i < tnails.length; i++){
          if(tnails[i].getType() == ThumbnailTypeEnum.PREVIEW) 
              preview = tnails[i];
          else if (tnails[i].getType() == ThumbnailTypeEnum.SMALL)
              small = tnails[i];
      }
      
      // PREVIEW is returned when present, otherwise SMALL. If neither is present the result is
      // null.
      if(small == null && preview == null)
          return null;
      else
          return preview != null ? preview : small;      
    }finally{
        progressMonitor.done();
    }
  }

  protected Event createEvent(GetThumbnailParameter parameter)
  {
    return new GetThumbnailEvent("metadataGetThumbnail", parameter);
  }
}
