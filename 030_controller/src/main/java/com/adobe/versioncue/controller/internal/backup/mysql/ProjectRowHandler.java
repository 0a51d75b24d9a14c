package com.adobe.versioncue.controller.internal.backup.mysql;

import com.adobe.versioncue.controller.internal.backup.helper.IIdMapper;
import com.adobe.versioncue.controller.internal.backup.helper.RowHandlerAdapter;

/**
 * Renames the project and sets it to <code>Enabled=0</code>.
 * 
 */
public class ProjectRowHandler extends RowHandlerAdapter {

  /** The column with the project names. */
  private final int nameColumn;

  /** The column with the id of the project. */
  private final int idColumn;
  
  /** The column with the project enabled state. It's set to 0. */
  private final int enabledColumn;

  private final String tmpName;

  // Holds the new project id once the first row is handled
  private final Integer[] newProjectId = new Integer[1]; 

  /**
   * Constructs a new {@link ProjectRowHandler}.
   * 
   * @param idMapper map with the current ids
   * @param tmpName the name of the temporary project
   */
  public ProjectRowHandler(IIdMapper idMapper, String tmpName) {
    super(idMapper);
    this.tmpName = tmpName;
    // Column indexes are looked up once for all BHAsset rows.
    this.idColumn = idMapper.getColumnIndex("BHAsset", "AssetId");
    this.nameColumn = idMapper.getColumnIndex("BHAsset", "Name");
    this.enabledColumn = idMapper.getColumnIndex("BHAsset", "Enabled");
  }

  /**
   * {@inheritDoc}
   */
  public String[] getRegisteredTables() {
    return new String[] { "BHAsset" };
  }

  /**
   * {@inheritDoc}
   */
  public byte[][] handleRow(String tablename, int row, byte[][] columns) {
    // Only row 0 is treated as the project row. Every other row passes through unchanged.
    if (row != 0)
      return columns;

    Integer oldProjectId = new Integer(MySqlFileProcessor.getString(columns[idColumn]));
    // The AssetId text is used as the ProjectId key. The result is null if the mapper has no
    // entry.
    this.newProjectId[0] = this.getMapper().getNewId("ProjectId", oldProjectId);
    // Name and Enabled are overwritten as UTF-8 text, with Enabled set to "0".
    columns[this.nameColumn] = MySqlFileProcessor.getBytes(this.tmpName);
    columns[this.enabledColumn] = MySqlFileProcessor.getBytes("0");
    return columns;
  }

  /**
   * Returns the new project id of the restored project.
   * 
   * @return the project id of restored project
   */
  public Integer getNewProjectId() {
    // Null until row 0 has been handled or when no mapping existed.
    return this.newProjectId[0];
  }

}
