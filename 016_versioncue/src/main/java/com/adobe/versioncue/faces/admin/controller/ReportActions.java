package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.imprt.api.parameter.DeleteFileTransferExecutionParameter;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.DefaultLogFactory;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.admin.beans.ReportBean;
import com.adobe.versioncue.faces.admin.beans.ReportListBean;
import com.adobe.versioncue.faces.admin.beans.UiSelectionBean;
import com.adobe.versioncue.faces.beans.BaseBean;
import com.adobe.versioncue.faces.components.utils.BeanSortedList;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.controller.BaseActions;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.processing.FileTransferExecutionFactory;
import com.adobe.versioncue.model.processing.IFileTransferExecution;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This controller is for all reports and detailed report views.
 */

public class ReportActions extends BaseActions {
    /** Name of this bean */
    public static final String BEAN_NAME = "reportActions";

    /**
     * Return the BEAN_NAME.
     */
    public String getBeanName() {
        return BEAN_NAME;
    }
    
    /**
     * Add the selected ReportBean to the session. 
     * Navigates to the report details.
     * @return toReportDetails.
     */
    public String showReportDetails() {
        ReportListBean reportListBean = getReportListBean(); 
        String strId = getSelectedReportIndex();
        // The index comes from the request. A missing or non-numeric value throws
        // NumberFormatException, and an index outside the list throws IndexOutOfBoundsException.
        Integer id = Integer.valueOf(strId);
        ReportBean reportBean = (ReportBean) reportListBean.getList().get(id);
        reportBean.addToSession();        
        return "toReportDetails";
    }
    
    /**
     * Checks to see if user is deleting multiple reports or if it is 
     * deleting a single report.
     * @return toReportConfirmDeleteList or toReportConfirmDelete 
     */
    public String confirmDeleteReports() {
        String returnValue = "";
        
        BeanSortedList selectedReports = getSelectedReports();
        // One selected report leads to the single-report confirm page, and several to the list
        // page. Either way the selection is stored in the session for deleteReports.
        if((selectedReports != null) && (selectedReports.size() > 0)) {
            
            if(selectedReports.size() == 1) {
                returnValue = "toReportConfirmDelete";
            } else {
                returnValue = "toReportConfirmDeleteList";
            }
            
            UiSelectionBean deleteListBean = createNewUISelectionBean(ReportBean.class, selectedReports);
            deleteListBean.addToSession();
        } 
        
        // With nothing selected, the outcome is an empty string, an error message is added, and no
        // selection bean is stored.
        if((selectedReports == null) || (selectedReports.size() == 0)) {
            ActionUtils.addErrorMessageKey("reportActionMessage", "dataReport.delete.error");
        }
        
        return returnValue;
        
    }
    
    /**
     * Creates a BeanSortedList of ReportBean and adds deleteReport to the session.
     * @return toReportConfirmDelete
     */
    public String confirmDeleteSingleReport() {
        ReportBean reportBean = getReportBean();
        // The current report is wrapped in a one-element list, so single deletes go through the
        // same confirm and delete path as multiple ones.
        BeanSortedList selectedReports = BaseBean.getDefaultBeanSortedList( ReportBean.class );
        
        selectedReports.add(reportBean);
        UiSelectionBean deleteListBean = createNewUISelectionBean(ReportBean.class, selectedReports);
        deleteListBean.addToSession();                
        return "toReportConfirmDelete";
    }
    
    /**
     * Deletes the single or multiple ReportBeans that are in the deleteListBean.
     * Also it does a status check on the ReportBeans deleted.
     * @return deleted. deletionFailedSingle or deletionFailedMultiple.
     */
    public String deleteReports() {
        boolean success = true;
        List failedReports = new ArrayList();
        
        Iterator reportsToDeleteIterator = getDeleteListBean().getList().iterator();
        // Every report is attempted, even after an earlier one fails.
        while(reportsToDeleteIterator.hasNext()) {
            ReportBean reportToDelete = (ReportBean) reportsToDeleteIterator.next();
            boolean deleted = deleteReport(reportToDelete); 
            if(!deleted) { 
                success = false;
                failedReports.add(reportToDelete);
            }
        }
        
        // An empty delete list counts as success.
        if(success) {
            return "deleted";
        } else {
            String returnValue;
            // The message and outcome depend only on whether exactly one or several deletions
            // failed.
            if(failedReports.size() == 1) {
                ActionUtils.addErrorMessageKey("reportActionMessage", "dataReport.delete.error.1");
                returnValue = "deletionFailedSingle";
            } else {
                ActionUtils.addErrorMessageKey("reportActionMessage", "dataReport.delete.error.2");
                returnValue = "deletionFailedMultiple";
            }
            
            BeanSortedList failedReportsSorted = new BeanSortedList( BaseBean.getDefaultBeanComparator(ReportBean.class) );
            failedReportsSorted.addAll(failedReports);
            // Only the failed reports replace the selection in the session, so the follow-up page
            // shows just those.
            UiSelectionBean deleteListBean = createNewUISelectionBean(ReportBean.class, failedReportsSorted);
            deleteListBean.addToSession();
            return returnValue;
        }
    }
    
    /**
     * Deletes a single ReportBean.
     * @param report ReportBean
     * @return true=success false=fail
     */
    protected boolean deleteReport(ReportBean report) {
        return deleteImExportReport(report);
    }
    
    /**
     * Deletes import/export ReportBean.
     * @param report ReportBean
     * @return true=success false=fail
     */
    protected boolean deleteImExportReport(ReportBean report) {
        boolean success = true;
        
        try {
            // Neither failure is thrown on. A failed lookup is logged as fatal with its stack
            // trace, a failed delete is logged as an error with its message only, and both return
            // false.
            IFileTransferExecution exec = getFileTransferExecutionById(report);
            try {
                deleteFileTransferExecution(exec); 
            }catch(VersionCueException e) {
                success = false;
                getLog().error(this, e.getMessage());
            }
        } catch(ModelException e) {
            success = false;
            getLog().fatal(this, e.getMessage(), e);
        }
        
        return success;
    }
    
    /**
     * Deletes the file transfer execution.
     * @param exec the file transfer execution used to delete report.
     * @throws VersionCueException
     */
    protected void deleteFileTransferExecution(IFileTransferExecution exec) throws VersionCueException {
        // Deletes exactly one execution, passed as a one-element array. Progress is sent to a null
        // monitor.
        getImportCtl().deleteFileTransferExecution( 
                ProgressMonitorFactory.getNullProgressMonitor(),
                new DeleteFileTransferExecutionParameter( new IFileTransferExecution[] { exec }, null)
        );
    }
    
    /**
     * Gets IFileTransferExecution by report id.
     * @param report ReportBean
     * @return IFileTransferExecution
     * @throws ModelException
     */
    protected IFileTransferExecution getFileTransferExecutionById(ReportBean report) throws ModelException {
        IFileTransferExecution exec =  FileTransferExecutionFactory.findById(new Integer(report.getId()));
        return exec;
    }
    
    /**
     * @return ReportListBean from faces context.
     */
    protected ReportListBean getReportListBean() {
        ReportListBean reportListBean = (ReportListBean) ActionUtils.getContextExpression("reportListBean");
        return reportListBean;
    }
    
    /**
     * @return ReportBean from faces context.
     */
    protected ReportBean getReportBean() {
        ReportBean reportBean = (ReportBean) ActionUtils.getContextExpression("reportBean");
        return reportBean;
    }
    
    /**
     * Creates a new UiSelectionBean from the beanClazz and the beanSorted list.
     * @param beanClazz ie. ReportBean
     * @param beanSortedList BeanSortedList.
     * @return UiSelectionBean
     */
    protected UiSelectionBean createNewUISelectionBean(Class beanClazz, BeanSortedList beanSortedList) {
        return new UiSelectionBean(beanClazz, beanSortedList);
    }

    /**
     * @return UiSelectionBean from faces context.
     */
    protected UiSelectionBean getDeleteListBean() {
        UiSelectionBean uiSelectionBean = (UiSelectionBean) ActionUtils.getContextExpression("uiSelectionBean");
        return uiSelectionBean;
    }
    
    /**
     * @return project controller to get IProjectController.
     */
    protected IProjectController getProjectCtl() {
        ControllerCore ct = ControllerCore.getInstance();
        return ct.getController(IProjectController.class);
    }
    
    /**
     * Gets the selected report index from the request parameter.
     * @return String selectedReportIndex.
     */
    protected String getSelectedReportIndex() {
        String selectedReportIndex = ActionUtils.getRequestParameter("selectedReportIndex");
        return selectedReportIndex;
    }
    
    /**
     * Gets the log. If it can not get it from the UIAdminComponent
     * then it will grab it from the DefaultLogFactory.
     * @return ILog defaultLog or log instance from UIAdminComponent.
     */
    protected ILog getLog() {
        ILog defaultLog = null;
        UIAdminComponent uiAdminComponent = UIAdminComponent.getInstance();
        // Falls back to a log from a new DefaultLogFactory when the admin component singleton is
        // absent.
        if(uiAdminComponent == null) {
            DefaultLogFactory defaultLogFactory = new DefaultLogFactory();
            defaultLog = defaultLogFactory.getInstance();
        } else {
            defaultLog = uiAdminComponent.getLog();
        }
        return defaultLog;
    }
    
    /**
     * Gets all selected reports.
     * @return Returns the selected ReportBean.
     */
    protected BeanSortedList getSelectedReports() {  
        ReportListBean reportListBean = getReportListBean();
        List reportList = reportListBean.getList();
        // The report list must be a BeanSortedList, or the cast throws ClassCastException. Reusing
        // its comparator keeps the selection in the same order as the list.
        BeanSortedList selectedReports = new BeanSortedList(((BeanSortedList)reportList).getComparator()); 
        
        Iterator it = reportList.iterator();
        while(it.hasNext()) {
            ReportBean reportBean = (ReportBean) it.next();
            // Only reports whose checkbox is ticked are included. With none ticked, the result is
            // empty rather than null.
            if(reportBean.isChecked()) {
                selectedReports.add(reportBean);
            }
        }    
        return selectedReports;
    }
    
}
