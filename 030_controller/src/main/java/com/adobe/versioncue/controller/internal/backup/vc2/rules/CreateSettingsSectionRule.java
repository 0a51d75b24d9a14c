/*
 * Allocates a new settings section id, creates the persistent section with it, wraps it in its
 * model interface and keeps that wrapper on the digester stack while the element's children are
 * parsed, so rules for those children act on it through peek. end pops it, putting the parent
 * object back on top.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.edgextend.BHSettingsSection;
import com.adobe.versioncue.edgextend.BHSettingsSectionHome;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.settings.ISettingsSection;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * Creates a new settings section object in the database and pushes the
 * corresponding data object onto the digester.
 */
public class CreateSettingsSectionRule extends Rule {

    public void begin(String namespace, String name, Attributes attributes)
            throws ModelException {
        // A new id is requested on every begin call, so no two matched elements share a section
        // object.
        int id = SequenceManager.getInstance().createSettingsSectionId();
        BHSettingsSection pdo = BHSettingsSectionHome.getInstance().create(id, "");
        ISettingsSection result = (ISettingsSection) WrapManager.getInstance().wrapObject(pdo);
        getDigester().push(result);
    }

    public void end(String namespace, String name) throws Exception {
        getDigester().pop();
    }
}
