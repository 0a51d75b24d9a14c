/*
 * Maps the id read from the element text to the id of the asset now on top of the Digester stack,
 * recording the pair on the ProjectImport at the root.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ProjectImport;
import com.adobe.versioncue.model.asset.IAsset;

import org.apache.commons.digester.Rule;

public class CollectIdRule extends Rule
{
    public void body(String namespace, String name, String text) throws Exception
    {
        assert name != null : "element != null";
        assert text != null : "value != null";
        
        Object asset = getDigester().peek();
        if (!(asset instanceof IAsset))
        {
            // only collect asset ids
            return;
        }
        
        ProjectImport importer = (ProjectImport)getDigester().getRoot();
        // The text must parse as an integer, or NumberFormatException is thrown.
        importer.addOldId(new Integer(text), ((IAsset)asset).getId());
    }
}
