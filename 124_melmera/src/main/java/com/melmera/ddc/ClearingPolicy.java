package com.melmera.ddc;

/**
 * Clearing (purging) policies of cached instances: when the cache may drop an instance.
 */
public class ClearingPolicy
{
  /** The instance is dropped as soon as it is no longer referenced. */
  public static final int AGGRESSIVE = 0;

  /** The instance may be dropped when the cache needs room. */
  public static final int PERMIT = 1;

  /** The instance is never dropped. */
  public static final int PROHIBIT = 2;

  /**
   * Tells whether the value is one of the policies.
   */
  public static boolean isValidPolicy(int policy)
  {
    return (policy == AGGRESSIVE) || (policy == PERMIT) || (policy == PROHIBIT);
  }

  /**
   * Returns the name of a policy, as the configuration files spell it, or "Invalid (n)" for a
   * value that is not a policy.
   */
  public static String toString(int policy)
  {
    switch (policy)
    {
      case AGGRESSIVE:
        return "Aggressive";
      case PERMIT:
        return "Permit";
      case PROHIBIT:
        return "Prohibit";
      default:
        return "Invalid (" + policy + ")";
    }
  }

  private ClearingPolicy()
  {
  }
}
