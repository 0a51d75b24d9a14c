/*
 * Creates one persistent asset property for each property element. begin clears a shared
 * PropertyInfo and pushes it, so the nested rules can fill it in. end pops it and looks at the
 * asset now on top of the stack. If that asset already has a property with the same category and
 * name, it logs a warning and skips it; otherwise it creates a property record, wraps it, sets its
 * raw or plain value and adds it to the asset.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.BackupControllerPlugin;
import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.PropertyInfo;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.edgextend.BHAssetProperty;
import com.adobe.versioncue.edgextend.BHAssetPropertyHome;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.Asset;
import com.adobe.versioncue.model.internal.asset.AssetProperty;
import com.melmera.ddc.pdo.PDOException;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

public class CreateAssetPropertyRule extends Rule
{
    /**
     * A single instance is reused for every element; clear in begin keeps values from one property
     * out of the next, so property elements must not nest.
     */
    private final PropertyInfo info = new PropertyInfo();
    
    public void begin(String namespace, String name, Attributes attributes)
        throws ModelException
    {
        info.clear();
        getDigester().push(info);
    }
    
    @Override
    public void end(String namespace, String name) throws Exception
    {
        // Popping the info first brings the Asset below it to the top of the stack for the peek
        // below.
        getDigester().pop();
        try
        {
            // A new id is taken from the sequence even when the property is then skipped as a
            // duplicate.
            int id = SequenceManager.getInstance().createAssetPropertyId();            
            short isSticky = ConversionManager.getInstance().booleanValueToShortValue(info.isSticky());
            PropertyCategoryEnum category = info.getCategory();
            
            Asset asset = (Asset)getDigester().peek();
            if (asset.hasPersistentProperty(category, info.getName()))
            {
                // the existing property counts
                ILog log = BackupControllerPlugin.getInstance().getLog();
                log.warning(this, "Ignoring duplicate asset property: " + info.getName());
            }
            else
            {
                BHAssetPropertyHome propertyHome = BHAssetPropertyHome.getInstance();
                BHAssetProperty propertyPDO = propertyHome.create(id, 
                                                                  category.getOrdinal(),
                                                                  info.getName(),
                                                                  isSticky);
                AssetProperty property = (AssetProperty)
                    WrapManager.getInstance().wrapObject(propertyPDO);
                // The raw flag decides whether the value is stored with setRAWValue or with
                // setValue.
                if (info.isRaw())
                {
                    property.setRAWValue(info.getValue());
                }
                else
                {
                    property.setValue(info.getValue());
                }
                asset.addPersistentProperty(property);
            }
        }
        catch (PDOException e)
        {
            // A PDOException is rethrown as a ModelException; other exceptions pass through
            // unchanged.
            throw ModelException.wrap(e);
        }
    }
}
