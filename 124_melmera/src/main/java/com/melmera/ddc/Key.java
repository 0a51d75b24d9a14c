package com.melmera.ddc;

/**
 * Primary key of an entity. Besides its key attributes a key names its entity, so that a key can
 * lead to the factory (home) of the entity and to its registered bean.
 */
public interface Key
{
  /**
   * Returns the name of the entity the key belongs to.
   */
  public String _getId();
}
