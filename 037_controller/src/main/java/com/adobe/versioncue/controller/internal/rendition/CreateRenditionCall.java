/*
 * Turns a source version's content into a rendition and stores it as a new asset in a target
 * container. The controller framework calls preCondition, executeItem and postCondition.
 * executeItem wraps the source content in a stream input and passes it to makeRendition, which
 * asks each matching rendition processor to convert it. It then uploads the result through the
 * asset controller and returns the new asset's head version, releasing the rendition content once
 * the upload has read it or failed.
 */
package com.adobe.versioncue.controller.internal.rendition;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.AddParameter;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.calls.AbstractControllerCall;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.changelist.ChangelistDescriptor;
import com.adobe.versioncue.controller.rendition.RenditionControllerPlugin;
import com.adobe.versioncue.controller.rendition.api.parameter.CreateRenditionParameter;
import com.adobe.versioncue.controller.rendition.messages.IMessageCodes;
import com.adobe.versioncue.controller.rendition.messages.IMessageCodes.ErrorCreate;
import com.adobe.versioncue.controller.rendition.messages.IMessageCodes.Progress;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.asset.IFileContainer;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.rendition.IContentInput;
import com.adobe.versioncue.rendition.IRecipe;
import com.adobe.versioncue.rendition.IRenditionProcessor;
import com.adobe.versioncue.rendition.IRenditionResult;
import com.adobe.versioncue.rendition.RenditionProcessorHandler;
import com.adobe.versioncue.rendition.StreamContentInput;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * CreateRenditionCall generates a rendition of a given source asset.
 * 
 *
 */
public class CreateRenditionCall extends AbstractControllerCall<CreateRenditionParameter>
{
  /**
   * Right name returned by getFunctionRight, set once by the constructor.
   */
  private String functionRight;
  /**
   * Message id that getFunctionNameLoc resolves against the current context's locale.
   */
  private String functionNameLocId;

  public CreateRenditionCall(String functionRight, String functionNameLocId)
  {
    super(RenditionControllerPlugin.getInstance(), false);
    this.functionRight = functionRight;
    this.functionNameLocId = functionNameLocId;
  }
	
	/**
	 * @param parameter Rendition parameter
	 * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#preCondition(java.lang.Object)
	 */
	protected void preCondition(CreateRenditionParameter parameter) throws IllegalArgumentException
	{
		// Checks for null first, then lets the parameter validate its own fields.
		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();
	}

	/**
	 * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#postCondition(java.lang.Object)
	 */
	protected void postCondition(Object result) throws IllegalArgumentException
	{
		// Accepts only results that are instances of one of the two identity types listed.
		CallContract.checkInstanceOf(result, new Class[] { IVersionIdentity.class, IAssetIdentity.class });
	}

  protected Object executeItem(IProgressMonitor monitor, CreateRenditionParameter parameter)
                  throws VersionCueException {
    IVersion renditionSource = parameter.getSource();
    IFileContainer renditionContainer = (IFileContainer) parameter.getTarget();
    // The source goes through WrapManager normalization before its content, size, MIME type and
    // name are read.
    renditionSource = (IVersion) WrapManager.getInstance().normalizeObject(renditionSource);
    String name = parameter.getRenditionName();
    // Progress is split into 10000 units: 5000 are reported once the rendition exists, and the
    // other 5000 go to the upload sub-monitor.
    monitor.beginTask(Progress.CREATE_RENDITION, 10000);
    IContentInput rendition = null;
    try {
      // The content converted is the version passed in the parameter.
      IContentInput contentInput = new StreamContentInput(renditionSource.getContent(), renditionSource.getContentSize(), renditionSource
                      .getMimeType().toString(), renditionSource.getName());
      rendition = makeRendition(contentInput, parameter.getRecipe());
      // No processor produced content, or processing failed and was logged, so nothing is stored
      // and null is returned; the finally block still ends the monitor.
      if (rendition == null) {
        return null;
      }
      monitor.worked(5000);
      URI targetUri = renditionContainer.getURI();
      Path path = targetUri.getPath();
      // The rendition is placed directly under the target container: container path /proj/docs and
      // name report.pdf give /proj/docs/report.pdf.
      path = path.append(name);
      String checkinComment = RenditionControllerPlugin.getInstance().getLocMessage(
                      Context.currentContext().getLocale(), IMessageCodes.CONVERT_MSG,
                      new Object[] { renditionSource.getName() });
      // The rendition stream is uploaded with null lock tokens and an application/pdf MIME type,
      // under a changelist that carries the current user and the localized conversion comment.
      AddParameter addParameter = new AddParameter(renditionContainer, LockToken.NULL, targetUri
                      .replacePath(path), null, null, LockToken.NULL, rendition.getInputStream(),
                      Long.MAX_VALUE, MimeType.valueOf("application/pdf"), true, true,
                      new ChangelistDescriptor(Context.currentContext().getUser(), checkinComment),
                      null, null, StoreContentParameter.METADATA_TYPE_UNDEFINED, null);
      StoreContentParameter[] parameters = new StoreContentParameter[] { addParameter };
      IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 5000);
      StoreContentResult[] uploadResult = getAssetController().storeContent(subMonitor,
                      parameters);
      // Only one store parameter is sent, so only the first result is read.
      IAssetIdentity assetIdentity = uploadResult[0].getAssetIdentity();
      IVersionableAsset assetRendition = IdentityResolver
                      .resolveVersionableAsset(assetIdentity);
      return assetRendition.getHead();
    } catch (IOException e) {
      String msg = RenditionControllerPlugin.getInstance().getLocMessage(
                      Context.currentContext().getLocale(), IMessageCodes.CONVERT_MSG,
                      new Object[] { renditionSource.getName(), parameter.getRecipe().getRenditionMimeType() });
      throw new VersionCueException(new Status("com.adobe.versioncue.controller.rendition", IStatus.ERROR,
                      ErrorCreate.CODE, msg));
    } finally {
      // Runs after storeContent has read the stream, and on every exit path, including the early
      // null return and failures.
      if (rendition != null) {
        rendition.release();
      }
      monitor.done();
    }
  }

  protected String getFunctionRight() {
    return functionRight;
  }

  /**
   * Looks up the message for functionNameLocId in the locale of the current context.
   */
  protected String getFunctionNameLoc() {
    return RenditionControllerPlugin.getInstance().getLocMessage(
                    Context.currentContext().getLocale(), getFunctionNameLocId());
  }

  protected String getFunctionNameLocId() {
    return functionNameLocId;
  }
	
	/**
	 * Fetched from ControllerCore on each call rather than cached.
	 */
	protected IAssetController getAssetController() throws VersionCueException
	{
		ControllerCore instance = ControllerCore.getInstance();
		return instance.getController(IAssetController.class);
	}
	
  /**
   * Runs, in turn, every processor registered for the source-to-target MIME pair that supports the
   * recipe. Each non-empty result replaces the previous one, which is released first, so the last
   * successful processor wins. A CoreException is logged rather than thrown, and whatever was
   * produced before it is returned. With no processors or no results, the method returns null.
   */
  public IContentInput makeRendition(IContentInput source, IRecipe recipe) throws VersionCueException {
    IContentInput rendition = null;
    try {
      IRenditionProcessor[] processors = RenditionProcessorHandler.getInstance()
              .getRenditionProcessors(source.getMimeType(), recipe.getRenditionMimeType());
      if (processors != null) {
        for (IRenditionProcessor processor : processors) {
          if (processor.isRecipeSupported(source.getMimeType(), recipe)) {
            IRenditionResult[] result = processor.execute(source, new IRecipe[] { recipe });
            if (result != null && result.length > 0) {
              if (rendition != null) {
                rendition.release();
              }
              // Only the first result is used, since a single recipe is passed.
              rendition = result[0].getRenditionContent();
            }
            
          }
        }
      }
    } catch (CoreException e) {
      RenditionControllerPlugin.getInstance().getLog().error(this,
                      "Error create rendition", e);
    }
    
    return rendition;
  }

	/**
	 * Returns the text after the last dot: report.final.pdf gives pdf, and a name with no dot or
	 * ending in a dot gives an empty string.
	 */
	protected String extractExtension(String fileName)
	{
		String extension = "";
		int dotPos = fileName.lastIndexOf(".");
		if (dotPos != -1)
		{
			extension = fileName.substring(dotPos+1);
		}
		return extension;
	}
}
