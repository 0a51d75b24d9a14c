package com.melmera.ddc.state;

import com.melmera.container.internal.NativeAttrNode;

import java.util.Collection;
import java.util.Iterator;

/**
 * Helpers for writing entity states: the attribute nodes and their null flags are gathered in two
 * parallel lists, then handed to the native object as two arrays.
 */
public final class StateUtil {

	/** Null flag: the attribute is set to null. */
	public static final Boolean TRUE = Boolean.TRUE;

	/** Null flag: the attribute is set to the value of its node. */
	public static final Boolean FALSE = Boolean.FALSE;

	/**
	 * Copies a collection of NativeAttrNode into an array, in the collection's order.
	 */
	public static NativeAttrNode[] toNativeAttrNodeArray(Collection nodes) {
		return (NativeAttrNode[]) nodes.toArray(new NativeAttrNode[nodes.size()]);
	}

	/**
	 * Copies a collection of Boolean into an array of boolean, in the collection's order.
	 */
	public static boolean[] toBooleanArray(Collection flags) {
		boolean[] result = new boolean[flags.size()];
		int i = 0;
		for (Iterator iter = flags.iterator(); iter.hasNext(); ) {
			result[i++] = ((Boolean) iter.next()).booleanValue();
		}
		return result;
	}

	private StateUtil() {
	}
}
