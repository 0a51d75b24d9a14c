package com.adobe.versioncue.controller.internal.backup.mysql;

import com.adobe.versioncue.controller.internal.backup.helper.IRowHandler;
import com.adobe.versioncue.controller.internal.backup.helper.RestoreMapper;
import com.adobe.versioncue.internal.model.acl.AccessControlList;
import com.adobe.versioncue.internal.model.acl.AccessControlNode;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.acl.AccessControlFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Updates Security Identifiers inside of ACLs according to the specified {@link RestoreMapper}.
 * 
 */
public class ACLDispatcher implements IRowHandler {

  /** The column with the ACL. */
  private final int columnIndex;

  /** A map with the old ids and new ids. */
  private Map<SecurityIdentifier, SecurityIdentifier> securityIdentifierMap = new HashMap<SecurityIdentifier, SecurityIdentifier>();

  /**
   * Constructs a new {@link ACLDispatcher}.
   * 
   * @param idMapper {@link RestoreMapper} with the mapped ids.
   * @param restoreUserAssignments if this field is <code>true</code> user assignments will be restored.
   */
  public ACLDispatcher(RestoreMapper idMapper, boolean restoreUserAssignments) {
    super();

    // The three built-in identifiers map to themselves. Nodes that use them are found in the map,
    // but handleRow skips them because the new value is the same instance as the key.
    this.securityIdentifierMap.put(SecurityIdentifier.ADMINISTRATORS, SecurityIdentifier.ADMINISTRATORS);
    this.securityIdentifierMap.put(SecurityIdentifier.CREATOR_OWNER, SecurityIdentifier.CREATOR_OWNER);
    this.securityIdentifierMap.put(SecurityIdentifier.EVERYONE, SecurityIdentifier.EVERYONE);

    // Looked up once here. handleRow reads this index in every BHAsset row.
    this.columnIndex = idMapper.getColumnIndex("BHAsset", "Acl");
    // Without user assignments only the built-in identifiers are in the map, so user and group
    // nodes keep their old identifiers.
    if (restoreUserAssignments) {
      // principal type 1 = user
      Map<Integer, Integer> userIdMap = idMapper.getIdMap("UserId");
      for (Map.Entry<Integer, Integer> entry : userIdMap.entrySet()) {
        // The old and new identifier keep principal type 1. Only the numeric id changes.
        this.securityIdentifierMap.put(new SecurityIdentifier(SecurityIdentifier.TYPE_USER, entry.getKey()
            .intValue()), new SecurityIdentifier(SecurityIdentifier.TYPE_USER, entry.getValue().intValue()));
      }

      // principal type 2 = group
      Map<Integer, Integer> groupIdMap = idMapper.getIdMap("GroupId");
      for (Map.Entry<Integer, Integer> entry : groupIdMap.entrySet()) {
        this.securityIdentifierMap.put(new SecurityIdentifier(SecurityIdentifier.TYPE_GROUP, entry
            .getKey().intValue()), new SecurityIdentifier(SecurityIdentifier.TYPE_GROUP, entry.getValue()
            .intValue()));
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String[] getRegisteredTables() {
    // get the ACLs from the backstage asset table
    return new String[] { "BHAsset" };
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public byte[][] handleRow(String tablename, int row, byte[][] columns) {
    // The parser turns a NULL column into null. Such a row passes through untouched.
    if (columns[this.columnIndex] == null)
      return columns;

    try {
      AccessControlList acl = AccessControlFactory.convertFromByteArray(columns[this.columnIndex]);

      // modify the ACL for new SecurityIdentifiers
      for (AccessControlNode node : acl.getAccessControlNodes()) {
        // An identifier with no map entry leaves its node unchanged.
        final SecurityIdentifier newSecId = this.securityIdentifierMap.get(node.getSecurityIdentifier());
        // This compares references. Built-in identifiers map to the same instance and are kept.
        // Mapped user and group identifiers are separate objects, so those nodes are rebuilt even
        // when the id is equal.
        if (newSecId != null && newSecId != node.getSecurityIdentifier()) {
          acl.remove(node);
          // The replacement node keeps the modifier, scope and granted permissions, and gets the
          // new identifier.
          final AccessControlNode newNode = new AccessControlNode(newSecId, node.getPermissionModifier(), node
              .getPermissionScope());
          newNode.grant(node.getPermissionSet());
          acl.add(newNode);
        }
      }

      // Written back even when no node changed.
      columns[this.columnIndex] = AccessControlFactory.convertToByteArray(acl);
    } catch (ModelException ex) {
      // the column is left unchanged
    }

    return columns;
  }

}
