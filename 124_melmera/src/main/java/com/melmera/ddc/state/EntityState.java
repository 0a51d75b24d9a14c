package com.melmera.ddc.state;

/**
 * A detached copy of the attribute values of an entity, read with PDO.getState and written back
 * with PDO.setState. A null attribute in a state either sets the attribute to null or leaves it
 * alone, depending on the ignore-nulls flag; the use-default-value flags (see StateFlags) tell how
 * the defaults of the attributes are applied, for the whole state or per attribute.
 */
public interface EntityState {

	/**
	 * Returns the primary key of the entity the state was read from.
	 */
	public Object getPrimaryKey();

	/**
	 * Tells whether null attributes leave the stored values alone (true) or set them to null.
	 */
	public boolean getIgnoreNulls();

	public void setIgnoreNulls(boolean ignoreNulls);

	/**
	 * Returns the use-default-value flag of the whole state.
	 */
	public int getUseDefaultValue();

	/**
	 * Sets the use-default-value flag of the whole state (one of StateFlags.USE_DEFAULT_VALUE_MAP).
	 */
	public void setUseDefaultValue(int defaultFlag);

	/**
	 * Returns the use-default-value flag of one attribute, or the flag of the whole state when the
	 * attribute has none of its own.
	 */
	public int getUseDefaultValue(String attrName);

	/**
	 * Sets the use-default-value flag of one attribute.
	 */
	public void setUseDefaultValue(String attrName, int defaultFlag);
}
