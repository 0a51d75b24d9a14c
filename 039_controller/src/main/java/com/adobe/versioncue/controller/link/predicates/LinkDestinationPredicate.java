package com.adobe.versioncue.controller.link.predicates;

import com.adobe.versioncue.controller.link.LinkControllerPlugin;
import com.adobe.versioncue.controller.link.api.predicate.AbstractPredicate;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.IPredicate;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.link.ILink;

/**
 * Predicate which filters based on the destination of the link.  Only
 * links corresponding to the destination specified in the constructor
 * will be selected.
 * 
 */
public class LinkDestinationPredicate extends AbstractPredicate
{
	/**
	 * The destination asset to select.
	 */
	private final IAsset destination;

	/**
	 * Constructs a new predicate with the specified destination to select.
	 * @param theDestination the asset to match.
	 */
	public LinkDestinationPredicate(final IAsset theDestination)
	{
		// A null destination is not rejected. Under the equals contract it then matches no link.
		this.destination = theDestination;
	}

	/**
	 * Constructs a new predicate with the specified destination and
	 * predicate to chain.  During the select, this predicate returns true
	 * only when both this predicate and the chained predicate return true.
	 * If the chained predicate is null, then only this predicate's select
	 * is used.
	 * @param theDestination the asset to match.
	 * @param theChainedPredicate Chained predicate, can be null.
	 */
	public LinkDestinationPredicate(final IAsset theDestination,
			final IPredicate theChainedPredicate)
	{
		super(theChainedPredicate);
		this.destination = theDestination;
	}

	/**
	 * Returns true if the object is a link and the destination equals to
	 * the asset specified in the constructor and the chained predicate
	 * returns true.  If the chained predicate is null, its select method
	 * isn't used.
	 * @param o Object to be selected.
	 * @see com.adobe.versioncue.model.IPredicate#select(java.lang.Object)
	 */
	public boolean select(Object o)
	{
		try
		{
			// A non-ILink object throws ClassCastException, which propagates to the caller. Only
			// ModelException is handled below.
			final ILink l = (ILink) o;
			// The match uses the link destination's equals, not identity. The chained predicate
			// runs only when the destination matches, and it receives the original object.
			return (l.getDestination().equals(this.destination) && this.getChainedPredicate().select(o));
		}
		catch (final ModelException e)
		{
			// A failure reading the destination is logged and the link is treated as not selected,
			// so a filter skips it instead of aborting.
			final ILog log = LinkControllerPlugin.getInstance().getLog();
			log.error(this, "Caught ModelException in LinkDestinationPredicate.select", e);
		}
		return false;
	}
}
