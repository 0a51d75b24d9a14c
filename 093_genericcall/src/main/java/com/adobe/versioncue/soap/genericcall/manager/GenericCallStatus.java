package com.adobe.versioncue.soap.genericcall.manager;

/**
 * Severity is OK unless a nonzero error code is given, in which case it is ERROR.
 */
public class GenericCallStatus
{

	public enum Severity {OK, ERROR}
	private Severity severity;
	
	private int errorcode;
	private Integer subErrorCode;
	
	private String errorMessage;
	
	private String exceptionMessage;

	public GenericCallStatus(int errorcode, int subErrorCode,String errorMessage, String exceptionMessage)
	{
		this.severity= errorcode != 0 ? Severity.ERROR : Severity.OK;
		this.errorcode=errorcode;
		// Autoboxed here, so only the no-argument constructor leaves it null.
		this.subErrorCode = subErrorCode;
		this.errorMessage=errorMessage;
		this.exceptionMessage=exceptionMessage;
	}

	/**
	 * Sub-error code and both messages stay null.
	 */
	public GenericCallStatus()
	{
	  this.severity= Severity.OK;
	  this.errorcode=0;
	}
	
  /**
   * @return the error code
   */
  public int getErrorCode()
  {
    return errorcode;
  }

  /**
   * @return the message
   */
  public String getErrorMessage()
  {
    return errorMessage;
  }

  /**
   * @return the exceptionMessage
   */
  public String getExceptionMessage()
  {
    return exceptionMessage;
  }

  /**
   * @return the severity
   */
  public Severity getSeverity()
  {
    return severity;
  }

  public Integer getSubErrorCode()
  {
    return subErrorCode;
  }
	
	
	
	
}
