/*
 * Runs one wire request as a job: it parses the request from the connection's input stream,
 * invokes the deserialized method execution, writes the result back and closes the connection.
 * Around that, it can copy parameters and results to a monitor connection and time the call with a
 * performance monitor. The constructor captures the creating context's user and the monitoring
 * setting on the scheduling thread, before run executes on a worker. Members for abort,
 * completion, result, exception and progress updates throw UnsupportedOperationException.
 */
package com.adobe.versioncue.wire.execution.job;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IJob;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.serialization.DeserializationFactory;
import com.adobe.versioncue.serialization.IMethodDeserializer;
import com.adobe.versioncue.serialization.IMethodExecution;
import com.adobe.versioncue.serialization.IMethodListExecution;
import com.adobe.versioncue.serialization.IMethodSingleExecution;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResult;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializer;
import com.adobe.versioncue.serialization.ResultIteratorWriter;
import com.adobe.versioncue.serialization.SerializationFactory;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.connection.IConnection;
import com.adobe.versioncue.wire.execution.Activator;
import com.adobe.versioncue.wire.execution.internal.monitor.MonitoringDispatcher;
import com.adobe.versioncue.wire.execution.internal.monitor.MonitoringResultWriter;
import com.adobe.versioncue.wire.execution.perf.monitor.IPerformanceMonitor;
import com.adobe.versioncue.wire.execution.perf.monitor.PerformanceMonitorFactory;
import com.adobe.versioncue.wire.execution.perf.monitor.Scenario;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutput;
import java.lang.reflect.Method;

import org.eclipse.core.runtime.Platform;

public class ExecutionJob implements IJob<Object> {
	
	//add property com.adobe.versioncue.wire.execution/performancemonitor/enable
	public static final String ENABLE_PERFORMANCE_MONITOR = Activator.ID + "/performancemonitor/enable";
	
	/**
	 * Optional request header that overrides the method name recorded in the performance scenario;
	 * see createScenario.
	 */
	public static final String X_QE_METHOD_NAME = "X-QE-MethodName";
	
	public static final String X_QE_TESTDESCRIPTION = "X-QE-TestDescription";
	
	/**
	 * Header naming the performance log file handed to the Scenario; it is read as a String and is
	 * null when absent.
	 */
	public static final String X_QE_HEADER_FILENAME = "X-QE-PerformaceLogFile";
	
	public static final String X_QE_REPORTDESCRIPTION = "X-QE-ReportDescription";
	
	private final IConnection connection;
	
	private String taskName = null;
	
	private final long creationTime;
	
	/**
	 * Zero until run begins; the difference from creationTime is how long the job waited.
	 */
	private long startTime;
	
	private final Integer jobId;
	
	private boolean monitorTracing;
	
	/**
	 * True from construction until run begins, and never set back.
	 */
	private boolean queued = true;
	
	private IUser executionUser;
	
	/**
	 * Runs on the scheduling thread, so Context.currentContext() here is the requester's context.
	 * Activator must be started, because getDefault() returns null before start and after stop.
	 */
	public ExecutionJob(IConnection connection) {
		this.connection = connection;
		this.creationTime = System.currentTimeMillis();
		this.jobId = Core.getInstance().createJobId();
		
		//capture the user of the creating context
		executionUser = Context.currentContext().getUser();
		//cache tracing property
		monitorTracing = Activator.getDefault().isMonitorTracingEnabled();
	}

	public void abort() {
		throw new UnsupportedOperationException("not supported");
	}

	public void done() {
		throw new UnsupportedOperationException("not supported");
	}

	public long getCreationTime() {
		return creationTime;
	}
	
	public Throwable getException() {
		throw new UnsupportedOperationException("not supported");
	}

	/**
	 * Returns an empty string when no user was captured or the model cannot supply the name,
	 * instead of throwing.
	 */
	public String getExecutorUserName() {
		try {
			if(executionUser == null) {
				return "";	
			} 
			return executionUser.getName();
		} catch (ModelException e) {
			//user name not accessible
			return "";
		}
	}
	
	public Integer getId() {
		return jobId;
	}
	
	public String getJobname() {
		return "not set";
	}
	
	public Method getMethod() {
		throw new UnsupportedOperationException("not supported");
	}

	public float getProgress() {
		return 0;
	}

	public Object getResult() {
		throw new UnsupportedOperationException("not supported");
	}

	public long getStartTime() {
		return startTime;
	}

	/**
	 * Falls back to "not set" until run has stored the method name.
	 */
	public String getTaskname() {
		return taskName == null ? "not set" : taskName;
	}

	public boolean isAborted() {
		throw new UnsupportedOperationException("not supported");
	}

	public boolean isComplete() {
		throw new UnsupportedOperationException("not supported");
	}

	public boolean isDBRequired() {
		throw new UnsupportedOperationException("not supported");
	}

	public boolean isQueued() {
		return queued;
	}

	public void rejected() {
		//job was rejected from execution
	}

	/**
	 * The performance monitor is started before the method execution is fetched, the monitored
	 * iterator replaces the original before execution, and the connection is closed last whatever
	 * happened.
	 */
	public void run() {
		startTime = System.currentTimeMillis();
		queued = false;
		// Stores the connection's communication id in the worker thread's context under
		// "mux_request_comm_id" before any parsing, making it available to code that reads the
		// current context during execution.
		Context.currentContext().set("mux_request_comm_id", Integer.valueOf(connection.getCommunicationId()));
		try {
			//retrieve inputstream and parse the header
			InputStream inStream = connection.getInputStream();
			// The deserializer reads the request header from the stream; the headers, method name,
			// execution and parameters used below all come from it.
			IMethodDeserializer methodDeserializer = DeserializationFactory.getMethodDeserializer(inStream);
			// create new scenario, if performance monitoring is enabled
			Scenario scenario = createScenario(methodDeserializer);
			// scenario is null when performance monitoring is off; the monitor returned here is
			// used below without a null check either way.
			IPerformanceMonitor monitor = PerformanceMonitorFactory.getInstance().createMonitor(scenario);
			monitor.startMonitoring(scenario);
			
			//everythin starts from here
			IMethodExecution execution = methodDeserializer.getMethodExecution();
			IParameterIterator iterator = methodDeserializer.getParameterIterator();
			
			//needed for performance monitoring
			String methodName = methodDeserializer.getMethodName();
			// Naming the job after the method lets getTaskname report it while the job runs.
			setTaskName(methodName);
			
			//dispatch the request data for connected monitoring only
			if(monitorTracing) {
				// The job id doubles as the request id, for example job 42 gives "42", and the
				// same id is used for the response so the monitor can pair them.
				String requestId = jobId.toString();
				//just replace the iterator during dispatching
				iterator = MonitoringDispatcher.getInstance().sendRequestData(requestId, methodName, iterator);
			}
			
			// Only the LIST branch sets this; a SINGLE failure throws to the outer catch and skips
			// stopMonitoring and commit.
			boolean listFailed = false;
			// An execution type matching neither case writes no response, but the connection is
			// still closed below.
			switch (execution.getExecutionType()) {
			case SINGLE:
				//execute single execution
				IResult result = ((IMethodSingleExecution)execution).execute(
						new SerializationProgressMonitor(connection.getProgressMonitorHandler()), 
						iterator);
				//serialize result
				ISerializer serializer = SerializationFactory.getSerializerWithHeader(connection.getOutputStream()); 
				// The result is written as one object and flushed; the connection itself is closed
				// at the end of run.
				ObjectOutput out = serializer.getObjectOutput();
				out.writeObject(result);
				out.flush();
				break;
			case LIST:
				//serialize the result, that are written by the serializer
				ISerializer serilizer = SerializationFactory.getSerializerWithHeader(connection.getOutputStream());
				IResultIteratorWriter<IResult> resultWriter = new ResultIteratorWriter(serilizer);
				// A fresh collector per request; the list execution registers its own clean-up
				// tasks on it.
				ICleanUpOnError cleanUpOnError = new CleanUpOnError();
				try {
					//use a test facade to forward the result to any connected extension
					if (monitorTracing) {
						String requestId = jobId.toString();
						// The wrapper collects every result for the dispatcher while still
						// forwarding it to the serializing writer.
						resultWriter = new MonitoringResultWriter(requestId, resultWriter);
					}
					
					((IMethodListExecution)execution).execute(
							new SerializationProgressMonitor(connection.getProgressMonitorHandler()), 
							resultWriter, 
							iterator, 
							cleanUpOnError);

				} catch (Throwable t){
					//run the registered clean up tasks, if a list execution error occurs
					connection.handleException(t);
					// Registered tasks run only when the list execution throws; on success they
					// are never run here.
					cleanUpOnError.cleanUp();
					// The exception is not rethrown; this flag makes the monitor stop below
					// without committing.
					listFailed = true;

				} finally{
					// Runs on success and failure alike; with monitoring on, this close is what
					// sends the collected results to the dispatcher.
					resultWriter.close();
				}
				break;
			}
			// commit, if performance monitoring is enabled
			monitor.stopMonitoring();
			// Reached after a successful SINGLE execution or any LIST outcome, so a failed list is
			// timed but not committed.
			if (!listFailed) {
				monitor.commit();
			}
		} catch (Throwable t) {
			//should not occur, just in case to log it.
			connection.handleException(t);
		}
		
		// Close is attempted after every outcome, including failures handled above; an IOException
		// on close is ignored.
		try {
			connection.close();
		} catch (IOException e) {}
	}
	
	/**
	 * Builds a Scenario only when the debug option ENABLE_PERFORMANCE_MONITOR is "true"; a missing
	 * option counts as false and yields null. The method name comes from the X-QE header, falling
	 * back to the deserialized name, while the file name and descriptions may be null.
	 */
	private Scenario createScenario(IMethodDeserializer methodDeserializer) throws IOException{
		Scenario scenario = null;
		if (Boolean.valueOf(Platform.getDebugOption(ENABLE_PERFORMANCE_MONITOR)) ) {
			String methodName = (String)methodDeserializer.getHeader(X_QE_METHOD_NAME);
			if(methodName==null){
				methodName=methodDeserializer.getMethodName();
			}
			String headerFileName = (String)methodDeserializer.getHeader(X_QE_HEADER_FILENAME);
			//optional header for QE. Can be null, if not supplied.
			String testDescription = (String)methodDeserializer.getHeader(X_QE_TESTDESCRIPTION);
			String reportDescription = (String)methodDeserializer.getHeader(X_QE_REPORTDESCRIPTION);
			// The timestamp is taken here, when the scenario is created, not at startTime.
			scenario = new Scenario(System.currentTimeMillis(),methodName,headerFileName,testDescription,reportDescription);
		}
		return scenario;
	}

	public void setException(Throwable t) {
		throw new UnsupportedOperationException("not supported");
	}
	
	public void setProgress(double f) {
		throw new UnsupportedOperationException("not supported");
	}

	public void setResult(Object result) {
		throw new UnsupportedOperationException("not supported");
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	
}
