/*
 * Row handler for the BHAssetVersion table that rewrites each non-null PhysicalLocation to name a
 * missing-content placeholder keyed by the row's remapped AssetVersionId. The constructor looks up
 * both column positions once through the mapper, and handleRow reuses them on every row.
 */
package com.adobe.versioncue.controller.internal.backup;

import com.adobe.versioncue.controller.internal.backup.helper.IIdMapper;
import com.adobe.versioncue.controller.internal.backup.helper.IRowHandler;
import com.adobe.versioncue.controller.internal.backup.mysql.MySqlFileProcessor;

public class PhysicalLocDeleter implements IRowHandler {
    private final static String[] TABLES = new String[] {"BHAssetVersion"};
    private final IIdMapper mapper;
    private final int idIndex;
    private final int locIndex;
    
    public PhysicalLocDeleter(IIdMapper mapper) {
        this.mapper = mapper;
        
        idIndex = mapper.getColumnIndex(TABLES[0], "AssetVersionId");
        locIndex = mapper.getColumnIndex(TABLES[0], "PhysicalLocation");
    }
    
    public String [] getRegisteredTables() {
        return TABLES;
    }
   

    /**
     * Rows with a null location come back untouched; otherwise the same array is edited in place
     * and returned.
     */
    public byte[][] handleRow(String tablename, int row, byte[][] columns) {
        if (columns[locIndex] == null)
            return columns; 
        
        // A non-numeric id makes Integer.valueOf throw NumberFormatException.
        Integer oldId = Integer.valueOf(MySqlFileProcessor.getString(columns[idIndex]));
        Integer newId = mapper.getNewId("AssetVersionId", oldId).intValue();
        
        // keep the location prefix before ':' and point to a missing-content placeholder
        String oldLoc = MySqlFileProcessor.getString(columns[locIndex]);
        StringBuilder newLoc = new StringBuilder(50);
        int pos = oldLoc.indexOf(':');
        // Example with new id 42: "store:a/b" becomes "store:missingContent42#0", while "a/b", or
        // ":a" with its colon at position 0, becomes "full:missingContent42#0".
        newLoc.append(pos > 0 ? oldLoc.substring(0, pos) : "full");
        newLoc.append(":missingContent").append(newId).append("#0");
        columns[locIndex] = MySqlFileProcessor.getBytes(newLoc.toString());
        return columns;
    }
}
