package com.adobe.versioncue.faces.beans;

import com.adobe.versioncue.faces.UIComponent;
import com.adobe.versioncue.faces.components.IBaseBean;
import com.adobe.versioncue.faces.components.utils.BeanComparator;
import com.adobe.versioncue.faces.components.utils.BeanSortedList;
import com.adobe.versioncue.faces.components.utils.IBeanComparator;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.utils.VCToStringBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.context.FacesContext;

import org.apache.myfaces.config.RuntimeConfig;
import org.apache.myfaces.config.element.ListEntries;
import org.apache.myfaces.config.element.ListEntry;
import org.apache.myfaces.config.element.ManagedBean;
import org.apache.myfaces.config.element.ManagedProperty;

/**
 * BaseBean class implements {@link IBaseBean}.<br><br>
 */
public abstract class BaseBean implements IBaseBean
{
  //
  // attributes

  /**
   * list of design variants in which the bean is valid.
   */
  private List<String> validAt;

  /**
   * flag to mark this entry as checked.
   */
  private boolean checked = false;

  //
  // methods

  /**
   * Returns the name the bean has defined in the
   * faces-config.xml file.
   *
   * @return A String containing the name of the bean.
   */
  public abstract String getBeanName();

  /**
   * Returns a list of design variants, in which this bean is valid.
   *
   * @return list of design variants, in which this bean is valid.
   * @see com.adobe.versioncue.faces.components.utils.Design
   */
  public List<String> getValidAt() {
    // The list is loaded lazily from the faces config on the first call. An empty result is kept
    // as well, so the config is read again only if setValidAt stores null.
    if ( validAt == null ) {
      validAt = getValidAtFromFacesConfig();
    }
    return validAt;
  }

  public void setValidAt( List<String> validAt ) {
    this.validAt = validAt;
  }

  public boolean isChecked() {
    return checked;
  }

  public void setChecked( boolean checked ) {
    this.checked = checked;
  }

  /**
   * Adds this bean to the session map.
   */
  public void addToSession() {
    // The bean is stored under getBeanName(), so another bean returning the same name replaces
    // this one in the map.
    FacesContext.getCurrentInstance().getExternalContext().getSessionMap().put(getBeanName(), this);
  }

  /**
   * Removes this bean from the session map.
   */
  public void removeFromSession() {
    FacesContext.getCurrentInstance().getExternalContext().getSessionMap().remove(getBeanName());
  }

  /**
   * Adds this bean to the request map.
   */
  public void addToRequest() {
    FacesContext.getCurrentInstance().getExternalContext().getRequestMap().put(getBeanName(), this);
  }

  /**
   * Removes this bean from the request map.
   */
  public void removeFromRequest() {
    FacesContext.getCurrentInstance().getExternalContext().getRequestMap().remove(getBeanName());
  }

  /**
   * Helper method to access the current Context.
   *
   * @return Context The current context
   * 
   */
  public Context getContext()
  {
    return Context.currentContext();
  }

  /**
   * Returns the DefaultBeanComparator of the given beanClass, using the definition of the
   * class field "DEFAULT_COMPAREFIELD"
   */
  public static IBeanComparator getDefaultBeanComparator(Class beanClass)
  {
    // Falls back to an empty compare field if the constant is missing or unreadable. Each failure
    // is only logged, and a comparator is still returned.
    String defaultCompareField = "";
    try {
      // getDeclaredField looks only at beanClass itself, so a DEFAULT_COMPAREFIELD inherited from
      // a superclass is not found. get(null) reads the field as a static; a field that cannot be
      // accessed ends in IllegalAccessException and the empty default.
      Field field = beanClass.getDeclaredField("DEFAULT_COMPAREFIELD");
      defaultCompareField = (String)field.get(null);
    }
    catch (SecurityException e) {
      UIComponent.getInstance().getLog().error( beanClass, "No rights to access field DEFAULT_COMPAREFIELD", e );
    }
    catch (NoSuchFieldException e) {
      UIComponent.getInstance().getLog().error( beanClass, "Could not find field DEFAULT_COMPAREFIELD", e );
    }
    catch (IllegalArgumentException e) {
      UIComponent.getInstance().getLog().error( beanClass, "Illegal Argument", e );
    }
    catch (IllegalAccessException e) {
      UIComponent.getInstance().getLog().error( beanClass, "Could not access field DEFAULT_COMPAREFIELD", e );
    }

    return new BeanComparator(beanClass, defaultCompareField);
  }

  /**
   * Returns the DefaultBeanSortedList of the given beanClass, using the definition
   * of the class field "DEFAULT_COMPAREFIELD"
   */
  public static BeanSortedList getDefaultBeanSortedList(Class beanClass)
  {
    return new BeanSortedList(getDefaultBeanComparator(beanClass));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString()
  {
    return VCToStringBuilder.toString( this );
  }

  /**
   * Retrieve the design variants, of which this bean has an instance,
   * from the "validAt" list property in the faces configuration.
   *
   * @return list of design variants, in which this bean is valid.
   * @see com.adobe.versioncue.faces.components.utils.Design
   */
  @SuppressWarnings("unchecked")
  protected List<String> getValidAtFromFacesConfig()
  {
    List<String> result = new ArrayList<String>();
    FacesContext facesContext = FacesContext.getCurrentInstance();
    // This needs an active FacesContext, so it works only while a faces request is being handled.
    RuntimeConfig rtConfig = RuntimeConfig.getCurrentInstance(facesContext.getExternalContext());
    ManagedBean mb = rtConfig.getManagedBean(getBeanName());

    // A bean missing from the faces config gives an empty list, never null.
    if (mb != null) {
      Iterator<ManagedProperty> propertyIterator = mb.getManagedProperties();
      while (propertyIterator.hasNext()) {
        ManagedProperty mp = propertyIterator.next();
        // only the first "validAt" property of list type is used
        if ("validAt".equals(mp.getPropertyName()) && mp.getType() == ManagedProperty.TYPE_LIST) {
          ListEntries le = mp.getListEntries();
          Iterator<ListEntry> iter = le.getListEntries();
          while (iter.hasNext()) {
            ListEntry entry = iter.next();
            // Entries configured as null values are skipped, so the result holds only non-null
            // strings.
            if (!entry.isNullValue()) {
              result.add(entry.getValue());
            }
          }
          break;
        }
      }
    }
    return result;
  }

}

// end of class
