/*
 * Converts database type names to int codes and back, using fixed pairs of constants.
 * getType(String) compares the text against each name ignoring case and returns the matching code.
 * getType(int) returns the name in its canonical case, so a round trip normalises case: "MYSQL"
 * gives 12, and 12 gives "MySQL".
 */
package com.melmera.ddc.bootstrap;

/**
 * DatabaseType contains constants representing the recognized database types.
 *
 */
public class DatabaseType {

    /**
     * The codes are not in sequence, and 5 and 6 are not assigned, so getType(5) takes the default
     * branch and returns "Invalid_database_type". Each code must stay distinct, because switch
     * case labels with equal values do not compile.
     */
    public static final int INFORMIX = 1;
    public static final int PRIMEBASE = 10;
    public static final int MYSQL = 12;
    public static final int ODBC = 4;
    public static final int ORACLE9I = 8;
    public static final int ORACLE10G = 9;
    public static final int ORACLE8I = 2;
    public static final int SYBASE = 3;
    public static final int OPENDB = 7;
    public static final int NULLDB = 11;

    /**
     * getType(String) accepts the name of UNDEFINED (-1), while INVALID (-2) is the fallback for
     * any unmatched text and any unknown code.
     */
    public static final int UNDEFINED = -1;
    public static final int INVALID = -2;
    
    public static final String TYPE_INFORMIX_STR = "Informix";
    public static final String TYPE_PRIMEBASE_STR = "PrimeBase";
    public static final String TYPE_MYSQL_STR = "MySQL";
    public static final String TYPE_ODBC_STR = "ODBC";
    public static final String TYPE_ORACLE10G_STR = "Oracle10g";
    public static final String TYPE_ORACLE9I_STR = "Oracle9i";
    public static final String TYPE_ORACLE8I_STR = "Oracle8i";
    public static final String TYPE_SYBASE_STR = "Sybase";
    public static final String TYPE_OPENDB_STR = "OpenDB";
    public static final String TYPE_NULLDB_STR = "NullDB";
    public static final String TYPE_UNDEFINED_STR = "Undefined_database_type";
    public static final String TYPE_INVALID_STR = "Invalid_database_type";
    
    /**
     * getType gets the integer value of the specified database type.
     *
     * @param sDbType The database type.
     * @return The integer value of the specified database type.
     */
    public static int getType(String sDbType) {

        // Calling equalsIgnoreCase on the argument means a null name throws NullPointerException.
        // No two names are equal ignoring case, so the order of the checks does not change the
        // result. Text such as "Oracle 10g", with a space, matches none of them.
        if (sDbType.equalsIgnoreCase(TYPE_INFORMIX_STR)) {
            return INFORMIX;
        } else if (sDbType.equalsIgnoreCase(TYPE_ODBC_STR)) {
            return ODBC;
        } else if (sDbType.equalsIgnoreCase(TYPE_ORACLE10G_STR)) {
            return ORACLE10G;
        } else if (sDbType.equalsIgnoreCase(TYPE_ORACLE9I_STR)) {
            return ORACLE9I;
        } else if (sDbType.equalsIgnoreCase(TYPE_ORACLE8I_STR)) {
            return ORACLE8I;
        } else if (sDbType.equalsIgnoreCase(TYPE_SYBASE_STR)) {
            return SYBASE;
        } else if (sDbType.equalsIgnoreCase(TYPE_OPENDB_STR)) {
            return OPENDB;
        } else if (sDbType.equalsIgnoreCase(TYPE_PRIMEBASE_STR)) {
            return PRIMEBASE;
        } else if (sDbType.equalsIgnoreCase(TYPE_NULLDB_STR)) {
            return NULLDB;
        } else if (sDbType.equalsIgnoreCase(TYPE_MYSQL_STR)) {
            return MYSQL;
        } else if (sDbType.equalsIgnoreCase(TYPE_UNDEFINED_STR)) {
            return UNDEFINED;
        }
        // Also reached for "Invalid_database_type" itself, which is not tested above but still
        // yields -2, the code that name stands for.
        return INVALID;
    }

    /**
     * getType gets the string value of the specified database type.
     *
     * @param type The database type.
     * @return The string value of the specified database type.
     */
    public static String getType(int type) {
        switch (type) {
            case INFORMIX:
                return TYPE_INFORMIX_STR;
            case PRIMEBASE:
                return TYPE_PRIMEBASE_STR;
            case MYSQL:
                return TYPE_MYSQL_STR;
            case ODBC:
                return TYPE_ODBC_STR;
            case ORACLE10G:
                return TYPE_ORACLE10G_STR;
            case ORACLE9I:
                return TYPE_ORACLE9I_STR;
            case ORACLE8I:
                return TYPE_ORACLE8I_STR;
            case SYBASE:
                return TYPE_SYBASE_STR;
            case OPENDB:
                return TYPE_OPENDB_STR;
            case NULLDB:
                return TYPE_NULLDB_STR;
            case UNDEFINED:
                return TYPE_UNDEFINED_STR;
            // INVALID shares the default branch, so -2 and every unlisted code return the same
            // string.
            case INVALID:
            default:
                return TYPE_INVALID_STR;
        }
    }

}
