package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.parameter.DeleteParameter;
import com.adobe.versioncue.controller.core.changelist.ChangelistDescriptor;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IChangelistDescriptor;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISDeleteReqParams2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import java.util.Locale;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Provides the call to delete the assets - removes the assets specified by the
 * <code>asset</code> parameter in the {@link ISDeleteReqParams2} i.e. with the
 * assethandle.
 * <p>
 * The deletion is recorded in a changelist owned by the current user.
 * </p>
 * 
 */
public class DeleteAssetsCall extends AssetCall {

  /**
   * Constructs the call object. Just calls the super class constructor.
   * 
   * @param converter
   *            the converter whichs converts {@link AssetManager}
   *            representation to {@link ISoapLeaf}s
   * @param customParameter
   *            the custom parameter
   */
  public DeleteAssetsCall(IAssetLeafVisitor converter, ISCustomParameter3 customParameter) {
    super(converter, customParameter);
  }

  /**
   * Executes the delete assets call.
   * 
   * @param monitor
   *            optional monitor callback - it is recommended to pass in a monitor
   *            callback
   * @param parameter
   *            the parameter - the user has to pass in a
   *            {@link ISDeleteReqParams2} array
   * @param cleanUpTask
   *            the cleanup task. not needed here
   * @throws SoapBaseException
   *             if a error occures
   * @throws OperationCanceledException
   *             if the operation was canceled by the <code>monitor</code>
   * @throws VersionCueException
   *             if a error occures
   * @throws ValidationURLException
   */
  protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask) throws SoapBaseException,
      OperationCanceledException, VersionCueException, ValidationURLException {
    // The assert only runs when assertions are enabled. Otherwise a null parameter fails in
    // deleteAssets on params.length, and any array type other than ISDeleteReqParams2[] fails the
    // cast with a ClassCastException.
    assert parameter != null : "parameter != null";
    IAssetIdentity[] result = deleteAssets(monitor, (ISDeleteReqParams2[]) parameter);
    // The status leaf carries the identities returned by the controller, not the ones the client
    // sent.
    return createStatusOK("com.adobe.versioncue.soap.asset", result);
  }

  /**
   * Delete assets identified by the {@link ISDeleteReqParams2}.
   * 
   * @param monitor
   *            optional monitor callback - it is recommended to pass in a monitor
   *            callback
   * @param params
   *            the parameters. A {@link DeleteParameter} is created for each.
   * @return The deleted assets
   * @throws VersionCueException
   *             if an error occures
   */
  protected IAssetIdentity[] deleteAssets(IProgressMonitor monitor, ISDeleteReqParams2[] params) throws VersionCueException {
    // One descriptor is created per call and shared by every DeleteParameter, so all assets in one
    // request are recorded in the same changelist.
    IChangelistDescriptor changelistHandler = createChangelistHandler();
    DeleteParameter[] parameters = new DeleteParameter[params.length];
    for (int i = 0; i < params.length; i++) {
      LockToken[] lockTokens = getLockTokens(params[i]);
      // Entries keep the client's order: parameters[i] is built from params[i]. An empty request
      // gives an empty array that is still passed to the controller.
      parameters[i] = new DeleteParameter(createAssetIdentity(params[i].getAsset()), lockTokens, changelistHandler, getCustomParameter());
    }
    // All deletions go to the controller in a single call rather than one call per asset.
    return getAssetController().delete(monitor, parameters);
  }

  /**
   * Create the changelist handler. This is used to store the user information and
   * the changelist comment ("deleted").
   * 
   * @return the changelist handler
   */
  protected IChangelistDescriptor createChangelistHandler() {
    // Owner and locale are read from the current context, so this must run on the thread that
    // carries the request context.
    IUser owner = Context.currentContext().getUser();
    Locale clientLocale = Context.currentContext().getLocale();
    // The changelist comment is localized with the client's locale, not the server's.
    String comment = ModelPlugin.getInstance().getLocMessage(clientLocale, "deleted");
    return new ChangelistDescriptor(owner, comment);
  }

  /**
   * Get the locktoken defined in {@link ISDeleteReqParams2} i.e. simply created an
   * locktoken array.
   * 
   * @param params
   *            the delete parameters from the client
   * @return the locktoken or an array with no entry if no locktoken is defined
   */
  protected LockToken[] getLockTokens(ISDeleteReqParams2 params) {
    String lockToken = params.getLocktoken();
    // A missing lock token gives an empty array, never null, so DeleteParameter always receives an
    // array with zero or one entry.
    return (lockToken != null) ? new LockToken[] { LockToken.valueOf(lockToken) } : new LockToken[0];
  }
}
