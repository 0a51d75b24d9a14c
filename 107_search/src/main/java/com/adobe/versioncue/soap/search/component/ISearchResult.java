package com.adobe.versioncue.soap.search.component;

import com.adobe.versioncue.model.asset.IAsset;

import org.eclipse.core.runtime.IAdaptable;

/**
 * One hit of a search: the asset found and the numbers of its versions that matched.
 */
public interface ISearchResult extends IAdaptable {

    public IAsset getAsset();

    public String[] getVersionNumbers();
}
