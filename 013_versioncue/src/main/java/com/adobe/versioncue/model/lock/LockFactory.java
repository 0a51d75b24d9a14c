/*
 * Static entry point for finding and creating locks. Each method passes its arguments unchanged to
 * the IFactory implementation supplied by ModelPlugin's factory manager and returns that result.
 * No state is held here. The implementation is fetched again on every call, so whatever the
 * factory manager returns at that moment is used.
 */
package com.adobe.versioncue.model.lock;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;

public final class LockFactory {

    /**
     * Private, so the class is used only through its static methods.
     */
    private LockFactory() {}

    /* Public API */

    public static ILock[] findURLMatchingChildren(final URI pUrl)
            throws ModelException {
        return getInstance().findURLMatchingChildren(pUrl);
    }

    public static ILock[] findByOwnerAndProject(IUser owner, IProject project)
            throws ModelException {
        return getInstance().findByOwnerAndProject(owner, project);
    }

    public static ILock newLock(LockToken pIdentifier,
                                IUser pOwner,
                                final int pScope,
                                final int pDepth,
                                final long pTimeOut,
                                String pOwnerComment)
            throws ModelException {
        return getInstance().newLock(pIdentifier,
                pOwner,
                pScope,
                pDepth,
                pTimeOut,
                pOwnerComment);
    }

    /* Internal */

    private static IFactory getInstance() {
        return ModelPlugin.getFactoryManager().getLockFactory();
    }

    /* Factory interface */

    public interface IFactory {
        /**
         * Implemented by the object the factory manager returns; each static method above maps
         * onto exactly one of these methods.
         */
        public ILock[] findURLMatchingChildren(URI pUrl) throws ModelException;

        public ILock[] findByOwnerAndProject(IUser owner, IProject project)
                throws ModelException;

        public ILock newLock(LockToken pIdentifier,
                             IUser pOwner,
                             int pScope,
                             int pDepth,
                             long pTimeOut,
                             String pOwnerComment)
                throws ModelException;
    }
}
