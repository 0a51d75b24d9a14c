package com.adobe.versioncue.persistence;

import java.util.HashMap;

/**
 * Enumerated types for DatabaseType.
 */
public final class DatabaseType implements Comparable {
	/**
	 * Primebase database
	 */
	public final static DatabaseType PRIMEBASE = new DatabaseType("PRIMEBASE", 0); //$NON-NLS-1$
	/**
	 * MySQL database
	 */
	public final static DatabaseType MYSQL = new DatabaseType("MYSQL", 1); //$NON-NLS-1$
	/**
	 * PostgreSQL database
	 */
	public final static DatabaseType POSTGRESQL = new DatabaseType("POSTGRESQL", 2); //$NON-NLS-1$
	/**
	 * DB2 database
	 */
	public final static DatabaseType DB2 = new DatabaseType("DB2", 3); //$NON-NLS-1$

	// filled lazily by the constructor, since the constants above are created first
	private static HashMap nameLookup;
	private final String printName;
	private final int ordinal;

	/**
	 * Each constant registers itself under its name, so valueOf recognises exactly these four
	 * names.
	 */
	private DatabaseType(final String name, final int position) {
		this.ordinal = position;
		this.printName = name;
		if (nameLookup == null)
			nameLookup = new HashMap(2);
		nameLookup.put(name, this);
	}

	/**
	 * Returns the DatabaseType corresponding to the given name,
	 * or null if the name is not a valid name for any DatabaseType.
	 * 
	 * @param name the name to be converted
	 * @return the corresponding DatabaseType
	 */
	public static DatabaseType valueOf(final String name) {
		// The match is exact and case sensitive. Unknown names return null.
		return (DatabaseType) nameLookup.get(name);
	}

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(final Object arg) {
		// Orders by position; for example, MYSQL (1) against DB2 (3) gives 1 - 3 = -2.
		return this.ordinal - ((DatabaseType) arg).ordinal;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return this.printName;
	}
}
