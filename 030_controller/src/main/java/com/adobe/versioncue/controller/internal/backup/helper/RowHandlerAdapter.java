package com.adobe.versioncue.controller.internal.backup.helper;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

/**
 * RowHandlerAdapter is a base implementation of IRowHandler.
 * It allows iterating over a table and providing table entries in a
 * structured form (i.e. as array of byte arrays).
 * To do this: for each table its IDs (not only the local primary IDs, but also
 * all referenced IDs) are determined in three groups. The BitSet members
 * localColumns, referencedColumns and otherColumns store them in order to
 * find them while iterating a row. The mapper and tablename parameters
 * are necessary for this.
 * The protected methods localColumn(), referencedColumn() and otherColumn()
 * offer the possibility to replace the values of located columns. The base
 * implementation of these methods is called (for each row in the
 * table) and just returns the given data passed as parameter. Derivations
 * may override only the methods they need.
 *
 */
public class RowHandlerAdapter implements IRowHandler {

    /**
     * The constructor of RowHandlerAdapter initialize the mapper. Whenever
     * handleRow() is called for a different table than before, the method
     * getColumnIndices() is called to determine the local, referenced and
     * other ID columns of the table.
     * @param mapper The IdMapper is used to get the column indices and make
     *               the ID correspondences.
     */
    public RowHandlerAdapter(final IIdMapper mapper) {
        super();
        // 32 is only the initial size. The sets grow for higher column indices.
        localColumns =
            new BitSet(32);
        referencedColumns =
            new BitSet(32);
        otherColumns =
            new BitSet(32);
        this.mapper =
            mapper;
    }


    /** {@inheritDoc} */
    public String[] getRegisteredTables() {
        // By default no tables are registered. Subclasses name the tables they handle.
        return new String[0];
    }


    /** {@inheritDoc} */
    public byte[][] handleRow(final String tablename,
                              final int row,
                              final byte[][] columns) {

        // The column layout is cached for one table name. Rows that alternate between tables
        // re-query the mapper on every switch. The first call always initialises, because
        // tablename starts as null.
        if (!tablename.equals(this.tablename)) {
            initFromTablename(tablename);
        }

        // An index present in several sets is handled only by the first match, in the order local,
        // referenced, other. Columns in no set are left untouched. The caller's array is changed
        // in place and returned.
        for (int i = 0; i < columns.length; i++) {
            if (localColumns.get(i)) {
                columns[i] =
                    localColumn(row, i, columns[i]);
            } else if (referencedColumns.get(i)) {
                columns[i] =
                    referencedColumn(row, i, columns[i]);
            } else if (otherColumns.get(i)) {
                columns[i] =
                    otherColumn(row, i, columns[i]);
            }
        }

        return columns;
    }


    /**
     * localColumn() is called only for the column members
     * of a table listed as local IDs in the dbInfo.xml.
     * The default implementation just returns columnBytes. Derivations
     * of this class have the possibility to translate old local IDs
     * to new ones or to do other operations.
     * @param row The row counted from the beginning of the table at which
     *            column has been located.
     * @param column The column index to a local column.
     * @param columnBytes The array of bytes representing the content of
     *                    the column addressed by column parameter.
     * @return The content of the new column. The default implementation
     *         just returns columnBytes.
     */
    protected byte[] localColumn(final int row,
                                 final int column,
                                 final byte[] columnBytes) {
        return columnBytes;
    }


    /**
     * referencedColumn() is called only for the IDs of a table
     * that reference another table's primary ID.
     * The default implementation just returns columnBytes. Derivations
     * of this class have the possibility to translate old referenced IDs
     * to new ones or to do other operations.
     * @param row The row counted from the beginning of the table at which
     *            column has been located.
     * @param column The column index to a referenced column.
     * @param columnBytes The array of bytes representing the content of
     *                    the column addressed by column parameter.
     * @return The content of the new column. The default implementation
     *         just returns columnBytes.
     */
    protected byte[] referencedColumn(final int row,
                                      final int column,
                                      final byte[] columnBytes) {
        return columnBytes;
    }


    /**
     * otherColumn() covers type names contained in dbInfo.xml
     * which are neither 'local' nor 'referenced'.
     * The default implementation just returns columnBytes. Derivations
     * of this class have the possibility to translate old IDs
     * to new ones or to do other operations.
     * @param row The row counted from the beginning of the table at which
     *            column has been located.
     * @param column The column index to a 'other' column.
     * @param columnBytes The array of bytes representing the content of
     *                    the column addressed by column parameter.
     * @return The content of the new column. The default implementation
     *         just returns columnBytes.
     */
    protected byte[] otherColumn(final int row,
                                 final int column,
                                 final byte[] columnBytes) {
        return columnBytes;
    }


    /**
     * getTablename() returns the current table name. The returned string
     * holds the same char values as the last table name given to handleRow().
     * @return The table name, null before the first row was handled
     */
    protected String getTablename() {
        return tablename;
    }


    /**
     * getMapper returns the IdMapper object associated to this RowHandlerAdapter.
     * @return The associated IdMapper
     */
    protected IIdMapper getMapper() {
        return mapper;
    }
    
    
    /**
     * getType returns the type name which is associated to the specific column
     * index. If the type doesn't exist, null is returned.
     * @param column The column whose type name is demanded.
     * @return The corresponding type name
     */
    protected String getType(final int column) {
        return (String) types.get(Integer.valueOf(column));
    }


    private void initFromTablename(final String tablename) {
        // This must be set before addTypes, which reads the field rather than the parameter.
        this.tablename =
            tablename;

        // The three groups are queried separately so each bit set receives only its own indices.
        final Integer[] localIndices =
            mapper.getColumnIndices(tablename, true, false, false);
        final Integer[] referencedIndices =
            mapper.getColumnIndices(tablename, false, true, false);
        final Integer[] otherIndices =
            mapper.getColumnIndices(tablename, false, false, true);

        initBitSet(localColumns, localIndices);
        initBitSet(referencedColumns, referencedIndices);
        initBitSet(otherColumns, otherIndices);

        // Clearing stops types of the previous table from leaking into this one. An index listed
        // in several groups keeps the type from the last group added.
        types.clear();

        addTypes(localIndices);
        addTypes(referencedIndices);
        addTypes(otherIndices);
    }


    private void initBitSet(final BitSet bitset, final Integer[] columns) {
        // The sets are reused across tables, so old bits must be cleared first.
        bitset.clear();

        for (int i = 0; i < columns.length; i++) {
            bitset.set(columns[i].intValue());
        }
    }


    private void addTypes(final Integer[] columns) {
        for (int i = 0; i < columns.length; i++) {
            types.put(columns[i],
                      mapper.getColumnType(tablename, columns[i].intValue()));
        }
    }

    /**
     * A mapper used to get the column indices and make the ID
     * correspondences.
     */
    private final IIdMapper mapper;

    /**
     * A BitSet storing all local ID positions.
     */
    private final BitSet
        localColumns;

    /**
     * A BitSet storing all referenced ID positions.
     */
    private final BitSet
        referencedColumns;

    /**
     * A BitSet storing all ID positions not interpreted as local
     * nor referenced.
     */
    private final BitSet
        otherColumns;

    /**
     * This maps column index (Integer) to type name (String) for the current table only.
     */
    private final Map types = 
        new HashMap();
    
    /**
     * This is null until the first handleRow call.
     */
    private String tablename;
}
