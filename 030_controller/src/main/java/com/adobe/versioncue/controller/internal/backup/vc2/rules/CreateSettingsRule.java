package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.edgextend.BHSettings;
import com.adobe.versioncue.edgextend.BHSettingsHome;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.settings.ISettings;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * Creates a new settings in the database and pushes the corresponding data
 * object onto the digester.
 */
public class CreateSettingsRule extends Rule {

    // ********** Instance-level methods **********

    public CreateSettingsRule() {
    }

    /**
     * A new id and a persistent settings object are created when the element opens, before any
     * child is read. Nested rules then act on the wrapped object on top of the stack.
     */
    public void begin(String namespace, String name, Attributes attributes) throws ModelException {
        int id = SequenceManager.getInstance().createSettingsId();
        BHSettings pdo = BHSettingsHome.getInstance().create(id);
        ISettings result = (ISettings) WrapManager.getInstance().wrapObject(pdo);
        getDigester().push(result);
    }

    public void end(String namespace, String name) throws Exception {
        // Pops the object pushed in begin(), so nested rules must keep the stack balanced.
        getDigester().pop();
    } // end of method end
}
