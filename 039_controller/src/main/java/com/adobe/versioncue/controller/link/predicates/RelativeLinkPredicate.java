package com.adobe.versioncue.controller.link.predicates;

import com.adobe.versioncue.controller.link.LinkControllerPlugin;
import com.adobe.versioncue.controller.link.api.predicate.AbstractPredicate;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.IPredicate;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.link.ILink;

/**
 * Predicate to select relative links.
 * 
 */
public final class RelativeLinkPredicate extends AbstractPredicate
{
	/**
	 * Constructs a new predicate.
	 */
	public RelativeLinkPredicate()
	{		
	}
	
	/**
	 * Constructs a new predicate with the specified chained predicate.
	 * During the select, this predicate returns true only when both
	 * this predicate and the chained predicate return true.  If the
	 * chained predicate is null, then this predicate only checks if
	 * the link is relative.
	 * @param theChainedPredicate Chained predicate, may be null.
	 */
	public RelativeLinkPredicate(final IPredicate theChainedPredicate)
	{
		super(theChainedPredicate);
	}
	
	/**
	 * @see com.adobe.versioncue.model.IPredicate#select(java.lang.Object)
	 */
	public boolean select(Object o)
	{
		try
		{
			// A non-ILink object throws ClassCastException, which is not caught. A null o throws
			// NullPointerException on isRelative.
			final ILink l = (ILink) o;
			// The chained predicate runs only for relative links.
			return (l.isRelative() && this.getChainedPredicate().select(l));
		}
		catch (final ModelException e)
		{
			// A link whose state cannot be read is logged and counted as not relative.
			final ILog log = LinkControllerPlugin.getInstance().getLog();
			log.error(this, "Caught ModelException in RelativeLinkPredicate.select", e);
		}
		return false;
	}
}
