/*
 * Shared helpers for wire asset services. They fetch controllers from the ControllerCore singleton
 * and turn incoming DTO fields into model identities, lock tokens, lock depths, comments and
 * custom parameters. Every identity builder falls back to the namespace "com.adobe.versioncue"
 * when the DTO has none and parses URI strings through createURI. Most of them attach a filter
 * from IdentityFilter chosen by the inclDeleted flag. The result writer type R is left to the
 * concrete service.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.ILockController;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.CustomParameterEntry;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.metadata.api.IMetadataController;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IAssetIdentityFilter;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.Identities;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.serialization.IResult;
import com.adobe.versioncue.wire.asset.AssetPlugin;
import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.LockTokenDTO;
import com.adobe.versioncue.wire.asset.filter.IdentityFilter;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.dto.AbstractParameter;
import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Abstract asset service.
 */
public abstract class AbstractAssetService<R extends IResult> extends AbstractBaseService<R>
{
    /**
     * Upper bound on comment length in characters. getComment cuts longer comments to this size,
     * so a 600-character comment keeps its first 512.
     */
    private static final int MAX_COMMENT_LENGTH = 512;

    /**
     * Looks up the controller from the ControllerCore singleton on every call instead of caching
     * it. The lock and metadata getters below follow the same pattern.
     */
    public IAssetController getAssetController()
    {
        return ControllerCore.getInstance().getController(IAssetController.class);
    }

    /**
     * Static, unlike the asset, lock and metadata getters, so it can be called without a service
     * instance.
     */
    public static IProjectController getProjectController()
    {
        return ControllerCore.getInstance().getController(IProjectController.class);
    }

    public ILockController getLockController()
    {
        return ControllerCore.getInstance().getController(ILockController.class);
    }

    public IMetadataController getMetadataController()
    {
        return ControllerCore.getInstance().getController(IMetadataController.class);
    }

    /**
     * Copies the buffer into a new array sized by its limit, or returns null for a null buffer.
     * get(byte[]) reads from the current position and advances it, so the buffer must be at
     * position zero. With fewer than limit bytes remaining, get throws BufferUnderflowException.
     */
    protected byte[] getXmpData(ByteBuffer xmp)
    {
        byte[] data = null;
        if (xmp != null)
        {
            int size = xmp.limit();
            data = new byte[size];
            xmp.get(data);
        }
        return data;
    }

    /**
     * Maps a missing category to -1: null becomes -1 and 7 stays 7.
     */
    protected int getXmpCategory(Integer xmpCategory)
    {
        return xmpCategory == null ? -1 : xmpCategory.intValue();
    }

    /**
     * Delegates with the DTO's namespace, id and URI string. The DTO itself must not be null,
     * since its getters are called directly.
     */
    public static IProjectIdentity getProjectIdentity(AssetDTO assetDTO, boolean inclDeleted)
    {
        return getProjectIdentity(assetDTO.getNameSpace(), assetDTO.getId(), assetDTO.getUri(), inclDeleted);
    }

    /**
     * A null namespace becomes "com.adobe.versioncue". A null URI string stays null instead of
     * being parsed, and the id is passed through unchanged, null included.
     */
    public static IProjectIdentity getProjectIdentity(String nameSpace, Integer id, String uri, boolean inclDeleted)
    {
        return Identities.createProjectIdentity(nameSpace != null ? nameSpace
                : "com.adobe.versioncue", id, uri != null ? createURI(uri) : null,
                IdentityFilter.getAssetIdentityFilter(inclDeleted));
    }

    /**
     * Converts each DTO in order, so output index i matches input index i. A null array yields
     * null and an empty array yields an empty array.
     */
    protected IAssetIdentity[] getAssetIdentities(AssetDTO[] assetDTOs, boolean inclDeleted)
    {        
        if (assetDTOs != null)
        {
            List<IAssetIdentity> result = new ArrayList<IAssetIdentity>();
            for(AssetDTO assetDTO : assetDTOs)
            {
                result.add(getAssetIdentity(assetDTO, inclDeleted));
            }
            return result.toArray(new IAssetIdentity[0]);
        }
        return null;
    }

    protected IAssetIdentity getAssetIdentity(AssetDTO assetDTO, boolean inclDeleted)
    {
        return getAssetIdentity(assetDTO.getNameSpace(), assetDTO.getId(), assetDTO.getUri(), inclDeleted);
    }

    /**
     * Same defaults as getProjectIdentity, but it creates an asset identity with the filter for
     * the given inclDeleted flag.
     */
    protected IAssetIdentity getAssetIdentity(String nameSpace, Integer id, String uri, boolean inclDeleted)
    {
        return Identities.createAssetIdentity(nameSpace != null ? nameSpace
                : "com.adobe.versioncue", id, uri != null ? createURI(uri) : null,
                IdentityFilter.getAssetIdentityFilter(inclDeleted));
    }

    /**
     * Builds the identity one level up from the DTO's asset by removing the last path segment, so
     * /proj/folder/file.psd becomes /proj/folder. The DTO's id is kept only when it is positive;
     * null, 0 or negative become null. The filter is always the one for inclDeleted false.
     */
    protected IAssetIdentity getParentAssetIdentity(AssetDTO assetDTO)
    {
        URI uri = createURI(assetDTO.getUri());
        // createURI is called even when the DTO's URI is null, and the path is trimmed only if a
        // URI comes back.
        if (uri != null)
        {
            uri = uri.replacePath(uri.getPath().removeLastSegment());
        }
        Integer id = assetDTO.getId();
        return Identities.createAssetIdentity(
                assetDTO.getNameSpace() != null ? assetDTO.getNameSpace() : "com.adobe.versioncue",
                (id != null && id.intValue() > 0) ? id : null, uri, IdentityFilter.getAssetIdentityFilter(false));
    }

    public static IVersionIdentity getVersionIdentity(AssetDTO assetDTO, Integer versionNumber, boolean inclDeleted)
    {
        return getVersionIdentity(assetDTO.getNameSpace(), assetDTO.getId(), assetDTO.getUri(), versionNumber,
                inclDeleted);
    }

    /**
     * A version number of -1 selects IVersionIdentity.HEAD; any other value, such as 3, is passed
     * on as that number. versionNumber must not be null, because intValue() is called on it before
     * any check.
     */
    public static IVersionIdentity getVersionIdentity(String nameSpace, Integer id, String uri, Integer versionNumber,
            boolean inclDeleted)
    {
        return Identities.createVersionIdentity(nameSpace != null ? nameSpace
                : "com.adobe.versioncue", id, uri != null ? createURI(uri) : null,
                versionNumber.intValue() == -1 ? IVersionIdentity.HEAD : new Integer(versionNumber.intValue()),
                IdentityFilter.getVersionIdentityFilter(inclDeleted));
    }

    /**
     * Builds the identity of the child called name by appending it to the DTO's URI path. With no
     * URI on the DTO, the identity gets a null URI. The id is always null, and the filter supplied
     * here returns null for every asset it is handed.
     */
    protected IAssetIdentity getAssetIdentity(AssetDTO assetDTO, String name)
    {
        URI uri = null;
        if (assetDTO.getUri() != null)
        {
            uri = createURI(assetDTO.getUri());
            uri = uri.replacePath(uri.getPath().append(name, false));
        }
        return Identities.createAssetIdentity(
                assetDTO.getNameSpace() != null ? assetDTO.getNameSpace() : "com.adobe.versioncue", null, uri,
                new IAssetIdentityFilter()
                {
                    public IAsset filter(IAssetIdentity assetIdentity, IAsset asset) throws ModelException
                    {
                        return null;
                    }
                });
    }

    /**
     * Returns the last path segment of the DTO's URI, e.g. file.psd for /proj/folder/file.psd, or
     * null when the DTO has no URI.
     */
    protected String getName(AssetDTO assetDTO)
    {
        return assetDTO.getUri() != null ? createURI(assetDTO.getUri()).getPath().lastSegment() : null;
    }

    /**
     * Converts element by element into an array of the same length. A null input gives null, and
     * null elements become LockToken.NULL through the single-token overload.
     */
    protected LockToken[] getLockToken(LockTokenDTO[] lockTokenDTOs)
    {
        if (lockTokenDTOs != null)
        {
            LockToken[] lockTokens = new LockToken[lockTokenDTOs.length];
            for (int i = 0; i < lockTokenDTOs.length; i++)
            {
                lockTokens[i] = getLockToken(lockTokenDTOs[i]);
            }
            return lockTokens;
        }
        return null;
    }

    /**
     * A null DTO, or a DTO without a token string, yields LockToken.NULL; otherwise the string is
     * parsed with LockToken.valueOf.
     */
    protected LockToken getLockToken(LockTokenDTO lockTokenDTO)
    {
        String lockToken = lockTokenDTO != null ? lockTokenDTO.getLockToken() : null;
        return lockToken != null ? LockToken.valueOf(lockTokenDTO.getLockToken()) : LockToken.NULL;
    }

    /**
     * Passes DEPTH_SELF and DEPTH_DIRECTDESCENDANTS through unchanged and maps every other value,
     * including unrecognised ones, to DEPTH_ALLDESCENDANTS.
     */
    protected int getLockDepth(int depth)
    {
        switch (depth)
        {
            case ILock.DEPTH_SELF:
                return ILock.DEPTH_SELF;
            case ILock.DEPTH_DIRECTDESCENDANTS:
                return ILock.DEPTH_DIRECTDESCENDANTS;
            default:
                return ILock.DEPTH_ALLDESCENDANTS;
        }
    }

    /**
     * Reads the comment stored under key in the parameter's custom entries. If there is none and
     * useDefault is set, it uses a localized default message built from the current locale and the
     * user's display name. A result longer than MAX_COMMENT_LENGTH is truncated, and null is
     * returned when nothing is found and useDefault is false.
     */
    protected String getComment(String key, AbstractParameter param, boolean useDefault) throws ModelException
    {
        String comment = null;
        CustomParameterDTO customParameterDTO = param.getCustomParameterDTO();
        if (customParameterDTO != null)
        {
            Map<String, Object> map = customParameterDTO.getEntries();
            if(map != null) {
                // The entry is cast to String, so a non-string value under key throws
                // ClassCastException.
                comment = (String) map.get(key);
            }
        }
        if (comment == null && useDefault)
        {
            // Context.currentContext() must carry both a locale and a user, since both are
            // dereferenced here.
            comment = AssetPlugin.getInstance().getLocMessage(Context.currentContext().getLocale(),
                    "com.adobe.versioncue.wire.asset.default_checkin_commment",
                    new Object[] { Context.currentContext().getUser().getDisplayname() });
        }
        if (comment != null && comment.length() > MAX_COMMENT_LENGTH)
        {
            return comment.substring(0, MAX_COMMENT_LENGTH);
        }
        return comment;
    }

    /**
     * Wraps the DTO in an ICustomParameter that returns the creator id and an entry array filled
     * once here. A null DTO gives null, and a DTO without entries gives a parameter whose
     * getEntries returns null. Entry order follows the key set's iteration order, and every
     * getEntries call returns the same array instance.
     */
    public static ICustomParameter convertCustomParameter(CustomParameterDTO customParameterDTO)
    {
        ICustomParameter cp = null;
        if (customParameterDTO != null)
        {
            final String creatorId = customParameterDTO.getCreatorId();
            final Map<String, Object> entryMapping = customParameterDTO.getEntries();            
            final CustomParameterEntry[] entries = entryMapping != null ? new CustomParameterEntry[entryMapping.size()]
                    : null;
            if (entryMapping != null)
            {
                String[] keys = entryMapping.keySet().toArray(new String[0]);
                for (int i = 0; i < keys.length; i++)
                {
                    entries[i] = new CustomParameterEntry(keys[i], entryMapping.get(keys[i]));
                }
            }
            cp = new ICustomParameter()
            {
                public CustomParameterEntry[] getEntries()
                {
                    return entries;
                }

                public String getCreatorId()
                {
                    return creatorId;
                }
            };
        }
        return cp;
    }

    /**
     * Parses the string as a URI with UTF-8. The checked UnsupportedEncodingException is rethrown
     * as IllegalStateException, so callers need no throws clause for it.
     */
    protected static URI createURI(String uriString)
    {
        try
        {
            return URI.newInstance(uriString, "UTF-8", true);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }

}
