package com.adobe.versioncue.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list holder that creates its list only when the first element is added, so that "nothing
 * collected" can be told from an empty result without allocating a list.
 */
public class LazyList<E>
{
  private List<E> list = null;

  /**
   * Adds the element, creating the list on the first call.
   */
  public void add(E element)
  {
    if (list == null)
    {
      list = new ArrayList<E>();
    }
    list.add(element);
  }

  /**
   * @return the list, or null if nothing was added
   */
  public List<E> getList()
  {
    return list;
  }

  /**
   * @return the list, or an empty list if nothing was added
   */
  public List<E> getListNonNull()
  {
    if (list == null)
    {
      return Collections.emptyList();
    }
    return list;
  }
}
