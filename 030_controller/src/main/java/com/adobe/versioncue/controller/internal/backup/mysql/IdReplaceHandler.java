package com.adobe.versioncue.controller.internal.backup.mysql;

import com.adobe.versioncue.controller.backup.api.parameter.RestoreProjectBackupParameter;
import com.adobe.versioncue.controller.internal.backup.BackupControllerPlugin;
import com.adobe.versioncue.controller.internal.backup.helper.IIdMapper;
import com.adobe.versioncue.controller.internal.backup.helper.RowHandlerAdapter;
import com.adobe.versioncue.core.logging.ILog;

/**
 * Replaces ids with the new ids specified by the {@link IIdMapper} given in the constructor.
 * 
 */
public class IdReplaceHandler extends RowHandlerAdapter {

  /** if the XMPMetadata is not set the Metadata shouldn't be restored. */
  private final boolean _includesMetadata;

  /** if the <code>restoreUserAssignments</code> is <code>true</code> the UserIds should be remapped. */
  private final boolean _restoreUserAssignments;

  /* The id of the system user. */
  private byte[] _systemIdBytes;

  /**
   * Constructs a new {@link IdReplaceHandler}.
   * 
   * @param idMapper The mapping of ids (used for id replacement).
   */
  public IdReplaceHandler(IIdMapper idMapper, Integer systemUserId, RestoreProjectBackupParameter parameter,
      boolean includesMetadata) {
    super(idMapper);
    _restoreUserAssignments = parameter.isRestoreUserAssignments();
    _includesMetadata = includesMetadata;
    // Encoded once as UTF-8 decimal text, e.g. id 7 becomes the single byte "7". It fills user
    // columns that cannot be mapped.
    _systemIdBytes = MySqlFileProcessor.getBytes(systemUserId.toString());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected byte[] localColumn(int row, int column, byte[] columnBytes) {
    // A missing mapping here logs an error and yields null.
    return this.getNewId(row, column, columnBytes);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected byte[] referencedColumn(int row, int column, byte[] columnBytes) {
    // A NULL reference stays NULL without a lookup.
    if (columnBytes == null)
      return null;

    String type = this.getType(column);
    String columnValue = MySqlFileProcessor.getString(columnBytes);

    if (type.equals("UserId")) {
      // When assignments are not restored, every user reference points to the system user.
      if (!this._restoreUserAssignments)
        return this._systemIdBytes;

      // The column holds decimal text. Text that is not numeric throws NumberFormatException.
      Integer oldId = Integer.valueOf(columnValue);
      Integer newId = this.getMapper().getNewId("UserId", oldId);
      if (newId != null)
        return MySqlFileProcessor.getBytes(newId.toString());

      // An unknown user falls back to the system user. Other id types become null instead.
      return this._systemIdBytes;
    }
    // Metadata references are cleared when the backup has no metadata, so no lookup happens.
    if (type.equals("XMPMetadataId") && !this._includesMetadata) {
      return null;
    }

    return this.getNewId(row, column, columnBytes);
  }

  /**
   * Looks up the new id of the old id in the {@link IIdMapper}.
   * 
   * @param row The row in the table.
   * @param column The column in the table.
   * @param columnBytes The id in byte array form.
   * @return The new id in byte array form.
   */
  private byte[] getNewId(int row, int column, byte[] columnBytes) {
    Integer oldId = new Integer(MySqlFileProcessor.getString(columnBytes));
    Integer newId = this.getMapper().getNewId(this.getType(column), oldId);

    // The column is written as NULL and the restore continues.
    if (newId == null) {
      IdReplaceHandler.getLog().error(this,
          "Missing " + this.getType(column) + " for table " + this.getTablename() + " row " + row + " column " + column);
      return null;
    }

    return MySqlFileProcessor.getBytes(newId.toString());
  }

  /**
   * Gets the log from the plugin.
   * 
   * @return the log
   */
  private static ILog getLog() {
    return BackupControllerPlugin.getInstance().getLog();
  }

}
