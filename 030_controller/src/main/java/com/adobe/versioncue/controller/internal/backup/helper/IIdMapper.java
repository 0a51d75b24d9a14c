package com.adobe.versioncue.controller.internal.backup.helper;

/**
 * Maps old ids to new ids per table. Columns are addressed by table name and column index.
 */
public interface IIdMapper {
    /**
     * Returns the new id for the given ID in the table the current buffer is in.
     * @param tableName  The table the id is in.  
     * @param oldID      The ID that needs to be remapped.  
     * @return Integer   The new mapped ID.  
     */
    public Integer getNewId(String tableName, Integer oldID);

    /**
     * Returns the ID Column indices of the table.  
     * 
     * @param tableName  the table.  
     * @param includeKeys Whether to include key values.
     * 
     * @param include Whether to include indexed columns.
     * @param unique Whether to include the unique ID's on this table.
     * 
     * @return Integer array with all Column indices that
     *         contain ids.
     * 
     */
    public Integer[] getColumnIndices(final String tableName, boolean includeKeys, boolean include,
            boolean unique);

    /**
     * Return the column type of the column in the buffer at the passed table name and column index
     * 
     * @param tableName  The table name of the column to get the type of
     * @param columnIndex The index of the column  
     * 
     * @return String containing the Type of the column this is.  
     */
    public String getColumnType(final String tableName, int columnIndex);

    /**
     * Returns the index of the named column in the given table.
     * 
     * @param tableName The table.
     * @param curColumnName The name of the column.
     * @return the index of the column.
     */
    public int getColumnIndex(final String tableName, String curColumnName);
}
