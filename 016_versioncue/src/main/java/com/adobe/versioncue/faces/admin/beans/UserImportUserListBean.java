package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.faces.admin.AdminConstants;
import com.adobe.versioncue.faces.beans.BaseListBean;

import java.util.List;

/**
 * Bean holding the list of users to import
 * <p>
 */
public class UserImportUserListBean extends BaseListBean implements AdminConstants
{
    /** the name of this bean in the faces-config */
    public static final String BEAN_NAME = "userImportUserListBean";
    
    /** the default compare field for the comparator */
    public static final String DEFAULT_COMPAREFIELD = "displayName";
    
    private List internalList;
    private String fileName;
    
    /**
     * Constructor
     */
    public UserImportUserListBean()
    {
        super( BEAN_NAME, UserBean.class, DEFAULT_COMPAREFIELD );
    }
    
    /**
     * @return the list of users set via setList
     */
    public List getUpdatedList()
    {
        // Returns null until setList has been called; no data source is queried here.
        return internalList;
    }
    
    public void setList( List list )
    {
        // The assertion runs only with assertions enabled; otherwise a null list is stored as is.
        assert( list != null ): "list != null";
        internalList = list;
    }
    
    public String getFileName()
    {
        return fileName;
    }
    
    public void setFileName( String fileName )
    {
        this.fileName = fileName;
    }
}
