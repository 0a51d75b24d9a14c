/*
 * Supplies the list of user exports, one UserExportBean per export execution reported by the user
 * export controller. Each export's checkbox state is kept across reloads, keyed by file name.
 * getUpdatedList first records the checked states of the previously held list. It then builds
 * fresh beans, restores each one's state and returns the new list. If the controller fails, it
 * logs the error and returns null.
 */
package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.userexport.api.ExportExecutionResult;
import com.adobe.versioncue.controller.userexport.api.IUserExportController;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.DefaultLogFactory;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.beans.BaseListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Bean holding a list of user export beans
 * <p>
 */
public class UserExportListBean extends BaseListBean
{
    /** the name of this bean in the faces-config */
    public static final String BEAN_NAME = "userExportListBean";
    
    /** the default compare field for the comparator */
    public static final String DEFAULT_COMPAREFIELD = "fileName";
    
    /**
     * Constructor
     */
    public UserExportListBean()
    {
        super( BEAN_NAME, UserExportBean.class, DEFAULT_COMPAREFIELD );
    }
    
    /**
     * Retrieves the user exports from the controller
     * 
     * @return list of UserExportBeans, or null on error
     */
    public List getUpdatedList()
    {
        List internalList = new ArrayList();
        // The snapshot must be taken before the new beans are built, because it reads the list
        // that is still held from the previous retrieval.
        final Map savedCheckedStates = saveCheckedStates();
        
        try
        {
            final IUserExportController userExportCtl = getUserExportCtl();
            ExportExecutionResult[]     files = userExportCtl.getUserExportExecutions( 
                                                ProgressMonitorFactory.getNullProgressMonitor() );
            
            // A null result from the controller gives an empty list, not an error.
            if ( files != null )
            {
                for ( int i = 0; i < files.length; ++i )
                {
                    ExportExecutionResult exec = files[ i ];
                    
                    UserExportBean userExportBean = new UserExportBean(); // create a new one
                    
                    // Only name, info, user count and creation date are copied; fullPath stays
                    // unset and the bean's user list is loaded lazily later.
                    userExportBean.setFileName           ( exec.getName() );
                    userExportBean.setComment            ( exec.getInfo() );
                    userExportBean.setUserCount          ( exec.getUserCount() );
                    userExportBean.setCreationDate       ( exec.getCreationDate() ) ;

                    // An export that was not in the previous list starts unchecked.
                    restoreCheckedState( userExportBean, savedCheckedStates );
                    
                    internalList.add( userExportBean );
                }
            }
            
            return internalList;
        }
        catch( VersionCueException vce )
        {
            getLog().fatal( this, "System error at getList()!", vce );
            // Callers get null rather than an empty list, which tells a failure apart from having
            // no exports.
            return null;
        }        
    }
    
    protected IUserExportController getUserExportCtl()
    {
        final ControllerCore controllerCore = ControllerCore.getInstance();
        return controllerCore.getController( IUserExportController.class );
    }
    
    protected ILog getLog()
    {
        final UIAdminComponent adminComponent = UIAdminComponent.getInstance();
        if (adminComponent == null)
            return new DefaultLogFactory().getInstance();
        else
            return adminComponent.getLog();        
    }
    
    /**
	 * Save the checked states of the formerly displayed exports, keyed by file name.
	 * 
	 * This is used to maintain the selection when the list is retrieved again.
	 */
	protected Map saveCheckedStates()
	{
        final Map result = new HashMap();

        // Holds the beans from the last retrieval, or null if none has happened yet, in which case
        // the map stays empty. Two exports with the same file name share one entry, and the later
        // one's state wins.
        final List beanList = getInternalList();
		if ( beanList != null )
		{
			for ( Iterator it = beanList.iterator(); it.hasNext(); )
			{
				final UserExportBean export = (UserExportBean) it.next();
                result.put( export.getFileName(), new Boolean( export.isChecked() ) );
			}
		}
		return result;
	}

	/**
	 * Re-check an export according to the saved checked states
	 */
	protected void restoreCheckedState( final UserExportBean export, final Map savedCheckedStates )
	{
        final String exportFilename = export.getFileName();
        // A missing key and an unknown file name both yield null and fall through to unchecked.
        final Boolean checked = (Boolean)savedCheckedStates.get( exportFilename );
        
        if ( checked != null )
        {
            export.setChecked( checked );
        }
        else
        {
            export.setChecked( false );
        }
	}
    
}
