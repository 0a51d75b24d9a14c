/*
 * Shared base for the collection calls. It fetches the collection controller from the
 * ControllerCore singleton and resolves a collection object from the request to a model
 * collection. It also offers argument checks. Subclasses implement executeItem by checking inputs,
 * building a controller parameter object and calling one controller method.
 */
package com.adobe.versioncue.soap.collection.manager.calls;

import com.adobe.versioncue.controller.collection.api.CollectionException;
import com.adobe.versioncue.controller.collection.api.ICollectionController;
import com.adobe.versioncue.controller.collection.api.parameter.FindCollectionParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.UUIDutils;
import com.adobe.versioncue.model.asset.collections.ICollection;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.soap.asset.component.AssetManagerPlugin;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.manager.calls.AssetCall;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.StringLeaf;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.collection.component.CollectionManagerPlugin;
import com.adobe.versioncue.soap.collection.isobject.version2.ISCollection2;
import com.adobe.versioncue.soap.collection.messages.IMessageCodes;

import java.io.UnsupportedEncodingException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public abstract class CollectionManagerCall extends AssetCall
{

    public CollectionManagerCall( IAssetLeafVisitor visitorConverter, ISCustomParameter3 element ) {
        super( visitorConverter, element);
    }



    /**
     * The controller is fetched from the singleton on every call and not kept in a field, so each
     * call uses whatever ControllerCore returns for ICollectionController at that moment.
     */
    protected ICollectionController getController() {
        ControllerCore instance = ControllerCore.getInstance();
        return instance.getController( ICollectionController.class );
    }


    /**
     * Rejects asset sets of fewer than two: a length of 0 or 1 throws and a length of 2 passes.
     * The array must be non-null, since its length is read directly.
     */
    protected void validateAssets( IAssetIdentity[] assetIdentities )
        throws SoapBaseException
    {
        
        // we need at least two assets
        if ( assetIdentities.length < 2 ) {
            // The message is localized to the current context's locale and wrapped in an ERROR
            // status with the CollectionAssetLength code, which travels on an empty string leaf
            // inside the thrown exception.
            String msg = CollectionManagerPlugin.getInstance().getLocMessage
                ( Context.currentContext().getLocale(), "com.adobe.versioncue.soap.collection.collection_asset_length" );
            SoapStatus soapStatus = new SoapStatus
                ( "com.adobe.versioncue.soap.collection",
                  IStatus.ERROR,
                  IMessageCodes.CollectionAssetLength.CODE,
                  msg, null );
            throw new SoapBaseException( new StringLeaf( "", soapStatus ));
        }

    }


    /**
     * Throws an unchecked exception naming the tag, so a null asset array yields the message
     * "Parameter is null: assets".
     */
    protected void checkNotNull( Object param, String tag ) throws IllegalArgumentException
    {
        if ( param == null ) {
            throw new IllegalArgumentException( "Parameter is null: " + tag );
        }
    }


    ICollection findCollection( IProgressMonitor imonitor,
                                Class            clazz,
                                ISCollection2    collection ) throws CollectionException {
        Integer id = null;
        // The collection is identified by two keys: a numeric id derived from the global id held
        // in the structure cache, and an optional URI. Both go into the find parameter together
        // with the requested collection class.
        String globalId = collection.getStructureCache();
        String uriString = collection.getUri();
        id = UUIDutils.getIdFromGlobalId( globalId );
        // A missing URI string gives a null URI, and convertURI also returns null when the
        // encoding is unsupported, so the controller may get no URI in either case.
        URI uri = ( uriString != null ) ? convertURI( uriString ) : null;
        FindCollectionParameter parameter = new FindCollectionParameter( clazz, id, uri, null );
        return getController().findCollection( imonitor, parameter );
        
    }


    /**
     * a simple convert routine
     */
    public static URI convertURI( String uri ) {
        try {
            return URI.newInstance( uri, "UTF8", true );
        }
        catch ( UnsupportedEncodingException ueex ) {
            // An encoding failure is logged through the asset manager plugin's log rather than
            // rethrown, and control falls through to return null.
            AssetManagerPlugin.getInstance().getLog().error( CollectionManagerCall.class,
                                                             "error converting uri", ueex );
        }
        return null;
    }


}
