package com.adobe.versioncue.soap.job.postprocess;

import com.adobe.versioncue.controller.core.IReturnCodes;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.soap.base.isobject.version2.ISJob2;
import com.adobe.versioncue.soap.base.isobject.version2.ISJobStatus2;
import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soapdime.external.IPostProcessor;
import com.adobe.versioncue.soapdime.job.AbstractSoapJobHandler;

import java.util.List;

/**
 * Adds a header field to the response when the first value of an ISResult2 is a job whose status
 * is an ISJobStatus2 with error code 106.
 */
public class SoapPostProcessor implements IPostProcessor {

  /**
   * @param context
   * @param pojo
   * @see com.adobe.versioncue.soapdime.external.IPostProcessor#postProcess(com.adobe.versioncue.model.context.Context, java.lang.Object)
   */
  public void postProcess(Context context, Object pojo) {
	  
	//  parse the converted POJO to see if it a JobMoi.
	//  if it is a converted job moi, it should be in the first place of ISResult2.value list
	if (pojo != null && pojo instanceof ISResult2)
	{
		// Only the first entry is checked, and an empty value list leaves the response unchanged.
		List jobList = ((ISResult2)pojo).getValue();
		if (jobList.size() > 0)
		{
			Object possibleJob = jobList.get(0);
			if (possibleJob != null && possibleJob instanceof ISJob2)
			{
				//  check the job status
				ISJob2 job = (ISJob2)possibleJob;
				ISStatus2 status = job.getStatus();
				// Both the status type and the code must match, so a plain ISStatus2 with code 106
				// adds no header.
				if (status != null && status instanceof ISJobStatus2
						&& status.getErrorcode() == IReturnCodes.JOB_PENDING)
				{
					//  add the header field to the response
					AbstractSoapJobHandler.addHeaderFiled(context);
				}
			}
		}
	}

  }

  /**
   * get an instance of SoapPostProcessor
   * 
   * @return IPostProcessor
   */
  public static IPostProcessor getInstance() {
    // A new processor is returned on each call. It holds no state, so any instance behaves the
    // same.
    return new SoapPostProcessor();
  }
}
