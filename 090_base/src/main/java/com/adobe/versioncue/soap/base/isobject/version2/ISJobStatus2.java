/*
 * Describes a job's status as a message, an overall status code and the owning job's id, added on
 * top of the fields of ISStatus2.
 */
package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soap.base.version3.serialize.SJobStatus3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISJobStatus2 extends ISStatus2
{
    static final IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {

        // Maps only "3.0", to SJobStatus3. This WRAPPER hides the one inherited from ISStatus2, so
        // ISJobStatus2.WRAPPER resolves here.
        public Class wrap(Class clazz, String version)
        {
            if (version.equals("3.0"))
            {
                return SJobStatus3.class;
            }
            return null;
        }

    };

    public String getStatusmsg();

    public void setStatusmsg(String statusmsg);

    public int getOverallstatus();

    public void setOverallstatus(int overallstatus);

    public int getJobid();

    public void setJobid(int jobid);
}
