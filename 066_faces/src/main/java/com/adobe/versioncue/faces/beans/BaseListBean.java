package com.adobe.versioncue.faces.beans;

import com.adobe.versioncue.faces.components.IBaseBean;
import com.adobe.versioncue.faces.components.utils.BeanComparator;
import com.adobe.versioncue.faces.components.utils.BeanSortedList;
import com.adobe.versioncue.faces.components.utils.IBeanComparator;
import com.adobe.versioncue.faces.jsfutils.TanProvider;

import java.util.List;

/**
 * BaseListBean is the class for all Beans, that have a list.<br>
 * This list is defined by the result of the execution of a method getUpdatedList.
 *
 */
public abstract class BaseListBean extends BaseBean
{
  //
  // attributes

  /**
   * The list, which can be sorted.
   */
  private final BeanSortedList list;

  /**
   * Name of this bean in faces-config.xml.
   */
  private final String listBeanName;

  /**
   * The request TAN for which the list was last filled. It starts at 0, so the first getList call
   * refreshes unless the request TAN is itself 0.
   */
  private long listTan = 0L;
  //
  // methods

  /**
   * Constructor.
   * 
   * @param listBeanName
   * @param beanClazz
   * @param sortColumn
   */
  public BaseListBean(String listBeanName, Class beanClazz, String sortColumn)
  {
    // The assertion runs only with -ea. Without it, a null class is passed on to the
    // BeanComparator.
    assert beanClazz != null : "beanClazz != null";
    this.listBeanName = listBeanName;
    this.list = new BeanSortedList(new BeanComparator(beanClazz, sortColumn));
  }

  /**
   * Default Constructor. This ctor chains to the other one using <code>Object.class</code> and 
   * the field <code>"class"</code> as default arguments.
   * 
   * @param listBeanName
   */
  public BaseListBean(String listBeanName)
  {
    // Sorts by the "class" property of Object until setSortColumn changes the column.
    this( listBeanName, Object.class, "class");
  }

  /**
   * Returns the sorted list.<br>
   * The method getUpdatedList is executed once per request.
   */
  public BeanSortedList getList()
  {
    // The list is refreshed at most once per request TAN. Later calls in the same request return
    // the cached contents.
    long tan = getRequestTan();

    // Only update the list if not already done for the current request.
    if( listTan != tan )
    {
      List<? extends IBaseBean> newList = getUpdatedList();

      // just override, if we have new or at least an empty list.
      if( newList != null )
      {
        // The list is cleared and refilled in place, so callers holding the reference returned
        // earlier see the new contents.
        list.clear();
        list.addAll( newList );

        // listTan is set only after a non-null result. A null from getUpdatedList keeps the old
        // contents and retries on the next call.
        listTan = tan;
      }
    }

    return this.list;
  }

  /**
   * Inherit classes must implement this method to
   * populate the list. This method is executed as
   * last one when the <code>getList()</code> method is called
   * during a renderer run.
   */
  public abstract List<? extends BaseBean> getUpdatedList();

  /**
   * Returns the number of elements in the list.
   */
  public int getListSize()
  {
    // This goes through getList, so it can trigger the per-request refresh.
    return getList().size();
  }

  /**
   * Returns the Reference to the Sortable List.
   *
   * @std.ignore
   */
  protected BeanSortedList getInternalList() { return list; }

  @Override
  public String getBeanName() { return listBeanName; }

  public boolean isSortAscending()
  {
    return getInternalList().getComparator().isAscending();
  }

  public void setSortAscending( boolean sortAscending )
  {
    BeanSortedList internalList = getInternalList();
    IBeanComparator comparator = internalList.getComparator();
    comparator.setSortAscending( sortAscending );
    // The comparator is changed in place and then set back on the list.
    internalList.setComparator( comparator );
  }

  /**
   * Sets the sort column in the beans internal list.
   *
   * @param sortColumn
   */
  public void setSortColumn( String sortColumn )
  {
    BeanSortedList internalList = getInternalList();
    IBeanComparator comparator = internalList.getComparator();
    comparator.setCompareField( sortColumn );
    internalList.setComparator( comparator );
  }

  /**
   * Returns the sort column of the beans internal list.
   *
   * @return String The sort column.
   */
  public String getSortColumn()
  {
    return getInternalList().getComparator().getCompareField();
  }

  /**
   * Subclasses can override this to supply the TAN that getList compares against listTan.
   */
  protected long getRequestTan()
  {
    return TanProvider.getTan();
  }
}
