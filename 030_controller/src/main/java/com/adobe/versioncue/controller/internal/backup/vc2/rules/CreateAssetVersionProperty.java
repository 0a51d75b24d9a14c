/*
 * Turns a property element of the backup XML into a persistent version property attached to the
 * enclosing Version. A single PropertyInfo is cleared and pushed at begin so that nested rules can
 * fill in its fields. At end it is popped, and a persistent record is created and wrapped, given
 * the value and added to the Version below on the stack.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.PropertyInfo;
import com.adobe.versioncue.edgextend.BHAssetVersionProperty;
import com.adobe.versioncue.edgextend.BHAssetVersionPropertyHome;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.AssetVersionProperty;
import com.adobe.versioncue.model.internal.asset.Version;
import com.melmera.ddc.pdo.PDOException;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * A digester rule to create <code>Version Property - Persistent</code> objects.
 */
public class CreateAssetVersionProperty extends Rule
{
    /**
     * One instance is reused for every element, so property elements must not nest inside each
     * other.
     */
    private final PropertyInfo info = new PropertyInfo();

	public void begin(String namespace, String name, Attributes attributes) throws ModelException
    {
        info.clear();
        digester.push(info);
	}

	public void end(String namespace, String name) throws Exception
    {
        // Popping the info first leaves the enclosing Version on top, which the last step reads
        // with peek. That entry must be a Version.
        digester.pop();

		try
		{
			int id = SequenceManager.getInstance().createAssetVersionPropertyId();
			short sticky = ConversionManager.getInstance().booleanValueToShortValue(info.isSticky());
            PropertyCategoryEnum category = info.getCategory();

			BHAssetVersionPropertyHome home = BHAssetVersionPropertyHome.getInstance();
			// The category is stored by its ordinal, and the sticky flag as a short from the
			// conversion manager.
			BHAssetVersionProperty pdo = home.create(id, category.getOrdinal(), info.getName(), sticky);
			AssetVersionProperty property = (AssetVersionProperty) WrapManager.getInstance().wrapObject(pdo);

            // Raw values go through setRAWValue and all others through setValue. Both take the
            // same value from the info.
            if (info.isRaw())
			{
                property.setRAWValue(info.getValue());
			}
			else
			{
                property.setValue(info.getValue());
			}

            ((Version) digester.peek()).addVersionPersistentProperty(property);
		}
		catch (PDOException pe)
		{
			throw ModelException.wrap(pe);
		}
	}
}
