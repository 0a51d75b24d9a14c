/*
 * Gathers each BHAssetVersion row's physical location, mapped to that asset version's new id, into
 * a map that the caller supplies and keeps, and clears the location in the row it returns. Column
 * positions are resolved once in the constructor, so handleRow reads fixed indices.
 */
package com.adobe.versioncue.controller.internal.migration;

import com.adobe.versioncue.controller.internal.backup.helper.IIdMapper;
import com.adobe.versioncue.controller.internal.backup.helper.IRowHandler;
import com.adobe.versioncue.controller.internal.backup.mysql.MySqlFileProcessor;

import java.util.Map;

public class ContentCollector implements IRowHandler {

  private static final String[] TABLES = new String[] {
    "BHAssetVersion"
  };


  private final IIdMapper mapper;
  private final Map<String, Integer> contentMap;
  private final int idIndex;
  private final int locIndex;


  public ContentCollector(final IIdMapper mapper, final Map<String, Integer> contentMap) {
    this.mapper = mapper;
    this.contentMap = contentMap;
    this.idIndex = mapper.getColumnIndex(TABLES[0], "AssetVersionId");
    this.locIndex = mapper.getColumnIndex(TABLES[0], "PhysicalLocation");
  }

  public String[] getRegisteredTables() {
    return TABLES;
  }

  public byte[][] handleRow(final String tablename, final int row, final byte[][] columns) {

    // The id is parsed from the column text on every row, even when there is no location to
    // record.
    Integer oldId = Integer.valueOf(MySqlFileProcessor.getString(columns[this.idIndex]));

    if (columns[this.locIndex] != null) {
      String loc = MySqlFileProcessor.getString(columns[this.locIndex]);
      if (loc.length() > 0) {
        // The key is the text after the first '/', so "ab/cd/ef" becomes "cd/ef"; with no '/',
        // indexOf gives -1 and the whole string is kept.
        this.contentMap.put(loc.substring(loc.indexOf('/') + 1),
                            this.mapper.getNewId("AssetVersionId", oldId));
      }
      // Cleared even when the location is empty, so no returned row carries a location.
      columns[this.locIndex] = null;
    }

    return columns;
  }

}
