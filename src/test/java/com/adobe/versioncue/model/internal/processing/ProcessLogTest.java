/*
 * Reads stored process logs through ProcessLog, whose stored object is a proxy handing out fixed
 * tab-separated data. Each readRow call fills a row array for the two defined columns and returns
 * the position where the next call starts.
 */
package com.adobe.versioncue.model.internal.processing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.adobe.versioncue.edgextend.BHAbstractProcessLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * Reading rows of a stored process log whose rows do not match the current column definition.
 */
public class ProcessLogTest
{
	private static ProcessLog logWith(final String logData) throws Exception
	{
		// Any call other than the two handled below throws, so the test fails if ProcessLog asks
		// the stored object for anything more.
		BHAbstractProcessLog pdo = (BHAbstractProcessLog) Proxy.newProxyInstance(
				ProcessLogTest.class.getClassLoader(), new Class[] { BHAbstractProcessLog.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("getLogData"))
							return logData;
						if (method.getName().equals("setColumnDefintion"))
							return null;
						throw new UnsupportedOperationException(method.getName());
					}
				});
		ProcessLog log = new ProcessLog(pdo);
		log.setModifiable(true);
		log.setColumnDefinition(new String[][] { { "name", "str" }, { "count", "int" } });
		return log;
	}

	@Test
	public void rowWithMoreCellsThanColumnsIsReadAndTheNextRowFollows() throws Exception
	{
		// The first row has three cells for two columns, so the extra cell must be skipped for the
		// second read to land on the row of b.
		ProcessLog log = logWith("a\t1\textra\t\nb\t2\t\n");
		Object[] row = new Object[2];

		int next = log.readRow(row, 0);
		assertEquals("a", row[0]);
		assertEquals(Integer.valueOf(1), row[1]);

		log.readRow(row, next);
		assertEquals("b", row[0]);
		assertEquals(Integer.valueOf(2), row[1]);
	}

	@Test
	public void shortRowReadIntoAReusedArray() throws Exception
	{
		ProcessLog log = logWith("a\t1\t\nb\t\n");
		Object[] row = new Object[2];

		int next = log.readRow(row, 0);
		log.readRow(row, next);
		assertEquals("b", row[0]);
		// The missing count must be cleared to null, not left at 1 from the first row read into
		// the same array.
		assertNull(row[1]);
	}
}
