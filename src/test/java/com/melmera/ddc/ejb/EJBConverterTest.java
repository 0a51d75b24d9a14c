/*
 * Checks that EJBConverter does not keep a looked-up home that lacks findByPrimaryKeyObject. A
 * naming-context factory, installed through the system property, hands out homes from a shared
 * queue, one per lookup. The first is a plain EJBHome, which makes the conversion fail with
 * PDOException. The second is an OrderHome whose finder returns the shared found object.
 */
package com.melmera.ddc.ejb;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.melmera.ddc.Key;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.LinkedList;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

import org.junit.Test;

/**
 * A home is kept only with its finder: a home whose finder can't be found is looked up again on
 * the next call.
 */
public class EJBConverterTest
{
	/** the homes that the naming context hands out, one a lookup */
	private static final LinkedList<Object> homes = new LinkedList<Object>();

	/**
	 * Every proxied findByPrimaryKeyObject returns this object, and the final assertSame compares
	 * against it.
	 */
	private static final EJBObject found = (EJBObject) proxy(EJBObject.class, null);

	public interface OrderHome extends EJBHome
	{
		EJBObject findByPrimaryKeyObject(Object key);
	}

	public static class Factory implements InitialContextFactory
	{
		public Context getInitialContext(Hashtable environment)
		{
			return (Context) proxy(Context.class, homes);
		}
	}

	private static Object proxy(Class type, final LinkedList<Object> answers)
	{
		return Proxy.newProxyInstance(EJBConverterTest.class.getClassLoader(), new Class[] { type },
				new InvocationHandler()
				{
					public Object invoke(Object proxy, Method method, Object[] args)
					{
						// Each lookup takes the next queued home, so a lookup past the end of the
						// queue throws NoSuchElementException; every other method except the
						// finder answers null.
						return method.getName().equals("lookup") ? answers.removeFirst()
								: method.getName().equals("findByPrimaryKeyObject") ? found : null;
					}
				});
	}

	@Test
	public void aHomeWithoutItsFinderIsLookedUpAgain() throws Exception
	{
		homes.add(proxy(EJBHome.class, null));
		homes.add(proxy(OrderHome.class, null));
		final Key key = new Key()
		{
			public String _getId()
			{
				return "Order";
			}
		};
		PDO pdo = (PDO) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { PDO.class },
				new InvocationHandler()
				{
					public Object invoke(Object proxy, Method method, Object[] args)
					{
						// Every PDO method answers with the key, whose id is Order.
						return key;
					}
				});
		EJBConverter converter = new EJBConverter();
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Factory.class.getName());
		try
		{
			converter.convertToEJBObject(pdo);
			fail();
		}
		catch (PDOException e)
		{
			// the first home has no findByPrimaryKeyObject
		}
		finally
		{
			// System properties are JVM-wide, so the factory is removed even when the call does
			// not fail.
			System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
		}
		// This passes only if the converter looked up again and got the OrderHome, because the
		// first home cannot return found.
		assertSame(found, converter.convertToEJBObject(pdo));
	}
}
