package com.adobe.versioncue.edgextend;

/**
 * Accessor and mutator for an IHookManager.  When a VC plug-in is initialized, it<br>
 * should install an instance of IHookManager by calling setInstance().<br>
 * Clients of the hook mechanism may retrieve the singleton instance by<br>
 * calling getInstance().<br>
 */
public final class HookManager
{
  private static IHookManager instance;

  /**
   * Gets the singleton instance.
   *
   * @post return != null
   */
  public static IHookManager getInstance()
  {
    // The null check is only an assert; with assertions disabled this returns null when nothing
    // was installed, and the entity callbacks then throw NullPointerException.
    assert instance != null : "instance != null";
    return instance;
  }

  /**
   * Sets the singleton instance.
   *
   * @pre newInstance != null
   */
  public static void setInstance(IHookManager newInstance)
  {
    // With assertions disabled, null is stored without complaint.
    assert newInstance != null : "newInstance != null";
    instance = newInstance;
  }

  private HookManager()
  {

  }
}
