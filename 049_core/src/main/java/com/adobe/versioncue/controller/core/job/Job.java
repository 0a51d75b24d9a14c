package com.adobe.versioncue.controller.core.job;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.core.AbstractJob;
import com.adobe.versioncue.core.IJobHandler;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.context.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class is responsible for encapsulating the logic required
 * to execute a method.
 * 
 * The <code>Job</code> holds all parameters for the method
 * execution.
 */
public class Job extends AbstractJob<Object> {
	public static final int ABORT_TIMEOUT = 10000;
	
	private Method method;
	private Object target;
	private Object[] args;
	private IJobHandler handler;
	private IUser executorUser = null;
	private boolean dbRequired;
	
	/**
	 * This method instantiate the <code>Job</code> object.
	 * 
	 * @param handler IJobHandler that is responsible for queueing the job.
	 * @param target target object.
	 * @param method The method to be invoke by the <code>Job</code>.
	 * @param args The arguments passed to the <code>Job</code> on executon.
	 */
	public Job(String module, IJobHandler handler, Object target, Method method, Object[] args) {
		this(module, handler, target, method, args, null);
	}
	
	/**
	 * This method instantiate the <code>Job</code> object.
	 * 
	 * @param handler IJobHandler that is responsible for queueing the job.
	 * @param target target object.
	 * @param method The method to be invoke by the <code>Job</code>.
	 * @param args The arguments passed to the <code>Job</code> on executon.
	 * @param jobName The name of the <code>Job</code>. Will be used for debugging
	 * purposes.
	 */
	public Job(String module, IJobHandler handler, Object target, Method method, Object[] args, String jobName) {
		this(module, handler, target, method, args, true, jobName);
	}
	
	/**
	 * This method instantiate the <code>Job</code> object.
	 * 
	 * @param handler IJobHandler that is responsible for queueing the job.
	 * @param target target object.
	 * @param method The method to be invoke by the <code>Job</code>.
	 * @param args The arguments passed to the <code>Job</code> on executon.
	 * @param jobName The name of the <code>Job</code>. Will be used for debugging
	 * purposes.
	 */
	public Job(String module, IJobHandler handler, Object target, Method method, Object[] args, boolean dbRequired, String jobName) {
		super(createJobName(jobName, method));
		assert handler != null : "handler != null";
		assert target != null : "target != null";
		assert method != null : "method != null";
		assert args != null : "args != null";
		
		this.handler = handler;
		this.target = target;
		this.method = method;
		this.args = args;
		this.dbRequired = dbRequired;
		// The user is taken from the context of the thread that creates the job, not the thread
		// that later runs it.
		executorUser = Context.currentContext().getUser();
	}
	
	/**
	 * This method executes the <code>Job</code>. The target method is
	 * invoked with the given parameters.
	 * 
	 * If an exception occurred during the method execution, this exception
	 * will be available after the execution. 
	 */
	public void runWithProgress(IProgressMonitor monitor) {
		try {
			// The target method must take an IProgressMonitor as its first parameter, followed by
			// the stored args in order. With args {a, b} it is invoked as (monitor, a, b).
			Object methodResult = method.invoke(target, prepareMethodArguments(monitor));
			// A null return, which includes every void method, leaves the result unset rather than
			// storing null.
			if (methodResult != null) {
				setResult(methodResult);
			}
		} 
		catch (InvocationTargetException e) {
			ILog log = ControllerCore.getInstance().getLog();
			Throwable targetException = e.getTargetException();
			// Either way the cause is stored, not the reflective wrapper.
			// VersionCueRuntimeException is logged only at debug level; anything else is logged as
			// fatal.
			if (targetException instanceof VersionCueRuntimeException) {
				log.debug(this, "Exception in Job.run()", targetException);
			} else {
				log.fatal(this, "Exception in Job.run()", targetException);
			}
			setException(targetException);
		} 
		catch (Exception e) {
			ILog log = ControllerCore.getInstance().getLog();
			log.fatal(this, "Exception in Job.run()", e);
			setException(e);
		}
	}
	
	protected Object[] prepareMethodArguments(IProgressMonitor monitor) {
		Object[] newArguments = new Object[args.length + 1]; // the progress monitor is always passed first
		
		newArguments[0] = monitor;
		// args of length 2 give a 3-element array with the monitor at index 0.
		System.arraycopy(args, 0, newArguments, 1, args.length);
		
		return newArguments;
	}
	
	public boolean isDBRequired() {
		return dbRequired;
	}
	
	public void done() {
		super.done();
		
		// notify job handler
		handler.jobFinished(this);
	}
	
	/**
	 * @return Returns the name of the user that executed the <code>Job</code>.
	 */
	public String getExecutorUserName() {
		// A missing user and any failure while reading the display name both yield "unknown".
		try {
			if (executorUser == null) {
				return "unknown";
			}
			return executorUser.getDisplayname();
		}
		catch (Exception e) {
		}
		return "unknown";
	}
	
	/**
	 * This additional method is used for debugging purposes.
	 * 
	 * @return The method to be exececuted by the <code>Job</code>.
	 */
	public Method getMethod() {
		return method;
	}
	
	private static String createJobName(String jobName, Method method) {
		return (jobName != null) ? jobName : method.getName();
	}
}
