package com.adobe.versioncue.controller.link.api.predicate;

import com.adobe.versioncue.model.DefaultPredicate;
import com.adobe.versioncue.model.IPredicate;

/**
 * Base class for predicates that are chained to another predicate,
 * a DefaultPredicate unless one is given.
 */
public abstract class AbstractPredicate implements IPredicate
{
  
  private final IPredicate chainedPredicate;

  public AbstractPredicate()
  {
    // Each no-argument instance gets its own DefaultPredicate, so on this path the chain is never
    // null.
    chainedPredicate = new DefaultPredicate();
  }

  public AbstractPredicate( IPredicate theChainedPredicate )
  {
    // Stored as given, with no null check.
    chainedPredicate = theChainedPredicate;
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.model.IPredicate#getChainedPredicate()
   */
  public IPredicate getChainedPredicate()
  {
    return chainedPredicate;
  }
}
