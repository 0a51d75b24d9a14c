package com.adobe.versioncue.flex;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IJob;
import com.adobe.versioncue.core.IJobHandler;
import com.adobe.versioncue.core.IJobStatus;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.core.utils.unicode.UnicodeStringFormatException;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractFlexServlet extends HttpServlet {

	/**
	 * Split the given string by commas etc. into an array of integers.
	 *
	 * @param ids
	 *            list of object ids
	 * @return split array of ids as integer values
	 */
	public int[] splitStringToIntArray(String ids) {
		int tokenCount;
		int[] resultArray;
		if ((ids != null) && (ids.length() > 0)) {
			StringTokenizer st = new StringTokenizer(ids, ", "); //$NON-NLS-1$
			tokenCount = st.countTokens();
			resultArray = new int[tokenCount];
			int i = 0;
			while (st.hasMoreTokens()) {
				resultArray[i++] = Integer.parseInt(st.nextToken());
			}
		}
		else {
			resultArray = new int[0];
		}
		return resultArray;
	}

	/**
	 * Retrieve the longRunning JobHandler.
	 *
	 * @return job handler for running background jobs
	 */
	protected IJobHandler getJobHandler() {
		IJobHandler jobHandler = Core.getInstance().getJobHandler(
				"longRunning"); //$NON-NLS-1$
		return jobHandler;
	}

	/**
	 * Send job result in xml format to given response.
	 *
	 * @param response
	 *            http response
	 * @param status
	 *            job status
	 *            
	 * @throws IOException cannot get writer of response
	 */
	protected void sendJobResult(HttpServletResponse response, IJobStatus status)
			throws IOException {
		// send back the results of the job
		PrintWriter writer = response.getWriter();
		response.setContentType("text/xml"); //$NON-NLS-1$
		IJob job = (IJob) status.getPayload();
		int progress = (int)(job.getProgress() * 100f);
		writer.append("<?xml version=\"1.0\"?>"); //$NON-NLS-1$
		// add job status results
		writer.append("<jobStatus id=\"" + job.getId()); //$NON-NLS-1$
		writer.append("\" code=\"" + status.getCode()); //$NON-NLS-1$
		writer.append("\" progress=\"" + progress + "\" "); //$NON-NLS-1$ //$NON-NLS-2$
		writer.append("taskName=\"" + safeString(job.getTaskname()));//$NON-NLS-1$
		writer.append("\">"); //$NON-NLS-1$
		if (status.getCode() == IStatus.ERRORCODE_OK) {
			// encode result before sending it
			writer.append("<result>"); //$NON-NLS-1$
			writer.append(safeString(job.getResult()));
			writer.append("</result>"); //$NON-NLS-1$
		}
		writer.append("</jobStatus>"); //$NON-NLS-1$
	}

	/**
	 * Split the given string by commas etc. into an array of strings.
	 *
	 * @param ids
	 *            list of object ids
	 * @return split array of ids as string values
	 */
	protected String[] splitStringToStringArray(String ids) {
		int tokenCount;
		String[] resultArray;
		if ((ids != null) && (ids.length() > 0)) {
			StringTokenizer st = new StringTokenizer(ids, ", "); //$NON-NLS-1$
			tokenCount = st.countTokens();
			resultArray = new String[tokenCount];
			int i = 0;
			while (st.hasMoreTokens()) {
				resultArray[i++] = st.nextToken();
			}
		}
		else {
			resultArray = new String[0];
		}
		return resultArray;
	}

	/**
	 * Ensure encoding of passed object.
	 *
	 * @param object
	 *            something to be made "utf-8" parsable
	 * @return the utf-8 encoded "something"
	 */
	private String safeString(Object object) {
		String s = (object != null) ? object.toString() : ""; //$NON-NLS-1$
		try {
			return Unicode.encode(s, "utf-8", //$NON-NLS-1$
					true);
		} catch (UnicodeStringFormatException e) {
			return s;
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}
}
