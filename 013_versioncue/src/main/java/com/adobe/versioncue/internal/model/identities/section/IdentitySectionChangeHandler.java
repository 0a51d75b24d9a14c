/*
 * Records which numbered sections of each asset changed, keyed by asset id, whether the change is
 * reported through an asset identity or a version identity. commit passes the collected map, the
 * namespace given at construction and a filter to the section manager, then starts an empty map.
 */
package com.adobe.versioncue.internal.model.identities.section;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.section.IEventNotificationFilter;
import com.adobe.versioncue.model.identities.section.IIdentitySectionChangeHandler;
import com.adobe.versioncue.model.identities.section.IdentitySectionChangeManager;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

public class IdentitySectionChangeHandler implements IIdentitySectionChangeHandler
{
    private final IdentitySectionChangeManager sectionManager;
    /**
     * One BitSet per asset id; bit n is set when section n changed, so repeated reports of a
     * section leave one bit.
     */
    private Map<Integer, BitSet> changes;
    private final String namespace;

    public IdentitySectionChangeHandler(IdentitySectionChangeManager sectionManager, String namespace)
    {
        this.sectionManager = sectionManager;
        this.namespace = namespace;
        this.changes = new HashMap<Integer, BitSet>();
    }

    public void change(IAssetIdentity identity, int section)
    {
        // A ModelException while reading the identity is rethrown as an unchecked exception.
        try
        {
            // Identities without an asset id cannot be keyed and are dropped without notice.
            if (identity == null || identity.getId() == null) return;

            Integer id = identity.getId();
            BitSet bs = changes.get(id);
            if (bs == null) {
                // The BitSet grows past 32 bits as needed, so any non-negative section number
                // works; a negative one makes set throw.
                bs = new BitSet(32);
                changes.put(id, bs);
            }
            bs.set(section);
        }
        catch (ModelException e)
        {
            throw new IllegalStateException("Could not read the asset id of the identity", e);
        }
    }

    public void change(IVersionIdentity identity, int section)
    {
        try
        {
            if (identity == null) return;

            // Delegates to the asset form, so version changes merge into the same per-asset bits.
            this.change(identity.getAssetIdentity(), section);
        }
        catch (ModelException e)
        {
            throw new IllegalStateException("Could not resolve the asset identity of the version", e);
        }
    }

    public void clear()
    {
        // Swaps in a new map instead of emptying it, so the map handed to the manager in commit is
        // not changed by later calls.
        changes = new HashMap<Integer, BitSet>();
    }

    public void commit(IEventNotificationFilter eventNotificationFilter)
    {
        this.sectionManager.commit(this.changes, this.namespace, eventNotificationFilter);
        clear();
    }
}
