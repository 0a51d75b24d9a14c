package com.adobe.versioncue.core;

/**
 * <p>
 * This class provides a canned implementation of IStatus. This class can be
 * used without modification as a status object, or subclassed to provide
 * specialized behaviour.
 * <p>
 * Subclasses need to override the following methods
 * <ul>
 * <li><code>getChildren()</code></li>
 * <li><code>isCompositeStatus()</code></li>
 * <li><code>isOK()</code></li>
 * <li><code>isSeverityLessEqual()</code></li>
 * <li><code>matches()</code></li>
 * <li><code>accept()</code></li>
 * </ul>
 * 
 */
public class Status implements IStatus {

    private String module;

    private int severity;

    private int code;

    private Integer subCode;

    private String message;

    private Throwable exception;

    private Object payload;

    private Object subPayload;

    /**
     * One shared zero-length array is returned by every non-composite status; having no elements,
     * it holds nothing a caller could change.
     */
    static final IStatus[] EMPTY = new IStatus[0];

    /**
     * Creates a new status with the given module name. The status becomes the
     * <code>OK</code> status with severity <code>OK</code>, status code
     * <code>OK</code>, message "OK".
     * 
     * @param module
     *            the name of the module. Can not be <code>null</code>.
     */
    public Status(String moduleName) {
        // Both the severity OK and the code ERRORCODE_OK are 0.
        this(moduleName, OK, ERRORCODE_OK, "OK", null);
    }

    /**
     * Creates a new status with the given module name, message, and severity.
     * 
     * @param severity
     *            The severity value of the status
     * @param module
     *            the name of the module. Can not be <code>null</code>.
     * @param message
     *            the message or the status. The message should be localized
     *            according to the default locale for the client (For example,
     *            using {@link java.util.ResourceBundle}).
     */
    public Status(String moduleName, int severity, int code, String message) {
        this(moduleName, severity, code, message, null);
    }

    /**
     * Creates a new status with the given module name, message, and severity.
     * 
     * @param severity
     *            The severity value of the status
     * @param module
     *            the name of the module. Can not be <code>null</code>.
     * @param code
     *            the status code
     * @param subCode
     *            the sub status code. E.g. code returned for a specific
     *            connector
     * @param message
     *            the message or the status. The message should be localized
     *            according to the default locale for the client (For example,
     *            using {@link java.util.ResourceBundle}).
     * 
     */
    public Status(String moduleName, int severity, int code, Integer subCode, String message) {
        this(moduleName, severity, code, subCode, message, null);
    }

    /**
     * Creates a new status with the given module name, message, severity, and
     * exception.
     * 
     * @param severity
     *            The severity value of the status
     * @param module
     *            the name of the module. Can not be <code>null</code>.
     * @param message
     *            the message or the status. The message should be localized
     *            according to the default locale for the client (For example,
     *            using {@link java.util.ResourceBundle}).
     * @param exception
     *            the optional exception or <code>null</code> if no exception
     *            is needed to describe the status
     */
    public Status(String moduleName, int severity, int code, String message, Throwable exception) {
        this(moduleName, severity, code, null, message, exception);
    }

    /**
     * Creates a new status with the given module name, message, severity, and
     * exception.
     * 
     * @param severity
     *            The severity value of the status
     * @param module
     *            the name of the module. Can not be <code>null</code>.
     * @param code
     *            The status code
     * @param subCode
     *            the sub status code. E.g. code returned for a specific
     *            connector
     * @param message
     *            the message or the status. The message should be localized
     *            according to the default locale for the client (For example,
     *            using {@link java.util.ResourceBundle}).
     * @param exception
     *            the optional exception or <code>null</code> if no exception
     *            is needed to describe the status
     */
    public Status(String moduleName, int severity, int code, Integer subCode, String message, Throwable exception) {
        // The setters assert their preconditions: module and message must be non-null, and
        // severity must be one of the four constants. With assertions disabled, values are stored
        // as given. subCode and exception may be null.
        setModule(moduleName);
        setSeverity(severity);
        setCode(code);
        setMessage(message);
        setException(exception);
        setSubCode(subCode);
    }

    /**
     * @see com.adobe.versioncue.core.IStatus#getModule()
     */
    public String getModule() {
        return module;
    }

    /**
     * @see com.adobe.versioncue.core.IStatus#getSeverity()
     */
    public int getSeverity() {
        return severity;
    }

    /**
     * @see com.adobe.versioncue.core.IStatus#getCode()
     */
    public int getCode() {
        return code;
    }

    /**
     * @see com.adobe.versioncue.core.IStatus#getSubCode()
     */
    public Integer getSubCode() {
        return subCode;
    }

    /**
     * @see com.adobe.versioncue.core.IStatus#getMessage()
     */
    public String getMessage() {
        return message;
    }

    /**
     * @see com.adobe.versioncue.core.IStatus#getException()
     */
    public Throwable getException() {
        return exception;
    }

    /**
     * @see com.adobe.versioncue.core.IStatus#getChildren()
     */
    public IStatus[] getChildren() {
        return EMPTY;
    }

    /**
     * @see com.adobe.versioncue.core.IStatus#getPayload()
     */
    public Object getPayload() {
        return payload;
    }

    /**
     * @see com.adobe.versioncue.core.IStatus#getSubPayload()
     */
    public Object getSubPayload() {
        return subPayload;
    }

    /**
     * Sets the payload.
     * 
     * @param thePayload
     *            <code>Object</code> payload
     * 
     * @return <code>Status</code> this object
     */
    public Status setPayload(Object thePayload) {
        // Returns this for chaining, e.g. new Status(...).setPayload(p).setSubPayload(id). No
        // constructor sets either payload, so both start as null.
        payload = thePayload;
        return this;
    }

    /**
     * Sets the sub payload. This can be used for IDs to blame
     * 
     * @param theSubPayload
     *            <code>Object</code> sub payload
     * 
     * @return <code>Status</code> this object
     */
    public Status setSubPayload(Object theSubPayload) {
        subPayload = theSubPayload;
        return this;
    }

    /**
     * @see com.adobe.versioncue.core.IStatus#isOK()
     */
    public boolean isOK() {
        return severity == OK;
    }

    /**
     * @see com.adobe.versioncue.core.IStatus#isSeverityLessEqual(int)
     */
    public boolean isSeverityLessEqual(int checkSeverity) {
        // Numeric comparison relying on 0 < 1 < 2 < 4. A WARNING status gives true for WARNING or
        // ERROR and false for INFO.
        return severity <= checkSeverity;
    }

    /**
     * @see com.adobe.versioncue.core.IStatus#isCompositeStatus()
     */
    public boolean isCompositeStatus() {
        return false;
    }

    /**
     * @see com.adobe.versioncue.core.IStatus#matches(int)
     */
    public boolean matches(int severityMask) {
        // Bitwise test, so an OK status (0) never matches any mask. For example, ERROR (4) against
        // WARNING | ERROR (6) gives 4 & 6 = 4, which is true.
        return (severity & severityMask) != 0;
    }

    /**
     * @see com.adobe.versioncue.core.IStatus#accept(com.adobe.versioncue.core.IStatusVisitor)
     */
    public void accept(IStatusVisitor visitor) {
        assert visitor != null : "visitor != null";
        // A plain status is a leaf, so only visitStatus is called and visitCompositeStatus never
        // is.
        visitor.visitStatus(this);
    }

    /**
     * Return a description for this status. The string representation has the
     * following form.
     * <ul>
     * <li><code>Status <severity> <module> code=<code> <message> <exception></code>
     * for a status with an exception.</li>
     * <li><code>Status <severity> <module> code=<code> <message></code> otherwise.</li>
     * </ul>
     * 
     * @return <code>String</code> the status as string
     */
    @Override
    public String toString() {
        StringBuffer s = new StringBuffer();
        s.append("Status ");
        switch (severity) {
        case OK:
            s.append("OK");
            break;
        case INFO:
            s.append("INFO");
            break;
        case WARNING:
            s.append("WARNING");
            break;
        case ERROR:
            s.append("ERROR");
            break;
        default:
            // With assertions disabled, an unknown severity just omits the severity word.
            assert (false) : "Illegal severity value";
        }
        s.append(' ');
        s.append(module);
        s.append(" code=");
        s.append(code);
        s.append(' ');
        // A null message is appended as the text "null".
        s.append(message);
        if (exception != null) {
            s.append(' ');
            s.append(exception);
        }
        return s.toString();
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // equals and hashCode both throw. Statuses cannot be put in hash-based collections or
        // searched with contains or indexOf; use == to compare them.
        throw new UnsupportedOperationException();
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        throw new UnsupportedOperationException();
    }

    /**
     * Sets the status severity. The status severity must use the constants
     * defined in this interface.
     * 
     * @param severity
     *            the status severity.
     * @return <code>Status</code> this object
     */
    protected Status setSeverity(int theSeverity) {
        assert (theSeverity == OK || theSeverity == INFO || theSeverity == ERROR || theSeverity == WARNING) : "";
        severity = theSeverity;
        return this;
    }

    /**
     * Sets the message describing the status.
     * 
     * @param theMessage
     *            <code>String</code> the status (can not be <code>null</code>).
     * 
     * @return <code>Status</code> this object
     */
    protected Status setMessage(String theMessage) {
        assert (theMessage != null) : "message != null";
        message = theMessage;
        return this;
    }

    /**
     * Sets the status code of the status.
     * 
     * @param eCode
     *            <code>int</code> the code
     */
    protected void setCode(int eCode) {
        code = eCode;
    }

    /**
     * Sets the specific/sub code of the status.
     * 
     * @param eSubCode
     *            <code>Integer</code> the sub code
     */
    protected void setSubCode(Integer eSubCode) {
        subCode = eSubCode;
    }

    /**
     * Sets the module name of this status.
     * 
     * @param aModule
     *            <code>String</code> the module name
     * @return <code>Status</code> this object
     */
    private Status setModule(String aModule) {
        // Private, so the module is fixed by the constructor and subclasses cannot change it.
        assert aModule != null : "module != null";
        module = aModule;
        return this;
    }

    /**
     * Sets the nested exception wrapped by this status.
     * 
     * @param anException
     *            <code>Throwable</code> nested exception
     * @return <code>Status</code> this object
     */
    protected Status setException(Throwable anException) {
        exception = anException;
        return this;
    }
}
