package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.GetContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.GetContentDiffParameter;
import com.adobe.versioncue.controller.asset.api.parameter.GetContentParameter;
import com.adobe.versioncue.controller.asset.api.parameter.LockParameter;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.io.streams.IInputStreamSize;
import com.adobe.versioncue.model.UUIDutils;
import com.adobe.versioncue.model.icon.IIcon;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.BasicSection;
import com.adobe.versioncue.model.performance.IdentificationSection;
import com.adobe.versioncue.model.performance.MetadataSection;
import com.adobe.versioncue.model.performance.ProjectDetailsSection;
import com.adobe.versioncue.model.performance.ThumbnailSection;
import com.adobe.versioncue.model.performance.XmpSection;
import com.adobe.versioncue.soap.asset.identity.ExcludeDeletedAssetFilter;
import com.adobe.versioncue.soap.asset.identity.ISoapAssetIdentityFilter;
import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.isobject.version3.ISDownloadReqParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.leaf.VersionIdentityLeaf;
import com.adobe.versioncue.soap.asset.utils.HeaderContentField;
import com.adobe.versioncue.soap.asset.utils.HeaderContentStream;
import com.adobe.versioncue.soap.asset.utils.HeaderContentStreamSize;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.activation.DataSource;

import org.apache.axis.attachments.ManagedMemoryDataSource;

/**
 * Provides the base call for get content calls. Provides the functionality to
 * filter the soap parameters and create the soap result object.
 * 
 */
public abstract class DownloadBaseCall extends AssetCall {

  /**
   * whether a lock is requested
   */
  private final boolean doLock;

  /**
   * whether the lock is to be cancelled; passed on to the lock parameter
   */
  private final boolean doCancelLock;

  /**
   * Constructs the call object. Just calls the super class constructor.
   * 
   * @param converter
   *            the converter whichs converts {@link AssetManager}
   *            representation to {@link ISoapLeaf}s
   * @param doLock
   *            whether a lock is requested
   * @param doCancelLock
   *            whether the lock is to be cancelled
   * @param customParameter
   *            the custom parameter
   */
  public DownloadBaseCall(IAssetLeafVisitor converter, boolean doLock, boolean doCancelLock, ISCustomParameter3 customParameter) {
    super(converter, customParameter);
    this.doLock = doLock;
    this.doCancelLock = doCancelLock;
  }

  /**
   * Creates a {@link GetContentParameter} from an {@link ISDownloadReqParameter3}.
   * 
   * @param parameter
   *            the client defined parameters
   * @return the core parameter for the get content call at the
   *         {@link AssetController}
   * @throws VersionCueException
   *             if a error occures
   */
  protected GetContentParameter getControllerParameter(ISDownloadReqParameter3 parameter) throws VersionCueException {
    ISVersionedAsset2 version = parameter.getVersion();
    int flags = parameter.getFlags();
    // Assets marked as deleted are filtered out while the client identity is resolved.
    IVersionIdentity versionIdentity = createVersionIdentity(version, getRevisionNumber(version),
        new ISoapAssetIdentityFilter[] { new ExcludeDeletedAssetFilter() });
    // flag bit 1 requests the full content, otherwise a diff is requested
    if ((flags & ISDownloadReqParameter3.FULLCONTENT) > 0) {
      // For example, flags 3 or 1 have bit 1 set and request full content; flags 2 or 0 request a
      // diff.
      return getFullContentParameter(parameter, versionIdentity);
    } else {
      return getDiffContentParameter(parameter, versionIdentity);
    }
  }

  /**
   * Create a get full content parameter.
   * 
   * @param sparameter
   *            the client defined parameter
   * @param versionIdentity
   *            the asset to get the content from
   * @return the {@link GetContentParameter}
   * @throws VersionCueException
   *             if a error occures
   */
  private GetContentParameter getFullContentParameter(ISDownloadReqParameter3 sparameter, IVersionIdentity versionIdentity)
      throws VersionCueException {
    return new GetContentParameter(versionIdentity, getLock(sparameter, versionIdentity), getCustomParameter());
  }

  /**
   * Create a get diff content parameter.
   * 
   * @param parameter
   *            the client defined parameter
   * @param versionIdentity
   *            the asset to get the content from
   * @return the {@link GetContentParameter}
   * @throws VersionCueException
   *             if a error occures
   */
  private GetContentParameter getDiffContentParameter(ISDownloadReqParameter3 parameter, IVersionIdentity versionIdentity)
      throws VersionCueException {
    // This is a GetContentParameter subtype. The block indices are null when the client sent
    // neither a stream nor an array.
    return new GetContentDiffParameter(versionIdentity, parameter.getBlockversion(), getBlockindices(parameter),
        getLock(parameter, versionIdentity), getCustomParameter());
  }

  /**
   * Gets the build in {@link ISDownloadReqParameter3#getBlockindices()} or
   * {@link ISDownloadReqParameter3#getBlockindicesstream()}. If both are filled
   * with data, the getBlockindicesstream variable is used.
   * 
   * @param parameter
   *            the client defined parameter
   * @return the int[] containing the diff data
   * @throws VersionCueException
   *             if an error occured
   */
  private int[] getBlockindices(ISDownloadReqParameter3 parameter) throws VersionCueException {
    int blockindices[] = null;
    // The stream takes precedence; the plain array is read only when no stream was sent.
    if (parameter.getBlockindicesstream() != null) {
      try {
        Binary blockindicesBinary = parameter.getBlockindicesstream();
        InputStream is = blockindicesBinary.getInputStream();
        try {
        DataSource ds = blockindicesBinary.getDatahandler().getDataSource();
        // A ManagedMemoryDataSource reports the exact byte count. Other sources fall back to
        // reading while available() is positive.
        if (ds instanceof ManagedMemoryDataSource) {
          long size = ((ManagedMemoryDataSource) ds).getSize();
          blockindices = convertToIntArray(size, is);
        } else {
          blockindices = convertToIntArray(is);
        }
        } finally {
          is.close();
        }
      } catch (IOException e) {
        // The IOException is rethrown as a VersionCueException that keeps the original exception
        // as its cause.
        IStatus status = new Status("com.adobe.versioncue.soap.asset", IStatus.ERROR, 4, e.getMessage(), e);
        throw new VersionCueException(status);
      }
    } else if (parameter.getBlockindices() != null) {
      blockindices = parameter.getBlockindices();
    }
    // Returns null when neither source is set.
    return blockindices;
  }

  /**
   * Helper method to get an int array from an input stream containing the
   * numbers as bytes. The array size is the stream size divided by 4.
   * 
   * @param streamsize
   *            containing the size of the stream. Don't use 'available()' on the
   *            InputStream because the method can return a smaller value than the
   *            real number of bytes. So the real size must provided
   * @param is
   *            the is containing the integer array as bytes
   * @return the int[]
   * @throws IOException
   *             if an I/O error occures
   */
  private int[] convertToIntArray(long streamsize, InputStream is) throws IOException {
    int blockindices[] = null;
    if (is != null) {
      // Trailing bytes that do not fill a whole int are never read. For example, 10 bytes give
      // count 2, and the last 2 bytes stay in the stream.
      int count = (int) (streamsize / 4);
      blockindices = new int[count];
      for (int i = 0; i < count; i++) {
        blockindices[i] = getIntFromStream(is);
      }
    }
    return blockindices;
  }

  /**
   * Helper method to get an int array from an input stream containing the
   * numbers as bytes. Integers are read as long as the stream reports available
   * bytes.
   * 
   * @param is
   *            the is containing the integer array as bytes
   * @return the int[]
   * @throws IOException
   *             if an I/O error occures
   */
  private int[] convertToIntArray(InputStream is) throws IOException {
    int blockindices[] = null;
    if (is != null) {
      List<Integer> blockindicesList = new ArrayList<Integer>();
      // The array length depends on what available() reports. If available() counts a partial int
      // at the end, getIntFromStream throws "unexpected end of stream".
      while (is.available() > 0) {
        blockindicesList.add(getIntFromStream(is));
      }
      blockindices = new int[blockindicesList.size()];
      for (int i = 0; i < blockindicesList.size(); i++) {
        blockindices[i] = blockindicesList.get(i);
      }
    }
    return blockindices;
  }

  /**
   * gets the int from the 4 byte array containing the integer
   * 
   * @param is
   *            the inputstream to read from
   * @return the int
   */
  private int getIntFromStream(InputStream is) throws IOException {
    byte[] intValue = new byte[4];
    int read = 0;
    int readed = 0;
    int off = 0;
    // read may return fewer than 4 bytes, so the loop keeps filling the buffer at offset readed
    // until 4 are collected. A return of -1 before that ends the loop and throws.
    while ((read = is.read(intValue, off, 4 - readed)) >= 0) {
      readed += read;
      off = readed;
      if (readed == 4) {
        // Bytes are combined big-endian, and & 0xff stops sign extension. For example, 00 00 01 FF
        // gives 511, not a negative value.
        int t1 = (intValue[0] & 0xff) << 24;
        t1 |= (intValue[1] & 0xff) << 16;
        t1 |= (intValue[2] & 0xff) << 8;
        t1 |= (intValue[3] & 0xff);
        return t1;
      }
    }
    throw new IOException("unexpected end of stream");
  }

  /**
   * Creates a {@link LockParameter} from the lock sent by the client.
   * 
   * @param parameter
   * @param identity
   * @return the lockparameter or <code>null</code> if no lock was sent by the
   *         client
   * @throws VersionCueException
   */
  protected LockParameter getLock(ISDownloadReqParameter3 parameter, IVersionIdentity identity) throws VersionCueException {
    ISLock2 lock = parameter.getLock();
    if (lock != null) {
      // The lock scope string is mapped to an int, and doCancelLock from the constructor is passed
      // through.
      return new LockParameter(identity.getAssetIdentity(), LockToken.valueOf(lock.getIdentification()),
          checkForLockScope(lock.getLockscope()), lock.getDepth(), lock.getTimeout(), lock.getOwnercomment(), doCancelLock, false,
          getCustomParameter());
    } else {
      // null means the client sent no lock, so the content request takes no lock.
      return null;
    }
  }

  /**
   * utility method to get a int value from a lock scope.
   * 
   * @param scope
   *            The lock scope send by the client
   * @return 1 if the scope is "shared" and 0 for all other values
   */
  protected int checkForLockScope(String scope) {
    // The comparison is case-sensitive, so "Shared" or null maps to 0.
    if ("shared".equals(scope))
      return ILock.SCOPE_SHARED;
    return ILock.SCOPE_EXCLUSIVE;
  }

  /**
   * converts a {@link GetContentResult} into a {@link ISoapLeaf}.
   * 
   * @param controllerResult
   *            the result from the controller methods
   * @return the converted result
   */
  protected ISoapLeaf[] createResult(GetContentResult[] controllerResult) {
    // The result has one leaf per controller result, in the controller's order.
    List<ISoapLeaf> result = new ArrayList<ISoapLeaf>(controllerResult.length);
    ISoapLeaf[] leafs = null;
    for (GetContentResult ctlResult : controllerResult) {
      leafs = null;
      switch (ctlResult.getType()) {
      case 0:
        // Type 0 reports only a status to the client, so the content stream is closed here. A
        // failure while closing is ignored.
        InputStream is = ctlResult.getStream();
        if (is != null)
          try {
            is.close();
          } catch (IOException e) {
            // do nothing here
          }
        leafs = createStatusOK("com.adobe.versioncue.soap.asset", ctlResult.getVersionIdentity());
        break;
      case 1:
        // The diff stream is not read here; it stays open until the leaf's content is requested.
        leafs = createDiffResult(ctlResult.getVersionIdentity(), ctlResult.getStream());
        break;
      default:
        // do nothing
      }
      // Only the first leaf of each conversion is kept.
      result.add(leafs[0]);
    }
    return result.toArray(new ISoapLeaf[0]);
  }

  /**
   * Creates the {@link ISoapLeaf} specific for a {@link ISDownloadBinaryDiff2}
   * call - just filter the inputstream and ad an header.
   * 
   * @param identity
   *            the version identity
   * @param diffContent
   *            the diff content stream
   * @return the soap result
   */
  protected ISoapLeaf[] createDiffResult(IVersionIdentity identity, InputStream diffContent) {
    SoapStatus soapStatus = getSoapStatusOK("com.adobe.versioncue.soap.asset");
    // The stream is handed over unread. Its content is prefixed with a header only when the asset
    // view's content is requested.
    return new ISoapLeaf[] { new GetAssetContentsDiffVersionIdentityLeaf(identity, soapStatus, diffContent) };
  }

  public boolean isDoLock() {
    return doLock;
  }

  public boolean isDoCancelLock() {
    return doCancelLock;
  }

  /**
   * Leaf which provides the diff data as content, prefixed with the needed
   * header.
   * 
   */
  private class GetAssetContentsDiffVersionIdentityLeaf extends VersionIdentityLeaf {

    private final InputStream diffContent;

    public GetAssetContentsDiffVersionIdentityLeaf(IVersionIdentity versionIdentity, SoapStatus status, InputStream diffContent) {
      super(versionIdentity, status);
      this.diffContent = diffContent;
    }

    @Override
    public AssetView getAssetView() {
      // Each call wraps the same diffContent stream in a new decorator, so the diff data can be
      // consumed only once across all calls.
      return new AssetViewDecorator(super.getAssetView(), diffContent);
    }

    /**
     * Every method forwards to the delegate except getContent, which returns the header plus the
     * diff instead of the delegate's content.
     */
    private class AssetViewDecorator extends AssetView {

      private final static byte HEADERID = 1;

      private final AssetView delegate;

      private final InputStream diffContent;

      public AssetViewDecorator(AssetView delegate, InputStream diffContent) {
        this.delegate = delegate;
        this.diffContent = diffContent;
      }

      @Override
      public boolean equals(Object obj) {
        // equals and hashCode forward to the delegate, so the decorator compares and hashes like
        // the view it wraps.
        return delegate.equals(obj);
      }

      @Override
      public BasicSection getBasicSection() {
        return delegate.getBasicSection();
      }

      @Override
      public boolean hasBasicSection() {
        return delegate.hasBasicSection();
      }

      @Override
      public boolean isBasicSectionOutOfDate() {
        return delegate.isBasicSectionOutOfDate();
      }

      @Override
      public InputStream getContent() {
        // The header payload is the global id built from the asset's namespace, project id and
        // asset id.
        String structureCache = UUIDutils.createGlobalId(delegate.getIdentificationSection().getNamespace(), delegate
            .getIdentificationSection().getProjectId(), delegate.getIdentificationSection().getAssetId());
        // The delegate's own content is not returned, so its stream is closed to release it. Close
        // failures are ignored.
        InputStream delegateContent = delegate.getContent();
        if (delegateContent != null) {
          try {
            delegateContent.close();
          } catch (IOException e) {
            // do nothing
          }
        }
        // getBytes() uses the platform default charset.
        HeaderContentField headerField = new HeaderContentField(HEADERID, structureCache.getBytes());
        // When the diff stream can report its size, a size-aware stream is returned. If size()
        // throws, the code falls back to the plain header stream.
        if (diffContent instanceof IInputStreamSize) {
          try {
            long size = ((IInputStreamSize) diffContent).size();
            return new HeaderContentStreamSize(headerField, diffContent, size);
          } catch (IOException e) {
            // do nothing, create the HeaderContentStream as alternative
          }
        }
        return new HeaderContentStream(headerField, diffContent);
      }

      @Override
      public boolean hasContent() {
        return delegate.hasContent();
      }

      @Override
      public boolean isContentOutOfDate() {
        return delegate.isContentOutOfDate();
      }

      @Override
      public IIcon getIcon() {
        return delegate.getIcon();
      }

      @Override
      public boolean hasIcon() {
        return delegate.hasIcon();
      }

      @Override
      public boolean isIconOutOfDate() {
        return delegate.isIconOutOfDate();
      }

      @Override
      public IdentificationSection getIdentificationSection() {
        return delegate.getIdentificationSection();
      }

      @Override
      public MetadataSection getAssetMetadataSection() {
        return delegate.getAssetMetadataSection();
      }

      @Override
      public boolean hasAssetMetadataSection() {
        return delegate.hasAssetMetadataSection();
      }

      @Override
      public boolean isAssetMetadataSectionOutOfDate() {
        return delegate.isAssetMetadataSectionOutOfDate();
      }

      @Override
      public MetadataSection getVersionMetadataSection() {
        return delegate.getVersionMetadataSection();
      }

      @Override
      public boolean hasVersionMetadataSection() {
        return delegate.hasVersionMetadataSection();
      }

      @Override
      public boolean isVersionMetadataSectionOutOfDate() {
        return delegate.isVersionMetadataSectionOutOfDate();
      }

      @Override
      public ProjectDetailsSection getProjectDetailsSection() {
        return delegate.getProjectDetailsSection();
      }

      @Override
      public ThumbnailSection getThumbnailSection() {
        return delegate.getThumbnailSection();
      }

      @Override
      public boolean hasThumbnailSection() {
        return delegate.hasThumbnailSection();
      }

      @Override
      public boolean isThumbnailSectionOutOfDate() {
        return delegate.isThumbnailSectionOutOfDate();
      }

      @Override
      public XmpSection getXmpSection() {
        return delegate.getXmpSection();
      }

      @Override
      public boolean hasXmpSection() {
        return delegate.hasXmpSection();
      }

      @Override
      public boolean isXmpSectionOutOfDate() {
        return delegate.isXmpSectionOutOfDate();
      }

      @Override
      public int hashCode() {
        return delegate.hashCode();
      }

      @Override
      public void setContent(InputStream content) {
        delegate.setContent(content);
      }

      @Override
      public void setIcon(IIcon icon) {
        delegate.setIcon(icon);
      }

      @Override
      public String toString() {
        return delegate.toString();
      }

    }
  }
}
