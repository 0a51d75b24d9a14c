/*
 * Keeps an asset's stored links in step with the references inside its file, answers link queries,
 * and rewrites references when link targets change. Queries and logical-link edits are handed to
 * call objects, while parse reads a version's content through the reference parser. parse matches
 * each parsed reference against existing outgoing URI links, deletes links no creator re-added,
 * and returns a snapshot that maps anchorless URIs to destination ids. When a creator asks for a
 * fixup, updateLink in async mode only creates a pending head. The synchronous mode rewrites the
 * dirty references in the file, then in one transaction stores the new raw bytes, content size and
 * snapshot and clears the pending flag. Phantom helpers build and collapse placeholder containers
 * for relative links, and decorators adapt change-target requests by URI scheme.
 */
package com.adobe.versioncue.controller.internal.link;

import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.IAccessControl;
import com.adobe.versioncue.controller.internal.link.calls.AddLogicalLinkControllerCall;
import com.adobe.versioncue.controller.internal.link.calls.ChangeURIEncodingCall;
import com.adobe.versioncue.controller.internal.link.calls.DeleteLogicalLinkControllerCall;
import com.adobe.versioncue.controller.internal.link.calls.GetBrokenLinksCall;
import com.adobe.versioncue.controller.internal.link.calls.GetIncomingLinksCall;
import com.adobe.versioncue.controller.internal.link.calls.GetOutgoingLinksCall;
import com.adobe.versioncue.controller.internal.link.transformers.ITransformer;
import com.adobe.versioncue.controller.link.IChangeTargetRequest;
import com.adobe.versioncue.controller.link.LinkControllerPlugin;
import com.adobe.versioncue.controller.link.LinkException;
import com.adobe.versioncue.controller.link.api.ILinkController;
import com.adobe.versioncue.controller.link.api.parameter.BrokenLinksParameter;
import com.adobe.versioncue.controller.link.api.parameter.ChangeURIEncodingParameter;
import com.adobe.versioncue.controller.link.api.parameter.CreateLogicalLinkParameter;
import com.adobe.versioncue.controller.link.api.parameter.DeleteLogicalLinkParameter;
import com.adobe.versioncue.controller.link.api.parameter.IncomingLinksCountParameter;
import com.adobe.versioncue.controller.link.api.parameter.IncomingLinksParameter;
import com.adobe.versioncue.controller.link.api.parameter.OutgoingLinksParameter;
import com.adobe.versioncue.controller.link.messages.IMessageCodes;
import com.adobe.versioncue.core.IAdaptable;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.StatusVisitorAdapter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.MailURI;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.core.utils.uri.URIEncoding;
import com.adobe.versioncue.model.DefaultPredicate;
import com.adobe.versioncue.model.IEncodingProvider;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.IPredicate;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.ChangelistFactory;
import com.adobe.versioncue.model.asset.FileAssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IFileItem;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.asset.colors.IColor;
import com.adobe.versioncue.model.asset.colors.IMasterColorRootContainer;
import com.adobe.versioncue.model.asset.externals.IExternal;
import com.adobe.versioncue.model.asset.externals.IMasterExternalRootContainer;
import com.adobe.versioncue.model.asset.fonts.IFont;
import com.adobe.versioncue.model.asset.fonts.IMasterFontRootContainer;
import com.adobe.versioncue.model.content.AccessMode;
import com.adobe.versioncue.model.content.ContentStore;
import com.adobe.versioncue.model.content.ContentStoreException;
import com.adobe.versioncue.model.content.IContent;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.IWrapManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.link.ILink;
import com.adobe.versioncue.model.link.IURILink;
import com.adobe.versioncue.model.link.LinkFactory;
import com.adobe.versioncue.model.processqueue.IPQEntry;
import com.adobe.versioncue.persistence.IPersistenceRunnable;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceException;
import com.adobe.versioncue.persistence.PersistenceRunnableAdapter;
import com.adobe.versioncue.persistence.UnitOfWork;
import com.adobe.versioncue.refparser.IParserLink;
import com.adobe.versioncue.refparser.IParserResults;
import com.adobe.versioncue.refparser.IRefParserController;
import com.adobe.versioncue.refparser.RefParserException;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class LinkController implements ILinkController, IMessageCodes
{

  /**
   * Flag bit for updateLink. When it is set, only a pending head is created in the given
   * changelist and nothing is rewritten. When it is clear, the file content is rewritten at once.
   */
  public static final int UPDATE_LINK_ASYNC = 0x01;

  /**
   * Key in the INTERNAL property category under which a version keeps its OutgoingLinksSnapshot.
   * getOutgoingLinkSnapshot reads it, and attachOutgoingLinksToVersion and updateLinkInDatabase
   * write it.
   */
  public static final String OUTGOING_LINKS_SNAPSHOT =
    "com.adobe.versioncue.controller.link.outgoingLinksSnapshot";

  public static final String AUTOREPAIR_LINKS_SNAPSHOT =
    "com.adobe.versioncue.controller.link.autoRepaitLinksSnapshot";

  /**
   * One shared predicate instance that parse and collapsePhantomHierarchy hand to
   * internalGetOutgoingLinks and internalGetIncomingLinks.
   */
  private static final DefaultPredicate DEFAULT_PREDICATE =
    new DefaultPredicate();

  /**
   * Used by calculateURIInFile to map a destination's internal URI to the external form for the
   * source project. It can be replaced through setURIMapper, which asserts that it is non-null.
   */
  private URIMapper uriMapper;


  public LinkController()
  {
    this.uriMapper = new URIMapper();
  }


  public ILink[] getIncomingLinks(
    final IProgressMonitor monitor,
    final IncomingLinksParameter parameter) throws VersionCueException
  {
    // The cast relies on the call object returning an ILink array. The same holds for the other
    // query methods below.
    return (ILink[])new GetIncomingLinksCall(this).execute(monitor, parameter);
  }


  public int getIncomingLinkCount(
    final IProgressMonitor monitor,
    final IncomingLinksCountParameter parameter) throws VersionCueException
  {
    // Answers straight from LinkFactory for the parameter's asset, with no call object in between.
    return LinkFactory.getIncomingLinkCount(parameter.getAsset());
  }


  public ILink[] getOutgoingLinks(
    final IProgressMonitor monitor,
    final OutgoingLinksParameter parameter) throws VersionCueException
  {
    return (ILink[])new GetOutgoingLinksCall(this).execute(monitor, parameter);
  }


  public ILink[] getBrokenLinks(
    final IProgressMonitor monitor,
    final BrokenLinksParameter parameter) throws VersionCueException
  {
    return (ILink[])new GetBrokenLinksCall(this).execute(monitor, parameter);
  }


  public ILink[] createLogicalLinks(
    final IProgressMonitor monitor,
    final CreateLogicalLinkParameter parameter) throws VersionCueException
  {
    return (ILink[])new AddLogicalLinkControllerCall(this).execute(monitor,
      parameter);
  }


  public void changeURIEncoding(
    final IProgressMonitor monitor,
    final ChangeURIEncodingParameter parameter) throws VersionCueException
  {
    // Unlike the other operations, this call object is built without a reference to this
    // controller.
    new ChangeURIEncodingCall().execute(monitor, parameter);
  }


  public void deleteLogicalLinks(
    final IProgressMonitor monitor,
    final DeleteLogicalLinkParameter parameter) throws VersionCueException
  {
    new DeleteLogicalLinkControllerCall(this).execute(monitor, parameter);
  }


  public URIMapper getURIMapper()
  {
    return this.uriMapper;
  }


  public void setURIMapper(final URIMapper theUriMapper)
  {
    assert theUriMapper != null : "theUriMapper != null";
    this.uriMapper = theUriMapper;
  }


  /**
   * Resolves the asset's head version and runs the version overload. The cast requires the asset
   * to be versionable, as the assertion states.
   */
  public void updateLink(
    final IAsset asset,
    final IChangelist changelist,
    final int flags) throws LinkException
  {
    assert asset != null : "asset != null";
    assert asset instanceof IVersionableAsset : "asset instanceof IVersionableAsset";

    try
    {
      final IVersionableAsset fileAsset = (IVersionableAsset)asset;
      final IVersion version = fileAsset.getHead();
      updateLink(version, changelist, flags);
    }
    catch (final ModelException e)
    {
      throw handleException(e);
    }
  }


  /**
   * Works in two modes chosen by UPDATE_LINK_ASYNC. The async mode only creates a pending head.
   * The synchronous mode collects dirty URI links, asks the reference parser to rewrite them in
   * the stored content, and then records the outcome in the database. All checked failures are
   * converted through handleException into a LinkException.
   */
  public void updateLink(
    final IVersion version,
    final IChangelist changelist,
    final int flags) throws LinkException
  {
    assert version != null : "asset != null";

    IContent contentInput = null;

    try
    {
      // Deleted and read-only versions are left untouched. parse sets the read-only flag from the
      // parser results, so a file the parser reports as read-only is never rewritten here.
      if (version.isDeleted() || version.isReadOnly())
        return;

      if ((flags & UPDATE_LINK_ASYNC) > 0)
      {
        // Async mode needs a changelist, and the version must be the current head, because the
        // pending head is created on the asset and not on this version.
        final IVersionableAsset versionedAsset = version.getAsset();

        assert changelist != null : "changelist != null";

        assert versionedAsset.getHead() == version : "versionedAsset.getHead() == version";
        // No parsing or rewriting happens in this branch. The synchronous branch, which asserts
        // that the version is pending, does that work.
        versionedAsset.createPendingHead(ProgressMonitorFactory
          .getNullProgressMonitor(), changelist);
      }
      else
      {
        final MimeType mimeType = version.getMimeType();
        final IRefParserController refParserCtl = LinkControllerPlugin.getRefParserController();

        // Without a parser for this mime type there is nothing to rewrite, so the call returns
        // quietly.
        if (!refParserCtl.hasParserFor(mimeType))
          return;

        final IVersionableAsset versionedAsset = version.getAsset();

        // EMPTY_SNAPSHOT is a shared sentinel compared by identity, so a fresh snapshot is created
        // before any entries are added. This keeps the sentinel itself unchanged.
        final OutgoingLinksSnapshot storedSnapshot =
          getOutgoingLinkSnapshot(version, false /* don't ignore */);
        final OutgoingLinksSnapshot outgoingLinkSnapshot =
          storedSnapshot == OutgoingLinksSnapshot.EMPTY_SNAPSHOT
            ? new OutgoingLinksSnapshot(0)
            : storedSnapshot;

        // Only dirty links are rewritten. Non-URI links in the result are skipped by the
        // instanceof test.
        final ILink[] links = LinkFactory.getDirtyLinks(versionedAsset);
        final Map postUpdateMap = new HashMap(links.length);
        final Map updateMap = new HashMap(links.length);

        for (int i = 0; i < links.length; ++i)
          if (links[i] instanceof IURILink)
          {
            final IURILink link = (IURILink)links[i];
            assert link.isDirty() : "link.isDirty()";

            final String uriInFile = link.getUriInFile();
            // updateMap is keyed by the raw bytes now in the file, wrapped in a ByteBuffer so that
            // lookups compare contents rather than array identity. Its values are the new URI
            // text. postUpdateMap maps that new text back to the link, so the parser's result map
            // can be tied to links later.
            updateMap.put(ByteBuffer.wrap(link.getRealUriInFile()), uriInFile);
            postUpdateMap.put(uriInFile, link);

            // update snapshot
            URI key = URI.newInstance(uriInFile);
            // Snapshot keys drop the anchor and query, which matches how parse builds its snapshot
            // keys.
            key = key.removeAnchorAndCGI();

            outgoingLinkSnapshot.putDestinationId(key.toString(), link
              .getDestinationId());
          }

        assert !((flags & UPDATE_LINK_ASYNC) > 0) : "!((flags & UPDATE_LINK_ASYNC) > 0)";

        // When no dirty URI link exists, the content is neither opened nor rewritten, and the
        // version's pending state is left as it is.
        if (!updateMap.isEmpty())
        {
          assert version.isPending() : "version.isPending()";
          final ContentStore store =
            ModelPlugin.getInstance().getContentStore();
          // The content is opened READ_WRITE because updateRefs edits the file in place at its
          // path. The finally block releases it.
          contentInput =
            store.retrieveContent(null, version.getContentIdentifier(),
              AccessMode.READ_WRITE);
          final File contentFile = contentInput.getFile();
          final String path = contentFile.getPath();
          final URIEncoding uriEncoding =
            this.getURIEncoding(versionedAsset.getProject());
          final URI uri = version.getURI();
          // A status that is not OK aborts the update before any database change, so the dirty
          // flags remain set.
          final IStatus status =
            refParserCtl.updateRefs(path, uri, mimeType, uriEncoding, updateMap);
          if (!status.isOK())
            throw new LinkException(status);

          final Map[] linkMap = new Map[1];
          // The visitor keeps the payload of the last status it visits. A one-element array holds
          // it because the anonymous class can only capture final locals.
          status.accept(new StatusVisitorAdapter()
          {

            public void visitStatus(final IStatus status)
            {
              linkMap[0] = (Map)status.getPayload();

            }
          });
          assert linkMap[0] != null : "linkMap[0] != null";

          // The file length is read after the rewrite, so the stored content size matches the
          // rewritten content.
          updateLinkInDatabase(version, outgoingLinkSnapshot, postUpdateMap,
            contentFile.length(), linkMap[0]);
        }
      }
    }
    catch (final InvocationTargetException e)
    {
      throw handleException(e);
    }
    catch (final OperationCanceledException e)
    {
      throw handleException(e);
    }
    catch (final ContentStoreException e)
    {
      throw handleException(e);
    }
    catch (final ModelException e)
    {
      throw handleException(e);
    }
    catch (final RefParserException e)
    {
      throw handleException(e);
    }
    finally
    {
      // The null check covers the early returns and any failure before the content was retrieved.
      if (contentInput != null)
        contentInput.release();
    }
  }


  /**
   * Fetches all incoming links for the asset and keeps those the predicate selects, in their
   * original order.
   */
  public ILink[] internalGetIncomingLinks(
    final IAsset asset,
    final IPredicate predicate) throws LinkException
  {
    assert asset != null : "asset != null";
    assert predicate != null : "predicate != null";

    try
    {
      final ILink[] links = LinkFactory.getIncomingLinks(asset);
      final List result = new ArrayList(links.length);
      for (int i = 0; i < links.length; ++i)
        if (predicate.select(links[i]))
          result.add(links[i]);
      return (ILink[])result.toArray(new ILink[result.size()]);
    }
    catch (final ModelException e)
    {
      throw handleException(e);
    }
  }


  /**
   * Same filtering as internalGetIncomingLinks, applied to the asset's outgoing links.
   */
  public ILink[] internalGetOutgoingLinks(
    final IAsset asset,
    final IPredicate predicate) throws LinkException
  {
    assert asset != null : "asset != null";
    assert predicate != null : "predicate != null";

    try
    {
      final ILink[] links = LinkFactory.getOutgoingLinks(asset);
      final List result = new ArrayList(links.length);
      for (int i = 0; i < links.length; ++i)
        if (predicate.select(links[i]))
          result.add(links[i]);
      return (ILink[])result.toArray(new ILink[result.size()]);
    }
    catch (final ModelException e)
    {
      throw handleException(e);
    }
  }


  /**
   * Computes the URI text that the source file should hold for the link's current destination.
   * Only the scheme, user info, host, port and path come from the new target, so the old fragment
   * and query carry over. Links without a destination, and destinations that are neither file
   * items nor externals, keep their old URI.
   */
  public URI calculateURIInFile(final IURILink link) throws ModelException
  {
    assert link != null : "link != null";

    final URI oldUri = URI.newInstance(link.getUriInFile());

    final IAsset destination = link.getDestination();

    if (destination == null)
      return oldUri;

    final IAsset source = link.getSource();

    URI newUri = null;

    if (destination instanceof IFileItem)
    {
      // destination and link source are equal and the URI has no path
      if (source.getId().equals(destination.getId())
          && oldUri.getPath().segmentCount() == 0)
        return oldUri;

      final URI destinationUri = destination.getURI();
      // The absolute form comes from the mapper. It stays in use only for internal, non-relative
      // links.
      newUri = getURIMapper().toExternal(source.getProject(), destinationUri);

      // only relative links will be recalculated or no internal link
      if (link.isRelative() || !oldUri.isInternal())
      {
        final Path sourcePath = source.getURI().getPath();
        final Path destinationPath = destinationUri.getPath();

        final Path newPath =
          sourcePath.calculateRelativePath(destinationPath);
        newUri = newUri.replacePath(newPath);
      }

    }
    else if (destination instanceof IExternal)
    {
      // An external destination carries its own URI string, which is used directly.
      newUri = URI.newInstance(((IExternal)destination).getValue());
    }
    else
    {
      return oldUri;
    }

    String path;

    // Mail URIs carry an address instead of a path, so the address takes the path's place. Other
    // URIs without a path pass null.
    switch (newUri.getType())
    {
      case URI.MAIL:
        path = ((MailURI)newUri).getMailAddress();
      break;

      default:
        final Path tempPath = newUri.getPath();
        path = tempPath != null ? tempPath.toString() : null;
    }

    // The port goes in as its decimal string. The fragment and query are taken from the old URI so
    // that anchors survive retargeting.
    return URI.newInstance(newUri.getScheme(), newUri.getUserInfo(), newUri
      .getHost(), Integer.toString(newUri.getPort()), path, oldUri
      .getFragment(), oldUri.getQuery());
  }


  /**
   * Stores the encoding through the project's IEncodingProvider adapter. When the project is not
   * adaptable or has no provider, nothing is stored, and getURIEncoding then falls back to its
   * default.
   */
  public void setURIEncoding(final IProject project,
                             final URIEncoding encoding)
  {
    assert project != null : "project != null";
    assert encoding != null : "encoding != null";

    if (project instanceof IAdaptable)
    {
      final IAdaptable adaptable = (IAdaptable)project;
      final IEncodingProvider encodingProvider =
        adaptable
          .getAdapter(IEncodingProvider.class);
      if (encodingProvider != null)
        encodingProvider.setEncoding(project, IEncodingProvider.URI,
          encoding);
    }
  }


  /**
   * Picks a decorator by the scheme of the destination's URI. The three master schemes get
   * type-specific decorators, and any other scheme gets a wrapper that reloads the link by id. The
   * scheme must be non-null, because equals is called on it.
   */
  public IChangeTargetRequest decorateChangeTargetRequest(
    final IChangeTargetRequest request) throws ModelException
  {
    assert request != null : "request != null";
    assert request.getLink() != null : "request.getLink() != null";
    assert request.getLink().getId() != null : "request.getLink().getId()";

    final URI destinationUri = request.getDestination().getURI();
    final String scheme = destinationUri.getScheme();
    if (scheme.equals("masterExternals"))
      return new ChangeToExternalRequestDecorator(request, destinationUri);
    else if (scheme.equals("masterColors"))
      return new ChangeToColorRequestDecorator(request, destinationUri);
    else if (scheme.equals("masterFonts"))
      return new ChangeToFontRequestDecorator(request, destinationUri);

    // This wrapper re-reads the link from LinkFactory by the request link's id and passes the
    // destination and post-processing through unchanged.
    return new IChangeTargetRequest()
    {

      public ILink getLink() throws ModelException
      {
        final int linkId = request.getLink().getId();
        return LinkFactory.findById(linkId);
      }


      public IAsset getDestination() throws ModelException
      {
        return request.getDestination();
      }


      public URI postProcessURI(URI uri) throws ModelException
      {
        return request.postProcessURI(uri);
      }
    };
  }

  /**
   * Decorator for requests whose destination lies under the masterExternals scheme. The request's
   * destination is expected to be an IExternal.
   */
  private final class ChangeToExternalRequestDecorator implements
      IChangeTargetRequest
  {

    public ChangeToExternalRequestDecorator(final IChangeTargetRequest theRequest,
                                            final URI theDestinationUri)
    {
      this.destinationUri = theDestinationUri;

      assert theRequest != null : "theRequest != null";
      assert theDestinationUri != null : "theDestinationUri != null";
      this.request = theRequest;
    }

    private final IChangeTargetRequest request;

    private final URI destinationUri;


    public ILink getLink() throws ModelException
    {
      final ILink link = this.request.getLink();
      assert link != null : "link != null";
      final int linkId = link.getId();
      return LinkFactory.findById(linkId);
    }


    /**
     * When an asset already exists at the external's URI, the request's own destination is
     * returned. Otherwise a new external with the same value is created, in the destination's
     * project or, if that is null, in the project named by the first path segment of the
     * destination URI.
     */
    public IAsset getDestination() throws ModelException
    {
      final IExternal destination =
        (IExternal)this.request.getDestination();
      assert destination != null : "destination != null";

      final IAsset realDestination =
        AssetFactory.findByURI(destination.getURI());
      if (realDestination != null)
        return destination;

      IProject project = destination.getProject();
      if (project == null)
      {
        final String projectName =
          this.destinationUri.getPath().firstSegment();
        project = ProjectFactory.findByName(projectName);
      }

      return createExternal(project, destination.getValue());
    }


    /**
     * Externals need no URI rewriting, so the wrapped request decides.
     */
    public URI postProcessURI(URI uri) throws ModelException
    {
      return this.request.postProcessURI(uri);
    }

  }

  /**
   * Decorator for masterColors destinations. It resolves or creates the color like the external
   * decorator does and builds its own color URI.
   */
  private final class ChangeToColorRequestDecorator implements
      IChangeTargetRequest
  {

    public ChangeToColorRequestDecorator(final IChangeTargetRequest theRequest,
                                         final URI theDestinationUri)
    {
      this.destinationUri = theDestinationUri;

      assert theRequest != null : "theRequest != null";
      assert theDestinationUri != null : "theDestinationUri != null";
      this.request = theRequest;
    }

    private final IChangeTargetRequest request;

    private final URI destinationUri;


    public ILink getLink() throws ModelException
    {
      final ILink link = this.request.getLink();
      assert link != null : "link != null";
      final int linkId = link.getId();
      return LinkFactory.findById(linkId);
    }


    public IAsset getDestination() throws ModelException
    {
      final IColor destination = (IColor)this.request.getDestination();
      assert destination != null : "destination != null";

      final IAsset realDestination =
        AssetFactory.findByURI(destination.getURI());
      if (realDestination != null)
        return destination;

      IProject project = destination.getProject();
      if (project == null)
      {
        final String projectName =
          this.destinationUri.getPath().firstSegment();
        project = ProjectFactory.findByName(projectName);
      }

      return createColor(project, destination.getValue());
    }


    public URI postProcessURI(URI uri) throws ModelException
    {
      final IColor destination = (IColor)this.request.getDestination();
      assert destination != null : "destination != null";
      return URI.newInstance("color:///#"
                             + destination.getValue());
    }

  }

  /**
   * Decorator for masterFonts destinations. It resolves or creates the font the same way and
   * builds a font URI from the value.
   */
  private final class ChangeToFontRequestDecorator implements
      IChangeTargetRequest
  {

    public ChangeToFontRequestDecorator(final IChangeTargetRequest theRequest,
                                        final URI theDestinationUri)
    {
      this.destinationUri = theDestinationUri;

      assert theRequest != null : "theRequest != null";
      assert theDestinationUri != null : "theDestinationUri != null";
      this.request = theRequest;
    }

    private final IChangeTargetRequest request;

    private final URI destinationUri;


    public ILink getLink() throws ModelException
    {
      final ILink link = this.request.getLink();
      assert link != null : "link != null";
      final int linkId = link.getId();
      return LinkFactory.findById(linkId);
    }


    public IAsset getDestination() throws ModelException
    {
      final IFont destination = (IFont)this.request.getDestination();
      assert destination != null : "destination != null";

      final IAsset realDestination =
        AssetFactory.findByURI(destination.getURI());
      if (realDestination != null)
        return destination;

      IProject project = destination.getProject();
      if (project == null)
      {
        final String projectName =
          this.destinationUri.getPath().firstSegment();
        project = ProjectFactory.findByName(projectName);
      }

      return createFont(project, destination.getValue());
    }


    public URI postProcessURI(URI uri) throws ModelException
    {
      final IFont destination = (IFont)this.request.getDestination();
      assert destination != null : "destination != null";
      return URI.newInstance("font:///"
                             + destination.getValue());
    }

  }

  /**
   * Creates a color in the project's masterColors root container, owned by the current context
   * user. The project must have that container, as the assertion states.
   */
  IColor createColor(final IProject project,
                     final String colorValue) throws ModelException
  {
    assert project != null : "project != null";
    assert colorValue != null : "colorValue != null";

    final IMasterColorRootContainer masterColors =
      (IMasterColorRootContainer)project
        .getRootContainer("masterColors");
    assert masterColors != null : "masterColors != null";
    final IUser owner = Context.currentContext().getUser();
    return masterColors.newColor(colorValue, owner);
  }

  /**
   * Same as createColor, for the masterFonts root container.
   */
  IFont createFont(final IProject project,
                   final String fontValue) throws ModelException
  {
    assert project != null : "project != null";
    assert fontValue != null : "fontValue != null";

    final IMasterFontRootContainer masterFonts =
      (IMasterFontRootContainer)project
        .getRootContainer("masterFonts");
    assert masterFonts != null : "masterFonts != null";
    final IUser owner = Context.currentContext().getUser();
    return masterFonts.newFont(fontValue, owner);
  }

  /**
   * Same as createColor, for the masterExternals root container.
   */
  IExternal createExternal(final IProject project,
                           final String externalValue) throws ModelException
  {
    assert project != null : "project != null";
    assert externalValue != null : "externalValue != null";

    final IMasterExternalRootContainer masterExternals =
      (IMasterExternalRootContainer)project
        .getRootContainer("masterExternals");
    assert masterExternals != null : "masterExternals != null";
    final IUser owner = Context.currentContext().getUser();
    return masterExternals.newExternal(externalValue, owner);
  }


  /**
   * Entries without a version, or whose version has no asset, are skipped. Any other entry gets a
   * synchronous update (flags 0) under a fresh changelist.
   */
  void processQueueEntry(final IPQEntry entry) throws LinkException
  {
    assert entry != null : "entry != null";

    try
    {
      final IVersion version = entry.getAssetVersion();
      if (version == null)
        return;

      final IVersionableAsset asset = version.getAsset();
      if (asset == null)
        return;

      updateLink(version, 0);

    }
    catch (final ModelException e)
    {
      throw handleException(e);
    }
  }


  /**
   * Thin pass-through to LinkFactory, used by rebuildPhantomForLink.
   */
  ILink createLink(final int type,
                   final IAsset source,
                   final IAsset destination,
                   final String effectiveUri,
                   final byte[] uriInFile) throws ModelException
  {
    return LinkFactory.createLink(type, source, destination, effectiveUri,
      uriInFile);
  }


  /**
   * Replaces a relative URI link with a new link to a phantom chain built from the link's URI path
   * under the source's parent. The old destination is collapsed if nothing else points to it. The
   * new link keeps the old URI text, raw bytes and relative flag.
   */
  void rebuildPhantomForLink(ILink link) throws VersionCueException
  {
    assert link instanceof IURILink : "link instanceof IURILink";
    assert link.isRelative() : "link.isRelative()";
    assert link.getDestination() != null : "link.getDestination()";

    final IUnitOfWork unitOfWork = getUnitOfWork();
    final IAsset source = link.getSource();
    IAsset destination = link.getDestination();

    // read the link data before the link is deleted
    final String effectiveUri = ((IURILink)link).getUriInFile();
    final byte[] uriInFile = ((IURILink)link).getRealUriInFile();
    final boolean isRelative = link.isRelative();

    unitOfWork.deleteObject(link);
    // Collapsing must follow the deletion. collapsePhantomHierarchy stops while any incoming link
    // remains, and the link being replaced would otherwise still count.
    collapsePhantomHierarchy(destination);

    final URI uri = URI.newInstance(effectiveUri);
    final Path path = uri.getPath();

    // createPhantom returns null when a segment names a non-container or is an uncreated "..".
    // That null is then passed to createLink as the destination.
    destination = createPhantom(source.getParent(), path);

    link = createLink(ITypes.TYPE_URI_LINK, source, destination, uri.toString(),
      uriInFile);
    link.setRelative(isRelative);
  }


  /**
   * Checks the named function of the link controller component for the current context's user on
   * the project. Denial surfaces as AccessControlException from checkPermission.
   */
  void ensureAccess(final IProject project, final String function)
                                                                  throws AccessControlException
  {
    assert project != null : "project != null";
    assert function != null : "function != null";

    final Context context = Context.currentContext();
    final IUser user = context.getUser();

    final IAccessControl accessControl =
      LinkControllerPlugin.getAccessControl();

    accessControl.checkPermission(context, user, project,
      "com.adobe.versioncue.controller.link", function, true);
  }


  /**
   * Re-derives the outgoing links of a version from its content. Existing URI links are keyed, and
   * each adaptable parser link is handed to its ILinkCreator. Links that no creator re-added are
   * deleted, anchors are stored, and a snapshot of the surviving links is returned. It returns
   * EMPTY_SNAPSHOT when no parser fits the mime type or the asset has no link source.
   */
  OutgoingLinksSnapshot parse(final IVersion version,
                              final boolean ignoreSnapshot,
                              final ITransformer assetTransformer)
                                                                  throws LinkException,
                                                                  OperationCanceledException
  {
    assert version != null : "version != null";

    IContent content = null;
    try
    {
      final MimeType mimeType = version.getMimeType();
      final IRefParserController refParserCtl = LinkControllerPlugin.getRefParserController();
      if (refParserCtl.hasParserFor(mimeType) == false)
        return OutgoingLinksSnapshot.EMPTY_SNAPSHOT;

      final IVersionableAsset fileAsset = version.getAsset();
      final IUnitOfWork unitOfWork = getUnitOfWork();
      final IAsset linkSource = getLinkSource(version.getAsset());
      if (linkSource == null)
        return OutgoingLinksSnapshot.EMPTY_SNAPSHOT;

      // Only URI links are keyed. Two such links with the same destination id and identical raw
      // bytes share one key, so the later one replaces the earlier.
      final Map currentLinks = new HashMap();
      final ILink[] outgoing =
        internalGetOutgoingLinks(fileAsset, DEFAULT_PREDICATE);
      for (int i = 0; i < outgoing.length; ++i)
      {
        final ILink link = outgoing[i];
        if (link.getType() == ITypes.TYPE_URI_LINK)
        {
          final LinkMapKey key =
            new LinkMapKey(link.getDestinationId(), ((IURILink)link)
              .getRealUriInFile());
          currentLinks.put(key, outgoing[i]);
        }
      }

      final ContentStore store = ModelPlugin.getInstance().getContentStore();
      // The content is opened with the default access mode, since parse only reads it, and the
      // finally block releases it.
      content = store.retrieveContent(null, version.getContentIdentifier());
      final File contentFile = content.getFile();
      final String filePathString = contentFile.getPath();
      final URIEncoding uriEncoding = getURIEncoding(linkSource.getProject());
      final IParserResults results =
        refParserCtl.parseRefs(filePathString, version.getURI(), mimeType,
          uriEncoding);

      // This flag is what makes updateLink skip the version later.
      version.setReadOnly(results.isReadOnly());

      // With ignoreSnapshot set, creators receive EMPTY_SNAPSHOT instead of the stored snapshot.
      final OutgoingLinksSnapshot outgoingLinksSnapshot =
        getOutgoingLinkSnapshot(version, ignoreSnapshot);

      boolean needsFixup = false;

      final LinkCreatorInput creatorInput =
        new LinkCreatorInput(assetTransformer,
          linkSource,
          currentLinks,
          outgoingLinksSnapshot);

      final IParserLink[] links = results.getParserLinks();
      for (int i = 0; i < links.length; ++i)
      {
        final IParserLink link = links[i];
        // Parser links that are not adaptable are skipped without logging. Adaptable ones without
        // an ILinkCreator adapter are logged at debug level and skipped.
        if (link instanceof IAdaptable)
        {
          final ILinkCreator creator =
            ((IAdaptable)link).getAdapter(ILinkCreator.class);
          if (creator == null)
          {
            final ILog log = LinkControllerPlugin.getInstance().getLog();
            log.debug(this, "Ignoring ParserLink: " + link.getURI());
          }
          else
          {
            // The or-assignment means one creator asking for a fixup is enough to trigger a single
            // async update after the loop.
            needsFixup |= creator.createLink(link, creatorInput);
          }
        }
      }

      // Any current link whose key the creators did not add is deleted through the unit of work
      // and removed from the map. Afterwards currentLinks holds only links that were matched
      // again.
      final Map addedLinks = creatorInput.getAddedLinks();
      for (final Iterator it = currentLinks.entrySet().iterator(); it.hasNext();)
      {
        final Map.Entry entry = (Map.Entry)it.next();
        if (!addedLinks.containsKey(entry.getKey()))
        {
          unitOfWork.deleteObject((IModelObject)entry.getValue());
          it.remove();
        }
      }

      final PropertyCategoryEnum category = PropertyCategoryEnum.INTERNAL;
      // The anchors gathered by the creators are stored on the asset, not on the version.
      fileAsset.setPersistentProperty(category, "anchors", creatorInput
        .getAnchors());

      if (needsFixup)
        updateLink(fileAsset.getHead(), LinkController.UPDATE_LINK_ASYNC);

      final OutgoingLinksSnapshot result =
        new OutgoingLinksSnapshot(addedLinks.size());

      // Each value in the added map is cast to IURILink, so creators must only add URI links. Keys
      // drop the anchor and query, like the keys in updateLink.
      for (final Iterator it = addedLinks.values().iterator(); it.hasNext();)
      {
        final IURILink link = (IURILink)it.next();

        // update snapshot
        URI key = URI.newInstance(link.getUriInFile());
        key = key.removeAnchorAndCGI();

        result.putDestinationId(key.toString(), link.getDestinationId());
      }

      return result;

    }
    catch (final PersistenceException e)
    {
      throw handleException(e);
    }
    catch (final ModelException e)
    {
      throw handleException(e);
    }
    catch (final RefParserException e)
    {
      throw handleException(e);
    }
    catch (final ContentStoreException e)
    {
      throw handleException(e);
    }
    finally
    {
      if (content != null)
        content.release();
    }
  }


  void attachOutgoingLinksToVersion(final IVersion version,
                                    final OutgoingLinksSnapshot snapshot)
                                                                       throws ModelException
  {
    assert version != null : "version != null";
    assert snapshot != null : "snapshot != null";

    // An empty snapshot is not written, so any snapshot already stored on the version stays in
    // place.
    if (snapshot.isEmpty())
      return;

    final PropertyCategoryEnum category = PropertyCategoryEnum.INTERNAL;
    version.setVersionPersistentProperty(category,
      LinkController.OUTGOING_LINKS_SNAPSHOT, snapshot);

  }


  /**
   * Walks the path one segment at a time under parent. An existing child is reused if it is a
   * container, and an existing non-container ends the walk with null. A missing child is created
   * as a phantom owned by the parent's owner, except "..", which is not created and ends the walk
   * with null. Example: "a/b" under an empty P creates a in P and b in a, then returns b.
   */
  IAssetContainer createPhantom(final IAssetContainer parent, final Path path)
                                                                              throws ModelException
  {
    assert parent != null : "parent != null";
    assert path != null : "path != null";

    final String assetName = path.firstSegment();

    IAsset newParent = parent.find(assetName);

    if (newParent == null)
    {
      if (!assetName.equals(".."))
      {
        final IUser owner = parent.getOwner();
        newParent = FileAssetFactory.createFileItemPhantom(assetName, owner);
        parent.add(newParent);
      }
    }
    else
    {
      if (!newParent.isContainer())
        return null;
    }

    if (path.segmentCount() > 1 && newParent != null)
    {
      return createPhantom((IAssetContainer)newParent, path
        .removeFirstSegment());
    }

    return (IAssetContainer)newParent;
  }


  /**
   * Removes a phantom that no link points to from its parent and deletes it. If the parent is also
   * a phantom, the parent is considered next, so empty phantom ancestors disappear bottom-up. A
   * phantom that still has incoming links stops the walk.
   */
  void collapsePhantomHierarchy(IAsset asset) throws VersionCueException
  {
    assert asset != null : "asset != null";
    assert asset.isPhantom() : "asset.isPhantom()";

    final ILink[] incoming =
      internalGetIncomingLinks(asset, DEFAULT_PREDICATE);
    if (incoming.length > 0)
      return;

    final IAssetContainer parent = asset.getParent();

    if (parent != null)
    {
      parent.remove(asset);

      // The parent's collapse runs before this asset's deleteObject, so ancestors are handled
      // first.
      if (parent.isPhantom())
        collapsePhantomHierarchy(parent);
    }

    final IUnitOfWork unitOfWork = getUnitOfWork();
    asset = (IAsset)unitOfWork.deleteObject(asset);
  }


  /**
   * Wraps a synchronous or async update in a fresh changelist owned by the current user and
   * holding no versions. processQueueEntry and parse use it.
   */
  private void updateLink(final IVersion version, final int flags)
                                                                  throws LinkException
  {
    try
    {
      final IUser user = Context.currentContext().getUser();
      final IChangelist changelist =
        ChangelistFactory.create("", user, new IVersion[0]);
      updateLink(version, changelist, flags);
    }
    catch (final ModelException e)
    {
      throw handleException(e);
    }
  }


  /**
   * A phantom container that still has children is kept. Otherwise it goes through the general
   * asset overload.
   */
  private void collapsePhantomHierarchy(final IAssetContainer assetContainer)
                                                                             throws VersionCueException
  {
    assert assetContainer != null : "assetContainer != null";
    assert assetContainer.isPhantom() : "assetContainer.isPhantom()";

    final IAsset[] children = assetContainer.assets();
    if (children.length > 0)
      return;

    collapsePhantomHierarchy((IAsset)assetContainer);
  }


  /**
   * Reads the encoding through the project's IEncodingProvider adapter and falls back to
   * UTF8_ESCAPED when the project is not adaptable or has no provider.
   */
  private URIEncoding getURIEncoding(final IProject project)
  {
    if (project instanceof IAdaptable)
    {
      final IAdaptable adaptable = (IAdaptable)project;
      final IEncodingProvider encodingProvider =
        adaptable
          .getAdapter(IEncodingProvider.class);
      if (encodingProvider != null)
        return encodingProvider.getEncoding(project, IEncodingProvider.URI);
    }

    return URIEncoding.UTF8_ESCAPED;
  }


  /**
   * The link source comes from the asset's ILinkTarget adapter. A null result makes parse return
   * the empty snapshot.
   */
  private IAsset getLinkSource(final IAsset asset) throws ModelException
  {
    if (asset instanceof IAdaptable)
    {
      final IAdaptable adaptable = (IAdaptable)asset;
      final ILinkTarget linkTarget =
        adaptable.getAdapter(ILinkTarget.class);
      if (linkTarget != null)
        return linkTarget.getLinkSource(asset);
    }

    return null;
  }


  /**
   * Returns the exception rather than throwing it, so callers write throw handleException(e). It
   * unwraps one level of InvocationTargetException and keeps a VersionCueException's status.
   * Anything else is wrapped in an ERROR status with code 0 that carries its message and cause.
   */
  static LinkException handleException(Throwable e)
  {
    assert e != null : "e != null";

    if (e instanceof InvocationTargetException)
      e = ((InvocationTargetException)e).getTargetException();

    if (e instanceof VersionCueException)
      return new LinkException(((VersionCueException)e).getStatus());

    return new LinkException(new Status("com.adobe.versioncue.controller.link",
      IStatus.ERROR, 0, e.getMessage(), e));
  }


  /**
   * Unit of work in effect for the current call. Deletions in parse, rebuildPhantomForLink and
   * collapsePhantomHierarchy go through it.
   */
  private static IUnitOfWork getUnitOfWork()
  {
    return UnitOfWork.currentUnitOfWork();
  }


  /**
   * Never returns null. It returns the shared EMPTY_SNAPSHOT when ignoreSnapshot is set or nothing
   * is stored, and updateLink tests for that sentinel by identity.
   */
  public static OutgoingLinksSnapshot getOutgoingLinkSnapshot(final IVersion version,
                                                              final boolean ignoreSnapshot)
                                                                                           throws ModelException
  {
    assert version != null : "version != null";

    OutgoingLinksSnapshot result = null;

    if (!ignoreSnapshot)
    {
      final PropertyCategoryEnum cat = PropertyCategoryEnum.INTERNAL;
      final String key = OUTGOING_LINKS_SNAPSHOT;
      result =
        (OutgoingLinksSnapshot)version.getVersionPersistentPropertyValue(
          cat, OUTGOING_LINKS_SNAPSHOT);
    }

    return result != null
      ? result
      : OutgoingLinksSnapshot.EMPTY_SNAPSHOT;
  }


  /**
   * Commits the outcome of a file rewrite in one transaction. Each key in the parser's linkMap is
   * looked up in postUpdateMap, so both maps must use the new URI text as keys. The link gets its
   * new raw bytes and its dirty flag is cleared. Then the version's content size and snapshot are
   * stored and its pending flag is cleared.
   */
  private void updateLinkInDatabase(final IVersion version,
                                    final OutgoingLinksSnapshot outgoingLinkSnapshot,
                                    final Map postUpdateMap,
                                    final long contentSize,
                                    final Map linkMap) throws InvocationTargetException,
                                                      OperationCanceledException
  {
    final IPersistenceRunnable runnable =
      new PersistenceRunnableAdapter()
      {

        public void run(final Context context, final IProgressMonitor monitor) throws InvocationTargetException
        {
          try
          {
            final IWrapManager wrapManager = WrapManager.getInstance();

            for (final Iterator it = linkMap.entrySet().iterator(); it.hasNext();)
            {
              final Map.Entry entry = (Map.Entry)it.next();
              IURILink link = (IURILink)postUpdateMap.get(entry.getKey());
              // The link and, below, the version are passed through the wrap manager before they
              // are changed inside the transaction.
              link = (IURILink)wrapManager.normalizeObject(link);
              link.setRealUriInFile((byte[])entry.getValue());
              link.setDirty(false);
            }

            IVersion tempVersion = (IVersion)wrapManager
              .normalizeObject(version);
            tempVersion.setContentSize(contentSize);
            tempVersion.setVersionPersistentProperty(
              PropertyCategoryEnum.INTERNAL, OUTGOING_LINKS_SNAPSHOT,
              outgoingLinkSnapshot);
            tempVersion.setPending(false);
          }
          catch (final ModelException e)
          {
            // ModelException is wrapped so that it fits run's signature. handleException unwraps
            // it again in updateLink.
            throw new InvocationTargetException(e);
          }
        }
      };

    PersistenceComponent.runWithTransaction(runnable,
      ProgressMonitorFactory.getNullProgressMonitor());
  }

  /**
   * Map key pairing a destination id with a link's raw URI bytes. A null id is stored as 0. The
   * hash uses only the id, so keys for the same destination land in one bucket, and the bytes then
   * tell them apart.
   */
  final static class LinkMapKey
  {

    public LinkMapKey(final Integer theId, final byte[] theUri)
    {
      this.id =
        theId != null
          ? theId
          : new Integer(0);
      this.uri = theUri;
    }

    private Integer id;

    private byte[] uri;


    public int hashCode()
    {
      return this.id.hashCode();
    }


    /**
     * Expects obj to be another LinkMapKey with a non-null uri. The bytes are compared one by one,
     * so {1,2} equals a separate array {1,2} but not {1,3}, even though all three share a hash
     * when the ids match.
     */
    public boolean equals(final Object obj)
    {
      if (obj == this)
        return true;

      final LinkMapKey otherKey = (LinkMapKey)obj;

      if (!this.id.equals(otherKey.id))
        return false;

      final byte[] otherUri = otherKey.uri;
      if (this.uri.length != otherUri.length)
        return false;

      for (int i = 0; i < this.uri.length; ++i)
        if (this.uri[i] != otherUri[i])
          return false;

      return true;
    }
  }

}
