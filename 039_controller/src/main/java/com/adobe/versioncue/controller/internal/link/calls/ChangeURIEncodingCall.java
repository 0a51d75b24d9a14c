/*
 * Rewrites the URI encoding of links inside every versionable, non-deleted file of a project,
 * recording each change as a pending version in one shared changelist. executeItem checks the
 * function right and WRITE access on the normalised project, then walks its assets with a visitor
 * that hands each qualifying file to changeURIEncoding. That method asks the reference parser to
 * rewrite the content of a new pending head. It then copies the new raw URI bytes that the parser
 * reports back onto the matching URI link objects. A checked VersionCueException is carried
 * through the visitor inside an InvocationTargetException and unwrapped afterwards.
 */
package com.adobe.versioncue.controller.internal.link.calls;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.calls.AbstractControllerCall;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.internal.link.LinkController;
import com.adobe.versioncue.controller.internal.link.predicates.ClassTypePredicate;
import com.adobe.versioncue.controller.link.LinkControllerPlugin;
import com.adobe.versioncue.controller.link.LinkException;
import com.adobe.versioncue.controller.link.api.ILinkController;
import com.adobe.versioncue.controller.link.api.parameter.ChangeURIEncodingParameter;
import com.adobe.versioncue.controller.link.messages.IMessageCodes;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.StatusVisitorAdapter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.URIEncoding;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.AssetVisitorAdapter;
import com.adobe.versioncue.model.asset.ChangelistFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.content.ContentStore;
import com.adobe.versioncue.model.content.ContentStoreException;
import com.adobe.versioncue.model.content.IContent;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.link.ILink;
import com.adobe.versioncue.model.link.IURILink;
import com.adobe.versioncue.refparser.IRefParserController;
import com.adobe.versioncue.refparser.RefParserException;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implementation of the abstract controller-call for
 * changing the URI-encoding of the links within an entire project.
 */
public class ChangeURIEncodingCall extends
 AbstractControllerCall<ChangeURIEncodingParameter>
    implements
      IMessageCodes.ChangeUriEncoding
{

  public ChangeURIEncodingCall()
  {
    // This call does not extend LinkControllerCall, so it passes the plugin directly, with false
    // in the flag that LinkControllerCall fills from its read argument.
    super(LinkControllerPlugin.getInstance(), false);
  }


  protected void preCondition(ChangeURIEncodingParameter parameter)
      throws IllegalArgumentException
  {
    CallContract.checkNotNull(parameter, "Parameter");
    parameter.validate();
  }

  protected void postCondition(Object result) throws IllegalArgumentException
  {
    // The call works only by side effect on the project, so any non-null result breaks the
    // contract.
    CallContract.checkTrue(result == null, "Result should be null");
  }


  protected Object executeItem(final IProgressMonitor monitor,
                               final ChangeURIEncodingParameter request)
      throws VersionCueException
  {
    // The task has 1000 units, and all of them go to the sub-monitor of the project walk below.
    monitor.beginTask(
        localize("com.adobe.versioncue.controller.link.changeuriencoding"),
        1000);
    try
    {
      IProject project = request.getProject();
      // The project from the request is normalised through WrapManager before any check, so the
      // rights checks and the walk both use the normalised object.
      project = (IProject)WrapManager.getInstance().normalizeObject(project);
      checkProjectFunctionRight(project);
      checkAssetAccess(project, new Permission[]
      {
          Permission.WRITE
      });
      final URIEncoding oldEncoding = request.getOldEncoding();
      final URIEncoding newEncoding = request.getNewEncoding();

      // A single changelist, starting with no versions, serves the whole run, so every pending
      // head created for a file is recorded in the same changelist.
      final IChangelist changelist =
          ChangelistFactory.create(
              localize("com.adobe.versioncue.controller.link.changeuriencoding_changelist"),
              getContextUser(), new IVersion[] {});

      try
      {
        project.accept(
            ProgressMonitorFactory.createSubMonitor(monitor, 1000),
            new AssetVisitorAdapter()
            {
              public void visitAsset(IProgressMonitor monitor, IAsset asset)
                  throws java.lang.reflect.InvocationTargetException
              {
                // Each asset gets 1000 units, all passed to the sub-monitor of changeURIEncoding;
                // skipped assets still reach done in the finally block.
                monitor.beginTask(null, 1000);
                try
                {
                  // Assets that are not versionable, and deleted ones, are left untouched.
                  if (!(asset instanceof IVersionableAsset)
                      || asset.isDeleted())
                    return;
                  changeURIEncoding(ProgressMonitorFactory.createSubMonitor(
                                        monitor, 1000),
                                    (IVersionableAsset) asset, changelist,
                                    oldEncoding, newEncoding);
                }
                catch (VersionCueException e)
                {
                  // visitAsset can only throw InvocationTargetException, so the checked
                  // VersionCueException is wrapped here to get out of the visitor.
                  throw new java.lang.reflect.InvocationTargetException(e);
                }
                finally
                {
                  monitor.done();
                }
              }
            });
      }
      catch (java.lang.reflect.InvocationTargetException e)
      {
        // The wrapped cause is taken back out and rethrown as the VersionCueException that
        // visitAsset wrapped, so the caller sees the original error type.
        final Throwable target = e.getTargetException();
        final VersionCueException be = (VersionCueException) target;
        throw be;
      }
    }
    finally
    {
      monitor.done();
    }
    return null;
  }

  /**
   * The function-right name and localisation id are hard-coded here because this call does not
   * extend LinkControllerCall, which keeps them in fields.
   */
  protected String getFunctionRight()
  {
    return "changeURIEncoding";
  }

  protected String getFunctionNameLocId()
  {
    return "com.adobe.versioncue.controller.link.changeURIEncoding";
  }

  private void changeURIEncoding(IProgressMonitor monitor,
                                 final IVersionableAsset fileAsset,
                                 IChangelist changelist,
                                 URIEncoding oldEncoding,
                                 URIEncoding newEncoding)
      throws LinkException, RefParserException, ModelException,
      OperationCanceledException
  {
    // The task has 10000 units, all given to createPendingHead; the parsing and link updates after
    // that report no progress.
    monitor.beginTask(null, 10000);
    try
    {
      // Is there any work to do ?
      MimeType mimetype = fileAsset.getHead().getMimeType();
      IRefParserController refParserCtl = LinkControllerPlugin.getRefParserController();
      // A file whose head MIME type has no reference parser is left alone, so no pending version
      // is created for it.
      if (!refParserCtl.hasParserFor(mimetype))
        return;
      LinkController linkController = (LinkController) getLinkController();
      // Only outgoing links that are IURILink instances are fetched, which is what lets the cast
      // in the loop below hold.
      ILink[] links = linkController.internalGetOutgoingLinks(fileAsset,
          new ClassTypePredicate(IURILink.class));
      // uriMap goes to the parser and maps raw URI bytes to their string form, while postUpdateMap
      // maps that string back to its link for the update after parsing. If two links share one
      // uriInFile, the later one wins in postUpdateMap.
      Map postUpdateMap = new HashMap(links.length);
      Map uriMap = new HashMap(links.length);
      for (int i = 0; i < links.length; i++)
      {
        IURILink link = (IURILink) links[i];
        String uriInFile = link.getUriInFile();
        // The byte array is wrapped in a ByteBuffer because arrays hash by identity, whereas
        // ByteBuffer compares contents. As a result, two links with equal bytes collapse into one
        // key.
        uriMap.put(ByteBuffer.wrap(link.getRealUriInFile()), uriInFile);
        postUpdateMap.put(uriInFile, link);
      }
      IContent content = null;
      try
      {
         // A pending head is created in the shared changelist first, and the content retrieved
         // next is that pending version's, so the parser edits the pending version's content file.
         IVersion pendingVersion = fileAsset.createPendingHead(ProgressMonitorFactory.createSubMonitor(monitor,
                                   10000), changelist);

         // Retrieve the content of the pending version. ---------------------------
         ContentStore store = ModelPlugin.getInstance().getContentStore();
         content = store.retrieveContent(null, pendingVersion
                                              .getContentIdentifier());
         File contentFile = content.getFile();
         // update the links
         IStatus status = refParserCtl.changeURIEncoding(
                             contentFile.getPath(), pendingVersion.getURI(),
                             mimetype, oldEncoding, newEncoding, uriMap);
         // Any status other than OK aborts this file with a LinkException that carries the status;
         // the finally block still releases the content.
         if (!status.isOK())
         {
           throw new LinkException(status);
         }
         // A one-element array lets the anonymous visitor set a value that this method reads
         // afterwards, since captured locals must be final. If the visitor sees several statuses,
         // the last payload wins.
         final Map[] linkMap = new Map[]
         { null };
         status.accept(new StatusVisitorAdapter()
         {
           public void visitStatus(IStatus status)
           {
             linkMap[0] = (Map)status.getPayload();
           }
         });
         // The loop below treats the payload as a map from uriInFile strings to new raw URI bytes,
         // so its keys line up with those of postUpdateMap.
         assert linkMap[0] != null : "linkMap[0] != null";
         // update all links with the real uris (byte[])
         Iterator it = linkMap[0].entrySet().iterator();
         while(it.hasNext())
         {
            Map.Entry entry = (Map.Entry)it.next();
            // Each key is the string form of a URI, so the link is found through postUpdateMap;
            // its raw URI is replaced by the new bytes and its dirty flag is cleared.
            IURILink link = (IURILink)postUpdateMap.get(entry.getKey());
            link.setRealUriInFile((byte[])entry.getValue());
            link.setDirty(false);
         }
         // The file length is read after the rewrite, since changing the encoding can change the
         // content size.
         pendingVersion.setContentSize(contentFile.length());

         // Pending flag is reset on the version and now the version is up to date.
         pendingVersion.setPending(false);
      }
      catch (ContentStoreException e)
      {
        // A content-store failure becomes a LinkException with an error status under the
        // link-controller plugin id, and the original exception is kept as its cause.
        throw new LinkException(new Status( // $NON-NLS-1$
            "com.adobe.versioncue.controller.link", IStatus.ERROR, 0, e
                .getMessage(), e));
      }
      catch (ModelException e)
      {
        throw new LinkException(new Status( // $NON-NLS-1$
            "com.adobe.versioncue.controller.link", IStatus.ERROR, 0, e
                .getMessage(), e));
      }
      finally
      {
        // Content that was retrieved is released on every path; if retrieval failed, content is
        // still null and nothing is released.
        if (content != null)
          content.release();
      }
    }
    finally
    {
      monitor.done();
    }
  }

  /**
   * Looks the link controller up through ControllerCore on each use; the caller casts the result
   * to LinkController to reach internalGetOutgoingLinks.
   */
  private ILinkController getLinkController() throws LinkException
  {
    ControllerCore instance = ControllerCore.getInstance();
    return instance
        .getController(ILinkController.class);
  }

}
