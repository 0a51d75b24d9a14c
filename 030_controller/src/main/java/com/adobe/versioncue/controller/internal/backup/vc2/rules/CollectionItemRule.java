/*
 * Links an item id read from the element text to the collection on top of the Digester stack,
 * recording it on the ProjectImport at the root.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ProjectImport;
import com.adobe.versioncue.model.asset.collections.ICollection;

import org.apache.commons.digester.Rule;

public class CollectionItemRule extends Rule
{
    private final boolean defaultSetter;
    
    /**
     * True makes this rule set the collection's default item; false adds the id as one more item.
     */
    public CollectionItemRule(boolean theDefaultSetter)
    {
        defaultSetter = theDefaultSetter;
    }

    public void body(String namespace, String name, String text) throws Exception
    {
        assert name != null : "element != null";
        assert text != null : "value != null";

        ProjectImport importer = (ProjectImport)getDigester().getRoot();
        ICollection collection = (ICollection)getDigester().peek();
        if (!defaultSetter)
        {
            // The text must parse as an integer, or NumberFormatException is thrown.
            importer.addCollectionItem(collection.getId(), new Integer(text));
        }
        else
        {
            importer.setDefaultCollectionItem(collection.getId(), new Integer(text));
        }
    }
}
