package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.rules.CollectionItemRule;
import com.adobe.versioncue.model.internal.asset.collections.ModifiableCollection;

import org.apache.commons.digester.Digester;

/**
 * Sets up digester rules for a ModifiableCollection.  Parses old
 * item IDs when present.
 *
 */
public class ModifiableCollectionRuleSet extends AssetRuleSet
{
        /**
         * Creates a ModifiableCollection digester rule set.
         */
        public ModifiableCollectionRuleSet()
        {
                super(ModifiableCollection.class);
        }

        /**
         * Creates a digester rule set for the given collection type.
         */
        public ModifiableCollectionRuleSet(Class c)
        {
                // Lets subtypes of ModifiableCollection reuse these rules with their own class.
                super(c);
        }

        /**
         * Adds old member ids on top of the inherited asset rules.
         */
        public void addRuleInstances(Digester d)
        {
                assert d != null: "digester != null";

                // Runs first so the collection-creating rules are registered ahead of the item
                // rule below.
                super.addRuleInstances(d);

                final String pattern = getPattern();
                assert pattern != null: "pattern != null";

                // collection member ids
                d.addRule(pattern + "/itemOldId", new CollectionItemRule(false));
        }
}
