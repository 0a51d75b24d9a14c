package com.melmera.ddc.state;

/**
 * Flags of entity states.
 */
public final class StateFlags {

	/**
	 * The use-default-value flags 0, 1 and 2 as objects, indexed by their value, for the
	 * per-attribute maps of the states: 0 writes the value held in the state, 1 writes the
	 * attribute's default when the state holds null, 2 always writes the default.
	 */
	public static final Integer[] USE_DEFAULT_VALUE_MAP = {
		new Integer(0),
		new Integer(1),
		new Integer(2)
	};

	private StateFlags() {
	}
}
