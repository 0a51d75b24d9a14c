package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

/**
 * Lock request for one asset. Only the asset identity and the lock token are required. The
 * comment, scope, depth, timeout and both flags pass through unchecked, so any int or long value
 * is accepted.
 */
public final class LockParameter extends AbstractControllerParameter implements IListParameter, IControllerParameter
{
    //--------------------------------------------------------------------------------------------
    // Implementation variables

    @ParameterTrace
    private final IAssetIdentity assetIdentity;
    @ParameterTrace
    private final String lockComment;
    @ParameterTrace
    private final LockToken lockToken;
    @ParameterTrace
    private final int lockDepth;
    @ParameterTrace
    private final int lockScope;
    @ParameterTrace
    private final boolean cancelExistingLock;
    @ParameterTrace
    private long lockTimeOutRel;
    @ParameterTrace
    private final boolean createNullLock;

    //--------------------------------------------------------------------------------------------
    // Constructor

    /**
     * This constructor identifies the asset we intend to lock and for how long.
     *
     * @param assetIdentity the identity of the asset to lock
     * @param lockToken the lock token we desire
     * @param lockScope the scope of the lock
     * @param lockDepth the depth of the locking (locked children)
     * @param lockTimeOut the relative lock timeout
     * @param lockComment the comment for this lock
     * @param doCancelExistingLock whether existing locks for this asset are cancelled
     * @param doCreateNullLock whether a null lock is created
     * @param customParameter the custom parameter
     */
    public LockParameter(IAssetIdentity assetIdentity, LockToken lockToken, int lockScope, int lockDepth,
        long lockTimeOut, String lockComment, boolean doCancelExistingLock, boolean doCreateNullLock, ICustomParameter customParameter)
    {
        // Scope comes before depth in the argument list. Both are ints, so swapping them still
        // compiles and silently exchanges the values. The timeout is stored as given and is read
        // back by getLockTimeOutRel.
        super(customParameter);
        this.assetIdentity = assetIdentity;
        this.lockComment = lockComment;
        this.lockDepth = lockDepth;
        this.lockScope = lockScope;
        this.lockTimeOutRel = lockTimeOut;
        this.lockToken = lockToken;
        this.cancelExistingLock = doCancelExistingLock;
        this.createNullLock = doCreateNullLock;
    }

    //--------------------------------------------------------------------------------------------
    // Public methods

    /**
     * The IAssetIdentity contains the information about the item we desire to lock.
     *
     * @return the asset identity for lock purpose
     */
    public IAssetIdentity getAssetIdentity()
    {
        return this.assetIdentity;
    }

    /**
     * This comment is set in the lock and is user readable.
     *
     * @return the comment for this lock
     */
    public String getLockComment()
    {
        return this.lockComment;
    }

    /**
     * This property returns the depth for the locked object, which are the sub folder in the folder hierarchy..
     *
     * @return the lock depth of this lock
     */
    public int getLockDepth()
    {
        return this.lockDepth;
    }

    /**
     * This returns the lock token provided for the lock.
     *
     * @return the lock token of this lock
     */
    public LockToken getLockToken()
    {
        return this.lockToken;
    }

    /**
     * This returns the scope of the lock.
     *
     * @return the lock scope for this lock
     */
    public int getLockScope()
    {
        return this.lockScope;
    }

    /**
     * This returns the relative timeout of the lock.
     *
     * @return the lock timeout for this lock
     */
    public long getLockTimeOutRel()
    {
        return this.lockTimeOutRel;
    }

    /**
     * Whether the existing locks have to be removed for this asset.
     *
     * @return true if the existing lock have to removed for this folder
     */
    public boolean isCancelExistingLock()
    {
        return this.cancelExistingLock;
    }

    /**
     * Whether a (null) lock has to be created.
     *
     * @return true if a (null) lock has to be created
     */
    public boolean isCreateNullLock()
    {
        return this.createNullLock;
    }

    //--------------------------------------------------------------------------------------------
    // IControllerParameter Interface

    public String[] getNamespaces()
    {
        // The locked asset gives the only routing namespace. This throws NullPointerException if
        // that identity is null, a case validate rejects.
        return new String[] { assetIdentity.getNamespace() };
    }

    /**
     * The lock comment may be null. Zero or negative depth, scope and timeout values are not
     * rejected.
     */
    public void validate() throws IllegalArgumentException
    {
        CallContract.checkNotNull(assetIdentity, "assetIdentity");
        CallContract.checkNotNull(lockToken, "lockToken");
    }

    /**
     * The locked asset is the list payload.
     */
    public Object getPayload()
    {
        return assetIdentity;
    }
}
