/*
 * Names the tables it handles and processes their rows as byte arrays.
 */
package com.adobe.versioncue.controller.internal.backup.helper;

public interface IRowHandler {
    public String[] getRegisteredTables();

    public byte[][] handleRow(String table, int columnCount, byte[][] row);
}
