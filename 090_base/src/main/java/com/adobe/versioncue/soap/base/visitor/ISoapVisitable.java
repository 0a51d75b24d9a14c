package com.adobe.versioncue.soap.base.visitor;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Lets an object be handed to an ISoapVisitor under a progress monitor, returning an untyped
 * result.
 */
public interface ISoapVisitable {
    public Object accept(final IProgressMonitor monitor, final ISoapVisitor visitor);
}
