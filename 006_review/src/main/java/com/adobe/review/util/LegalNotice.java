package com.adobe.review.util;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * This class produces the legal notices that are written to the log.
 * 
 */
public class LegalNotice {

	/**
	 * Each entry is published as one separate log record.
	 */
	public static String LEGAL_NOTICE[] = {
			"Examplesoft\u00ae Acrobat\u00ae Review & Comment Connector 2.0.  " +
			"Copyright \u00a9 2003-2004 Examplesoft Corp. and its licensors.  " +
			"All rights reserved.",
			"Examplesoft and Acrobat are either registered trademarks or " +
			"trademarks of Examplesoft Corp. in the United " +
			"States and/or other countries.",
			"This product includes software developed by the " +
			"MX4J project (http://mx4j.sourceforge.net).",
			"This product includes software developed by the " +
			"Apache Software Foundation (http://www.apache.org/)."
	};

	/**
	 * Writes the legal notice to the specified <code>Handler</code>.  Uses the
	 * Handler's own format for formatting.
	 * 
	 * @param logHandler the Handler to receive the log
	 */
	public static void writeToHandler(Handler logHandler) {
		// Uses WARNING so a handler filtering at WARNING or below still writes every line.
		for(int count = 0; count < LEGAL_NOTICE.length; count++) {
			LogRecord record = new LogRecord(Level.WARNING, LEGAL_NOTICE[count]);
			record.setMillis(System.currentTimeMillis());
			// Set explicitly so formatters show this class rather than inferring a source from the
			// stack.
			record.setSourceClassName(legalNoticeClass == null
		            ? (legalNoticeClass = loadClass("com.adobe.review.util.LegalNotice")).getName()
		            : legalNoticeClass.getName());
			logHandler.publish(record);
		}
	}

	/**
	 * Stays null until the first writeToHandler call, which then caches it.
	 */
	static Class legalNoticeClass;
	
	/**
	 * Writes the legal notice to the specified <code>Logger</code>.
	 * 
	 * @param logger the <code>Logger</code> for receiving the log rows
	 */
	public static void writeToLogger(Logger logger) {
		// Each line still goes through the logger's own level and filters.
		for(int count = 0; count < LEGAL_NOTICE.length; count++) {
			logger.warning(LEGAL_NOTICE[count]);
		}
	}
	
    /**
     * A missing class is rethrown as NoClassDefFoundError with the same message.
     */
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException cnfe) {
        throw new NoClassDefFoundError(cnfe.getMessage());
      }
    }
}
