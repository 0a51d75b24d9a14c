/*
 * Maps an asset reference to its URI in the imported project. It reads the reference from the top
 * of the Digester stack and the ProjectImport from the Digester root.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ProjectImport;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.asset.IAssetRef;

import org.apache.commons.digester.Rule;

public class StoreReferenceRule extends Rule {

	public StoreReferenceRule()
	{
	}

	public void body(String namespace, String name, String text) {
		assert name != null : "element != null";
		assert text != null : "value != null";
		ProjectImport root = (ProjectImport)getDigester().getRoot();		
		// The object on top of the stack must be an IAssetRef, or this cast throws a
		// ClassCastException.
		IAssetRef assetRef = (IAssetRef)getDigester().peek();
		URI uri = URI.newInstance(text);		
		root.mapAssetRefToURI(assetRef, uri);
	}

}
