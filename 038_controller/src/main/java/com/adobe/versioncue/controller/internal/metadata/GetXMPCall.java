/*
 * Returns the raw XMP packet of an asset version as bytes. executeItem resolves the version,
 * checks the project function right and read access on its asset, then fetches the XMP metadata.
 * It encodes the raw packet in the charset named by the packet's XML declaration, or in UTF-8 when
 * none is declared. postCondition requires the result to be a byte array.
 */
package com.adobe.versioncue.controller.internal.metadata;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.metadata.MetadataControllerPlugin;
import com.adobe.versioncue.controller.metadata.api.parameter.GetXMPParameter;
import com.adobe.versioncue.controller.metadata.events.GetXMPEvent;
import com.adobe.versioncue.controller.metadata.messages.IMessageCodes;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.metadata.IXMPMetadata;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IProgressMonitor;


public class GetXMPCall extends MetadataCall<GetXMPParameter>
{
  public GetXMPCall()
  {
    super(MetadataControllerPlugin.getInstance(), "metadataGetXMP",
      "com.adobe.versioncue.controller.metadata.fktname_getXMP", true);
  }

  protected void preCondition(GetXMPParameter parameter) throws IllegalArgumentException
  {
    CallContract.checkNotNull(parameter, "Parameter");
    
    parameter.validate();
  }

  protected void postCondition(Object result) throws IllegalArgumentException
  {
    CallContract.checkInstanceOf(result, byte[].class);
  }

  protected Object executeItem(IProgressMonitor progressMonitor, GetXMPParameter params) throws VersionCueException
  {
    IVersionIdentity identity = params.getVersionIdentity();
    IVersion version = IdentityResolver.resolve(identity);

    checkProjectFunctionRight(version.getAsset().getProject());
    checkAssetAccess(version.getAsset(), new Permission[] { Permission.READ });
    
    IXMPMetadata metadata = version.getXMPMetadata();
    
    // A version without XMP metadata yields an empty byte array rather than null, so the
    // postCondition still holds.
    if (metadata == null)
      return "".getBytes();
    else{
        String mdStr = metadata.getRawPacket();
        String enc = getDeclaredEncoding(mdStr);
        // UTF-8 is used when the packet is null or has no encoding attribute in a leading XML
        // declaration.
        if (enc == null)
            enc = "UTF-8";
        try 
        {
            // The bytes use the charset the packet declares. For example, a packet starting with
            // <?xml version="1.0" encoding="UTF-16"?> is encoded as UTF-16.
            return mdStr.getBytes(enc);
        }
        catch (UnsupportedEncodingException e)
        {
            // A declared name the runtime does not support becomes a VersionCueException carrying
            // the charset name and the version name.
            throw new VersionCueException(createErrorStatus(IMessageCodes.ErrorPacketEncodingNotSupported.CODE, 
                    "com.adobe.versioncue.controller.metadata.error_packet_encoding_not_supported",
                    new Object [] {enc, version.getName()}, e));
        }
    }
  }

  /**
   * Matches only at the very start of the packet, after an optional byte-order mark. It then needs
   * "<?xml", any characters other than ">", whitespace, "encoding", an equals sign and a quoted
   * name starting with a letter. Group 1 captures that name.
   */
  private static final Pattern XML_DECL_ENCODING = Pattern.compile(
    "^\\uFEFF?<\\?xml[^>]*?\\sencoding\\s*=\\s*[\"']([A-Za-z][A-Za-z0-9._-]*)[\"']");

  private static String getDeclaredEncoding(String packet)
  {
    if (packet == null)
      return null;
    Matcher m = XML_DECL_ENCODING.matcher(packet);
    // With ^ and no multiline flag, find() can match only at the start of the string, so an
    // encoding attribute later in the packet is ignored.
    return m.find() ? m.group(1) : null;
  }

  protected Event createEvent(GetXMPParameter parameter)
  {
    return new GetXMPEvent("metadataGetXMP", parameter);
  }
}
