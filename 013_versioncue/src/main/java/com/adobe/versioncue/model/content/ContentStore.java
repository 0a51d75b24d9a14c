package com.adobe.versioncue.model.content;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.locks.GenericLockManager;
import com.adobe.versioncue.core.locks.LockException;
import com.adobe.versioncue.core.locks.LockLevel;
import com.adobe.versioncue.model.internal.content.ContentLock;
import com.adobe.versioncue.model.internal.content.LockedContentWrapper;
import com.adobe.versioncue.model.internal.content.Policy;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 * Stores, retrieves and removes content through the {@link IContentHandler} registered for a scheme,
 * locking the content identifiers while they are accessed.
 */
public final class ContentStore {
    /**
     * Configuration elements of this extension point map a "scheme" attribute to an
     * IContentHandler given by the "class" attribute.
     */
    private static final String EXTENSION_POINT_CONTENT_HANDLER = "com.adobe.versioncue.model.contentHandler";

    /**
     * Handlers are cached by scheme and guarded by synchronizing on this map. Entries are only
     * ever added.
     */
    private final Map<String, IContentHandler> contentHandlerMap = new HashMap<String, IContentHandler>();
    /**
     * Locks are keyed by identifier with the calling thread as owner. Because identifier equality
     * ignores the sequence, all sequences of one scheme and path share a lock.
     */
    private final GenericLockManager<ContentIdentifier, Thread> lockManager =
        new GenericLockManager<ContentIdentifier, Thread>();
	
	public IContent retrieveContent(IProgressMonitor monitor, ContentIdentifier identifier) throws ContentStoreException, OperationCanceledException {
        return retrieveContent(monitor, identifier, AccessMode.READ_ONLY);
	}
	
	public IContent retrieveContent(IProgressMonitor monitor, ContentIdentifier identifier, AccessMode accessMode) throws ContentStoreException, OperationCanceledException {
		assert identifier != null : "identifier != null";
        assert accessMode != null : "accessMode != null";
        
        final String scheme = identifier.getScheme();
        // Only the scheme is checked here. valueOf yields a null scheme for strings without a
        // "scheme:" prefix.
        if (scheme == null) {
            String message = "Illegal ContentIdentifier";
            throw new ContentStoreException(Policy.errorStatusFor(message));
        }
        
        // The handler is resolved before locking, so an unknown scheme fails with
        // ContentStoreException without touching the lock manager.
        final IContentHandler contentHandler = getContentHandler(scheme);
        assert contentHandler != null;
        
        final Thread owner = Thread.currentThread();
        // The owner is the current thread, so the matching unlock must run on this same thread.
        final LockLevel lockLevel = this.getLockLevel(accessMode);
        
        /*
         * The content store is responsible for locking the identifier while
         * 'contentHandler.retrieveContent/3' runs; the returned IContent carries
         * a lock for the content.
         */

        try {
            // The lock is held only while the handler produces the content. The finally below
            // releases it whether retrieval succeeds or throws.
            lockManager.lock(identifier, owner, lockLevel);
            try {
                IContent content = contentHandler.retrieveContent(Policy.monitorFor(monitor), identifier, accessMode);
                assert content != null;
                
                // Uses the same manager, identifier, owner thread and level as the lock taken
                // above.
                final ContentLock<ContentIdentifier, Thread> contentLock =
                        new ContentLock<ContentIdentifier, Thread>(lockManager, identifier, owner, lockLevel);
                
                return new LockedContentWrapper(content, contentLock);
            } finally {
                lockManager.unlock(identifier, owner);
            }
        } catch (LockException ex) {
            // Lock failures and interruption leave this method as unchecked RuntimeException, not
            // ContentStoreException.
            throw new RuntimeException();
        } catch (InterruptedException ex) {
            throw new RuntimeException();
        }
    }
    
	/**
	 * Stores through the default scheme. contentSize must be zero or more.
	 */
	public void put(IProgressMonitor monitor, IContentAdapter adapter, InputStream is, long contentSize) throws ContentStoreException, OperationCanceledException {
		assert adapter != null : "adapter != null";
		assert is != null : "is != null";
		assert contentSize >= 0 : "contentSize >= 0";
		
        // getDefaultScheme returns "full".
        String scheme = getDefaultScheme();
        if (scheme == null) {
            String message = "Illegal default scheme";
            throw new ContentStoreException(Policy.errorStatusFor(message));
        }

		storeContent(monitor, scheme, adapter, is, contentSize);		
	}
	
	/**
	 * Unlike retrieval and removal, storing takes no lock in this class.
	 */
	public void storeContent(IProgressMonitor monitor, String scheme, IContentAdapter adapter, InputStream is, long contentSize) throws ContentStoreException, OperationCanceledException {
        assert scheme != null : "scheme != null";
		assert adapter != null : "adapter != null";
		assert is != null : "is != null";
		assert contentSize >= 0 : "contentSize >= 0";
		IContentHandler contentHandler = getContentHandler(scheme);
		contentHandler.storeContent(Policy.monitorFor(monitor), adapter, is, contentSize);
	}	
	
	public void remove(IProgressMonitor monitor, ContentIdentifier identifier) throws ContentStoreException, OperationCanceledException {
        assert identifier != null : "identifier != null";
        
        final String scheme = identifier.getScheme();
        if (scheme == null) {
            String message = "Illegal ContentIdentifier";
            throw new ContentStoreException(Policy.errorStatusFor(message));
        }
        
        try {
            // Removal takes the same level as READ_WRITE access, which is exclusive.
            lockManager.lock(identifier, Thread.currentThread(), this.getLockLevel(AccessMode.READ_WRITE));
            try {
                // The handler is resolved while the lock is held, so an unknown scheme fails here,
                // and the finally still releases the lock.
                final IContentHandler contentHandler = getContentHandler(scheme);
                contentHandler.removeContent(Policy.monitorFor(monitor), identifier);
            } finally {
                lockManager.unlock(identifier, Thread.currentThread());
            }
        } catch (LockException ex) {
            throw new RuntimeException();
        } catch (InterruptedException ex) {
            throw new RuntimeException();
        }
	}

	/**
	 * Returns false without calling any handler when the scheme is unchanged. Otherwise the new
	 * scheme's handler decides the result. No lock is taken.
	 */
	public boolean adopt(IProgressMonitor monitor, ContentIdentifier identifier, IContentAdapter adapter, String newScheme) throws ContentStoreException, OperationCanceledException {
		assert identifier != null : "identifier != null";
		assert adapter    != null : "adapter != null";
        assert newScheme  != null : "scheme != null";
        
        String oldScheme = identifier.getScheme();
        if (oldScheme.equals(newScheme)) {
            return false;
        }
        
        IContentHandler contentHandler = getContentHandler(newScheme);
        
        return contentHandler.adopt(Policy.monitorFor(monitor), identifier, adapter);
	}		

	private String getDefaultScheme() {
		return "full";
	}

	/**
	 * Evaluates the scheme component of this URI and returns the
	 * {@link IContentHandler} class responsible
	 * for handling contenst identified by that scheme.
	 * 
	 * @param scheme
	 * @return the {@link IContentHandler} used for managing the
	 *         library identified by the scheme component of this URI.
	 * @throws ContentStoreException 
	 */
	private IContentHandler getContentHandler(String scheme) throws ContentStoreException {
        // Lookup and lazy loading both run under the map's monitor, so each scheme is loaded at
        // most once. A slow instantiation also blocks lookups for every other scheme.
        synchronized (contentHandlerMap) {
            IContentHandler contentHandler = contentHandlerMap.get(scheme);
            if (contentHandler == null) {
                IContentHandler loaded;
                
                try {
                    loaded = lazyLoadContentHandler(scheme);
                    // An unknown scheme is not cached, so each later call searches the registry
                    // again.
                    if (loaded == null) {
                        String message = "Unknown content handler";
                        throw new ContentStoreException(Policy.errorStatusFor(message));
                    }
                } catch (CoreException exc) {
                    // Eclipse failed to instantiate the class registered to handle this as a contentHandler
                    String message = "Failed to instantiate IContentHandler";
                    throw new ContentStoreException(Policy.errorStatusFor(message, exc));
                }                
                
                contentHandlerMap.put(scheme, loaded);
                contentHandler = loaded;
            }
            return contentHandler;
        }
	}
	
	/**
	 * Load the instance of {@link IContentHandler} identified for <code>scheme</code>.
	 * 
	 * @param scheme the scheme for which a content handler needs to be obtained.
	 * @throws CoreException if instantiation of an {@link IContentHandler} fails for any reason
	 *         defined by Eclipse or failed because of a invocation target exception. 
	 * @return the {@link IContentHandler} identifier by <code>scheme</code> or <code>null</code>.
	 */
	private IContentHandler lazyLoadContentHandler(String scheme) throws CoreException {
		// Find the extension point by looking in Eclipse's extension
		// registry for registered plugins ...
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint extensionPoint = registry.getExtensionPoint(EXTENSION_POINT_CONTENT_HANDLER);
		
		IExtension[] extensions = extensionPoint.getExtensions();
		for ( final IExtension contentHandlerExtension : extensions )
		{
			// For each of theses there may be a number of configuration elements - 
			IConfigurationElement[] elements = contentHandlerExtension.getConfigurationElements();
			for ( final IConfigurationElement element : elements )
			{
				// - look for the one registered for this scheme ...
				if ( element.getAttribute("scheme").equals(scheme) )
				{
					// ... and instantiate its IContentHandler class
					Object o = element.createExecutableExtension("class");
					// The first element registered for the scheme wins. A class that does not
					// implement IContentHandler fails here with ClassCastException rather than
					// CoreException.
					return (IContentHandler) o;
				}
			}
		}
		
		// nothing found
		return null;
	}
    
    // read-only access shares the lock, all other modes need it exclusively
    private LockLevel getLockLevel(final AccessMode accessMode) {
        switch (accessMode) {
        case READ_ONLY:           return LockLevel.SHARED;
        case READ_ONLY_EXLUSIVE:
        case READ_WRITE:          return LockLevel.EXCLUSIVE;
        // Reached only if AccessMode gains a constant without a matching case here.
        default:
            throw new IllegalStateException();
        }
    }
}
