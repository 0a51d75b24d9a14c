/*
 * One entry of a metadata view, with a position, a localized key, a string value and a path.
 */
package com.adobe.versioncue.controller.metadata.api;

import com.adobe.versioncue.controller.core.ILocalizedEntity;

public interface IMetadataViewItem
{    
    public int getPosition();
    
    public ILocalizedEntity getKey();
    
    public String getValue();
    
    public String getPath();
}
