package com.adobe.versioncue.persistence.performance;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.debug.Debug;
import com.adobe.versioncue.debug.IMonitor;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.performance.AssetViewContainer;
import com.adobe.versioncue.model.performance.IAssetViewContainer;
import com.adobe.versioncue.model.performance.IAssetViewFactory;
import com.adobe.versioncue.model.performance.ISectionFetcher;
import com.adobe.versioncue.model.performance.IncomingCacheFlags;
import com.adobe.versioncue.persistence.mysql.MySQLPlugin;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.runtime.Platform;

/**
 * AssetViewFactoryMySQL is responsible for creating {@link AssetView}s and
 * populating them using the provided {@link ISectionFetcher}s.
 * 
 */
public class AssetViewFactoryMySQL
    implements IAssetViewFactory
{
    // Member variables
    /**
     * The Map of {@link ISectionFetcher}s for each AssetSection. The map must
     * be kept unmodifiable if it is declared static.
     */
    private final static Map<String, ISectionFetcher> FETCHER_MAP;

    /**
     * The Set of {@link ISectionFetcher}s that are always executed. The set
     * must be kept unmodifiable if it is declared static.
     */
    private final static Set<ISectionFetcher> REQUIRED_SET;

    /**
     * The null Monitor used when monitoring for this class is to be disabled.
     * If this member variable is not null then no monitoring will take place.
     */
    private IMonitor nullMonitor;

    // Static constructor
    static
    {
        // Create the identification fetcher (needed twice)
        final ISectionFetcher identFetcher = new IdentificationFetcher();

        // Create and populate the fetcher map
        Map<String, ISectionFetcher> fetcherMap = new HashMap<String, ISectionFetcher>(9);
        // These keys are the section names accepted by create; any other name is logged and
        // skipped in fetch.
        fetcherMap.put("identification", identFetcher); //$NON-NLS-1$
        fetcherMap.put("basic", new BasicFetcher()); //$NON-NLS-1$
        fetcherMap.put("content", new ContentFetcher()); //$NON-NLS-1$
        fetcherMap.put("metadata", new AssetMetadataFetcher()); //$NON-NLS-1$
        fetcherMap.put("thumbnail", new ThumbnailFetcher()); //$NON-NLS-1$
        fetcherMap.put("xmp", new XmpFetcher()); //$NON-NLS-1$
        fetcherMap.put("versionmetadata", new VersionMetadataFetcher()); //$NON-NLS-1$
        fetcherMap.put("icon", new IconFetcher()); //$NON-NLS-1$

        // Create and populate the required section set
        Set<ISectionFetcher> requiredSet = new HashSet<ISectionFetcher>(1);
        // The same identification fetcher object is in both the map and the required set, so
        // requesting "identification" adds nothing beyond what always runs.
        requiredSet.add(identFetcher);
        // ProjectDetailsFetcher has no map key; it cannot be requested by name and runs on every
        // fetch.
        requiredSet.add(new ProjectDetailsFetcher());

        // Store them as unmodifiable
        FETCHER_MAP = Collections.unmodifiableMap(fetcherMap);
        // Both collections are static and shared by every factory instance, so they are wrapped to
        // stop changes through these fields.
        REQUIRED_SET = Collections.unmodifiableSet(requiredSet);
    }

    /**
     * Constructs an AssetViewFactoryMySQL.
     */
    public AssetViewFactoryMySQL()
    {
        super();

        // Monitoring is on only when this debug option parses as true (Boolean.valueOf ignores
        // case); an absent option gives null and so false.
        String monitorOption = Platform.getDebugOption("com.adobe.versioncue.persistence.mysql/monitor/AssetViewFactory"); //$NON-NLS-1$
        if (!Boolean.valueOf(monitorOption).booleanValue())
        {
            // A non-null nullMonitor switches monitoring off; createMonitor then hands out this
            // one shared instance.
            nullMonitor = Debug.getInstance().createNullMonitor();
        }
    }

    // Methods

    /**
     * Retrieves and returns {@link IAssetViewContainer} containing the asset
     * views for the provided identities.
     * 
     * @param identities
     *            The {@link IAssetIdentity}s to fetch.
     * @param incomingFlags
     *            The {@link IncomingCacheFlags} associated with each asset.
     * @param sections
     *            The sections to retrieve.
     * @return The fetched IAssetViewContainer.
     */
    public IAssetViewContainer create(IAssetIdentity[] identities,
                                      Map<IAssetIdentity, IncomingCacheFlags> incomingFlags,
                                      String[] sections)
    {
        try
        {
            AssetViewContainer avc = new AssetViewContainer(identities, incomingFlags);
            fetch(avc, sections);
            return avc;
        }
        catch (ModelException me)
        {
            // create declares no checked exception, so ModelException is rethrown unchecked with
            // the original kept as the cause.
            throw new RuntimeException(me.getMessage(), me);
        }
    }

    /**
     * Retrieves and returns {@link IAssetViewContainer} containing the asset
     * views for the provided identities.
     * 
     * @param identities
     *            The {@link IVersionIdentity}s to fetch.
     * @param incomingFlags
     *            The {@link IncomingCacheFlags} associated with each asset.
     * @param sections
     *            The sections to retrieve.
     * @return The fetched IAssetViewContainer.
     */
    public IAssetViewContainer create(IVersionIdentity[] identities,
                                      Map<IVersionIdentity, IncomingCacheFlags> incomingFlags,
                                      String[] sections)
    {
        try
        {
            AssetViewContainer avc = new AssetViewContainer(identities, incomingFlags);
            fetch(avc, sections);
            return avc;
        }
        catch (ModelException me)
        {
            throw new RuntimeException(me.getMessage(), me);
        }
    }

    /**
     * Prefetches all the given sections for the identities in the
     * {@link AssetViewContainer}.
     * 
     * @param avc
     *            The AssetViewContainer to fetch.
     * @param sections
     *            The sections to fetch. Note: The required fetchers are always
     *            executed and need not be included in this list.
     */
    private void fetch(AssetViewContainer avc, String[] sections)
        throws ModelException
    {
        // Construct the list of fetchers to run
        Set<ISectionFetcher> fetcherSet = new TreeSet<ISectionFetcher>(new PriorityComparator());
        // The TreeSet runs fetchers in PriorityComparator order, not the order of the sections
        // array, and keeps one entry per fetcher as the comparator sees it.
        fetcherSet.addAll(REQUIRED_SET);
        // Add the fetchers for the provided sections
        for (int i = 0; i < sections.length; i++)
        {
            ISectionFetcher fetcher = FETCHER_MAP.get(sections[i]);
            if (fetcher == null)
            {
                // An unknown section name is logged rather than thrown, and the other requested
                // sections are still fetched.
                logError("No fetcher for section: " + sections[i]); //$NON-NLS-1$
            }
            else
            {
                fetcherSet.add(fetcher);
            }
        }

        // Fetch
        executeSections(avc, fetcherSet);
    }

    /**
     * Executes the {@link ISectionFetcher}s in the provided fetchers Set.
     * 
     * @param avc
     *            The AssetViewContainer to pass to the ISectionFetchers.
     * @param fetchers
     *            The Set of ISectionFetchers to execute.
     */
    private void executeSections(AssetViewContainer avc, Set fetchers)
        throws ModelException
    {
        IMonitor monitor = createMonitor("Fetch"); //$NON-NLS-1$
        try
        {
            monitor.start();
            Iterator iter = fetchers.iterator();
            while (iter.hasNext())
            {
                ISectionFetcher fetcher = (ISectionFetcher) iter.next();
                // A ModelException from one fetcher ends the loop, so fetchers later in priority
                // order do not run.
                executeSection(fetcher, avc);
            }
        }
        finally
        {
            // The monitor is stopped in finally so timing ends even when a fetcher throws.
            monitor.stop();
        }
    }

    /**
     * Executes an {@link ISectionFetcher}s with a {@link IMonitor}.
     * 
     * @param fetcher
     *            The ISectionFetcher to execute.
     * @param avc
     *            The AssetViewContainer to pass to the ISectionFetchers.
     */
    private void executeSection(ISectionFetcher fetcher, AssetViewContainer avc)
        throws ModelException
    {
        IMonitor monitor = createMonitor(fetcher.getName());
        try
        {
            monitor.start();
            fetcher.fetch(avc);
        }
        finally
        {
            monitor.stop();
        }
    }

    /**
     * Logs an error message to the plug-in log facility.
     * 
     * @param msg
     *            The message to log.
     */
    private void logError(String msg)
    {
        ILog log = MySQLPlugin.getInstance().getLog();
        log.error(this, msg);
    }

    /**
     * Creates a {@link IMonitor}.
     * 
     * @param name
     *            The name of the IMonitor.
     * @return The Debug Monitor if enabled or null Monitor.
     */
    private IMonitor createMonitor(String name)
    {
        // Monitor names take the form "AssetViewFactory#Fetch" for the whole run and
        // "AssetViewFactory#Basic" and so on for each fetcher.
        return (nullMonitor != null) ? nullMonitor : Debug.getInstance().createMonitor("AssetViewFactory#" + name); //$NON-NLS-1$
    }
}
