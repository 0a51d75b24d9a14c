package com.adobe.versioncue.controller.core.calls;

import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A valve that creates an {@link Event} object for the controller call and fires the pre-call
 * and post-call events around the remaining valves.
 */
public class EventValve implements IValve {
	
	/** The parent controller call. */
	private AbstractControllerCall controllerCall;
	
	/**
	 * Constructs this valve.
	 * 
	 * @param controllerCall The parent controller call. Must not be null.
	 * 
	 * @precondition controllerCall != null
	 */
	public EventValve(AbstractControllerCall controllerCall) {
		assert controllerCall != null : "controllerCall != null";
		this.controllerCall = controllerCall;
	}
	
	/**
	 * @see com.adobe.versioncue.controller.core.calls.IValve#executeItem(com.adobe.versioncue.controller.core.calls.ValveContext,
	 *      org.eclipse.core.runtime.IProgressMonitor,
	 *      com.adobe.versioncue.controller.core.IControllerParameter)
	 */
	public Object executeItem(ValveContext valveContext, IProgressMonitor monitor, IControllerParameter parameter)
			throws VersionCueException {
		try {
			// Construct event and progress monitors.
			//
			final Event event= this.controllerCall.createEvent(parameter);
			// 10000 units in total, split evenly: 5000 for the pre-call event and 5000 for the
			// post-call event.
			monitor.beginTask(null, 10000);
			IProgressMonitor preMon= ProgressMonitorFactory.createSubMonitor(monitor, 5000);
	
			// Fire the pre-call event.
			//
			event.firePreCall(preMon);
			preMon.done();
			
			// Runs the remaining valves, ending with the controller call itself.
			Object ret= valveContext.invokeNext(parameter);
			
			IProgressMonitor postMon= ProgressMonitorFactory.createSubMonitor(monitor, 5000);
			// The post-call event fires only on success. An exception skips it, but finally still
			// ends the monitor.
			event.firePostCall(postMon, ret);
			postMon.done();
			return ret;
		} finally {
			// Ends the monitor on every path, including when event creation or a valve throws.
			monitor.done();
		}
	}
	
}
