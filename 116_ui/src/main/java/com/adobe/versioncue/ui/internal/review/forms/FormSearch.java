package com.adobe.versioncue.ui.internal.review.forms;

import com.adobe.versioncue.ui.forms.AbstractValidatorForm;
import com.adobe.versioncue.ui.review.ReviewConstants;

/**
 * Holds the search settings for the review list: project, document, state filter and page size.
 */
public class FormSearch extends AbstractValidatorForm implements ReviewConstants
{
    
    /**
     * Default project filter, kept as this literal value.
     */
    private String projectName = "//all//";
    private String searchDocument;
    /**
     * By default the state filter is "MYREVIEWS".
     */
    private String stateFilter = "MYREVIEWS";    
    /**
     * Starts at 0 until a value is set.
     */
    private int itemsPerPage = 0;
    
    /**
     * @return Returns the itemsPerPage.
     */
    public int getItemsPerPage()
    {
        return itemsPerPage;
    }
    
    /**
     * @param itemsPerPage
     *            The itemsPerPage to set.
     */
    public void setItemsPerPage(int itemsPerPage)
    {
        this.itemsPerPage = itemsPerPage;
    }
    
    
    /**
     * @return Returns the projectName.
     */
    public String getProjectName()
    {
        return projectName;
    }
    
    /**
     * @param projectName
     *            The projectName to set.
     */
    public void setProjectName(String projectName)
    {
        this.projectName = projectName;
    }
    
    /**
     * @return Returns the searchDocument.
     */
    public String getSearchDocument()
    {
        return searchDocument;
    }

    /**
     * @param searchDocument
     *            The searchDocument to set.
     */
    public void setSearchDocument(String searchDocument)
    {
        this.searchDocument = searchDocument;
    }

    /**
     * @return Returns the stateFilter.
     */
    public String getStateFilter()
    {
    	return stateFilter;
    }
    
    /**
     * @param stateFilter
     *            The stateFilter to set.
     */
    public void setStateFilter(String stateFilter)
    {
    	this.stateFilter = stateFilter;
    }
    
}
