/*
 * Rewrites rows of the three property tables as they pass through handleRow. A value moves from
 * its small column into the matching large column, and the row's type code changes to match. The
 * constructor resolves five column positions per table and stores them in indexMap as an int array
 * ordered by the IDX_ constants. Columns hold values as text bytes.
 */
package com.adobe.versioncue.controller.internal.migration;

import com.adobe.versioncue.controller.internal.backup.helper.IIdMapper;
import com.adobe.versioncue.controller.internal.backup.helper.IRowHandler;
import com.adobe.versioncue.controller.internal.backup.mysql.MySqlFileProcessor;

import java.util.HashMap;
import java.util.Map;

/**
 * Moves property values into the large value columns: small binary values always,
 * small string values when they are longer than 1000 bytes.
 */
public class PropertyUpdater implements IRowHandler {

  private static final String[] TABLES = new String[] {
    "BHAssetProperty", "BHAssetVersionProperty", "BHXMPProperty"
  };

  private static final int IDX_TYPE = 0;
  private static final int IDX_BIN = 1;
  private static final int IDX_SMALL_BIN = 2;
  private static final int IDX_STRING = 3;
  private static final int IDX_SMALL_STRING = 4;

  /**
   * Stored as the text bytes of the number, matching how handleRow parses the type column.
   */
  private static final byte[] BIN_TYPE = MySqlFileProcessor.getBytes(Integer.toString(6));
  private static final byte[] STRING_TYPE = MySqlFileProcessor.getBytes(Integer.toString(8));

  private final Map<String, int[]> indexMap = new HashMap<String, int[]>();

  public PropertyUpdater(final IIdMapper mapper) {

    for (final String table : TABLES) {
      int[] indices = new int[5];

      indices[IDX_TYPE] = mapper.getColumnIndex(table, "Type");
      indices[IDX_BIN] = mapper.getColumnIndex(table, "BinValue");
      indices[IDX_SMALL_BIN] = mapper.getColumnIndex(table, "SmallBinValue");
      indices[IDX_STRING] = mapper.getColumnIndex(table, "StringValue");
      indices[IDX_SMALL_STRING] = mapper.getColumnIndex(table, "SmallStringValue");

      this.indexMap.put(table, indices);
    }
  }

  public String[] getRegisteredTables() {
    return TABLES;
  }

  public byte[][] handleRow(final String tablename, final int row, final byte[][] columns) {

    final int[] indices = this.indexMap.get(tablename);

    final int type = Integer.parseInt(MySqlFileProcessor.getString(columns[indices[IDX_TYPE]]));
    // Type 7 rows move SmallBinValue to BinValue unchanged and become type 6. Type 3 rows become
    // type 8 only when the small string exceeds 1000 bytes, so a 1001-byte value moves and a
    // 1000-byte one stays.
    if (type == 7) {
      columns[indices[IDX_BIN]] = columns[indices[IDX_SMALL_BIN]];
      columns[indices[IDX_SMALL_BIN]] = null;
      columns[indices[IDX_TYPE]] = BIN_TYPE;
    } else if (type == 3) {
      final byte[] value = columns[indices[IDX_SMALL_STRING]];
      if (value.length > 1000) {
        columns[indices[IDX_STRING]] = value;
        columns[indices[IDX_SMALL_STRING]] = null;
        columns[indices[IDX_TYPE]] = STRING_TYPE;
      }
    }

    return columns;
  }

}
