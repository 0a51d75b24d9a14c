/*
 * Pairs numeric message codes with localization identifiers, each formed by appending a suffix to
 * the shared prefix.
 */
package com.adobe.versioncue.persistence.messages;

public interface IMessageCodes
{
    public static final String PREFIX = "com.adobe.versioncue.persistence.";

    public static interface SystemError
    {
        public static final int CODE = 99;
        /**
         * Both operands are compile-time constants, so this value is itself a constant inlined by
         * callers.
         */
        public static final String LOC_ID = PREFIX + "system_error";
    }

    public static interface MysqlDumpResult
    {
        public static final int CODE = 2210;
        public static final String LOC_ID = PREFIX + "mysqldump_result";
    }
}
