/*
 * Describes an operation outcome with a module name, severity, error code, message, the causing
 * exception's message and optional sub-leaves with a sub-error code. These are set only by the
 * constructors. Visitors turn it into a serializable form through accept.
 */
package com.adobe.versioncue.soap.base.resultcontainer;

import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitable;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class SoapStatus implements ISoapVisitable
{	
	/**
	 * ERR_OK and OK are both 0, and isOk compares the severity, not the error code, against it.
	 */
	public static final int ERR_OK = 0;
	
	public static final int OK = 0;
	
	public static final int INFO = 1;
	
	public static final int WARNING = 2;
	
	public static final int ERROR = 4;
	
	/**
	 * Logischer Name des Moduls
	 */
	private String modulname;
	
	/**
	 * Fehlernummer innerhalb 'modname'
	 */
	private int errorcode;

	/**
	 * Fehlernummer LeafStatus
	 */
	private Integer subErrorCode;
	
	/**
	 * Protokollnachricht
	 */
	private String errormessage;
	
	/**
	 * Nachricht der Exception aus der Tiefe der Implementation.
	 */
	private String exceptionmessage;

	/**
	 * Zusammensetzung aus Sub-Leafs
	 */
	private ISoapLeaf[] subLeafs;
	
	private int severity;

	/**
	 * Only severity decides: a status with severity OK and errorcode 108 still counts as ok.
	 */
	public boolean isOk()
	{
		return severity == ERR_OK;
	}
	
	
	
	/**
	 * Shortcut for a successful status with no message, exception, sub-leaves or sub-error code.
	 */
	public SoapStatus(String modulname)
	{
		this(modulname, OK, ERR_OK, null, null);
	}

	public SoapStatus(String modulname, int severity, int errorcode, String errormessage, Throwable exception)
	{
		this(modulname, severity, errorcode, errormessage, exception, null, null);
	}
	
	public SoapStatus(String modulname, int severity, int errorcode, String errormessage, Throwable exception, ISoapLeaf[] subLeafs, Integer subErrorCode)
	{
		this.modulname = modulname;
		this.severity = severity;
		this.errorcode = errorcode;
		this.errormessage = errormessage;
		this.subLeafs = subLeafs;
		this.subErrorCode = subErrorCode;
		
		// Only the exception's message is stored, not the Throwable, so a null exception gives a
		// null message.
		exceptionmessage = (exception != null) ? exception.getMessage() : null;
	}

	public int getErrorcode()
	{
		return errorcode;
	}

	public String getErrormessage()
	{
		return errormessage;
	}

	public String getExceptionmessage()
	{
		return exceptionmessage;
	}

	public String getModulname()
	{
		return modulname;
	}
	
	public int getSeverity()
	{
		return severity;
	}

	public Integer getSubErrorCode()
	{
		return subErrorCode;
	}

	public ISoapLeaf[] getSubLeafs()
	{
		return subLeafs;
	}

	/**
	 * Accept-Methode fürs ViewForms-Konzept.
	 */
	public Object accept(IProgressMonitor monitor, ISoapVisitor visitor)
	{
		return visitor.convertSoapStatus(monitor, this);
	}

	/**
	 * Info fuer Debugger
	 */
	public String toString()
	{
		// Severity and exception message are not printed, and sub-leaves appear only as a count,
		// which is 0 when the array is null.
		String toString = 
			"[SoapStatus modulname: " + modulname
			+ " errorcode: " + new Integer(errorcode)
            + " errormessage: " + errormessage
			+ " subleafs: " + new Integer( (subLeafs != null) ? subLeafs.length : 0)
			+ " suberrorcode: " + subErrorCode;
		return toString;
	}
}
