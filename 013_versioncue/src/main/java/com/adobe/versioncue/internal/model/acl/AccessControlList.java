/*
 * Stores the access entries of one asset in two maps, one per permission modifier and indexed by
 * its ordinal, each mapping a security identifier to an array of nodes with one scope each. grant,
 * revoke and add locate the node for an identifier, modifier and scope through getNode and create
 * one with createNode only when none exists, so through them an array holds at most one node per
 * scope. getAccessControlNodes flattens both maps for AccessControlEvaluator, and readExternal and
 * writeExternal move the inherit flag and the maps in one fixed binary layout.
 */
package com.adobe.versioncue.internal.model.acl;

import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.acl.PermissionScope;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.IAsset;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AccessControlList implements Externalizable
{
    private static final long serialVersionUID = 5899291551126886651L;

    /**
     * Transient, so a list read back from a stream carries no asset.
     */
    private transient IAsset asset;

    /**
     * Indexed by PermissionModifier.getOrdinal(), which must be 0 or 1 since the array has two
     * slots.
     */
    private Map<SecurityIdentifier, AccessControlNode[]>[] nodeMap;

    private boolean inheritsFromParent;

    public AccessControlList(IAsset asset)
    {
        this.asset = asset;
        this.nodeMap = new Map[] { new HashMap<SecurityIdentifier, AccessControlNode[]>(),
                new HashMap<SecurityIdentifier, AccessControlNode[]>() };
        // New lists inherit by default, so AccessControlIterator goes on to the parent until this
        // is cleared.
        this.inheritsFromParent = true;
    }

    public boolean isEmpty()
    {
        // Checks only for keys; an identifier left mapped to null by remove(AccessControlNode)
        // still makes the list non-empty.
        return nodeMap[0].isEmpty() && nodeMap[1].isEmpty();
    }

    public boolean isInheritsFromParent()
    {
        return inheritsFromParent;
    }

    public void setInheritsFromParent(boolean inheritsFromParent)
    {
        this.inheritsFromParent = inheritsFromParent;
    }

    public void grant(SecurityIdentifier identifier, PermissionModifier modifier, PermissionScope scope,
            PermissionSet permissionSet)
    {
        assert (identifier != null) : "identifier != null";
        assert (modifier != null) : "modifier != null";
        assert (scope != null) : "scope != null";
        assert (permissionSet != null) : "permissionSet != null";

        AccessControlNode node = getNode(identifier, modifier, scope);

        if (node == null)
        {
            node = createNode(identifier, modifier, scope);
        }

        // Adds to whatever the node already holds rather than replacing it.
        node.grant(permissionSet);
    }

    public void revoke(SecurityIdentifier identifier, PermissionModifier modifier, PermissionScope scope,
            PermissionSet permissionSet)
    {
        assert (identifier != null) : "identifier != null";
        assert (modifier != null) : "modifier != null";
        assert (scope != null) : "scope != null";
        assert (permissionSet != null) : "permissionSet != null";

        AccessControlNode node = getNode(identifier, modifier, scope);

        if (node == null)
        {
            // A missing node is still created, so revoking leaves a node, possibly empty, for this
            // identifier, modifier and scope.
            node = createNode(identifier, modifier, scope);
        }

        node.revoke(permissionSet);
    }

    public void remove(SecurityIdentifier everyone)
    {
        // Drops the identifier under both modifiers and every scope.
        nodeMap[0].remove(everyone);
        nodeMap[1].remove(everyone);
    }

    public PermissionSet getPermissions(SecurityIdentifier identifier, PermissionModifier modifier, PermissionScope scope)
    {
        assert (identifier != null) : "identifier != null";
        assert (modifier != null) : "modifier != null";
        assert (scope != null) : "scope != null";

        AccessControlNode[] nodes = nodeMap[modifier.getOrdinal()].get(identifier);

        if (nodes == null)
        {
            return PermissionSet.EMPTY;
        }

        // A missing identifier and a missing scope both yield PermissionSet.EMPTY rather than
        // null.
        AccessControlNode aclNodes = findNodes(nodes, scope);

        if (aclNodes == null)
        {
            return PermissionSet.EMPTY;
        }

        return aclNodes.getPermissionSet();
    }

    public SecurityIdentifier[] getAssignedSecurityIdentifiers(PermissionModifier modifier)
    {
        Collection nodeCollection = nodeMap[modifier.getOrdinal()].values();

        if (nodeCollection == null || nodeCollection.isEmpty())
        {
            return new SecurityIdentifier[0];
        }

        // A set, so an identifier held in several nodes appears once; keys mapped to null
        // contribute nothing.
        Set<SecurityIdentifier> result = new HashSet<SecurityIdentifier>();

        for (Iterator it = nodeCollection.iterator(); it.hasNext();)
        {
            AccessControlNode[] nodes = (AccessControlNode[]) it.next();

            for (int i = 0; nodes != null && i < nodes.length; i++)
            {
                result.add(nodes[i].getSecurityIdentifier());
            }
        }

        return result.toArray(new SecurityIdentifier[result.size()]);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // Version byte written by writeExternal; its value is not checked.
        in.readByte();

        inheritsFromParent = in.readBoolean();

        // Reads one map per slot, in the slot order writeExternal uses; each entry is an
        // externalized identifier, a node count, then that many nodes.
        for (int i = 0; i < nodeMap.length; i++)
        {
            int mapSize = in.readInt();
            nodeMap[i] = new HashMap<SecurityIdentifier, AccessControlNode[]>(mapSize);

            for (int j = 0; j < mapSize; j++)
            {
                SecurityIdentifier identifier = new SecurityIdentifier();
                identifier.readExternal(in);
                // The key stored in the map and given to the nodes is the object readResolve
                // returns, not the freshly read one.
                identifier = (SecurityIdentifier) identifier.readResolve();

                int nodeCount = in.readInt();

                AccessControlNode[] nodes = new AccessControlNode[nodeCount];

                for (int k = 0; k < nodeCount; k++)
                {
                    // The node starts with this identifier and the default modifier and scope; its
                    // readExternal then overwrites modifier and scope and adds the stored
                    // permissions.
                    nodes[k] = new AccessControlNode(identifier);
                    nodes[k].readExternal(in);
                }

                nodeMap[i].put(identifier, nodes);
            }

        }
    }

    /**
     * Writes this Access Control List to the given stream.
     * 
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Layout: version byte 1, inherit flag, then for each slot its entry count followed by
        // each identifier, its node count and its nodes.
        out.writeByte(1);

        out.writeBoolean(inheritsFromParent);

        for (int i = 0; i < nodeMap.length; i++)
        {
            out.writeInt(nodeMap[i].size());
            for (Iterator it = nodeMap[i].entrySet().iterator(); it.hasNext();)
            {
                Map.Entry entry = (Map.Entry) it.next();
                SecurityIdentifier identifier = (SecurityIdentifier) entry.getKey();
                identifier.writeExternal(out);
                AccessControlNode[] nodes = (AccessControlNode[]) entry.getValue();
                // A null array is written with count 0, so it is read back as an empty array, not
                // null.
                out.writeInt((nodes != null) ? nodes.length : 0);
                for (int j = 0; nodes != null && j < nodes.length; j++)
                {
                    nodes[j].writeExternal(out);
                }
            }
        }
    }

    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (!(obj instanceof AccessControlList)) return false;

        AccessControlList other = (AccessControlList) obj;
        // Only the node maps are compared; asset and inheritsFromParent do not affect equality.
        return equals(nodeMap[0], other.nodeMap[0]) && equals(nodeMap[1], other.nodeMap[1]);
    }
    
    /*
     * special implementation of equals which needs to deal with being
     * given AccessControlNode[] as the values; the arrays are compared
     * element by element.
     */
    private boolean equals(Map map, Map otherMap)
    {
        if (otherMap == map) return true;
        if (otherMap.size() != map.size()) return false;

        try
        {
            Iterator i = map.entrySet().iterator();
            while (i.hasNext())
            {
                Map.Entry e = (Map.Entry) i.next();
                Object key = e.getKey();
                AccessControlNode[] value = (AccessControlNode[]) e.getValue();
                if (value == null)
                {
                    // A null value matches only a key that the other map also holds with a null
                    // value.
                    if (otherMap.get(key) != null || !otherMap.containsKey(key))
                        return false;
                }
                else
                {
                    AccessControlNode[] otherValue = (AccessControlNode[]) otherMap.get(key);
                    // Order matters: the same nodes in a different order make the maps unequal.
                    if (!Arrays.equals(value, otherValue))
                        return false;
                }
            }
        }
        catch (ClassCastException unused)
        {
            // A value that is not a node array, or a null met while comparing, makes the maps
            // unequal instead of throwing.
            return false;
        }
        catch (NullPointerException unused)
        {
            return false;
        }

        return true;
    }

    private AccessControlNode getNode(SecurityIdentifier identifier, PermissionModifier modifier, PermissionScope scope)
    {
        assert (identifier != null) : "identifier != null";
        assert (modifier != null) : "modifier != null";
        assert (scope != null) : "scope != null";

        AccessControlNode[] nodes = nodeMap[modifier.getOrdinal()].get(identifier);

        // An empty array is treated like a missing identifier.
        if (nodes == null || nodes.length == 0)
        {
            return null;
        }

        return findNodes(nodes, scope);
    }

    private AccessControlNode createNode(SecurityIdentifier identifier, PermissionModifier modifier,
            PermissionScope scope)
    {
        assert (identifier != null) : "identifier != null";
        assert (modifier != null) : "modifier != null";
        assert (scope != null) : "scope != null";

        AccessControlNode[] nodes = nodeMap[modifier.getOrdinal()].get(identifier);

        if (nodes == null)
        {
            nodes = new AccessControlNode[1];
        }
        else
        {
            // Grows by one, keeping existing nodes first. Example: [SELF node] becomes [SELF node,
            // new node], which the put below stores back under the same key.
            AccessControlNode[] newNodes = new AccessControlNode[nodes.length + 1];
            System.arraycopy(nodes, 0, newNodes, 0, nodes.length);
            nodes = newNodes;
        }

        nodes[nodes.length - 1] = new AccessControlNode(identifier, modifier, scope);
        nodeMap[modifier.getOrdinal()].put(identifier, nodes);

        return nodes[nodes.length - 1];

    }

    private AccessControlNode findNodes(AccessControlNode[] nodes, PermissionScope scope)
    {
        for (int i = 0; i < nodes.length; i++)
        {
            // Scopes are compared by reference and the first match is returned.
            if (nodes[i].getPermissionScope() == scope)
            {
                return nodes[i];
            }
        }

        return null;
    }

    public AccessControlNode[] getAccessControlNodes()
    {
        List<AccessControlNode> nodeList = new ArrayList<AccessControlNode>();

        // Slot 1 is emitted before slot 0, and within a slot nodes follow HashMap order;
        // AccessControlEvaluator announces in this order, so with short-circuiting slot 1 nodes
        // win at each level.
        for (int i = 1; i >= 0; i--)
        {
            for (Iterator it = nodeMap[i].values().iterator(); it.hasNext();)
            {
                AccessControlNode[] nodes = (AccessControlNode[]) it.next();
                if (nodes != null)
                {
                    nodeList.addAll(Arrays.asList(nodes));
                }
            }
        }

        return nodeList.toArray(new AccessControlNode[nodeList.size()]);
    }

    public IAsset getAsset()
    {
        return asset;
    }

    public void remove(AccessControlNode accessControlNode)
    {
        // Searches both slots under the node's identifier and removes the node wherever it occurs,
        // matching by reference.
        for (int i = 1; i >= 0; i--)
        {
            AccessControlNode[] nodes = nodeMap[i].get(accessControlNode.getSecurityIdentifier());

            if (nodes == null)
            {
                continue;
            }

            // A lone matching node leaves the key mapped to null rather than removing it.
            if (nodes.length == 1 && nodes[0] == accessControlNode)
            {
                nodeMap[i].put(accessControlNode.getSecurityIdentifier(), null);
            }
            else
            {
                // Otherwise the array is rebuilt without the node. Example: [X, Y] without X
                // becomes [Y]; an array not holding the node is replaced by an equal one.
                nodeMap[i].put(accessControlNode.getSecurityIdentifier(), removeNode(nodes, accessControlNode));
            }
        }
    }

    private AccessControlNode[] removeNode(AccessControlNode[] nodes, AccessControlNode node)
    {
        ArrayList<AccessControlNode> nodeList = new ArrayList<AccessControlNode>(nodes.length);

        for (int i = 0; i < nodes.length; i++)
        {
            if (nodes[i] != node)
            {
                nodeList.add(nodes[i]);
            }
        }

        return nodeList.toArray(new AccessControlNode[nodeList.size()]);
    }

    public void add(AccessControlNode accessControlNode)
    {
        SecurityIdentifier identifier = accessControlNode.getSecurityIdentifier();
        PermissionModifier modifier = accessControlNode.getPermissionModifier();
        PermissionScope scope = accessControlNode.getPermissionScope();
        // set is the PermissionSet returned by getPermissionSet, and the removeAll below works on
        // that object.
        PermissionSet set = accessControlNode.getPermissionSet();

        if (modifier == PermissionModifier.DENY)
        {
            // Example: with ALLOW {P, Q} for this identifier and scope, adding DENY {Q} adds
            // nothing and adding DENY {Q, R} adds DENY {R}.
            AccessControlNode node = getNode(identifier, PermissionModifier.ALLOW, scope);

            if (node != null)
            {
                // remove the permissions from the node we are adding
                // when they are contained in the ALLOW part of the
                // set, so that precedence is preserved. If we end
                // up with 0 permissions at the end, don't bother to
                // add the node to the ACL, we can just return.
                set.removeAll(node.getPermissionSet());

                if (set.size() == 0)
                {
                    return;
                }

            }
        }

        AccessControlNode node = getNode(identifier, modifier, scope);

        if (node == null)
        {
            node = createNode(identifier, modifier, scope);
        }

        // Merges into an existing node of the same identifier, modifier and scope, or into the
        // newly created one.
        node.grant(set);
    }
}
