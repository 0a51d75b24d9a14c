package com.adobe.versioncue.ui.utils;

import com.adobe.versioncue.ui.UIPlugin;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A generic progress monitor implementation that shows a swing dialog. If the
 * progress should additionally be written to the debug log, the corresponding
 * flag can be set upon constructing the object instance.
 * 
 */
public class SimpleProgressMonitor extends Thread implements IProgressMonitor
{
	private double worked = 0;
	private int totalWork = 100;
	final static int SLEEPTIME = 500;
	private ProgressWindow window;
	private String taskName;
	private Date startDate;
	/**
	 * Is set to true when the progress is also written to the debug log.
	 */
	private boolean doPrintLog = false;
	
	private volatile boolean canceled;
	
	/**
	 * Default constructor, starts the actual SimpleProgressMonitor in a separate thread.
	 */
	public SimpleProgressMonitor()
	{
		this(false);
	}

	/**
	 * Constructor, starts the actual SimpleProgressMonitor in a separate thread.
	 * @param printLog Pass true if you want the monitor to write its progress to the debug log
	 */
	public SimpleProgressMonitor(boolean printLog)
	{
		super();
		doPrintLog = printLog;
		window = new ProgressWindow();
		startDate = new Date(System.currentTimeMillis());
		start();
	}
	
	public void beginTask(String aTaskName, int theTotalWork)
	{
		totalWork = theTotalWork;
		taskName = aTaskName;
		setTaskName(aTaskName);
	}

	public void done()
	{
		window.dispose();
		stop();
	}

	public void setTaskName(String taskName)
	{
		if (taskName != null)
		{
			this.taskName = taskName;
			window.getLabel().setText(taskName);
		}
	}

	/**
	 * Subtasks are not displayed by this monitor.
	 */
	public void subTask(String name)
	{
	}
	
	/**
	 * Internal method that refreshes the visible progressbar.
	 * 
	 * @param aWorked how much progress was worked
	 */
	public void internalWorked(double aWorked)
	{
		worked += aWorked;
	    double percentDone = (100.0 * worked) / totalWork;
	    int percentDoneRnd = (int)Math.round(percentDone);
	    window.getProgressBar().setValue(percentDoneRnd);
	    window.getProgressBar().setString(Math.round(percentDone) + "%");

		if (doPrintLog)
		{
			Date currDate = new Date(System.currentTimeMillis());
			long diffMillis = currDate.getTime() - startDate.getTime();
			UIPlugin.getCLog().debug(this, (diffMillis / 1000) + "s -- " + taskName + " -- " + percentDoneRnd + "% done");
		}
	}
		
	/**
	 * Returns true if the monitor is canceled
	 * @return true if the monitor is canceled
	 */
	public boolean isCanceled()
	{
		return canceled;
	}
	
	/**
	 * Sets if the monitor is canceled or not
	 * @param canceled the boolean indicating if the monitor is canceled or not
	 */
	public void setCanceled(boolean canceled)
	{
		this.canceled = canceled;
	}

	public void worked(int work) 
	{
		internalWorked(work);		
	}

	/**
	 * A progress window implementation that contains some basic UI-elements.
	 */
	private class ProgressWindow extends JFrame
	{
		/** The progressbar to show in the UI */
		private JProgressBar bar;
		/** The label showing a descriptive text of the current task */
		private JLabel label;
		/**
		 * This is the constructor of the ProgressWindow frame.
		 */
		public ProgressWindow()
		{
			JPanel barPanel = new JPanel();
			bar = new JProgressBar(0, 100);
			bar.setStringPainted(true);
			barPanel.add(bar);
		    
			JPanel textPanel = new JPanel();
			label = new JLabel();
			label.setText("...");
			textPanel.add(label);

			JPanel buttonPanel = new JPanel();
			JButton cancelButton = new JButton("cancel");
			buttonPanel.add(cancelButton);
			
			cancelButton.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(final ActionEvent event)
					{
						SimpleProgressMonitor.this.canceled = true;
					}
				}
			);
		
			// add the elements
			getContentPane().add(barPanel, BorderLayout.NORTH);
			getContentPane().add(textPanel, BorderLayout.CENTER);
			getContentPane().add(buttonPanel, BorderLayout.SOUTH);
			
			// set the dimensions
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			setTitle("Simple Progress Monitor");
			setSize(300, 120);
			setVisible(true);
		}
		
		/**
		 * Returns the progress bar.
		 * @return the progress bar
		 */
		public JProgressBar getProgressBar()
		{
			return bar;
		}
		
		/**
		 * Returns the label.
		 * @return the lable
		 */
		public JLabel getLabel()
		{
			return label;
		}
	}

	/**
	 * Starts this progress monitor object instance.
	 * @param args arguments passed to the method
	 */
	public static void main(String[] args)
	{
		new SimpleProgressMonitor();
	}
}
