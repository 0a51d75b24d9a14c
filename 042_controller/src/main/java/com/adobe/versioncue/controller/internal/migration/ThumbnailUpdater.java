/*
 * Converts BHThumbnail rows that use the small-binary storage type to the binary storage type. The
 * bytes move from SmallBinValue to BinValue and the small column is nulled. Column positions are
 * resolved once in the constructor, and rows with any other storage type pass through unchanged.
 */
package com.adobe.versioncue.controller.internal.migration;

import com.adobe.versioncue.controller.internal.backup.helper.IIdMapper;
import com.adobe.versioncue.controller.internal.backup.helper.IRowHandler;
import com.adobe.versioncue.controller.internal.backup.mysql.MySqlFileProcessor;
import com.adobe.versioncue.model.internal.asset.Thumbnail;

public class ThumbnailUpdater implements IRowHandler {

  private static final String[] TABLES = new String[] {
    "BHThumbnail"
  };


  /**
   * The storage type column holds its number as text, so the new type is kept as those text bytes.
   */
  private static final byte[] BIN_TYPE = MySqlFileProcessor.getBytes(Integer.toString(Thumbnail.STORAGETYPE_BIN));


  private final int typeIndex;
  private final int binIndex;
  private final int smallBinIndex;

  public ThumbnailUpdater(final IIdMapper mapper) {
    this.typeIndex = mapper.getColumnIndex(TABLES[0], "StorageType");
    this.binIndex = mapper.getColumnIndex(TABLES[0], "BinValue");
    this.smallBinIndex = mapper.getColumnIndex(TABLES[0], "SmallBinValue");
  }

  public String[] getRegisteredTables() {
    return TABLES;
  }

  public byte[][] handleRow(final String tablename, final int row, final byte[][] columns) {

    final int type = Integer.parseInt(MySqlFileProcessor.getString(columns[this.typeIndex]));
    // The bytes are moved as the same array, not copied.
    if (type == Thumbnail.STORAGETYPE_SMALLBIN) {
      columns[this.binIndex] = columns[this.smallBinIndex];
      columns[this.smallBinIndex] = null;
      columns[this.typeIndex] = BIN_TYPE;
    }

    return columns;
  }

}
