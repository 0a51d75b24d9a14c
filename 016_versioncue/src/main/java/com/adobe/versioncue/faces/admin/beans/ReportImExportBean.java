package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.utils.StatusVisitors;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.processing.IFileTransferExecution;
import com.adobe.versioncue.model.processing.IFileTransferLog;
import com.adobe.versioncue.model.processing.IProcessLog;
import com.adobe.versioncue.model.processing.IProcessLogReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Report bean for an import or export execution.
 *
 */
public class ReportImExportBean extends ReportBean
{
	private String sourceUrl;
	private String protocol;

	/**
	 * Creates a new <code>ReportImExportBean</code> from a <code>IFileTransferExecution</code>.
	 * @param transfer The <code>IFileTransferExecution</code> to convert.
	 * @return The created bean.
	 * @throws ModelException
	 */
	public static ReportImExportBean createBeanFrom(IFileTransferExecution transfer) throws ModelException
	{
		// A missing owner leaves creationUser null. The project and both file counters are
		// dereferenced, so they must be present.
		final ReportImExportBean bean = new ReportImExportBean();
		
		long count;

		//Set the Report Type (Import or Export)
		bean.setReportType(transfer.getType());

		bean.setId(transfer.getId());

		bean.setProcessLog(transfer.getProcessLog());
		
		//set the Source Path/Connection Info (which depends on the type)
		bean.setSourceUrl(transfer.getConnectionInfo());

		//set the Project Name
		bean.setProjectName(transfer.getProject().getName());

		//set the Project ID
		bean.setProjectId(transfer.getProject().getId());

		//set the bytes transfered
		count = transfer.getBytesTransferred();
		bean.setDiskUsage( count );

		//set the file count
		count = transfer.getFilesTransferredError().longValue() + transfer.getFilesTransferredOK().longValue();
		// The total is the sum of both counters, e.g. 7 OK and 2 failed give 9.
		bean.setFileCount( count );
		
		//set the start date
		bean.setStartDate(transfer.getStartDate());

		//set the end date.
		bean.setEndDate(transfer.getEndDate());

		//set the creation user
		if (transfer.getOwner() != null)
		{
			bean.setCreationUser(transfer.getOwner().getDisplayname());
		}

		//set the execution status (error, canceled, ok)
		bean.setStatus(ReportBean.getExecutionStatus(transfer));

		//set the number of successful transfers
		count = transfer.getFilesTransferredOK().longValue();
		bean.setFilesOk( count );

		//set the number of failed transfers
		count = transfer.getFilesTransferredError().longValue();
		bean.setFilesError( count );
		
	
		return( bean );
	}


	/* 
	 * (non-Javadoc)
	 * @see com.adobe.versioncue.faces.admin.beans.ReportBean#createLogReader()
	 */
	protected IProcessLogReader createLogReader()
	{
		final IProcessLog log = getProcessLog();
		if (log != null)
		{
			// The assertion is checked only when assertions are enabled. Otherwise a different log
			// type fails at the cast below.
			assert log instanceof IFileTransferLog : "Must be a IFileTransferLog!";
			
			try
			{
				final IFileTransferLog transferLog = (IFileTransferLog) log;
				return transferLog.getFileTransferLogReader();
			}
			catch (ModelException e)
			{
				// On failure the error is shown to the user and null is returned, which leaves the
				// file list empty.
				ActionUtils.addErrorMessage("content:reportListBean:reportBean", StatusVisitors.createFirstErrorMessageFromStatus(e.getStatus()));
			}
		}
		
		return null;
	}

	/* 
	 * (non-Javadoc)
	 * @see com.adobe.versioncue.faces.admin.beans.ReportBean#getAllReportRelatedFiles()
	 */
	protected List getAllReportRelatedFiles()
	{
		final List list = new ArrayList();
		final IProcessLogReader plr = getLogReader();

		try
		{
			if (plr != null)
			{
				final IFileTransferLog.IFileTransferLogReader reader = (IFileTransferLog.IFileTransferLogReader) plr;
				// Each loadRow advances to the next entry. The entry type becomes the LogItem
				// status flag, so it is matched against the EXECUTION_STATUS_* filter values.
				while (reader.loadRow() == true)
				{
					String url = reader.getURL();
					final Integer ExecType = reader.getEntryType();
					
					final LogItem entry = new LogItem (url, ExecType.intValue(), reader.getErrorText());
					list.add(entry);
				}
			}

		}
		catch (ModelException e)
		{
			// Rows read before the failure stay in the returned list.
			ActionUtils.addErrorMessage("reportBean", StatusVisitors.createFirstErrorMessageFromStatus(e.getStatus()));
		}
		return list;
	}

	/**
	 * @return The source url of the import/export.
	 */
	public String getExecutionLocation()
	{
		return getSourceUrl();
	}

	/**
	 * @param type The update report type to set.
	 */
	protected String setType(Integer type)
	{
		String result = null;

		// type must be non-null. Any other type leaves the report type null.
		if (type.equals(IFileTransferExecution.Type.EXPORT_HEADREVISIONS))
		{
			result = ReportBean.REPORT_TYPE_EXPORT;
		}
		else if (type.equals(IFileTransferExecution.Type.IMPORT_HEADREVISIONS))
		{
			result = ReportBean.REPORT_TYPE_IMPORT;
		}
		
		return result;
	}

	
	/**
	 * @return Returns the source url (remote path) of the import/export.
	 */
	public String getSourceUrl()
	{
		return sourceUrl;
	}

	/**
	 * @return Returns the protocol.
	 */
	public String getProtocol()
	{
		return protocol;
	}

	/**
	 * @param protocol The protocol to set.
	 */
	public void setProtocol(String protocol)
	{
		this.protocol = protocol;
	}

	/**
	 * @param sourceUrl The sourceUrl to set.
	 */
	public void setSourceUrl(String sourceUrl)
	{
		this.sourceUrl = sourceUrl;
	}

}
