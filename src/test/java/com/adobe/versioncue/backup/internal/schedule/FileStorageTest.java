package com.adobe.versioncue.backup.internal.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.adobe.versioncue.backup.schedule.TaskScheduleCalendarTest;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The schedule store as the server uses it across a restart: entries are put and removed, then a
 * new store reads the file that the first one left.
 */
public class FileStorageTest
{
   private static final File FILE = new File("target/FileStorageTest/scheduler-data.bin");

   /** The store on FILE instead of the content folder. */
   private static class Storage extends FileStorage
   {
      protected File getStorageFile()
      {
         return FILE;
      }
   }

   /** The store logs read errors through the backup schedule plug-in, made as the calendar's test makes it. */
   @BeforeClass
   public static void createPlugin() throws Exception
   {
      TaskScheduleCalendarTest.createPlugin();
   }

   @Before
   public void removeFile()
   {
      FILE.delete();
      FILE.getParentFile().mkdirs();
   }

   @Test
   public void removingTheLastScheduleLastsAcrossARestart()
   {
      Storage storage = new Storage();
      storage.put(new Integer(1), "daily");
      storage.put(new Integer(2), "weekly");
      storage.put(new Integer(1), null);
      assertEquals("weekly", new Storage().get(new Integer(2)));

      storage.put(new Integer(2), null);
      Storage restarted = new Storage();
      assertNull(restarted.get(new Integer(2)));
      assertEquals(0, restarted.getAllKeys().length);
   }

   @Test
   public void anUnreadableFileStartsAnEmptyStoreThatTakesNewSchedules() throws Exception
   {
      FileOutputStream out = new FileOutputStream(FILE);
      out.write("not a schedule map".getBytes("UTF-8"));
      out.close();

      Storage storage = new Storage();
      assertEquals(0, storage.getAllValues().length);
      storage.put(new Integer(3), "monthly");
      assertEquals("monthly", new Storage().get(new Integer(3)));
   }
}
