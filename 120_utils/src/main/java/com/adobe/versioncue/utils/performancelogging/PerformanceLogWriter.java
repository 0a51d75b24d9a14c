/*
 * Appends one comma-separated line of timing data per write call to a named file inside a log
 * directory, creating the directory and file when they are missing. The header row is written only
 * when the current call created the file itself. The directory and build number are static and
 * shared by all callers, so setLogDirectoryName and setBuildNumber affect every later write.
 * Errors never reach the caller: entries are dropped silently or with a printed stack trace.
 */
package com.adobe.versioncue.utils.performancelogging;

import com.adobe.versioncue.core.Core;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class PerformanceLogWriter
{
   private static final String LINE_SEPARATOR = System.getProperty("line.separator");
   private static final String OS_NAME = System.getProperty("os.name");

   /**
    * This is a relative path, so it resolves against the process working directory until
    * setLogDirectoryName replaces it.
    */
   private static File logDirectory = new File("performancelogs");
   private static String buildNumber = Core.getBuildNr();
   /**
    * Column order must match the appends in createLogfileEntry.
    */
   private static final String HEADER_LINE = "Server Build, Execution date, " +
     "Operating System, Description, Report Description, " +
     "Received data from client (ms), Execute function on server (ms), " +
     "Send response to client (ms), Called function"+LINE_SEPARATOR;

   private PerformanceLogWriter()
   {
   }

   private static String createHeaderLine()
   {
      return HEADER_LINE;
   }

   private static String createLogfileEntry(String calledFunction,
                                            long receivedDuration,
                                            long executionDuration,
                                            long sendResponseDuration,
                                            String qeLogfileDescription,
                                            String qeReportDescription)
   {
      StringBuffer logentry = new StringBuffer(128);
      logentry.append(buildNumber)
              .append(",")
              .append(new Date())
              .append(",")
              .append(OS_NAME)
              .append(",")
              .append(qeLogfileDescription)
              .append(",")
              .append(qeReportDescription)
              .append(",")
              .append(receivedDuration)
              .append(",")
              .append(executionDuration)
              .append(",")
              .append(sendResponseDuration)
              .append(",")
              .append(calledFunction)
              .append(LINE_SEPARATOR);

      return logentry.toString();
   }

   private static File getLogDirectoryName()
   {
      return logDirectory;
   }

   public static void setLogDirectoryName(File logDirectory)
   {
      PerformanceLogWriter.logDirectory = logDirectory;
   }

   public static void setBuildNumber(String buildNumber)
   {
      PerformanceLogWriter.buildNumber = buildNumber;
   }

   /**
    * The two description arguments arrive in the opposite order from createLogfileEntry's
    * parameters. They are passed on by name in the order that method expects.
    */
   public static void write(String calledFunction,
                            long receivedDuration,
                            long executionDuration,
                            long sendResponseDuration,
                            String qePerformanceLogFileName,
                            String qeReportDescription,
                            String qeLogfileDescription)
   {
      boolean newFile = false;
      // Create the folder where all performance logs are stored
      File performanceLogFileFolder = getLogDirectoryName();
      // mkdir creates only the last path level. If a parent is missing, mkdir fails, the stream
      // below throws FileNotFoundException and the entry is lost.
      if (!performanceLogFileFolder.exists())
         performanceLogFileFolder.mkdir();

      File logfile = new File(performanceLogFileFolder, qePerformanceLogFileName);

      // newFile is true only when this call created the file. When two threads race, only the
      // winner writes the header, and a failed createNewFile leaves newFile false.
      if (!logfile.exists())
      {
         try
         {
            newFile = logfile.createNewFile();
         }
         catch (IOException e)
         {
            // there could a multi-thread enviroment or something else...
            // so the logging could be continue
         }
      }

      BufferedOutputStream bos = null;
      try
      {
         // The file is opened in append mode so earlier entries are kept.
         bos = new BufferedOutputStream(new FileOutputStream(logfile, true));

         // Start writing parameters to the file...
         synchronized(PerformanceLogWriter.class)
         {
            // The class lock keeps each call's header, entry and flush together, so lines from
            // calls in this JVM do not interleave. getBytes uses the platform default charset.
            if(newFile)
               bos.write(createHeaderLine().getBytes());
            bos.write(createLogfileEntry(calledFunction,
                                                receivedDuration,
                                                executionDuration,
                                                sendResponseDuration,
                                                qeLogfileDescription,
                                                qeReportDescription).getBytes());
            bos.flush();
         }
      }
      catch (FileNotFoundException fe)
      {
         // data will not be logged
      }
      catch (IOException e)
      {
         e.printStackTrace();
      }
      // Finally close the output stream
      finally
      {
         if (bos != null)
         {
            try
            {
               bos.close();
            }
            catch (IOException e)
            {
               // ignore
            }
         }
      }
   }
}
