/*
 * Implements the asset controller by turning each request into call objects and executing them.
 * Batch operations build a ListCall, add one new call object per parameter in array order, and
 * then run the list once. That single run gets the progress monitor and the array class that the
 * result is cast to. Single-parameter operations execute one call object directly. getContent and
 * storeContent choose the call class for each parameter from its type, and they reject an unknown
 * type before any call runs. The class keeps no instance state, so each method invocation builds
 * its own calls.
 */
package com.adobe.versioncue.controller.internal.asset;

import com.adobe.versioncue.controller.asset.api.GetChildrenResult;
import com.adobe.versioncue.controller.asset.api.GetContentResult;
import com.adobe.versioncue.controller.asset.api.GetVersionChecksumsResult;
import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.ICleanupVersionsResult;
import com.adobe.versioncue.controller.asset.api.RetrieveContentResult;
import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.CleanupVersionsParameter;
import com.adobe.versioncue.controller.asset.api.parameter.CopyParameter;
import com.adobe.versioncue.controller.asset.api.parameter.CreateFileContainerParameter;
import com.adobe.versioncue.controller.asset.api.parameter.CreateFileParameter;
import com.adobe.versioncue.controller.asset.api.parameter.DeleteParameter;
import com.adobe.versioncue.controller.asset.api.parameter.DeletePermanentParameter;
import com.adobe.versioncue.controller.asset.api.parameter.DeleteVersionParameter;
import com.adobe.versioncue.controller.asset.api.parameter.ExploreLockedParameter;
import com.adobe.versioncue.controller.asset.api.parameter.ExploreParameter;
import com.adobe.versioncue.controller.asset.api.parameter.GetChildrenParameter;
import com.adobe.versioncue.controller.asset.api.parameter.GetContentParameter;
import com.adobe.versioncue.controller.asset.api.parameter.GetVersionChecksumsParameter;
import com.adobe.versioncue.controller.asset.api.parameter.GetVersionsParameter;
import com.adobe.versioncue.controller.asset.api.parameter.MakeVersionCurrentParameter;
import com.adobe.versioncue.controller.asset.api.parameter.MoveParameter;
import com.adobe.versioncue.controller.asset.api.parameter.RetrieveContentParameter;
import com.adobe.versioncue.controller.asset.api.parameter.SaveParameter;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentParameter;
import com.adobe.versioncue.controller.asset.api.parameter.UndeleteParameter;
import com.adobe.versioncue.controller.core.calls.ListCall;
import com.adobe.versioncue.controller.internal.asset.calls.AddContentCall;
import com.adobe.versioncue.controller.internal.asset.calls.CleanupVersionsCall;
import com.adobe.versioncue.controller.internal.asset.calls.CopyCall;
import com.adobe.versioncue.controller.internal.asset.calls.CreateFileCall;
import com.adobe.versioncue.controller.internal.asset.calls.CreateFileContainerCall;
import com.adobe.versioncue.controller.internal.asset.calls.DeleteCall;
import com.adobe.versioncue.controller.internal.asset.calls.DeletePermanentCall;
import com.adobe.versioncue.controller.internal.asset.calls.DeleteVersionCall;
import com.adobe.versioncue.controller.internal.asset.calls.ExploreCall;
import com.adobe.versioncue.controller.internal.asset.calls.ExploreLockedCall;
import com.adobe.versioncue.controller.internal.asset.calls.GetChildrenCall;
import com.adobe.versioncue.controller.internal.asset.calls.GetContentCall;
import com.adobe.versioncue.controller.internal.asset.calls.GetContentDiffCall;
import com.adobe.versioncue.controller.internal.asset.calls.GetVersionChecksumsCall;
import com.adobe.versioncue.controller.internal.asset.calls.GetVersionsCall;
import com.adobe.versioncue.controller.internal.asset.calls.MakeVersionCurrentCall;
import com.adobe.versioncue.controller.internal.asset.calls.MoveCall;
import com.adobe.versioncue.controller.internal.asset.calls.RetrieveContentCall;
import com.adobe.versioncue.controller.internal.asset.calls.SaveContentCall;
import com.adobe.versioncue.controller.internal.asset.calls.SaveContentDoUnlockCall;
import com.adobe.versioncue.controller.internal.asset.calls.StoreContentDiffCall;
import com.adobe.versioncue.controller.internal.asset.calls.UndeleteCall;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.DefaultPredicate;
import com.adobe.versioncue.model.IPredicate;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IFileContainer;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;

public class AssetController implements IAssetController
{
    /**
     * Shared DefaultPredicate instance, created once when the class is initialised and exposed as
     * a public constant.
     */
    public static final IPredicate DEFAULT_PREDICATE = new DefaultPredicate();

    public AssetController()
    {
    }

    /*
     * (non-Javadoc)
     *
     * @see com.adobe.versioncue.controller.asset.api.IAssetController#
     * cleanupVersions
     * (org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.asset.api.parameter.CleanupVersionsParameter[])
     */
    public ICleanupVersionsResult[] cleanupVersions(IProgressMonitor monitor, CleanupVersionsParameter[] params) throws VersionCueException
    {
        // One CleanupVersionsCall is queued per parameter and all of them run in a single ListCall
        // execution. A null array throws NullPointerException at params.length before any call is
        // built.
        ListCall methodCall = new ListCall();
        for (int i = 0; i < params.length; i++)
        {
            methodCall.addCall(new CleanupVersionsCall(), params[i]);
        }
        // The array class is passed so the list call can build its result array, and the cast here
        // relies on that array being an ICleanupVersionsResult[].
        return (ICleanupVersionsResult[])methodCall.execute(monitor, ICleanupVersionsResult[].class);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.adobe.versioncue.controller.asset.api.IAssetController#
     * makeVersionCurrent
     * (org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.asset.api.parameter.MakeVersionCurrentParameter)
     */
    public IVersionIdentity makeVersionCurrent(IProgressMonitor monitor, MakeVersionCurrentParameter parameter) throws VersionCueException
    {
        // No batching: one call runs, and its returned object is cast to IVersionIdentity, so any
        // other return type throws ClassCastException.
        return (IVersionIdentity)new MakeVersionCurrentCall().execute(monitor, parameter);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.adobe.versioncue.controller.asset.api.IAssetController#
     * createFileContainer
     * (org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.asset.api.parameter.CreateFileContainerParameter)
     */
    public IAssetIdentity createFileContainer(IProgressMonitor monitor, CreateFileContainerParameter parameter) throws VersionCueException
    {
        // The result is cast to IFileContainer, which is narrower than the declared IAssetIdentity
        // return type, so the call must hand back a file container.
        return (IFileContainer)new CreateFileContainerCall().execute(monitor, parameter);
    }

    public IAssetIdentity createFile(IProgressMonitor monitor, CreateFileParameter parameter) throws VersionCueException
    {
        // Runs one CreateFileCall. Unlike createFileContainer, the result is only cast to
        // IAssetIdentity.
        return (IAssetIdentity)new CreateFileCall().execute(monitor, parameter);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.adobe.versioncue.controller.asset.api.IAssetController#copy(org
     * .eclipse.core.runtime.IProgressMonitor,
     * com.adobe.versioncue.controller.asset.api.parameter.CopyParameter[])
     */
    public IAssetIdentity[] copy(IProgressMonitor monitor, CopyParameter[] params) throws VersionCueException
    {
        // Copies are queued in parameter order. The result is requested and cast as IAsset[],
        // which the method returns through its IAssetIdentity[] signature.
        ListCall methodCall = new ListCall();
        for (int i = 0; i < params.length; i++)
        {
            methodCall.addCall(new CopyCall(), params[i]);
        }
        return (IAsset[])methodCall.execute(monitor, IAsset[].class);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.adobe.versioncue.controller.asset.api.IAssetController#move(org
     * .eclipse.core.runtime.IProgressMonitor,
     * com.adobe.versioncue.controller.asset.api.parameter.MoveParameter[])
     */
    public IAssetIdentity[] move(IProgressMonitor monitor, MoveParameter[] params) throws VersionCueException
    {
        // Same batching as copy: one MoveCall per parameter, with the results requested as
        // IAsset[].
        ListCall methodCall = new ListCall();
        for (int i = 0; i < params.length; i++)
        {
            methodCall.addCall(new MoveCall(), params[i]);
        }
        return (IAsset[])methodCall.execute(monitor, IAsset[].class);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.adobe.versioncue.controller.asset.api.IAssetController#delete
     * (org.eclipse.core.runtime.IProgressMonitor,
     * com.adobe.versioncue.controller.asset.api.parameter.DeleteParameter[])
     */
    public IAssetIdentity[] delete(IProgressMonitor monitor, DeleteParameter[] params) throws VersionCueException
    {
        // One DeleteCall per parameter in one list execution, with the results returned as
        // IAsset[].
        ListCall methodCall = new ListCall();
        for (int i = 0; i < params.length; i++)
        {
            methodCall.addCall(new DeleteCall(), params[i]);
        }
        return (IAsset[])methodCall.execute(monitor, IAsset[].class);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.adobe.versioncue.controller.asset.api.IAssetController#
     * deletePermanent
     * (org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.asset.api.parameter.DeletePermanentParameter[])
     */
    public void deletePermanent(IProgressMonitor monitor, DeletePermanentParameter[] params) throws VersionCueException
    {
        // Batched like delete, but the array produced by the list call is discarded, so callers
        // see a failure only as an exception.
        ListCall methodCall = new ListCall();
        for (int i = 0; i < params.length; i++)
        {
            methodCall.addCall(new DeletePermanentCall(), params[i]);
        }
        methodCall.execute(monitor, IAsset[].class);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.adobe.versioncue.controller.asset.api.IAssetController#deleteVersion
     * (org.eclipse.core.runtime.IProgressMonitor,
     * com.adobe.versioncue.controller.asset.api.parameter.DeleteVersionParameter[])
     */
    public IAssetIdentity[] deleteVersion(IProgressMonitor monitor, DeleteVersionParameter[] params) throws VersionCueException
    {
        // Unlike the other delete batches, the results are requested and cast as IAssetIdentity[]
        // rather than IAsset[].
        ListCall methodCall = new ListCall();
        for (int i = 0; i < params.length; i++)
        {
            methodCall.addCall(new DeleteVersionCall(), params[i]);
        }
        return (IAssetIdentity[])methodCall.execute(monitor, IAssetIdentity[].class);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.adobe.versioncue.controller.asset.api.IAssetController#undelete
     * (org.eclipse.core.runtime.IProgressMonitor,
     * com.adobe.versioncue.controller.asset.api.parameter.UndeleteParameter[])
     */
    public IAssetIdentity[] undelete(IProgressMonitor monitor, UndeleteParameter[] params) throws VersionCueException
    {
        // One UndeleteCall per parameter, with the results returned as IAsset[] just as delete
        // returns them.
        ListCall methodCall = new ListCall();
        for (int i = 0; i < params.length; i++)
        {
            methodCall.addCall(new UndeleteCall(), params[i]);
        }
        return (IAsset[])methodCall.execute(monitor, IAsset[].class);
    }

    public GetContentResult[] getContent(IProgressMonitor monitor, GetContentParameter[] params) throws VersionCueException
    {
        // Constructed with false, as retrieveContent is, while the other batches here use the
        // no-argument constructor.
        ListCall methodCall = new ListCall(false);
        for (GetContentParameter parameter : params)
        {
            // TYPE_DOWNLOAD_FULL queues a GetContentCall and TYPE_DOWNLOAD_DIFF queues a
            // GetContentDiffCall. For example, the types [FULL, DIFF] queue GetContentCall and
            // then GetContentDiffCall.
            switch (parameter.getType())
            {
                case GetContentParameter.TYPE_DOWNLOAD_FULL:
                    methodCall.addCall(new GetContentCall(), parameter);
                    break;
                case GetContentParameter.TYPE_DOWNLOAD_DIFF:
                    methodCall.addCall(new GetContentDiffCall(), parameter);
                    break;
                default:
                    // Thrown while the list is still being built. If the third parameter has an
                    // unknown type, the two calls already queued are never executed.
                    throw new IllegalArgumentException("invalid Type");
            }
            // A new handler is registered on every loop pass, so an empty array registers none.
            // The handler closes the stream of any GetContentResult it is given and ignores close
            // failures, so results passed to it on error do not keep their streams open.
            methodCall.setCleanupOnError(new ListCall.CleanUpOnError()
            {
                public void cleanup(Object obj)
                {
                    // Objects of other types are left alone, and a result with a null stream has
                    // nothing to close.
                    if (obj instanceof GetContentResult)
                    {
                        GetContentResult result = (GetContentResult)obj;
                        InputStream instream = result.getStream();
                        if (instream != null)
                        {
                            try
                            {
                                instream.close();
                            }
                            catch (IOException e)
                            {
                                // do nothing
                            }
                        }
                    }
                }
            });

            // A single parameter with a lock parameter is enough to require a transaction for the
            // whole batch, because nothing in this loop sets the flag back to false.
            if (parameter.getLockParameter() != null)
            {
                methodCall.setTransactionRequired(true);
            }

        }
        return (GetContentResult[])methodCall.execute(monitor, GetContentResult[].class);
    }

    public RetrieveContentResult[] retrieveContent(IProgressMonitor monitor, RetrieveContentParameter[] params) throws VersionCueException
    {
        // One RetrieveContentCall per parameter. Unlike getContent, no cleanup handler or
        // transaction flag is set here.
        ListCall methodCall = new ListCall(false);
        for (int i = 0; i < params.length; i++)
        {
            methodCall.addCall(new RetrieveContentCall(), params[i]);
        }
        return (RetrieveContentResult[])methodCall.execute(monitor, RetrieveContentResult[].class);
    }

    public Iterator<GetChildrenResult> getChildren(IProgressMonitor monitor, GetChildrenParameter parameter) throws VersionCueException
    {
        // The call result is cast unchecked to an iterator of GetChildrenResult, so the element
        // types are only checked when the caller iterates.
        return (Iterator<GetChildrenResult>)new GetChildrenCall().execute(monitor, parameter);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.adobe.versioncue.controller.asset.api.IAssetController#explore
     * (org.eclipse.core.runtime.IProgressMonitor,
     * com.adobe.versioncue.controller.asset.api.parameter.ExploreParameter)
     */
    public IAssetIdentity[] explore(IProgressMonitor monitor, ExploreParameter parameter) throws VersionCueException
    {
        // Runs a single ExploreCall and casts its result to IAssetIdentity[].
        return (IAssetIdentity[])new ExploreCall().execute(monitor, parameter);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.adobe.versioncue.controller.asset.api.IAssetController#exploreLocked
     * (org.eclipse.core.runtime.IProgressMonitor,
     * com.adobe.versioncue.controller.asset.api.parameter.ExploreLockedParameter)
     */
    public IAssetIdentity[] exploreLocked(IProgressMonitor monitor, ExploreLockedParameter parameter) throws VersionCueException
    {
        // Runs a single ExploreLockedCall and casts its result to IAssetIdentity[], in the same
        // way as explore.
        return (IAssetIdentity[])new ExploreLockedCall().execute(monitor, parameter);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.adobe.versioncue.controller.asset.api.IAssetController#
     * getVersions
     * (org.eclipse.core.runtime.IProgressMonitor,
     * com.adobe.versioncue.controller.asset.api.parameter.GetVersionsParameter
     * )
     */
    public IVersionIdentity[] getVersions(IProgressMonitor monitor, GetVersionsParameter parameter) throws VersionCueException
    {
        // Runs a single GetVersionsCall and casts its result to IVersionIdentity[].
        return (IVersionIdentity[])new GetVersionsCall().execute(monitor, parameter);
    }

    public StoreContentResult[] storeContent(IProgressMonitor monitor, StoreContentParameter[] params) throws VersionCueException
    {
        ListCall methodCall = new ListCall();
        for (int i = 0; i < params.length; i++)
        {
            // The call class is picked from the parameter type. Save uses SaveContentCall, or
            // SaveContentDoUnlockCall when an unlock flag is set. Diff content uses
            // StoreContentDiffCall, and add uses AddContentCall.
            if (params[i].getType() == StoreContentParameter.TYPE_SAVE)
            {
                // A parameter that reports TYPE_SAVE must be a SaveParameter, or this cast throws
                // ClassCastException.
                SaveParameter save = (SaveParameter)params[i];
                // Either flag routes the save to the unlocking call. For example, doUnlock false
                // with overwriteLocks true still uses SaveContentDoUnlockCall.
                if (save.isDoUnlock() || save.isOverwriteLocks())
                {
                    methodCall.addCall(new SaveContentDoUnlockCall(), params[i]);
                }
                else
                {
                    methodCall.addCall(new SaveContentCall(), params[i]);
                }
            }
            else if (params[i].getType() == StoreContentParameter.TYPE_SAVE_DIFF_CONTENT)
            {
                methodCall.addCall(new StoreContentDiffCall(), params[i]);
            }
            else if (params[i].getType() == StoreContentParameter.TYPE_ADD)
            {
                methodCall.addCall(new AddContentCall(), params[i]);
            }
            else
            {
                // Like the type check in getContent, this aborts while the list is being built, so
                // none of the calls queued for earlier parameters run.
                throw new UnsupportedOperationException("Unsupported parameter type.");
            }
        }
        return (StoreContentResult[])methodCall.execute(monitor, StoreContentResult[].class);
    }

    /**
     *
     * @param monitor
     *            the progress monitor
     * @param params
     *            GetVersionChecksumsParameter[] The parameter for this
     *            operation.
     * @return a GetVersionChecksumsResult[] The GetVersionChecksumsResult array
     *         of the given <code>params</code>.
     *
     * @throws VersionCueException
     *             if an error occurs during processing.
     * @see com.adobe.versioncue.controller.asset.api.parameter.GetVersionChecksumsParameter
     * @see com.adobe.versioncue.controller.asset.api.GetVersionChecksumsResult
     * @see com.adobe.versioncue.controller.asset.api.IAssetController
     */
    public GetVersionChecksumsResult[] getVersionChecksums(IProgressMonitor monitor, final GetVersionChecksumsParameter[] params) throws VersionCueException
    {
        // One GetVersionChecksumsCall per parameter, all run in a single list execution and
        // returned in a GetVersionChecksumsResult[].
        ListCall methodCall = new ListCall();
        for (int i = 0; i < params.length; i++)
        {
            methodCall.addCall(new GetVersionChecksumsCall(), params[i]);
        }

        return (GetVersionChecksumsResult[])methodCall.execute(monitor, GetVersionChecksumsResult[].class);
    }
}
