package com.adobe.versioncue.faces.beans;

import com.adobe.versioncue.faces.UIConstants;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.context.Context;

import java.util.Locale;

import javax.faces.context.FacesContext;

/**
 * The "Session-Bean" holds session related information.
 * This bean can be used in the page to display the actual user, or to identify if we are running
 * in local mode, or server mode.
 *
 */
public class SessionInfoBean
{
  /** The standard JSF -name of this bean. */
  public static final String BEAN_NAME = "sessionInfoBean";
  /** The user handled in this session. */
  private IUser currentUser = null;

  /** true if VC is running in local mode. */
  private boolean localMode = true;

  public boolean isLocalMode()
  {
    return localMode;
  }

  /**
   * Set to true, when running in local mode.<br>
   *
   * Default is <code>true</code>.
   */
  public void setLocalMode( boolean localMode )
  {
    this.localMode = localMode;
  }

  public IUser getCurrentUser()
  {
    return currentUser;
  }

  public void setCurrentUser( IUser currentUser )
  {
    this.currentUser = currentUser;
  }

  public String getCurrentLocale()
  {
    FacesContext currentInstance = FacesContext.getCurrentInstance();
    Locale locale = (Locale)currentInstance.getExternalContext().getSessionMap().get( UIConstants.CURRENT_LOCALE );
    // The assertion fires only with -ea. Otherwise a missing session locale falls back to the JVM
    // default locale.
    assert (locale != null ) : "locale != null";
    if ( locale == null )
      locale = Locale.getDefault();

    // Returned in Locale.toString form, such as "de_DE" or "en".
    return locale.toString();
  }

  /**
   * Query if the current user has the admin role.
   *
   * @return <code>true</code> if the current user has the admin role.
   */
  public boolean isSystemAdmin()
  {
    try
    {
      // A ModelException while resolving the user is reported as not admin rather than passed on.
      return Context.currentContext().getUser().hasAdminRole();
    }
    catch (ModelException e)
    {
      return false;
    }
  }

}

// end of class
