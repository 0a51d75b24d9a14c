/*
 * Assigns each kind of database a distinct int code, from zero for no database up to thirteen, for
 * use as a type selector.
 */
package com.melmera.container;

/** This interface defines all supported RDBMS types.
*/
public interface DatabaseType
{
   public static final int
   k_noDatabase = 0,
   k_informix = 1,
   k_oracle8i = 2,
   k_sybase = 3,
   k_odbc = 4,
   k_ese = 5,
   k_trifox = 6,
   k_opendb = 7,
   k_oracle9i = 8,
   k_oracle10g = 9,
   k_primebase = 10,
   k_nulldb = 11,
   k_mysql = 12,
   k_userProfile = 13;
}
