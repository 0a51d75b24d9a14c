/*
 * Answers WebDAV PROPFIND requests by collecting the addressed assets and serializing their
 * properties into a multistatus XML response. execute first resolves the resources: the synthetic
 * root plus each visible project's files container when the resource path is empty, otherwise the
 * explored subtree of one file item. It then parses the request body into a selection, and
 * buildResponse writes one response element per asset into an in-memory stream. setProperties and
 * writeProperties pick which property writers run, and each setXxxProperty method adds its own
 * element.
 */
package com.adobe.versioncue.internal.webdav.mgr;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.parameter.ExploreParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.parameter.FindByUserParameter;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.internal.webapp.useragents.DarwinUserAgent;
import com.adobe.versioncue.internal.webdav.exception.WebDavException;
import com.adobe.versioncue.internal.webdav.property.CustomProperty;
import com.adobe.versioncue.internal.webdav.property.Lockdiscovery;
import com.adobe.versioncue.internal.webdav.property.Property;
import com.adobe.versioncue.internal.webdav.property.PropertyCollection;
import com.adobe.versioncue.internal.webdav.property.PropertyElement;
import com.adobe.versioncue.internal.webdav.property.PropfindProperty;
import com.adobe.versioncue.internal.webdav.property.ResourceType;
import com.adobe.versioncue.internal.webdav.property.Source;
import com.adobe.versioncue.internal.webdav.property.Supportedlock;
import com.adobe.versioncue.internal.webdav.protocol.Response;
import com.adobe.versioncue.internal.webdav.serialize.WebDavSerializer;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelObjectPayload;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetProperty;
import com.adobe.versioncue.model.asset.IFile;
import com.adobe.versioncue.model.asset.IFileItem;
import com.adobe.versioncue.model.asset.IRootContainer;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.utils.ISO8601DateTime;
import com.adobe.versioncue.utils.RFC822DateTime;
import com.adobe.versioncue.webapp.IUserAgent;
import com.adobe.versioncue.webdav.IWebDAVResponse;
import com.adobe.versioncue.webdav.IWebDavErrorCodes;
import com.adobe.versioncue.webdav.WebDavPlugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stateless handler; each call to execute builds its own serializer and stream, so nothing is
 * shared between requests.
 */
public class Propfind extends BaseMethod
{

    public Propfind()
    {
        super();
    }

    public String getHttpMethod()
    {
        return "PROPFIND";
    }

    /**
     * The asset lookup runs before the request body is parsed, so a malformed body still returns
     * its parse error code even when the lookup succeeded. Only a status whose code is
     * ERRORCODE_OK leads to a multistatus body.
     */
    public IWebDAVResponse execute(Context context, Path basePath, Path resource, Map header, Map parameter,
                                   InputStream data) throws Exception
    {
        IStatus status = null;

        // The depth is decided from the request headers before either branch, because both the
        // project listing and the explore call depend on it.
        int depth = getDepth(header);
        if (resource.isEmpty())
        {
            // the root, whose href is the base path, and at depth 1 the files of each project
            // that the user may see
            DAVAsset da = new DAVAsset(URI.newInstance("files:///"));
            // The root is a synthetic DAVAsset rather than a model asset, which is why
            // setBauhausPropertyProperty later skips it.
            da.setUseWebDavInternal(true);
            List<IAsset> assets = new ArrayList<IAsset>();
            assets.add(da);
            try
            {
                // Depth 0 answers for the root alone; any greater depth adds each project's root
                // container named "files", one level only.
                if (depth > 0)
                {
                    IProjectController controller = ControllerCore.getInstance()
                            .getController(IProjectController.class);
                    IProjectIdentity[] projects = controller.findByUser(NULLPROGRESS,
                            new FindByUserParameter(context.getUser(), null));
                    for (int i = 0; i < projects.length; i++)
                        assets.add(IdentityResolver.resolveProject(projects[i]).getRootContainer("files"));
                }
                // The Status payload is how the assets reach getPayloadItems in the switch below,
                // and both branches hand them over this way.
                status = new Status("WebDav");
                ((Status) status).setPayload(new ModelObjectPayload(assets.toArray(new IModelObject[assets.size()])));
            }
            catch (VersionCueException e)
            {
                status = e.getStatus();
            }
        }
        else
        {
            // A phantom item counts as existing only while it still holds a lock, so a locked
            // placeholder can still be queried.
            IFileItem file = getFileItem(context, resource);

            if ((file == null) || ((file.isPhantom()) && (file.getLock() == null)))
            {
                validateAssetNotFound(context, (IAsset) null, resource);
            }

            try
            {
                IAssetController controller = WebDavPlugin.getCoreController();
                // Explore is limited to items that are not deleted and reaches as deep as the
                // requested depth. Its identities are then resolved to assets one by one, keeping
                // their order.
                ExploreParameter exploreParameter = new ExploreParameter(file, depth, ExploreParameter.DeleteState.NOTDELETED, null);
                IAssetIdentity[] identities = controller.explore(NULLPROGRESS, exploreParameter);
                IAsset[] assets = new IAsset[identities.length];
                for (int i = 0; i < identities.length; i++)
                    assets[i] = IdentityResolver.resolve(identities[i]);

                status = new Status("WebDav");
                ((Status) status).setPayload(new ModelObjectPayload((IModelObject[]) assets));
            }
            catch (VersionCueException e)
            {
                status = e.getStatus();
            }
        }
        PropfindProperty selectPropFind = null;
        try
        {
            // Passing the declared length lets the parser handle a request that has no body; a
            // null result later means allprop.
            Integer contentLength = getContentLength(header);
            selectPropFind = parsePropfindContent(context, data, contentLength);
        }
        catch (WebDavException wde)
        {
            // Parse failures end the request here with the exception's own code, and the assets
            // found above are dropped.
            return new Response(wde.getErrorCode(), wde.getMessage());
        }

        Response res = null;

        switch (status.getCode())
        {
            case IStatus.ERRORCODE_OK:
                // The user agent is read from the context because the lock owner output depends on
                // it.
                IUserAgent userAgent = (IUserAgent) context.get(IUserAgent.class);
                IAsset[] assets = getPayloadItems(status);
                res = buildResponse(basePath, assets, selectPropFind, userAgent);
                break;
            case 200:
                res = new Response(IWebDavErrorCodes.SC_FORBIDDEN, status.getMessage());
                break;
            default:
                // The exception text, when present, becomes the message of the 500 response;
                // otherwise the message is null.
                String message = status.getException() != null ? status.getException().toString() : null;
                res = new Response(context, IWebDavErrorCodes.SC_INTERNAL_SERVER_ERROR, message, null);
                break;
        }

        return res;
    }

    /**
     * Reads the lowercase "content-length" key and gives null when it is absent. A non-numeric
     * value makes Integer.valueOf throw NumberFormatException, which is not a WebDavException, so
     * the catch in execute does not turn it into a response.
     */
    private Integer getContentLength(Map header)
    {
        String contentLength = (String) header.get("content-length");
        return contentLength != null ? Integer.valueOf(contentLength) : null;
    }

    /**
     * Every entry in resources must be an IFileItem, because each one is cast before its href and
     * properties are written.
     */
    private Response buildResponse(Path basePath, IAsset resources[], PropfindProperty propFind, IUserAgent userAgent)
            throws VersionCueException
    {

        // With no parsed selection, every property is reported, the same as an explicit allprop
        // request.
        if (propFind == null)
        {
            propFind = new PropfindProperty();
            propFind.setSelection(PropfindProperty.ALLPROP);
        }

        // The whole document is buffered first so that the exact content length can be set before
        // the content is handed back.
        WebDavStream os = new WebDavStream();

        WebDavSerializer davSerializer = new WebDavSerializer(os);

        davSerializer.startDocument();
        davSerializer.startElement("DAV:", "D", "multistatus");

        try
        {
            for (int i = 0; i < resources.length; i++)
            {

                IFileItem resource = (IFileItem) resources[i];

                davSerializer.startElement("DAV:", "D", "response");

                davSerializer.addElement("DAV:", "D", "href",
                                         convertAssetToHref(basePath, resource));

                setProperties(resource, propFind, davSerializer, userAgent);

                davSerializer.endElement();
            }
        }
        catch (ModelException e)
        {
            ILog log = WebDavPlugin.getInstance().getLog();
            log.error(this, "Caught ModelException.", e);
            Response res = new Response(IWebDavErrorCodes.SC_INTERNAL_SERVER_ERROR);
            res.setContentLength(0);
            return res;


        }

        // This closes the multistatus element opened before the loop; endDocument then finishes
        // the XML.
        davSerializer.endElement();

        davSerializer.endDocument();

        Response res = new Response(IWebDavErrorCodes.SC_MULTISTATUS);
        res.setContentLength(os.getBufferSize());
        res.setContentType("text/xml; charset=\"utf-8\"");
        res.setContent(os.getInputStream());

        return res;
    }

    /**
     * Every resource gets exactly one propstat, always with status OK. Requested properties that
     * are absent or do not apply, such as getetag on a container, are left out rather than
     * reported with a 404 status.
     */
    private void setProperties(IFileItem resource, PropfindProperty propFind, WebDavSerializer davSerializer,
                               IUserAgent userAgent) throws ModelException, VersionCueException
    {
        davSerializer.startElement("DAV:", "D", "propstat");
        davSerializer.startElement("DAV:", "D", "prop");

        switch (propFind.getSelection())
        {
            case PropfindProperty.ALLPROP:
            case PropfindProperty.PROPNAME:
                // ALLPROP and PROPNAME take the same route; the flag only stops values from being
                // written, so propname gives empty elements carrying the names.
                boolean propName = (propFind.getSelection() == PropfindProperty.PROPNAME);
                writeProperties(resource, null, true, propName, davSerializer, userAgent);
                break;
            case PropfindProperty.PROPERTY:
                PropertyCollection propColl = propFind.getPropertyCollection();
                List selProp = propColl.getProperties();

                // Each requested property calls writeProperties with allProp false, so only the
                // writers that match that one property emit output.
                for (int i = 0; i < selProp.size(); i++)
                {
                    Property currSelProp = (Property) selProp.get(i);
                    writeProperties(resource, currSelProp, false, false, davSerializer, userAgent);
                }
                break;
            default:
                assert false : "Unexpected default case.";
        }

        davSerializer.endElement();
        davSerializer.addElement("DAV:", "D", "status", super.getHTTPStatus(IWebDavErrorCodes.SC_OK));
        davSerializer.endElement();
    }

    /**
     * allProp is tested first in every condition, so callers that pass true may pass a null
     * selProp without its methods being called.
     */
    protected void writeProperties(IFileItem resource, Property selProp, boolean allProp, boolean propName,
                                   WebDavSerializer davSerializer, IUserAgent userAgent) throws ModelException,
            VersionCueException
    {

        // The standard live properties are checked only for a PropertyElement selection, because
        // those writers compare selProp.getPropName() and take no account of the property's class.
        if (allProp || (selProp instanceof PropertyElement))
        {
            setCreationDateProperty(resource, selProp, allProp, propName, davSerializer);
            setDisplayNameProperty(resource, selProp, allProp, propName, davSerializer);
            setContentLanguageProperty(selProp, allProp, davSerializer);
            setContentLengthProperty(resource, selProp, allProp, propName, davSerializer);
            setContentTypeProperty(resource, selProp, allProp, propName, davSerializer);
            setETagProperty(resource, selProp, allProp, propName, davSerializer);
            setLastModifiedProperty(resource, selProp, allProp, propName, davSerializer);
        }
        // These writers decide for themselves by checking the class of selProp, so they run for
        // every selection.
        setLockdiscoveryProperty(resource, selProp, allProp, davSerializer, userAgent);
        setResourceTypeProperty(resource, selProp, allProp, davSerializer);
        setSourceProperty(selProp, allProp, davSerializer);
        setSupportedLockProperty(selProp, allProp, propName, davSerializer);
        setCustomPropertyProperty(resource, selProp, allProp, davSerializer);
        setBauhausPropertyProperty(resource, selProp, allProp, propName, davSerializer);

    }

    /**
     * Reports the asset id as a custom property in the NS_BAUHAUS namespace. The instanceof test
     * comes before the casts, so a selection of another class never reaches them, and the
     * synthetic root is excluded.
     */
    protected void setBauhausPropertyProperty(IFileItem resource, Property selProp, boolean allProp, boolean propName,
                                              WebDavSerializer davSerializer) throws VersionCueException
    {
        if ((allProp || selProp instanceof CustomProperty) &&
            !(resource instanceof DAVAsset) &&
            (allProp || ((CustomProperty) selProp).getNameSpace().equals(NS_BAUHAUS)) &&
            (allProp || ((CustomProperty) selProp).getPropName().equals(PROPERTY_ASSET_ID)))
        {
            String data = null;
            if (!propName)
            {
                String assetId = resource.getId().toString();
                // For example, id 42 becomes a bds:assetId element holding a CDATA section with
                // 42; because it starts with "<", writeCustomProperty writes it through unchanged.
                data = buildBauhausCustomProperty(PROPERTY_ASSET_ID, assetId);
            }
            // In propname mode data stays null, so an empty element carrying only the name is
            // written.
            writeCustomProperty(davSerializer, NS_BAUHAUS, PROPERTY_ASSET_ID, data);
        }
    }

    protected void setCustomPropertyProperty(IFileItem resource, Property selProp, boolean allProp,
                                             WebDavSerializer davSerializer) throws ModelException, VersionCueException
    {
        if (allProp || (selProp instanceof CustomProperty))
        {
            if (allProp)
            {
                // Under allprop every stored persistent property is listed. Properties of type 6
                // are skipped, as are keys from which getLocalpartFromPersistentPropKey returns no
                // local part.
                IAssetProperty[] assProp = resource.getPersistentProperties();

                for (int i = 0; i < assProp.length; i++)
                {
                    IAssetProperty property = assProp[i];
                    if (property.getType() != 6) {
                        String propertyName = property.getName();
                        String localPart = getLocalpartFromPersistentPropKey(propertyName);
                        if (localPart != null) {
                            // The namespace and local name are both taken back out of the stored
                            // key, so each property is reported under the name it was stored with.
                            writeCustomProperty(davSerializer,
                                                getNameSpaceFromPersistentPropKey(propertyName),
                                                localPart,
                                                property.getValue().toString());
                        }
                    }
                }
            }
            else
            {
                // For one requested property, the lookup key is built from the resource URI, the
                // namespace and the name, and searched in the EXTERNAL category. When nothing is
                // found, no element is written.
                IAssetProperty prop = resource.getPersistentProperty(
                                PropertyCategoryEnum.EXTERNAL,
                                generatePersistentPropKey(getURI(resource), selProp.getNameSpace(), selProp.getPropName()));

                if (prop != null && prop.getType() != 6)
                {
                    writeCustomProperty(davSerializer, selProp.getNameSpace(), selProp.getPropName(),
                                        prop.getValue().toString());
                }
            }
        }
    }

    /**
     * Values starting with "<" are taken as ready-made XML and written raw; other values become
     * the text of a new element; a null value gives an empty element.
     */
    protected void writeCustomProperty(WebDavSerializer davSerializer, String nameSpace, String propName, String data)
            throws VersionCueException
    {
        if (data != null)
        {
            if (data.startsWith("<"))
            {
                davSerializer.writeDirect(data);
            }
            else
            {
                davSerializer.addElement(nameSpace, null, propName, data);
            }
        }
        else
        {
            davSerializer.addElement(nameSpace, null, propName);
        }
    }

    protected void setSupportedLockProperty(Property selProp, boolean allProp, boolean propName,
                                            WebDavSerializer davSerializer) throws VersionCueException
    {
        // only exclusive write locks are advertised
        if (allProp || (selProp instanceof Supportedlock))
        {
            // In propname mode only the empty supportedlock element is written, without its lock
            // entry.
            davSerializer.startElement("DAV:", "D", "supportedlock");
            if (!propName)
            {
                // The single lock entry has exclusive scope and write type, which is what
                // setLockdiscoveryProperty reports for any lock whose scope is not shared.
                davSerializer.startElement("DAV:", "D", "lockentry");
                davSerializer.startElement("DAV:", "D", "lockscope");
                davSerializer.addElement("DAV:", "D", "exclusive");
                davSerializer.endElement();
                davSerializer.startElement("DAV:", "D", "locktype");
                davSerializer.addElement("DAV:", "D", "write");
                davSerializer.endElement();
                davSerializer.endElement();
            }
            davSerializer.endElement();
        }
    }

    protected void setSourceProperty(Property selProp, boolean allProp, WebDavSerializer davSerializer)
            throws VersionCueException
    {
        if (allProp || (selProp instanceof Source))
        {
            // statically empty
            davSerializer.addElement("DAV:", "D", "source");
        }
    }

    protected void setResourceTypeProperty(IFileItem resource, Property selProp, boolean allProp,
                                           WebDavSerializer davSerializer) throws VersionCueException
    {
        if (allProp || (selProp instanceof ResourceType))
        {
            davSerializer.startElement("DAV:", "D", "resourcetype");
            // Containers get a collection child; files get an empty resourcetype.
            if (resource.isContainer())
            {
                davSerializer.addElement("DAV:", "D", "collection");
            }
            davSerializer.endElement();
        }
    }

    protected void setLockdiscoveryProperty(IFileItem resource, Property selProp, boolean allProp,
                                            WebDavSerializer davSerializer, IUserAgent userAgent)
            throws VersionCueException
    {
        // The lockdiscovery element is always written when selected; it stays empty when the
        // resource has no lock.
        if (allProp || (selProp instanceof Lockdiscovery))
        {
            davSerializer.startElement("DAV:", "D", "lockdiscovery");
            ILock lock = resource.getLock();
            if (lock != null)
            {
                davSerializer.startElement("DAV:", "D", "activelock");
                String depth;
                // Model depths map to WebDAV depth values: DEPTH_SELF gives 0,
                // DEPTH_DIRECTDESCENDANTS gives 1, and any other value gives Infinity.
                switch (lock.getDepth())
                {
                    case ILock.DEPTH_SELF:
                        depth = "0";
                        break;
                    case ILock.DEPTH_DIRECTDESCENDANTS:
                        depth = "1";
                        break;
                    default:
                        depth = "Infinity";
                        break;
                }
                davSerializer.addElement("DAV:", "D", "depth", depth);
                davSerializer.startElement("DAV:", "D", "lockscope");
                String scope;
                switch (lock.getScope())
                {
                    case ILock.SCOPE_SHARED:
                        scope = "shared";
                        break;
                    default:
                        scope = "exclusive";
                        break;
                }
                davSerializer.addElement("DAV:", "D", scope);
                davSerializer.endElement();

                davSerializer.startElement("DAV:", "D", "locktype");
                davSerializer.addElement("DAV:", "D", "write");
                davSerializer.endElement();

                davSerializer.startElement("DAV:", "D", "locktoken");
                // The lock token is the lock ident with the opaquelocktoken: scheme prefix, so an
                // ident abc gives opaquelocktoken:abc.
                davSerializer.addElement("DAV:", "D", "href", "opaquelocktoken:" +
                                                              lock.getIdent());
                davSerializer.endElement();

                long timeout = lock.getTimeoutRel();
                String timeout2Ser;
                // A relative timeout exactly equal to the constant 86400000 is written as
                // Infinite; any other value, for example 3600, is written as Second-3600.
                if (timeout == 86400000L)
                    timeout2Ser = "Infinite";
                else
                    timeout2Ser = "Second-" + Long.toString(timeout);
                davSerializer.addElement("DAV:", "D", "timeout", timeout2Ser);
                // The owner element is always written, but for a DarwinUserAgent it stays empty.
                davSerializer.startElement("DAV:", "D", "owner");

                if (!(userAgent instanceof DarwinUserAgent))
                {
                    String owner = lock.getOwnerComment();

                    // An owner comment that starts with "<" is copied as XML; anything else,
                    // including null, goes through writeData.
                    if (owner != null && owner.startsWith("<"))
                        davSerializer.writeDirect(owner);
                    else
                        davSerializer.writeData(lock.getOwnerComment());
                }

                davSerializer.endElement();

                davSerializer.endElement();
            }
            davSerializer.endElement();
        }
    }

    protected void setLastModifiedProperty(IFileItem resource, Property selProp, boolean allProp, boolean propName,
                                           WebDavSerializer davSerializer) throws VersionCueException
    {
        // The date is formatted with RFC822DateTime, unlike creationdate, which uses
        // ISO8601DateTime.
        if (allProp || selProp.getPropName().equals("getlastmodified"))
        {
            davSerializer.startElement("DAV:", "D", "getlastmodified");
            if (!propName)
            {
                RFC822DateTime dt = RFC822DateTime.getInstance();
                davSerializer.writeData(dt.toString(resource.getModificationDate()));
            }
            davSerializer.endElement();
        }
    }

    protected void setETagProperty(IFileItem resource, Property selProp, boolean allProp, boolean propName,
                                   WebDavSerializer davSerializer) throws VersionCueException
    {
        // Containers are excluded before the cast to IFile, and the ETag itself comes from
        // generateETag on the file.
        if (!resource.isContainer() && (allProp || selProp.getPropName().equals("getetag")))
        {
            davSerializer.startElement("DAV:", "D", "getetag");
            if (!propName)
            {
                davSerializer.writeData(generateETag((IFile) resource));
            }
            davSerializer.endElement();
        }
    }

    protected void setContentTypeProperty(IFileItem resource, Property selProp, boolean allProp, boolean propName,
                                          WebDavSerializer davSerializer) throws VersionCueException
    {
        if (!resource.isContainer() && (allProp || selProp.getPropName().equals("getcontenttype")))
        {
            davSerializer.startElement("DAV:", "D", "getcontenttype");
            if (!propName)
            {
                // A file with no head version gets an empty getcontenttype element.
                IVersion head = ((IFile) resource).getHead();
                if (head != null)
                    davSerializer.writeData(head.getMimeType().toString());
            }
            davSerializer.endElement();
        }
    }

    protected void setContentLengthProperty(IFileItem resource, Property selProp, boolean allProp, boolean propName,
                                            WebDavSerializer davSerializer) throws VersionCueException
    {
        if (!resource.isContainer() && (allProp || selProp.getPropName().equals("getcontentlength")))
        {
            davSerializer.startElement("DAV:", "D", "getcontentlength");
            if (!propName)
            {
                // A file with no head version reports length 0; otherwise the head version's
                // content size is used.
                String length = "0";
                IVersion version = ((IFile) resource).getHead();
                if (version != null)
                    length = String.valueOf(version.getContentSize());
                davSerializer.writeData(length);
            }
            davSerializer.endElement();
        }
    }

    protected void setContentLanguageProperty(Property selProp, boolean allProp, WebDavSerializer davSerializer)
            throws VersionCueException
    {
        // Always empty, because no language is stored for a resource.
        if (allProp || selProp.getPropName().equals("getcontentlanguage"))
        {
            davSerializer.addElement("DAV:", "D", "getcontentlanguage");
        }
    }

    protected void setDisplayNameProperty(IFileItem resource, Property selProp, boolean allProp, boolean propName,
                                          WebDavSerializer davSerializer) throws VersionCueException
    {
        if (allProp || selProp.getPropName().equals("displayname"))
        {
            davSerializer.startElement("DAV:", "D", "displayname");
            if (!propName)
            {
                String name;
                // A root container reports its parent's name, so a project's files container shows
                // up under the project name rather than its own.
                if (resource instanceof IRootContainer)
                    name = resource.getParent().getName();
                else
                    name = resource.getName();

                davSerializer.writeData(name);
            }
            davSerializer.endElement();
        }
    }

    protected void setCreationDateProperty(IFileItem resource, Property selProp, boolean allProp, boolean propName,
                                           WebDavSerializer davSerializer) throws VersionCueException
    {
        if (allProp || selProp.getPropName().equals("creationdate"))
        {
            davSerializer.startElement("DAV:", "D", "creationdate");
            if (!propName)
            {
                // The creation date is written as ISO 8601 text, so it can be told apart from the
                // RFC 822 text of getlastmodified.
                davSerializer.writeData(ISO8601DateTime.toString(resource.getCreationDate()));
            }
            davSerializer.endElement();
        }
    }

    /**
     * The value is wrapped in CDATA so that markup characters in it do not break the XML. A value
     * containing "]]>" would end the section early.
     */
    private String buildBauhausCustomProperty(String property, String value)
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<bds:").append(property);
        buffer.append(" xmlns:bds=\"").append(NS_BAUHAUS).append("\">");
        buffer.append("<![CDATA[");
        buffer.append(value);
        buffer.append("]]>");
        buffer.append("</bds:").append(property).append(">");
        return buffer.toString();
    }

    /*
     * namespace and name of the Bauhaus custom property
     */
    private static final String NS_BAUHAUS = "http://ns.adobe.com/workgroup/1.0/";
    /**
     * The local name that pairs with NS_BAUHAUS. It is compared against requested custom
     * properties and used as the name of the asset id element.
     */
    private static final String PROPERTY_ASSET_ID = "assetId";
}
