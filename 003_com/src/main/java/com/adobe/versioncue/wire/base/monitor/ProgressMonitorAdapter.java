package com.adobe.versioncue.wire.base.monitor;

import com.adobe.versioncue.serialization.ISerializationProgressMonitor;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The class ProgressMonitorAdapter is used to convert Eclipse monitors to a more simple infinite monitor.
 * <p>
 */
public class ProgressMonitorAdapter implements IProgressMonitor {

	private final ISerializationProgressMonitor serializationProgressMonitor;
	private final int theParentWork;
	private double scale;
	private int remaning;
	private boolean canceled = false;
	
	/**
	 * Creates an adapter that forwards the scaled work to the serialization monitor.
	 * @param serializationProgressMonitor the infinite serialization monitor
	 * @param theParentWork the parent work for this monitor splits
	 */
	public ProgressMonitorAdapter(ISerializationProgressMonitor serializationProgressMonitor, int theParentWork) {
		super();
		
		this.serializationProgressMonitor = serializationProgressMonitor;
		this.theParentWork    = theParentWork;
		this.remaning = 0;
	}

	public void beginTask(String name, int totalWork) {
		remaning = totalWork;
		scale = ((double)theParentWork) / ((double)totalWork);
		setTaskName(name);
	}
	
	public void done() {
		if (remaning > 0) {
			worked(remaning);
		}
		serializationProgressMonitor.done();
	}

	public void internalWorked(double work) {
		worked((int)work);
	}

	public boolean isCanceled() {
		return canceled || serializationProgressMonitor.isCaneled();
	}

	public void setCanceled(boolean value) {
		this.canceled = value;
	}

	public void setTaskName(String name) {
		serializationProgressMonitor.setTaskName(name);
	}

	public void subTask(String name) {
	}

	public void worked(int work) {
		if ((remaning - work) >= 0) {
			remaning = remaning - work;
			int amount = (int)(scale * (double)work);

			serializationProgressMonitor.worked(amount);
		}
	}
	
}
