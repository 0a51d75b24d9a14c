package com.adobe.versioncue.model.context;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.internal.WrapManager;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The Context class represents an invocation context bound to the current thread, holding the user, the locale and
 * named attributes.
 */
public final class Context {

  /**
   * ThreadLocal storing the current Context (if any) for the thread.
   */
  private static ThreadLocal tlsProcessContext = new ThreadLocal();

  /**
   * Counter to generate context ids.
   */
  private static AtomicLong contextCounter = new AtomicLong();

  /**
   * The context id.
   */
  private long contextId;

  /**
   * The map of attributes.
   */
  private final Map attributes;

  /**
   * The locale for this context.
   */
  private final Locale locale;

  /**
   * Executes the given IContextRunnable with a proper context ready for running the runnable. If the current thread
   * already has an associated Context then it will be reused for the invocation, otherwise a new one will be created for
   * the session of runnable.run().
   * 
   * @param runnable runnable to invoke
   * @param locale locale to run runnable with
   * @return the return value of the run() method
   * @throws InvocationTargetException In case runnable throws an exception
   * @throws OperationCanceledException if the operation was canceled before completion
   */
  public static Object run( IContextRunnable runnable, Locale locale ) throws InvocationTargetException,
      OperationCanceledException {
    // The cast selects the three-argument overload, so a newly created context stores a null user.
    return run( runnable, (IUser)null, locale );
  }

  /**
   * Executes the given IContextRunnable with a proper context ready for running the runnable. If the current thread
   * already has an associated Context then it will be reused for the invocation, otherwise a new one will be created for
   * the session of runnable.run().
   * 
   * @param runnable runnable to invoke
   * @param user user to run runnable as
   * @param locale locale to run runnable with
   * @return the return value of the run() method
   * @throws InvocationTargetException In case runnable throws an exception
   * @throws OperationCanceledException if the operation was canceled before completion
   */
  public static Object run( IContextRunnable runnable, IUser user, Locale locale ) throws InvocationTargetException,
      OperationCanceledException {
    // When a context already exists, it is reused as it is. The user and locale passed here are
    // then ignored, and the context is not disposed, because its creator still owns it.
    if (hasContext()) {      
      // We already got one so just reuse it
      return runnable.run();
    } else {
      // newInstance binds the context to this thread. The finally block disposes it even when
      // run() throws, so the thread never keeps a context it did not ask for.
      Context context = Context.newInstance( user, locale );
      try {
        return runnable.run();
      } finally {
        context.dispose();
      }
    }
  }

  /**
   * Retrieve the Context associated with the current thread. If the current thread has no context then an exception is
   * thrown. To avoid an exception, check hasContext() first.
   * 
   * @return context associated with the current thread
   */
  public static Context currentContext() {
    // This fails fast when there is no context, so callers cannot carry on silently with a null
    // context.
    Context result = (Context)tlsProcessContext.get();
    if (result == null) {
      throw new IllegalStateException( "No active context." );
    }
    return result;
  }

  /**
   * Determines whether the current thread has a context associated with it
   * <p>
   * It is safe to invoke this method at any time.
   * 
   * @return true if the current thread has an associated context, false otherwise
   */
  public static boolean hasContext() {
    return tlsProcessContext.get() != null;
  }

  /**
   * Creates a new context for a user and a locale. A new context can only be created for a thread if the current
   * thread has no context set up, the 'no current context' situation is restored by calling Context.dispose().
   * 
   * @param user user to associate with the new context
   * @param locale locale to associate with the new context
   * @return the newly created Context
   */
  private static Context newInstance( IUser user, Locale locale ) {
    // These checks run only when assertions are enabled. Without them a null locale is accepted.
    assert (locale != null) : "locale != null";
    if (hasContext()) {      
      final String message = "Context.newInstance may only be called once per thread";
      throw new IllegalStateException( message );
    }
    // incrementAndGet makes ids unique across threads. The first id is 1.
    Context result = new Context( contextCounter.incrementAndGet(), user, locale );
    tlsProcessContext.set( result );
    return result;
  }

  private Context( long contextId, IUser user, Locale theLocale ) {
    this.contextId = contextId;
    attributes = new HashMap();
    locale = theLocale;
    // The user is stored under IUser's class name. Because of that, set(IUser.class, x) replaces
    // the user that getUser returns.
    attributes.put( IUser.class.getName(), user );
  }

  public long getId() {
    return contextId;
  }

  public void set( String name, Object value ) {
    // Attribute access is valid only on the creating thread, and only until dispose clears the
    // ThreadLocal.
    assert isOwnerThread() : "isOwnerThread()";
    assert (name != null) : "name != null";
    attributes.put( name, value );
  }

  /**
   * Class keys become the class name, so set(Foo.class, v) and set(Foo.class.getName(), v) write
   * the same entry.
   */
  public void set( Class clazz, Object value ) {
    assert isOwnerThread() : "isOwnerThread()";
    assert (clazz != null) : "clazz != null";
    set( clazz.getName(), value );
  }

  public Object get( String name ) {
    assert isOwnerThread() : "isOwnerThread()";
    assert (name != null) : "name != null";
    return attributes.get( name );
  }

  public Object get( Class clazz ) {
    assert isOwnerThread() : "isOwnerThread()";
    assert (clazz != null) : "clazz != null";
    return get( clazz.getName() );
  }

  public Object remove( String name ) {
    assert isOwnerThread() : "isOwnerThread()";
    assert (name != null) : "name != null";
    return attributes.remove( name );
  }

  public Object remove( Class clazz ) {
    assert isOwnerThread() : "isOwnerThread()";
    assert (clazz != null) : "clazz != null";
    return remove( clazz.getName() );
  }

  public IUser getUser() {
    assert isOwnerThread() : "isOwnerThread()";
    IUser user = (IUser)attributes.get( IUser.class.getName() );
    // The stored user is passed through WrapManager before it is returned, so callers get the
    // normalized object.
    return (IUser)WrapManager.getInstance().normalizeObject( user );
  }

  public Locale getLocale() {
    assert isOwnerThread() : "isOwnerThread()";
    return locale;
  }

  private void dispose() {
    assert isOwnerThread() : "isOwnerThread()";
    // Every IContextObject value is notified while this context is still current. contextDied can
    // therefore still call Context.currentContext().
    for ( final Iterator it = attributes.values().iterator(); it.hasNext(); ) {
      final Object object = it.next();
      if (object instanceof IContextObject) {
        ((IContextObject)object).contextDied();
      }
    }
    // Only after the notifications does the thread go back to having no context.
    tlsProcessContext.set( null );
  }

  private boolean isOwnerThread() {
    // This is an identity comparison. It is false on other threads and after dispose.
    return (tlsProcessContext.get() == this);
  }
}
