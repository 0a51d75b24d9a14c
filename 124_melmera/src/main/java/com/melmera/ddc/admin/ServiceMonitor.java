package com.melmera.ddc.admin;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeSvcMtr;

/**
   ServiceMonitor provides access to the Container APIs that retrieve
   performance metrics.

   @see ServiceAdmin#getServiceMonitor()
*/
public class ServiceMonitor {
    /**
     * Every call delegates here. Only ContainerException is translated; other exceptions pass
     * through unchanged.
     */
    private NativeSvcMtr m_nativeSvcMtr;
    private boolean m_resetOnAccess;

    /**
       setActive activates performance monitoring.
       @param activeState  If true, monitoring is active
       @throws ServiceException If the active state is not set correctly
    */
    public void setActive(boolean activeState)
    	   throws ServiceException {
        try{
           m_nativeSvcMtr.setActive(activeState);
        }catch(ContainerException excp){
          throw new ServiceException("Error enabling service monitor: "+excp.getMessage());
        }
    }

     /**
        getActive obtains the active state for determining whether the performance monitor is capturing metrics.
        @return  State of the performance monitor
        @throws ServiceException Error attempting to retrieve the active state
     */
     public boolean getActive() throws ServiceException {
        try{
           return m_nativeSvcMtr.getActive();
        }catch(ContainerException excp){
          throw new ServiceException("Error enabling service monitor: "+excp.getMessage());
        }
    }

    /**
       GetMonitorSnapshot returns a snapshot of a MonitorSnapshot.
       @return  A snapshot of the current values of the monitoring data
       @throws ServiceException  Error attempting to retrieve the MonitorSnapshot
       @see  MonitorSnapshot
    */
    public MonitorSnapshot getMonitorSnapshot()
    	   throws ServiceException {
        try{
           // A null native snapshot makes the MonitorSnapshot constructor throw ServiceException,
           // which is not caught here and reaches the caller as is.
           return new MonitorSnapshot(m_nativeSvcMtr.getMonitorSnapshot());
        }catch(ContainerException excp){
          throw new ServiceException("Error getting monitor snapshot: "+excp.getMessage());
        }
    }

    /**
       SetResetOnAccess establishes whether the monitor values are reset on access or on request.
       @param isResetOnAccess
       <ul>
       <li>true :  Reset is performed when getMonitorSnapshot is called</li>
       <li>false :  Values must be reset by call to the reset method</li>
       </ul>
       @see #getResetOnAccess()
       @see #reset()
       @throws ServiceException The on acess parameter is not set correctly
    */
    public void setResetOnAccess(boolean isResetOnAccess) throws ServiceException {
        try{
           // The setting is kept by the native monitor; getResetOnAccess reads it back from there
           // rather than from this object.
           m_nativeSvcMtr.setResetOnAccess(isResetOnAccess);
        }catch(ContainerException excp){
          throw new ServiceException("Error setting resetOnAccess: "+excp.getMessage());
        }
    }

    /**
       getResetOnAccess obtains the reset on access flag value.
       @return
       <ul>
       <li>true :  Values are reset when getMonitorSnapshot is called</li>
       <li>false :  Values must be reset by call to the reset method</li>
       </ul>
       @see #setResetOnAccess(boolean)
       @see #reset()
       @throws ServiceException Error attempting to retrieve the on acess parameter
    */
    public boolean getResetOnAccess() throws ServiceException {
        try{
           return m_nativeSvcMtr.getResetOnAccess();
        }catch(ContainerException excp){
          throw new ServiceException("Error getting resetOnAccess: "+excp.getMessage());
        }
    }

    /**
       reset zeroes the performance metric values.
       @see #setResetOnAccess(boolean)
       @see #getResetOnAccess()
    */
    public void reset() throws ServiceException {
        try{
           // Zeroes the values held by the native monitor, whatever the reset-on-access setting
           // is.
           m_nativeSvcMtr.reset();
        }catch(ContainerException excp){
          throw new ServiceException("Error resetting service monitor: "+excp.getMessage());
        }
    }

    /**
       When the constructor is invoked, it initializes the ServiceMonitor's internals.
       @param svcMtr   Reference of the container's actual ServiceMonitor instance
    */
    protected ServiceMonitor(NativeSvcMtr svcMtr)
    	   throws ServiceException {
        if(m_nativeSvcMtr != null){
          throw new ServiceException("com.melmera.ddc.admin.ServiceMonitor has already been initialized.  Use com.melmera.ddc.admin.ServiceAdmin.getServiceMonitor() instead.");
        }

        // Stored as given. ServiceAdmin rejects a null monitor before constructing this, and the
        // protected constructor means other callers outside the package reach the instance through
        // ServiceAdmin.getServiceMonitor().
        m_nativeSvcMtr = svcMtr;
        m_resetOnAccess = false;
    }
}
