package com.adobe.versioncue.controller.internal.link.predicates;

import com.adobe.versioncue.controller.link.api.predicate.AbstractPredicate;
import com.adobe.versioncue.model.IPredicate;

/**
 * Predicate which does an instance of test on an object.  This
 * predicate could be used against a collection to keep only objects
 * of a given class.  This predicate can chain together with other
 * predicates as well.
 *
 */
public final class ClassTypePredicate extends AbstractPredicate
{
	/**
	 * The class to check.
	 */
	private final Class clazz;
	
	/**
	 * Constructs a new predicate with the specified value.
	 * @param theClazz the Class to match.
	 */
	public ClassTypePredicate(final Class theClazz)
	{
		// This constructor leaves the chained predicate to AbstractPredicate's default. select
		// calls getChainedPredicate().select(o) with no null check, so getChainedPredicate() must
		// never return null.
		this.clazz = theClazz;
	}
	
	/**
	 * Constructs a new predicate with the specified value and the chained
	 * predicate.  During the select, this predicate returns true only when
	 * both this predicate and the chained predicate return true.  If the
	 * chained predicate is null, it is ignored.
	 * @param theClazz the Class to match.
	 * @param theChainedPredicate Chained predicate, can be null.
	 */
	public ClassTypePredicate(final Class theClazz,
			final IPredicate theChainedPredicate)
	{
		super(theChainedPredicate);
		this.clazz = theClazz;
	}
	
	/**
	 * Returns true if the object is an instance of the Class given in the
	 * constructor and the chained predicate returns true.  If the chained
	 * predicate is null, its select method isn't used.
	 * @see com.adobe.versioncue.model.IPredicate#select(java.lang.Object)
	 * 
	 */
	public boolean select(Object o)
	{
		// isInstance is false for a null o, and && short-circuits, so the chained predicate only
		// ever sees instances of clazz. A null clazz is not rejected, and select then throws
		// NullPointerException.
		return (this.clazz.isInstance(o)
				&& this.getChainedPredicate().select(o));
	}
}
