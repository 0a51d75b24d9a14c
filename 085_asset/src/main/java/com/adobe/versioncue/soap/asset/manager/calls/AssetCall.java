/*
 * Base class for SOAP asset requests: it turns incoming SOAP asset and project objects into model
 * identities and builds the status leafs returned to the client. Every identity-creation helper
 * records the source SOAP object in one shared IdentityToExternal map. The status convert visitor
 * and the identity filters read that same map, so a status raised for an identity can be reported
 * against the object the client sent. execute installs a fresh prefetcher as the result
 * container's add listener before delegating to the superclass, and convert triggers that
 * prefetcher before the superclass conversion, so execute must run before convert. Further helpers
 * read binary upload content, default or truncate check-in comments, convert custom parameters and
 * lock tokens, and look up the asset, metadata and lock controllers.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.ILockController;
import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.ExploreParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.CustomParameterEntry;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.metadata.api.IMetadataController;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.io.internal.RenamingFileInputStream;
import com.adobe.versioncue.core.logging.Log;
import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.UUIDutils;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IAssetIdentityFilter;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentityFilter;
import com.adobe.versioncue.model.identities.Identities;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.soap.asset.component.AssetManagerPlugin;
import com.adobe.versioncue.soap.asset.identity.AssetIdentityFilterChainFlags;
import com.adobe.versioncue.soap.asset.identity.ICacheSelection;
import com.adobe.versioncue.soap.asset.identity.ISoapAssetIdentityFilter;
import com.adobe.versioncue.soap.asset.identity.IdentityToExternal;
import com.adobe.versioncue.soap.asset.identity.PreferUrlFilter;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISCategoryBasic2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISCategoryBasicVersionedAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISProject2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameterEntry3;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.leaf.VersionIdentityLeaf;
import com.adobe.versioncue.soap.asset.messages.IMessageCodes;
import com.adobe.versioncue.soap.asset.prefetch.SoapPrefetcher;
import com.adobe.versioncue.soap.asset.prefetch.SoapPrefetcherDebugMonitor;
import com.adobe.versioncue.soap.base.component.SoapBasePlugin;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.leafs.StringLeaf;
import com.adobe.versioncue.soap.base.manager.calls.BaseManagerCall;
import com.adobe.versioncue.soap.base.manager.calls.IToCleanUP;
import com.adobe.versioncue.soap.base.manager.calls.ParameterHolder;
import com.adobe.versioncue.soap.base.manager.calls.StatusConvertVisitor;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.user.leaf.UserLeaf;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.activation.DataSource;

import org.apache.axis.attachments.ManagedMemoryDataSource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 * Abstract super class for every asset call soap request.
 *
 *
 */
public abstract class AssetCall extends BaseManagerCall {

    /*
     * Max comment length for save and import calls.  If the comment is larger
     * than this, it will be truncated.
     */
    private static final int MAX_COMMENT_LENGTH = 512;

    /**
     * Caches one Content per Binary for the life of this call, so repeated getContent calls for
     * the same Binary return the same stream instead of opening it again. A null Binary is cached
     * too, under the null key.
     */
    private HashMap<Object, Content> contentMap = new HashMap<Object, Content>();

    /**
     * Null until execute assigns it, and replaced on every execute; convert dereferences it, so
     * convert relies on execute having run first.
     */
    private SoapPrefetcher toPrefetch;

    /**
     * Kept as well as passed to the superclass, because each execute builds a new prefetcher from
     * it.
     */
    private final IAssetLeafVisitor visitorConverter;

    /**
     * flag for debug monitor prefetch use.
     */
    private static boolean debugMonitorPrefetch;

    static {
        // Read once when the class loads. Boolean.valueOf yields true only for the string "true"
        // in any letter case, so a missing option (null) or any other value selects the plain
        // prefetcher.
        String monitorOption = Platform.getDebugOption("com.adobe.versioncue.soap.asset/debug/monitor/prefetch");
        debugMonitorPrefetch = Boolean.valueOf(monitorOption).booleanValue();
    }

    /**
     * maps the identities to the external objects of that call.
     */
    private IdentityToExternal identityToExternal;

    /**
     * May be null; getCustomParameter then returns null.
     */
    private ISCustomParameter3 customParameter;

    /**
     * Constructor without file chunking.
     *
     * @param visitorConverter The visitor converter.
     * @param customParameter The custom parameters.
     */
    public AssetCall(final IAssetLeafVisitor visitorConverter, final ISCustomParameter3 customParameter) {
        // Delegates with chunking switched off.
        this(visitorConverter, false, customParameter);

    }

    /**
     * Constructor with optional file chunking.
     *
     * @param visitorConverter The conversion visitor.
     * @param enableChunking Enable the chunking of a file.
     * @param customParameter The custom parameters.
     */
    public AssetCall(final IAssetLeafVisitor visitorConverter, final boolean enableChunking, final ISCustomParameter3 customParameter) {
        super(visitorConverter, enableChunking);
        this.visitorConverter = visitorConverter;
        this.customParameter = customParameter;
        // Created per call instance; every create...Identity method below registers into this map,
        // and getStatusConvertVisitor and the version filter read from it.
        identityToExternal = new IdentityToExternal();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.adobe.versioncue.soap.base.manager.calls.BaseManagerCall#execute()
     */
    public Object execute(final IProgressMonitor monitor, final ParameterHolder parameterHolder, final ResultContainer resultContainer) {
        // Picks the plain prefetcher or the debug-monitoring one according to the static flag; the
        // debug variant also receives the concrete subclass name.
        if (!debugMonitorPrefetch) {
            toPrefetch = new SoapPrefetcher(visitorConverter);
        } else {
            toPrefetch = new SoapPrefetcherDebugMonitor(visitorConverter, getClass().getName());
        }
        // Registered before delegating, so results added while the superclass executes reach the
        // prefetcher through the listener.
        resultContainer.setAddListener(toPrefetch);
        return super.execute(monitor, parameterHolder, resultContainer);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.adobe.versioncue.soap.base.manager.calls.BaseManagerCall#getStatusConvertVisitor()
     */
    protected StatusConvertVisitor getStatusConvertVisitor() {
        // Uses the same identity map the create methods fill, so statuses for identities can be
        // converted back to the SOAP objects that produced them.
        return new AssetStatusConvertVisitor(getIdentityToExternal());
    }

    /*
     * (non-Javadoc)
     *
     * @see com.adobe.versioncue.soap.base.manager.calls.BaseManagerCall#convert()
     */
    protected Object convert(final IProgressMonitor monitor, final ResultContainer resultContainer) {
        // Prefetching runs before the superclass conversion, on the prefetcher that execute
        // installed.
        toPrefetch.prefetch();
        return super.convert(monitor, resultContainer);
    }

    /**
     * @param users User array to create the result.
     * @return A status ok result respecting the users.
     */
    protected ISoapLeaf[] createStatusOK(String plugInId, final IUser[] users) {
        // One OK status object is built and shared by every user leaf.
        SoapStatus soapStatus = getSoapStatus(plugInId, IMessageCodes.OK.CODE, "com.adobe.versioncue.soap.base.ok");
        // An empty users array gives an empty leaf array; one leaf per user, in the same order.
        ISoapLeaf[] leafs = new ISoapLeaf[users.length];
        for (int i = 0; i < users.length; i++) {
            leafs[i] = new UserLeaf(users[i], soapStatus);
        }
        return leafs;
    }

    /**
     * @param identity IVersionIdentity to create the result.
     * @return A status ok result respecting the identity.
     */
    protected ISoapLeaf[] createStatusOK(String plugInId, final IVersionIdentity identity) {
        // Wraps the single identity in a one-element array, so the result always holds exactly one
        // leaf.
        return createStatusOK(plugInId, new IVersionIdentity[] { identity });
    }

    /**
     * @param identities IVersionIdentity array to create the result.
     * @return A status ok result respecting the identities.
     */
    protected ISoapLeaf[] createStatusOK(String plugInId, final IVersionIdentity[] identities) {
        // Fixes the OK code and OK localization id, then uses the general array builder.
        return createStatus(plugInId, identities, IMessageCodes.OK.CODE, "com.adobe.versioncue.soap.base.ok");
    }

    /**
     * @param identity IVersionIdentity to create the result.
     * @return A status result respecting the identity.
     */
    protected ISoapLeaf[] createStatus(String plugInId, final IVersionIdentity identity, final int code, final String locId) {
        return createStatus(plugInId, new IVersionIdentity[] { identity }, code, locId);
    }

    /**
     * @param identities IVersionIdentity array to create the result.
     * @return A status result respecting the identities.
     */
    protected ISoapLeaf[] createStatus(String plugInId, final IVersionIdentity[] identities, final int code, final String locId) {
        // One status is built and shared by every leaf, so all identities report the same code and
        // message.
        SoapStatus status = getSoapStatus(plugInId, code, locId);
        ISoapLeaf[] leafs = new ISoapLeaf[identities.length];
        for (int i = 0; i < identities.length; i++) {
            leafs[i] = new VersionIdentityLeaf(identities[i], status);
        }
        return leafs;
    }

    /**
     * @param identity IAssetIdentity to create the result.
     * @return A status ok result respecting the identity.
     */
    protected ISoapLeaf[] createStatusOK(String plugInId, final IAssetIdentity identity) {
        return createStatusOK(plugInId, new IAssetIdentity[] { identity });
    }

    /**
     * @param identities IAssetIdentity array to create the result.
     * @return A status ok result respecting the identities.
     */
    protected ISoapLeaf[] createStatusOK(String plugInId, final IAssetIdentity[] identities) {
        return createStatus(plugInId, identities, IMessageCodes.OK.CODE, "com.adobe.versioncue.soap.base.ok");
    }

    /**
     * @param identity IAssetIdentity to create the result.
     * @return A status result respecting the identity.
     */
    protected ISoapLeaf[] createStatus(String plugInId, final IAssetIdentity identity, final int code, final String locId) {
        return createStatus(plugInId, new IAssetIdentity[] { identity }, code, locId);
    }

    /**
     * @param identities IAssetIdentity array to create the result.
     * @return A status result respecting the identities.
     */
    protected ISoapLeaf[] createStatus(String plugInId, final IAssetIdentity[] identities, final int code, final String locId) {
        // Same as the version variant: one shared status, one AssetIdentityLeaf per identity, in
        // input order.
        SoapStatus status = getSoapStatus(plugInId, code, locId);
        ISoapLeaf[] leafs = new ISoapLeaf[identities.length];
        for (int i = 0; i < identities.length; i++) {
            leafs[i] = new AssetIdentityLeaf(identities[i], status);
        }
        return leafs;
    }

    /**
     * Create status for store content method.
     *
     * @param uploadResult The result from the facade method.
     *
     * @return The list of file result.
     *
     */
    protected ISoapLeaf[] createStatus(final StoreContentResult[] uploadResult) {

        // create only one status for every status type
        SoapStatus saved = null, phantom = null, add = null, temp = null;

        // Statuses are created lazily, at most one per result type, and then reused; for example
        // three saves and one add create two SoapStatus objects for four leafs.
        ISoapLeaf[] result = new ISoapLeaf[uploadResult.length];
        for (int i = 0; i < uploadResult.length; i++) {

            IAssetIdentity identity = uploadResult[i].getAssetIdentity();

            // Resetting temp on each pass keeps the previous result's status from carrying over
            // into this one.
            temp = null;
            switch (uploadResult[i].getType()) {
                case StoreContentResult.TYPE_SAVE: {
                    if (saved == null) {
                        // Unlike the other builders, the plugin id here is fixed rather than
                        // passed in.
                        saved = getSoapStatus("com.adobe.versioncue.soap.asset", IMessageCodes.Save.CODE_FILE_SAVED, "com.adobe.versioncue.soap.base.ok");
                    }
                    temp = saved;
                    break;
                }
                case StoreContentResult.TYPE_SAVE_PHANTOM: {
                    if (phantom == null) {
                        // A phantom save is reported with the file-created code rather than the
                        // file-saved code.
                        phantom = getSoapStatus("com.adobe.versioncue.soap.asset", IMessageCodes.Save.CODE_FILE_CREATED, "com.adobe.versioncue.soap.base.ok");
                    }
                    temp = phantom;
                    break;
                }
                case StoreContentResult.TYPE_ADD: {
                    if (add == null) {
                        // An add reports the plain OK code.
                        add = getSoapStatus("com.adobe.versioncue.soap.asset", IMessageCodes.OK.CODE, "com.adobe.versioncue.soap.base.ok");
                    }
                    temp = add;
                    break;
                }
                // With assertions disabled, an unknown type leaves temp null, so that leaf is
                // built with a null status.
                default: {
                    assert false : "Unknown Type";
                    break;
                }
            }
            // One leaf per upload result, in the same order as the input.
            result[i] = new AssetIdentityLeaf(identity, temp);
        }

        return result;
    }

    /**
     * Convert a <code>Integer</code> array into a byte array.
     * <p>
     * Each integer must be converted to four bytes, that is why multiply the array
     * length with four to built the destination array length.
     * </p>
     * @param versionchecksum The integer to convert.
     * @return byte[] The converted integer as byte array.
     */
    protected byte[] convertIntArrayToByteArray(Integer[] versionchecksum) {
        // Returns null for null input. Otherwise each Integer becomes four bytes, most significant
        // first; for example 0x01020304 becomes 1, 2, 3, 4, and -1 becomes four bytes of 0xFF.
        byte[] result = null;
        if (versionchecksum != null) {
            int length = versionchecksum.length;
            assert length % 4 == 0 : "invalid filechecksum length";
            result = new byte[length * 4];
            for (int i = 0; i < length; i++) {
                int offset = i * 4;
                // Unboxing here throws NullPointerException if an element is null.
                int value = versionchecksum[i];
                result[offset++] = (byte) (value >>> 24);
                result[offset++] = (byte) (value >>> 16);
                result[offset++] = (byte) (value >>> 8);
                result[offset] = (byte) (value);
            }
        }
        return result;
    }

    /**
     * Convert the lock token strings to <code>LockToken</code>s.
     *
     * @param lockStrings The lock token strings.
     * @return List of lock tokens.
     */
    protected LockToken[] getLockTokens(final String[] lockStrings) {
        // Null input gives null output rather than an empty array; otherwise there is one token
        // per string, in the same order.
        if (lockStrings == null) {
            return null;
        }

        LockToken[] lockTokens = new LockToken[lockStrings.length];
        for (int i = 0; i < lockTokens.length; i++) {
            lockTokens[i] = LockToken.valueOf(lockStrings[i]);
        }
        return lockTokens;
    }

    /**
     * Percent-decode the given string as UTF-8 and normalize it afterwards.
     *
     * @param toDecode The string to decode.
     * @return The decoded string.
     */
    protected String decode(final String toDecode) {
        // Percent-decodes as UTF-8; if decoding throws anything, the raw input is kept and still
        // normalized.
        String decoded;
        try {
            decoded = Unicode.getUTF8PercentDecoded(toDecode);
        } catch (Exception e) {
            decoded = toDecode;
        }
        return Unicode.normalized(decoded);
    }

    /**
     * @return The asset controller.
     * @throws VersionCueException Error in asset controller.
     */
    protected IAssetController getAssetController() throws VersionCueException {
        // The controller is looked up from the ControllerCore singleton on every call; nothing is
        // cached here. The two getters below work the same way.
        ControllerCore instance = ControllerCore.getInstance();
        return instance.getController(IAssetController.class);
    }

    /**
     * @return The metadata controller.
     * @throws VersionCueException Error in metadata controller.
     */
    protected IMetadataController getMetadataController() throws VersionCueException {
        ControllerCore instance = ControllerCore.getInstance();
        return instance.getController(IMetadataController.class);
    }

    /**
     * @return The lock controller.
     * @throws VersionCueException Error on getting lock controller.
     */
    protected ILockController getLockController() throws VersionCueException {
        ControllerCore instance = ControllerCore.getInstance();
        return instance.getController(ILockController.class);
    }

    /**
     * Explores from the given identity down to the given depth, keeping only assets in the
     * requested delete state.
     */
    protected IAssetIdentity[] getAssets(IProgressMonitor monitor, IAssetIdentity identity, int depth, ExploreParameter.DeleteState deleted) throws VersionCueException {
        ExploreParameter exploreParameter = new ExploreParameter(identity, depth, deleted, null);
        return getAssetController().explore(monitor, exploreParameter);
    }

    /**
     * @return Returns the identityToExternal.
     */
    protected IdentityToExternal getIdentityToExternal() {
        return identityToExternal;
    }

    /**
     * Exactly one true flag selects that state. Both true or both false give ALL, so (false,
     * false) does not yield an empty filter.
     */
    protected ExploreParameter.DeleteState convertToStateFilter(boolean includeUndeleted, boolean includeDeleted) {
        if (includeUndeleted && !includeDeleted) {
            return ExploreParameter.DeleteState.NOTDELETED;
        } else if (includeDeleted && !includeUndeleted) {
            return ExploreParameter.DeleteState.DELETED;
        }
        return ExploreParameter.DeleteState.ALL;
    }

    /**
     * Method for creating content from a binary.
     *
     * @param content The content Binary
     * @return The InputStream and its length
     */
    protected Content getContent(Binary content) throws SoapBaseException {
        // Stays null when there is no stream, so Content then reports an unknown size.
        Long dataSize = null;

        try {
            // A cached entry is returned as is; the stream is not reopened or rewound.
            Content foundContent = contentMap.get(content);
            if (foundContent != null) {
                return foundContent;
            } else {
                // A null Binary yields a null stream and null size, and that result is cached
                // under the null key.
                InputStream stream = (content != null) ? content.getInputStream() : null;

                DataSource ds = (content != null) ? content.getDatahandler().getDataSource() : null;

                // When the attachment has a managed-memory data source, the stream just opened is
                // closed and replaced by a RenamingFileInputStream over the data source's disk
                // cache file, and the size comes from the data source.
                if ((stream != null) && ds instanceof ManagedMemoryDataSource) {
                    /* Close original stream that we won't use. */
                    stream.close();

                    File cacheFile = ((ManagedMemoryDataSource) ds).getDiskCacheFile();
                    stream = new RenamingFileInputStream(cacheFile.getAbsolutePath());
                    dataSize = new Long(((ManagedMemoryDataSource) ds).getSize());
                } else {
                    // For other sources the size is stream.available(), the byte count the stream
                    // reports as readable without blocking.
                    dataSize = (stream != null) ? new Long(stream.available()) : null;
                }
                Content newContent = new Content(stream, dataSize);

                contentMap.put(content, newContent);
                return newContent;
            }
        } catch (Exception e) {
            // Any failure, including I/O errors and cast or null errors, becomes a
            // SoapBaseException carrying an error status with the exception's message and cause.
            SoapStatus status = new SoapStatus("com.adobe.versioncue.soap.asset", SoapStatus.ERROR, 4, e.getMessage(), e);
            throw new SoapBaseException(new StringLeaf(null, status));
        }
    }

    /**
     * Requires a current Context; a null comment is replaced by a localized default check-in text
     * that includes the current user's display name.
     */
    protected String checkComment(String comment) throws ModelException {
        if (comment == null) {
            IUser user = Context.currentContext().getUser();
            return AssetManagerPlugin.getInstance().getLocMessage(Context.currentContext().getLocale(),
                "com.adobe.versioncue.soap.base.default_checkin_commment",
                new Object[] { user.getDisplayname() });
        } else if (comment.length() > MAX_COMMENT_LENGTH) {
            // An over-long comment keeps its first 512 characters; for example, 600 characters
            // become 512. A comment of exactly 512 characters is kept whole.
            comment = comment.substring(0, MAX_COMMENT_LENGTH);
        }
        // A non-null comment of 512 characters or fewer is returned unchanged.
        return comment;
    }

    /**
     * Returns null when no custom parameter was sent or it has no entries.
     */
    protected ICustomParameter getCustomParameter() throws VersionCueException {
        try {
            ICustomParameter cp = null;
            if (customParameter != null) {
                ISCustomParameterEntry3[] sentries = customParameter.getEntries();
                if (sentries != null) {
                    final CustomParameterEntry[] entries = new CustomParameterEntry[sentries.length];
                    for (int i = 0; i < sentries.length; i++) {
                        // Binary entry data is replaced by its input stream; any other data object
                        // is passed through unchanged under the same key.
                        Object data = sentries[i].getData();
                        if (data instanceof Binary) {
                            data = ((Binary) data).getInputStream();
                        }
                        entries[i] = new CustomParameterEntry(sentries[i].getKey(), data);
                    }
                    // The anonymous ICustomParameter returns the converted entries array and reads
                    // the creator id from the SOAP parameter each time it is asked.
                    cp = new ICustomParameter() {

                        public CustomParameterEntry[] getEntries() {
                            return entries;
                        }

                        public String getCreatorId() {
                            return customParameter.getCreatorid();
                        }
                    };
                }
            }
            return cp;
        } catch (IOException e) {
            // An IOException from opening a Binary stream becomes a SoapBaseException whose leaf
            // and status both carry the exception message.
            SoapStatus soapStatus = new SoapStatus("com.adobe.versioncue.soap.asset", SoapStatus.ERROR, 4, e.getMessage(), e);
            throw new SoapBaseException(new StringLeaf(e.getMessage(), soapStatus));
        }
    }

    // --------------------------------------------------------------

    class FileCleanUp implements IToCleanUP {

        /**
         * Collects streams to close if the call fails.
         */
        private List<InputStream> streams = new ArrayList<InputStream>();

        /**
         * Null streams are skipped, so cleanUpOnError never has to check for null.
         */
        public void add(InputStream inputStream) {
            if (inputStream != null) {
                streams.add(inputStream);
            }
        }

        /**
         * Closes each collected stream; a close failure is ignored so the remaining streams are
         * still closed.
         */
        public void cleanUpOnError() {
            for (int i = 0; i < streams.size(); i++) {
                try {
                    streams.get(i).close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    };

    /**
     * Content class to hold the information (Stream, StreamLength).
     *
     */
    protected static class Content {

        /**
         * May be null when the Binary was null.
         */
        private InputStream content;

        /**
         * Null whenever the stream is null; otherwise taken from the data source size or from
         * available().
         */
        private Long contentSize;

        /**
         * Constructor.
         *
         * @param content Inputstream
         * @param contentSize Size of the content
         */
        public Content(final InputStream content, final Long contentSize) {
            // Holds the stream and its size exactly as getContent computed them.
            super();
            this.content = content;
            this.contentSize = contentSize;
        }

        /**
         * @return Returns the content.
         */
        public InputStream getContent() {
            return content;
        }

        /**
         * @return Returns the contentSize.
         */
        public Long getContentSize() {
            return contentSize;
        }
    }

    /**
     * The short overloads default to an empty cache-selection filter array, inclDeleted false and
     * preferUri true.
     */
    protected IAssetIdentity createAssetIdentity(ISAsset2 sAsset) {
        return createAssetIdentity(sAsset, ICacheSelection.EMPTY);
    }

    /**
     * Returns a project identity by delegating to createProjectIdentity with an empty filter
     * array.
     */
    protected IProjectIdentity createAssetIdentity(ISProject2 sAsset) {
        return createProjectIdentity(sAsset, ICacheSelection.EMPTY);
    }

    /**
     * Same defaults as the single-asset version, applied to each element.
     */
    protected IAssetIdentity[] createAssetIdentity(ISAsset2[] sAsset) {
        return createAssetIdentity(sAsset, ICacheSelection.EMPTY);
    }

    /**
     * Deleted assets are excluded and the URI is preferred.
     */
    protected IAssetIdentity createAssetIdentity(ISAsset2 sAsset, ISoapAssetIdentityFilter[] filter) {
        return createAssetIdentity(sAsset, false, true, filter);

    }

    protected IProjectIdentity createProjectIdentity(ISProject2 sAsset, ISoapAssetIdentityFilter[] filter) {
        // Same defaults as the asset variant: deleted projects excluded, URI preferred.
        return createProjectIdentity(sAsset, false, true, filter);
    }

    protected IAssetIdentity[] createAssetIdentity(ISAsset2[] sAsset, ISoapAssetIdentityFilter[] filter) {
        return createAssetIdentity(sAsset, false, true, filter);
    }

    /**
     * Callers choose the flags here; the filter array defaults to the empty cache selection.
     */
    protected IAssetIdentity createAssetIdentity(ISAsset2 sAsset, boolean inclDeleted, boolean preferUri) {
        return createAssetIdentity(sAsset, inclDeleted, preferUri, ICacheSelection.EMPTY);
    }

    protected IAssetIdentity[] createAssetIdentity(ISAsset2[] sAsset, boolean inclDeleted, boolean preferUri) {
        return createAssetIdentity(sAsset, inclDeleted, preferUri, ICacheSelection.EMPTY);
    }

    protected IProjectIdentity createProjectIdentity(ISProject2 sAsset, boolean inclDeleted, boolean preferUri, ISoapAssetIdentityFilter[] filter) {
        // The filter array, both flags and the identity map are combined into one
        // IAssetIdentityFilter chain before the identity is built.
        return createProjectIdentity(sAsset, inclDeleted, preferUri, AssetIdentityFilterChainFlags.create(filter, inclDeleted, preferUri, getIdentityToExternal()));
    }

    /**
     * Each element gets its own filter chain, because the single-asset overload builds a new chain
     * per call.
     */
    protected IAssetIdentity[] createAssetIdentity(ISAsset2[] sAsset, boolean inclDeleted, boolean preferUri, ISoapAssetIdentityFilter[] filter) {
        IAssetIdentity[] identities = new IAssetIdentity[sAsset.length];
        for (int i = 0; i < sAsset.length; i++) {
            identities[i] = createAssetIdentity(sAsset[i], inclDeleted, preferUri, filter);
        }
        return identities;
    }

    protected IAssetIdentity createAssetIdentity(final ISAsset2 asset, boolean inclDeleted, boolean preferUri, ISoapAssetIdentityFilter[] filter) {
        // The chain wraps the SOAP filters with the deleted and prefer-URI flags and the shared
        // identity map.
        IAssetIdentityFilter identityFilter = AssetIdentityFilterChainFlags.create(filter, inclDeleted, preferUri, getIdentityToExternal());
        return createAssetIdentity(asset, identityFilter);
    }

    /**
     * Unlike the flag-based array overload, one filter instance is shared by every identity in the
     * array.
     */
    protected IAssetIdentity[] createAssetIdentity(final ISAsset2[] asset, IAssetIdentityFilter filter) {
        IAssetIdentity[] identities = new IAssetIdentity[asset.length];
        for (int i = 0; i < asset.length; i++) {
            String namespace = getAssetNameSpace(asset[i]);
            // Namespace, numeric id and URI are all derived from the SOAP asset; any of the id or
            // URI may be null.
            IAssetIdentity identity = Identities.createAssetIdentity(namespace, getIDFromISAsset(asset[i]), getURIFromISAsset(asset[i]), filter);
            // Registering the identity lets status conversion report errors against the SOAP
            // object the client sent.
            getIdentityToExternal().put(identity, asset[i]);
            identities[i] = identity;
        }
        return identities;
    }

    protected IAssetIdentity createAssetIdentity(final ISAsset2 asset, IAssetIdentityFilter filter) {
        String namespace = getAssetNameSpace(asset);

        IAssetIdentity identity = Identities.createAssetIdentity(namespace, getIDFromISAsset(asset), getURIFromISAsset(asset), filter);
        // Registered in the shared map for status conversion, as in the array variant.
        getIdentityToExternal().put(identity, asset);

        return identity;
    }

    protected IProjectIdentity createProjectIdentity(final ISProject2 asset, boolean inclDeleted, boolean preferUri, IAssetIdentityFilter filter) {
        String namespace = getAssetNameSpace(asset);

        // Built only from the passed filter; the project identity is then registered against its
        // SOAP object.
        IProjectIdentity identity = Identities.createProjectIdentity(namespace, getIDFromISAsset(asset), getURIFromISAsset(asset), filter);
        getIdentityToExternal().put(identity, asset);

        return identity;
    }

    /**
     * @param sasset sAsset This IsObject is used to create the model IsObject.
     * @return The id.
     */
    protected Integer getIDFromISAsset(final ISAsset2 sasset) {
        // The numeric id is taken from the global id held in the asset's structure cache.
        return UUIDutils.getIdFromGlobalId(sasset.getStructureCache());
    }

    /**
     * @param sasset sAsset This IsObject is used to create the model IsObject.
     * @return The uri.
     */
    protected URI getURIFromISAsset(final ISAsset2 sasset) {
        // A missing URI string gives a null URI, leaving the identity to rely on its id.
        String uriString = sasset.getUri();
        if (uriString != null) {
            try {
                return URI.newInstance(uriString, "UTF8", true);
            } catch (UnsupportedEncodingException e) {
                // An unsupported encoding also yields null rather than an exception.
                return null;
            }
        }
        return null;
    }

    /**
     * Each asset is paired with its own revision number, or HEAD when it carries none.
     */
    protected IVersionIdentity[] createVersionIdentityByRevNumber(final ISAsset2[] assets) throws VersionCueException {
        assert assets != null : "asset != null";
        IVersionIdentity[] identities = new IVersionIdentity[assets.length];

        for (int i = 0; i < assets.length; i++) {
            Integer revNum = getRevisionNumber(assets[i]);
            identities[i] = createVersionIdentity(assets[i], revNum);
        }
        return identities;
    }

    /**
     * Every asset in the array is bound to its HEAD version, whatever revision it carries.
     */
    protected IVersionIdentity[] createVersionIdentity(final ISAsset2[] assets) throws VersionCueException {
        assert assets != null : "asset != null";
        IVersionIdentity[] identities = new IVersionIdentity[assets.length];

        for (int i = 0; i < assets.length; i++) {
            identities[i] = createVersionIdentity(assets[i], IVersionIdentity.HEAD);
        }
        return identities;
    }

    protected IVersionIdentity createVersionIdentity(final ISAsset2 asset) throws VersionCueException {
        assert asset != null : "asset != null";
        return createVersionIdentity(asset, IVersionIdentity.HEAD);
    }

    /**
     * Uses the asset's revision number, falling back to HEAD as getRevisionNumber decides.
     */
    protected IVersionIdentity createVersionIdentityByRevNumber(final ISAsset2 asset) throws VersionCueException {
        assert asset != null : "asset != null";
        return createVersionIdentity(asset, getRevisionNumber(asset));
    }

    protected IVersionIdentity createVersionIdentity(final ISAsset2 asset, final Integer versionNumber) throws VersionCueException {
        // No additional filters are applied.
        return createVersionIdentity(asset, versionNumber, ICacheSelection.EMPTY);
    }

    protected IVersionIdentity createVersionIdentity(final ISAsset2 asset, final Integer versionNumber, final ISoapAssetIdentityFilter[] additionalFilter)
            throws VersionCueException {
        // The URL is preferred for the additional filters.
        return createVersionIdentity(asset, versionNumber, true, additionalFilter);
    }

    protected IVersionIdentity createVersionIdentity(final ISAsset2 asset, final Integer versionNumber, final boolean preferUrl,
            final ISoapAssetIdentityFilter[] additionalFilter) throws VersionCueException {
        // Preconditions: the version number, asset and filter array must be non-null; use
        // ICacheSelection.EMPTY instead of null.
        assert versionNumber != null : "versionNumber != null";
        assert asset != null : "asset != null";
        assert additionalFilter != null : "additionalFilter != null";

        // Namespace, id and URI are computed once here, outside the filter, and passed to the
        // identity factory.
        String ns = getAssetNameSpace(asset);
        Integer id = getIDFromISAsset(asset);
        URI uri = getURIFromISAsset(asset);

        // The filter receives the resolved version, which may be null, and returns the version the
        // identity should use.
        IVersionIdentityFilter filter = new IVersionIdentityFilter() {

            public IVersion filter(IVersionIdentity versionIdentity, IVersion version) throws ModelException {

                // The prefer-URL filter always runs with inclDeleted false and preferUrl true;
                // only the additional filters receive the preferUrl argument.
                ISoapAssetIdentityFilter filter = PreferUrlFilter.getInstance();

                try {
                    IAsset asset = (version != null) ? version.getAsset() : null;
                    IAssetIdentity assetIdentity = versionIdentity.getAssetIdentity();

                    // Validation happens before filtering, so a non-versionable asset is rejected
                    // with the must-be-versioned error before any filter sees it.
                    validateAssetType(assetIdentity, asset);

                    IAsset filteredAsset = filter.filter(assetIdentity, asset, false, true, getIdentityToExternal());
                    for (int i = 0; i < additionalFilter.length; i++) {
                        // The additional filters are called for their checks; their return values
                        // are not used, so only the prefer-URL result can change the asset.
                        additionalFilter[i].filter(assetIdentity, asset, false, preferUrl, getIdentityToExternal());
                    }
                    // the asset has been filtered the version has to be tested again.
                    if (asset != filteredAsset) {
                        Integer vers = versionIdentity.getVersionNumber();
                        if (vers == IVersionIdentity.HEAD) {
                            version = ((IVersionableAsset) filteredAsset).getHead();
                        } else {
                            if (((IVersionableAsset) filteredAsset).hasVersion(vers)) {
                                version = ((IVersionableAsset) filteredAsset).getVersion(vers);
                            } else {
                                throwAssetNotFoundException(versionIdentity);
                            }
                        }
                    }
                } catch (VersionCueException e) {
                    // The filter may throw only ModelException, so a VersionCueException is
                    // rethrown as one with the same status.
                    throw new ModelException(e.getStatus());
                }
                return version;
            }

            /**
             * Validates the asset type.
             *
             * @param assetIdentity the asset identity.
             * @throws ModelException, if the asset is not of type versioned.
             */
            private void validateAssetType(final IAssetIdentity assetIdentity, final IAsset a) throws ModelException {
                // Without a loaded asset, it is looked up by id when an id is known, and
                // otherwise, or if that finds nothing, by URI.
                IAsset asset = a;
                if (asset == null && assetIdentity.getId() != null) {
                    asset = AssetFactory.findById(assetIdentity.getId());
                }

                if (asset == null) {
                    asset = AssetFactory.findByURI(assetIdentity.getURI());
                }

                // Only an asset that is found and not versionable is rejected; if no asset is
                // found, no error is raised here.
                if (asset != null && !(asset instanceof IVersionableAsset)) {
                    Status status = new Status("com.adobe.versioncue.soap.asset", IStatus.ERROR, IMessageCodes.MustBeVersionedAsset.ERR_CODE,
                            AssetManagerPlugin.getInstance().getLocMessage(Context.currentContext().getLocale(),
                                    "com.adobe.versioncue.soap.asset.must_be_versionedasset",
                                    new Object[] { asset.getName() }));
                    // The offending asset travels as the status payload.
                    status.setPayload(asset);
                    throw new ModelException(status);
                }
            }

            private void throwAssetNotFoundException(IVersionIdentity identity) throws ModelException {
                // The message parameter prefers the URI, falls back to the id, and is the empty
                // string if neither is available.
                String param = requestItemToString(identity);
                Log.getInstance("com.adobe.versioncue.soap.asset").debug(this, "Asset not found for '" + param);
                Status status =
                        new Status(
                                "com.adobe.versioncue.soap.asset",
                                IStatus.ERROR,
                                IMessageCodes.AssetNotFound.CODE_ASSET,
                                SoapBasePlugin.getInstance().getLocMessage(Context.currentContext().getLocale(), "com.adobe.versioncue.soap.base.asset_not_found",
                                        new String[] { param }));
                // The version identity that was not found travels as the status payload.
                status.setPayload(identity);
                throw new ModelException(status);
            }

            private String requestItemToString(IVersionIdentity identity) {
                String param = "";
                try {
                    Integer assetId = identity.getAssetIdentity().getId();
                    URI uri = identity.getAssetIdentity().getURI();
                    if (uri != null) {
                        param = uri.toString();
                    } else {
                        if (assetId != null) {
                            param = assetId.toString();
                        }
                    }
                } catch (ModelException e) {
                    // silent
                }
                return param;
            }
        };

        // The filter is bound into the identity together with the namespace, id, URI and version
        // number.
        IVersionIdentity identity = Identities.createVersionIdentity(ns, id, uri, versionNumber, filter);
        getIdentityToExternal().put(identity, asset);
        // Both the version identity and its asset identity map to the same SOAP asset, so statuses
        // raised at either level convert back to it.
        getIdentityToExternal().put(identity.getAssetIdentity(), asset);

        return identity;
    }

    /**
     * @param asset side ISAsset2
     * @return The namespace of the asset.
     */
    protected String getAssetNameSpace(final ISAsset2 asset) {
        // The namespace comes from the structure cache; if absent, the project id is used, and if
        // that is also null, a fixed default namespace.
        String namespace = UUIDutils.extractNamespace(asset.getStructureCache());
        if (namespace == null) {
            namespace = asset.getProjectid();
        }
        if (namespace == null) {
            namespace = "com.adobe.versioncue";
        }
        return namespace;
    }

    /**
     * @param asset ISAsset2 to resolve revision number from.
     * @return the revision number by cbasic.revnum <code>ISCategoryBasicVersionedAsset2
     *         </code>.
     */
    protected Integer getRevisionNumber(final ISAsset2 asset) {
        // A positive revnum from a versioned basic category is used as is; a missing category, any
        // other category type, or a revnum of zero or less gives HEAD. For example, revnum 5 gives
        // 5 and revnum 0 gives HEAD.
        ISCategoryBasic2 cbasic = asset.getCbasic();
        int version = 0;
        if (cbasic != null && cbasic instanceof ISCategoryBasicVersionedAsset2) {
            version = ((ISCategoryBasicVersionedAsset2) cbasic).getRevnum();
        }

        return (version > 0) ? new Integer(version) : IVersionIdentity.HEAD;
    }

}
