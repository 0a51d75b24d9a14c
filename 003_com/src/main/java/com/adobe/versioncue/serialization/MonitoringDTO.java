package com.adobe.versioncue.serialization;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Request or response record written field by field; readExternal and writeExternal must keep the
 * same field order.
 */
public class MonitoringDTO implements IParameter {

    /**
     * static version id to avoid {@link java.io.InvalidClassException}
     */
    static final long serialVersionUID = 1L;

    private String id, method;
    private String userName, clientLocale, filters;
    private List<String> parameter = new ArrayList<String>();
    private String remoteAddress;
    private boolean isInternalUser;

    public MonitoringDTO() {

    }

    /**
     * 
     * @param id
     * @param method
     */
    public MonitoringDTO( String id, String method ) {
        this.id = id;
        this.method = method;
    }

    /**
     * 
     * @param id
     */
    public MonitoringDTO( String id ) {
        this(id, null);
    }

    /**
     * Always reports one package, however many parameters have been added.
     */
    public long calculateNearlyUsedPackages() {
        return 1L;
    }

    /**
     * No checks, so any combination of fields is accepted.
     */
    @Override
    public void validate() throws IllegalParameterException {
    }

    /**
     * @param userName The userName to set.
     */
    public void setUserName( String userName ) {
        this.userName = userName;
    }

    /**
     * @param isInternalUser The isInternalUser to set.
     */
    public void setIsInternalUser( boolean isInternalUser ) {
        this.isInternalUser = isInternalUser;
    }

    /**
     * @param clientLocale The clientLocale to set.
     */
    public void setClientLocale( String clientLocale ) {
        this.clientLocale = clientLocale;
    }

    /**
     * @param filters The filters to set.
     */
    public void setFilters( String filters ) {
        this.filters = filters;
    }

    /**
     * @param remoteAddress The remoteAddress to set.
     */
    public void setRemoteAddress( String remoteAddress ) {
        this.remoteAddress = remoteAddress;
    }

    /**
     * 
     * @param par
     */
    public void addParameter( String par ) {
        parameter.add(par);
    }

    /**
     * Must mirror writeExternal field for field. Parameters are appended to the current list, so
     * anything already in it is kept.
     */
    public void readExternal( ObjectInput oi ) throws IOException, ClassNotFoundException {
        this.id = oi.readUTF();
        this.method = oi.readUTF();
        if( this.method.length() == 0 ) {
            this.method = null;
        }
        this.userName = oi.readUTF();
        this.isInternalUser = oi.readBoolean();
        this.clientLocale = oi.readUTF();
        this.filters = oi.readUTF();
        this.remoteAddress = oi.readUTF();
        int paramCount = oi.readInt();
        for( int index = 0; index < paramCount; index++ ) {
            parameter.add(oi.readUTF());
        }
    }

    /**
     * writeUTF cannot write null and encodes each string in at most 65535 bytes, so every string
     * field other than the method must be set and within that size before sending. A null method
     * is sent as an empty string.
     */
    public void writeExternal( ObjectOutput oo ) throws IOException {
        oo.writeUTF(id);
        oo.writeUTF(method != null ? method : "");
        oo.writeUTF(userName);
        oo.writeBoolean(isInternalUser);
        oo.writeUTF(clientLocale);
        oo.writeUTF(filters);
        oo.writeUTF(remoteAddress);
        // The count comes before the entries so readExternal knows how many UTF strings to read.
        oo.writeInt(parameter != null ? parameter.size() : 0);
        Iterator<String> iterator = parameter.iterator();
        while( iterator.hasNext() ) {
            oo.writeUTF(iterator.next());
        }
    }

    public String getMethodName() {
        return method;
    }

    public String getRequestId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isInternalUser() {
        return isInternalUser;
    }

    public String getClientLocale() {
        return clientLocale;
    }

    public String getFilters() {
        return filters;
    }

    public String getRemoteAddress() {
        return remoteAddress;
    }

    /**
     * Returns the live list, so changes to it change what is serialized.
     */
    public List<String> getParameter() {
        return parameter;
    }

    public String toString() {

        // A null method is shown as a response and a non-null one as a request.
        return "TYPE: " + (method != null ? "Request " : "Response") + "  ID: " + id + "  METHOD: " + method
               + "  PARAMETERS: " + parameter.size();
    }

}
