/*
 * Rows from the three listed tables pass through handleRow, which nulls one text column per table
 * when that column holds an empty string, then returns the same array. The column position for
 * each table is resolved once in the constructor and kept in indexMap, keyed by table name.
 */
package com.adobe.versioncue.controller.internal.migration;

import com.adobe.versioncue.controller.internal.backup.helper.IIdMapper;
import com.adobe.versioncue.controller.internal.backup.helper.IRowHandler;
import com.adobe.versioncue.controller.internal.backup.mysql.MySqlFileProcessor;

import java.util.HashMap;
import java.util.Map;

/**
 * Replaces empty strings with null in the affected columns.
 * Affected columns:
 *   - BHAsset.InfoText
 *   - BHReviewComment.Comment
 *   - BHXMPMetadata.Keywords
 */
public class EmptyStringUpdater implements IRowHandler {

  private static final String[] TABLES = new String[] {
    "BHAsset", "BHReviewComment", "BHXMPMetadata"
  };


  private final Map<String, Integer> indexMap = new HashMap<String, Integer>();


  public EmptyStringUpdater(final IIdMapper mapper) {
    this.indexMap.put("BHAsset", mapper.getColumnIndex("BHAsset", "InfoText"));
    this.indexMap.put("BHReviewComment", mapper.getColumnIndex("BHReviewComment", "Comment"));
    this.indexMap.put("BHXMPMetadata", mapper.getColumnIndex("BHXMPMetadata", "Keywords"));
  }

  public String[] getRegisteredTables() {
    return TABLES;
  }

  public byte[][] handleRow(final String tablename, final int row, final byte[][] columns) {

    // Only table names in TABLES have an entry, so any other name finds no index here.
    final int index = this.indexMap.get(tablename).intValue();
    final byte[] data = columns[index];

    // A null value stays null; only a value that is present but empty is rewritten.
    if (data == null) {
      return columns;
    }

    final String string = MySqlFileProcessor.getString(data);
    if (string.length() == 0) {
      columns[index] = null;
    }

    return columns;
  }
}
