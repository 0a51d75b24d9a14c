package com.adobe.versioncue.internal.persistence.link;

import com.adobe.versioncue.core.IAdaptable;
import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHLink;
import com.adobe.versioncue.edgextend.BHLinkHome;
import com.adobe.versioncue.edgextend.BHLinkKey;
import com.adobe.versioncue.edgextend.BHResult;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.link.ILink;
import com.adobe.versioncue.model.link.LinkFactory;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Persistence implementation of <code>LinkFactory.IFactory</code>.
 */
public class LinkFactoryImpl implements LinkFactory.IFactory {

	/**
	 * Default constructor.
	 */
	public LinkFactoryImpl() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.adobe.versioncue.model.link.LinkFactory.IFactory#findById(int)
	 */
	public ILink findById(int id) throws ModelException {
		try {
			BHLinkKey key = new BHLinkKey(id);
			// A missing row is reported as null below rather than as an exception. Any other
			// persistence error is wrapped into a ModelException.
			BHLink pdo = BHLinkHome.getInstance().findByPrimaryKey(key);

			// wrap object and we are done
			return (ILink) WrapManager.getInstance().wrapObject(pdo);
		} catch (PDOObjectNotFoundException ex) {
			/*
			 * BHLink not found. Return null.
			 */
			return null;
		} catch (PDOException ex) {
			throw ModelException.wrap(ex);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.adobe.versioncue.model.link.LinkFactory.IFactory#createLink
	 * (int, com.adobe.versioncue.model.asset.IAsset,
	 * com.adobe.versioncue.model.asset.IAsset, String, byte[])
	 */
	public ILink createLink(int type, IAsset source, IAsset destination,
			String effectiveUri, byte[] uriInFile) throws ModelException {
		assert (source != null) : "source != null";
		// 1 is the URI link type, 2 the logical link type
		assert ((type == ITypes.TYPE_URI_LINK) || (type == ITypes.TYPE_LOGICAL_LINK)) : "type == ITypes.TYPE_URI_LINK || type == ITypes.TYPE_LOGICAL_LINK";

		// unwrap asset objects
		BHAsset srcPdo = (BHAsset) WrapManager.getInstance().unwrapObject(
				getRealAsset(source));
		BHAsset dstPdo = (BHAsset) WrapManager.getInstance().unwrapObject(
				getRealAsset(destination));

		try {
			// Every new link starts out relative and not dirty.
			short isRelative = ConversionManager.getInstance()
					.booleanValueToShortValue(true);
			short isDirty = ConversionManager.getInstance()
					.booleanValueToShortValue(false);

			// The id is drawn from the sequence before the row is created, so a failing create
			// still uses up an id.
			int id = SequenceManager.getInstance().createLinkId();

			BHLink pdo = BHLinkHome.getInstance().create(id, type, isDirty,
					isRelative, srcPdo);

			// set stuff that cannot be set by the create method
			pdo.setDestinationAsset(dstPdo);
			// effectiveUri becomes the stored URI in file. The raw uriInFile bytes go into the
			// separate current URI in file.
			pdo.setUriInFile(effectiveUri);

			// A null uriInFile leaves the current URI in file unset.
			if (uriInFile != null) {
				/*
				 * The current URI in file is passed as a byte array; each
				 * byte is copied into a char to build the string.
				 */
				char[] currentUriInFile = new char[uriInFile.length];
				for (int i = 0; i < uriInFile.length; ++i) {
					currentUriInFile[i] = (char) uriInFile[i];
				}

				pdo.setCurrentUriInFile(new String(currentUriInFile));
			}

			// Object created, wrap and return it
			return (ILink) WrapManager.getInstance().wrapObject(pdo);
		} catch (PDOException ex) {
			throw ModelException.wrap(ex);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.adobe.versioncue.model.link.LinkFactory.IFactory#getOutgoingLinks
	 * (com.adobe.versioncue.model.asset.IAsset)
	 */
	public ILink[] getOutgoingLinks(IAsset asset) throws ModelException {
		assert asset != null : "asset != null";
		try {
			BHAsset pdo = (BHAsset) WrapManager.getInstance().unwrapObject(
					asset);
			Collection outgoingLinks = pdo.getOutgoingLinks();

			// wrap outgoing links and return them
			outgoingLinks = WrapManager.getInstance().wrapCollection(
					outgoingLinks);
			// Passing an array of the exact size lets toArray fill it and return it typed as
			// ILink[].
			return (ILink[]) outgoingLinks.toArray(new ILink[outgoingLinks
					.size()]);
		} catch (PDOException ex) {
			throw ModelException.wrap(ex);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.adobe.versioncue.model.link.LinkFactory.IFactory#getIncomingLinks
	 * (com.adobe.versioncue.model.asset.IAsset)
	 */
	public ILink[] getIncomingLinks(IAsset asset) throws ModelException {
		assert asset != null : "asset != null";

		try {
			BHAsset pdo = (BHAsset) WrapManager.getInstance().unwrapObject(
					asset);
			Collection incomingLinks = pdo.getIncomingLinks();

			// wrap incoming links and return them
			incomingLinks = WrapManager.getInstance().wrapCollection(
					incomingLinks);
			return (ILink[]) incomingLinks.toArray(new ILink[incomingLinks
					.size()]);
		} catch (PDOException ex) {
			throw ModelException.wrap(ex);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.adobe.versioncue.model.link.LinkFactory.IFactory#getDirtyLinks(com
	 * .adobe.versioncue.model.asset.IAsset)
	 */
	public ILink[] getDirtyLinks(IAsset asset) throws ModelException {
		assert asset != null : "asset != null";

		QueryRepository repository = PersistenceComponent
				.getQueryRepository();
		try {
			Object[] args = new Object[1];
			// Arguments are positional and must match the parameter order of the named query in
			// the query repository.
			args[0] = asset.getId();
			Collection queryResult = repository.execute(
					"LinkFactory.getDirtyLinks", args);

			/*
			 * wrap collection and return appropriate ILink[]
			 */
			Collection result = WrapManager.getInstance().wrapCollection(
					queryResult);
			return (ILink[]) result.toArray(new ILink[result.size()]);
		} catch (PDOException ex) {
			throw ModelException.wrap(ex);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.adobe.versioncue.model.link.LinkFactory.IFactory#getBrokenLinks(
	 * com.adobe.versioncue.model.asset.IAsset)
	 */
	public ILink[] getBrokenLinks(IAsset asset) throws ModelException {

		assert asset != null : "asset != null";

		QueryRepository repository = PersistenceComponent
				.getQueryRepository();
		try {
			// The three positional arguments must stay in the order the
			// "LinkFactory.getBrokenLinks" query expects.
			Object[] args = new Object[3];
			args[0] = asset.getId();
			args[1] = new Integer(10);
			args[2] = Boolean.TRUE;
			Collection queryResult = repository.execute(
					"LinkFactory.getBrokenLinks", args);

			/*
			 * wrap collection and return appropriate ILink[]. URI links are
			 * wrapped as BrokenLink.
			 */
			List result = new ArrayList(queryResult.size());
			for (Iterator it = queryResult.iterator(); it.hasNext();) {
				BHLink pdo = (BHLink) it.next();
				// Type 1 is the URI link type. Such links are wrapped as BrokenLink so that
				// isBroken() reports true. Other types get their usual wrapper from the
				// WrapManager.
				if (pdo.getType() == ITypes.TYPE_URI_LINK) {
					result.add(new BrokenLink(pdo));
				} else {
					result.add(WrapManager.getInstance().wrapObject(pdo));
				}
			}
			return (ILink[]) result.toArray(new ILink[result.size()]);
		} catch (PDOException ex) {
			throw ModelException.wrap(ex);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.adobe.versioncue.model.link.LinkFactory.IFactory#getIncomingLinkCount
	 * (com.adobe.versioncue.model.asset.IAsset)
	 */
	public int getIncomingLinkCount(IAsset asset) throws ModelException {
		assert asset != null : "asset != null";

		QueryRepository repository = PersistenceComponent
				.getQueryRepository();
		try {
			Object[] args = new Object[1];
			args[0] = asset.getId();
			Collection result = repository.execute(
					"LinkFactory.getIncomingLinkCount", args);

			/*
			 * unwrap result and have count returned
			 */
			Iterator it = result.iterator();
			// Only the first row is read. An empty result counts as zero incoming links.
			if (it.hasNext()) {
				BHResult pdo = (BHResult) it.next();
				return pdo.getResult().intValue();
			} else {
				/*
				 * No result row. Treat that as not having incoming links.
				 */
				return 0;
			}
		} catch (PDOException ex) {
			throw ModelException.wrap(ex);
		}
	}

	/**
	 * Returns the asset the given one adapts to, if it is an
	 * <code>IAdaptable</code> providing an <code>IAsset</code> adapter;
	 * otherwise returns the given asset.
	 */
	private IAsset getRealAsset(IAsset asset) {
		// Falls back to the given asset when it is not adaptable or has no IAsset adapter. A null
		// asset is returned unchanged.
		if (asset instanceof IAdaptable) {
			IAsset otherSource = ((IAdaptable) asset)
					.getAdapter(IAsset.class);
			if (otherSource != null) {
				asset = otherSource;
			}
		}

		return asset;
	}
}
