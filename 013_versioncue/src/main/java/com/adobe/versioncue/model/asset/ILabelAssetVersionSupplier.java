package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.model.ModelException;

/**
 * The Interface ILabelAssetVersionSupplier used by the Labels to find the IVersion to label.
 * 
 */
public interface ILabelAssetVersionSupplier
{
	 /**
	 * Returns the project of that will be labeled.
     * @return the project of that will be labeled.
     * @throws ModelException if the ILabelAssetVersionSupplier is bogus.
     */
	public IProject getProject() throws ModelException;

	/**
	 * Fill the label that is passed to the method with the IVersions to label.
	 * @param label to be filled.
	 * @throws ModelException if the ILabelAssetVersionSupplier is bogus.
	 */
	public void fillLabel(ILabel label) throws ModelException;
}
