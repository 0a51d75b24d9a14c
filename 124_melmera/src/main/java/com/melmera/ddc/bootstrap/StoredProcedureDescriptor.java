package com.melmera.ddc.bootstrap;

import com.melmera.ddc.admin.DBClassMgr;

/**
 * The stored procedure descriptor: a stored procedure of an entity and the operation it performs
 * (insert, remove, read or update).
 *
 */
public class StoredProcedureDescriptor {

    public static final String INSERT_STR = "Insert";
    public static final String REMOVE_STR = "Remove";
    public static final String READ_STR = "Read";
    public static final String UPDATE_STR = "Update";

    private final String m_name;
    private final String m_operationType;

    /**
     * Get the name of the stored procedure.
     *
     * @return The stored procedure name.
     */
    public String getName() {
        return m_name;
    }

    /**
     * Get the operation type as given in the configuration file.
     *
     * @return The operation type.
     */
    public String getOperationType() {
        return m_operationType;
    }

    /**
     * Convert an operation type, ignoring case, to its code: insert 0, remove 1, read 2, update 3
     * (as DBClassMgr numbers the operations).
     *
     * @param sOperationType The operation type.
     * @return The operation code.
     * @throws ConfigParsingException Thrown if the operation type is not one of the four.
     */
    public int getOperationTypeInt(String sOperationType) throws ConfigParsingException {
        if (INSERT_STR.equalsIgnoreCase(sOperationType)) {
            return DBClassMgr.INSERT_OPERATION;
        } else if (REMOVE_STR.equalsIgnoreCase(sOperationType)) {
            return DBClassMgr.REMOVE_OPERATION;
        } else if (READ_STR.equalsIgnoreCase(sOperationType)) {
            return DBClassMgr.READ_OPERATION;
        } else if (UPDATE_STR.equalsIgnoreCase(sOperationType)) {
            return DBClassMgr.UPDATE_OPERATION;
        }
        throw new ConfigParsingException("Invalid <operation-type> value for stored procedure \""
            + m_name + "\": " + sOperationType);
    }

    public StoredProcedureDescriptor(String sName, String sOperationType) {
        m_name = sName;
        m_operationType = sOperationType;
    }
}
