package com.adobe.versioncue.core;

/**
 * <p>
 * The interface which describes the status of an operation. A status has a
 * string message and a severity. The following severities are supported:
 * <dl>
 * <dt><code>OK (0)</code></dt>
 * <dd>The operation completed successfully</dd>
 * <dt><code>INFO (1)</code></dt>
 * <dd>The operation completed successfully but has an informational message</dd>
 * <dt><code>WARNING (2)</code></dt>
 * <dd>The operation completed but it generated a warning message</dd>
 * <dt><code>ERROR (4)</code></dt>
 * <dd>The operation failed as it is generated an error</dd>
 * </dl>
 * 
 */
public interface IStatus {
    /**
     * Success value for getCode(). It shares the value 0 with the severity OK but belongs to the
     * status code domain, not the severity domain.
     */
    public static final int ERRORCODE_OK = 0;

    /**
     * Severities are distinct bits so they can be combined into a mask for matches(). For example,
     * WARNING | ERROR = 6 selects either one.
     */
    public static final int OK = 0x0;

    public static final int INFO = 0x1;

    /**
     * The numeric order OK < INFO < WARNING < ERROR is what isSeverityLessEqual compares.
     */
    public static final int WARNING = 0x2;

    /**
     * The value is 4, not 3, so that every severity stays a single bit and masks cannot confuse
     * ERROR with INFO | WARNING.
     */
    public static final int ERROR = 0x4;

    /**
     * Returns the name of the module that has generated the status
     * 
     * @return the name of the module which has generated the status
     */
    public String getModule();

    /**
     * Returns the status code. The meaning of this method is dependant on the
     * module.
     * 
     * @return status code. Zero means success.
     */
    public int getCode();

    /**
     * Returns the sub status code e.g. Connector specific error code
     * 
     * @return sub code.
     */
    public Integer getSubCode();

    /**
     * Returns the severity. The range of severities is OK, INFO, WARNING,
     * ERROR. These constants are defined in <code>IStatus</code>.
     * 
     * @return the severity
     * @see #isOK
     */
    public int getSeverity();

    /**
     * Returns status message (possibly null).
     * 
     * @return status message (possibly null)
     */
    public String getMessage();

    /**
     * Returns the status exception (possibly null).
     * 
     * @return <code>Throwable</code> status exception (possibly null)
     */
    public Throwable getException();

    /**
     * Returns the children of this object or an empty array if this is not a
     * composite status
     * 
     * @return <code>IStatus</code> [] children status
     */
    public IStatus[] getChildren();

    /**
     * Returns true if this status has sub statuses that had arisen during its
     * composure.
     * 
     * @return <code>boolean</code> true if this status has sub status.
     */
    public boolean isCompositeStatus();

    /**
     * Returns <code>true</code> if the severity of this status is
     * <code>OK</code>.
     * 
     * @return the result of the check
     */
    public boolean isOK();

    /**
     * return true if this status is less severe or equal to the given severity
     * 
     * @param severity
     *            the severity to check
     * @return true if this status is less severe or equal to the given severity
     */
    public boolean isSeverityLessEqual(int severity);

    /**
     * This method is used for two purposes. First, it returns true if and only
     * if this status's severity matches the given mask. And second, if this
     * status is a multi-status it returns true if any of its children's
     * severity matches the given mask.
     * 
     * @param severityMask
     *            the mask to match against
     * @return true if any of the severities match the given mask, and false
     *         otherwise
     */
    public boolean matches(int severityMask);

    /**
     * Returns the payload.
     * 
     * @return <code>Object</code> payload.
     */
    public Object getPayload();

    /**
     * Returns the sub payload.
     * 
     * @return <code>Object</code> sub payload.
     */
    public Object getSubPayload();

    /**
     * Visits the status objects
     * 
     * @param visitor
     *            <code>IStatusVisitor</code> to be used to visit the statuses.
     */
    public void accept(IStatusVisitor visitor);
}
