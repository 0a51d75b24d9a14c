package com.adobe.versioncue.internal.boot.splash;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A progress monitor that wraps another progress monitor with a splash 
 * screen that is updated as tasks are accomplished.
 */
public class SplashScreenProgressMonitor implements IProgressMonitor
{
  /** The kind of product. */
  private static final String APPLICATION_TITLE = "Version Cue\u00ae CS4"; //$NON-NLS-1$

  /**
   * Replaces the task name when done() is called.
   */
  private static final String UP_AND_RUNNING = "Version Cue\u00ae CS4 up and running"; //$NON-NLS-1$

  /** The banner ads that run at the bottom of the screen during load time. */
  private static final String[] ADVERTISEMENTS = { "Version 4.0" }; //$NON-NLS-1$

  /** The monitor to wrap. */
  private IProgressMonitor delegate;

  /** The total work to be accomplished. */
  private int totalWork;

  /** The amount of work done so far. */
  private double worked;
  
  /** The current task name. */
  private String taskName;

  /** Frame being used as a splash screen. */
  private JFrame splashScreen;

  /** The progress bar being shown. */
  private JProgressBar progressBar;

  /** The label being used to report current status. */
  private JLabel statusLabel;

  /** The banner ad label. */
  private JLabel advertLabel;

  /** The index into ADVERTISEMENTS for the current advert. Start with the first one. */
  private int currentAdvert;

  /**
   * Creates the splash screen progress monitor wrapping the given monitor.
   * 
   * @param theDelegate the delegate to wrap
   */
  public SplashScreenProgressMonitor(IProgressMonitor theDelegate)
  {
    delegate = theDelegate;
  }

  /* (non-Javadoc)
   * @see org.eclipse.core.runtime.IProgressMonitor#beginTask(java.lang.String, int)
   */
  public void beginTask(String taskName, int totalWork)
  {
    // The splash fields are created here. Calls to worked, internalWorked or setTaskName before
    // beginTask would find no progress bar or label.
    delegate.beginTask(taskName, totalWork);
    this.taskName = taskName;
    // Must be set before createSplashScreen, because the progress bar's maximum is read from it.
    this.totalWork = totalWork;
    createSplashScreen();
    // Called after the components exist, so the first task name appears before the frame is shown.
    updateProgress();
    splashScreen.setVisible(true);
  }

  /* (non-Javadoc)
   * @see org.eclipse.core.runtime.IProgressMonitor#done()
   */
  public void done()
  {
    delegate.done();
    // Fills the bar completely, whatever was reported before.
    worked = totalWork;
    taskName = UP_AND_RUNNING;
    updateProgress();
    // Hide the splash screen after a short delay
    new Thread(new Runnable()
    {
      public void run()
      {
        try
        {
          // Runs on its own thread, so done() returns immediately and the final text stays visible
          // for about two seconds. An interrupt only shortens the wait; the frame is still hidden
          // and disposed.
          Thread.sleep(2000);
        }
        catch (InterruptedException ex)
        {
        }

        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            splashScreen.setVisible(false);
            splashScreen.dispose();
          }
        });
      }
    }).start();
  }

  /* (non-Javadoc)
   * @see org.eclipse.core.runtime.IProgressMonitor#internalWorked(double)
   */
  public void internalWorked(double work)
  {
    delegate.internalWorked(work);
    worked += work;
    updateProgress();
  }

  /* (non-Javadoc)
   * @see org.eclipse.core.runtime.IProgressMonitor#isCanceled()
   */
  public boolean isCanceled()
  {
    return delegate.isCanceled();
  }

  /* (non-Javadoc)
   * @see org.eclipse.core.runtime.IProgressMonitor#setCanceled(boolean)
   */
  public void setCanceled(boolean value)
  {
    delegate.setCanceled(value);
  }

  /* (non-Javadoc)
   * @see org.eclipse.core.runtime.IProgressMonitor#setTaskName(java.lang.String)
   */
  public void setTaskName(String name)
  {
    delegate.setTaskName(name);
    taskName = name;
    updateProgress();
  }

  /* (non-Javadoc)
   * @see org.eclipse.core.runtime.IProgressMonitor#subTask(java.lang.String)
   */
  public void subTask(String name)
  {
  }

  /* (non-Javadoc)
   * @see org.eclipse.core.runtime.IProgressMonitor#worked(int)
   */
  public void worked(int work)
  {
    delegate.worked(work);
    worked += work;
    updateProgress();
  }

  /**
   * Updates the splash screen with the current progress.
   */
  private void updateProgress()
  {
    // The fraction is truncated to whole units of the progress bar.
    progressBar.setValue((int) worked);
    statusLabel.setText(taskName);

    // Integer division gives the unit count at which each advert begins. With 1 advert and 1000
    // units, index 0 is shown once any work is done. At 1000 units the index becomes 1, past the
    // end, and the label is cleared.
    if (worked > ((totalWork / ADVERTISEMENTS.length) * currentAdvert))
    {
      currentAdvert = (int) ((worked / totalWork) * ADVERTISEMENTS.length);
      if (currentAdvert < ADVERTISEMENTS.length)
      {
        advertLabel.setText(ADVERTISEMENTS[currentAdvert]);
      }
      else
      {
        advertLabel.setText(""); //$NON-NLS-1$
      }
    }
  }

  /** Creates and lays out the new splash screen. */
  private void createSplashScreen()
  {
    // Set the look & feel to match native applications
    setNativeLookAndFeel();

    // Create the window for the splash screen
    splashScreen = new JFrame(APPLICATION_TITLE);
    // No title bar or border, so the frame looks like a splash image.
    splashScreen.setUndecorated(true);

    // Load in the Adobe splash image
    ImageIcon splashImage = new ImageIcon(getClass().getResource("vcsplash.jpg")); //$NON-NLS-1$

    // Position the splash screen, putting in room below the image to put the
    // progress bar stuff
    Rectangle splashPosition = calculateSplashPos(splashImage.getIconWidth(), splashImage.getIconHeight());
    // This fixes the centered position. pack() below resizes the frame but keeps the location.
    splashScreen.setBounds(splashPosition);

    // Set the icon for this frame (used by Windows taskbar)
    ImageIcon icon = new ImageIcon(getClass().getResource("vcico.gif")); //$NON-NLS-1$
    splashScreen.setIconImage(icon.getImage());

    // Create a panel for the contents of the splash screen
    JPanel contents = new JPanel();
    contents.setBorder(BorderFactory.createLineBorder(Color.BLACK));
    contents.setBackground(Color.WHITE);
    contents.setLayout(new BorderLayout());

    // Create a label for the Adobe image and add it to the contents
    JLabel imageLabel = new JLabel(splashImage);
    contents.add(imageLabel, BorderLayout.CENTER);

    // Create a panel below the Adobe image to hold the task description,
    // progress bar and banner ad
    JPanel innerContents = new JPanel();
    innerContents.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
    innerContents.setBackground(Color.WHITE);
    // Three rows: status text, progress bar, advert text.
    innerContents.setLayout(new GridLayout(3, 1));

    // Create the task description, progress bar and banner ad
    statusLabel = new JLabel();
    innerContents.add(statusLabel);
    // The bar's range is 0 to totalWork, matching the units passed to worked().
    progressBar = new JProgressBar(0, totalWork);
    innerContents.add(progressBar);
    advertLabel = new JLabel(""); //$NON-NLS-1$
    innerContents.add(advertLabel);

    contents.add(innerContents, BorderLayout.SOUTH);

    // Stuff the contents into the splash screen and size it appropriately
    splashScreen.getContentPane().add(contents, BorderLayout.CENTER);
    // The final size comes from the preferred sizes of the contents, not from the height computed
    // in calculateSplashPos.
    splashScreen.pack();
  }

  /**
   * Calculates the bounds of the splash screen, centered on the screen.
   * 
   * @param splashWidth the width of the splash image
   * @param splashHeight the height of the splash image
   * @return the bounds of the splash screen
   */
  private Rectangle calculateSplashPos(int splashWidth, int splashHeight)
  {
    // Center on the screen
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    int dialogWidth = splashWidth;
    // The height includes 120 pixels below the image for the status rows. It is used only for
    // centering.
    int dialogHeight = 20 * 6 + splashHeight;
    // For example, a 1024-pixel-wide screen and a 400-pixel-wide image give x = 312.
    int x = (screen.width - dialogWidth) / 2;
    int y = (screen.height - dialogHeight) / 2;

    return new Rectangle(x, y, dialogWidth, dialogHeight);
  }

  /**
   * Attempts to set the Windows LookAndFeel, ignoring any failure.
   */
  private void setNativeLookAndFeel()
  {
    try
    {
      String lookAndFeelClass = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel"; //$NON-NLS-1$
      // Any failure leaves the current look and feel in place. Errors other than the four caught
      // types still propagate.
      UIManager.setLookAndFeel(lookAndFeelClass);
    }
    catch (ClassNotFoundException e)
    {
    }
    catch (InstantiationException e)
    {
    }
    catch (IllegalAccessException e)
    {
    }
    catch (UnsupportedLookAndFeelException e)
    {
    }
  }
}
