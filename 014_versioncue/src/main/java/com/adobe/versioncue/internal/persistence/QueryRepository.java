/*
 * Maps query names to IQuery objects read from XML and runs them by name. newInstance parses the
 * bundled QueryRepository.xml first, then turns on override mode and parses the same-named
 * resource found next to the database class, if there is one. Each parse uses Digester rules that
 * build one QueryContainer per Query element, attach a query object to it and hand it to addQuery,
 * which stores the query in queryMap. Both execute methods look the name up in that map, time the
 * call through a monitor, and turn PDOException into ModelException. The order of the two loads
 * matters: a query from the second file replaces one with the same name from the first.
 */
package com.adobe.versioncue.internal.persistence;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.debug.Debug;
import com.adobe.versioncue.debug.IMonitor;
import com.adobe.versioncue.internal.persistence.queries.FindByJoinQuery;
import com.adobe.versioncue.internal.persistence.queries.FindByJoinXQuery;
import com.adobe.versioncue.internal.persistence.queries.FindBySQLWhereQuery;
import com.adobe.versioncue.internal.persistence.queries.FindByStoredProcedureQuery;
import com.adobe.versioncue.internal.persistence.queries.UnsupportedQuery;
import com.adobe.versioncue.internal.persistence.queries.WhereFragment;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.persistence.IDatabase;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.melmera.ddc.pdo.PDOException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.digester.Digester;
import org.eclipse.core.runtime.Platform;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

final public class QueryRepository
{
    /**
     * The entity resolver matches this public identifier to serve the DTD from the class path; any
     * other identifier is left to the parser's default resolution.
     */
    private static final String PUBLIC_ID = "-//Adobe Systems Eng. GmbH//DTD Version Cue QueryRepository V1.0//EN";
    private static final String DTD_FILENAME = "QueryRepository.dtd";
    private static final String QUERYREPOSITORY_XML = "QueryRepository.xml";

    /**
     * Holds one query per name; a later addQuery for the same name replaces the earlier entry.
     */
    private Map<String,IQuery> queryMap = new HashMap<String,IQuery>();
    /**
     * Stays null when the debug option turns monitoring on, so createMonitor builds a named
     * monitor per call; otherwise this one shared null monitor is reused.
     */
    private IMonitor nullMonitor;
    /**
     * False during the first load; newInstance sets it before loading overrides so addQuery can
     * warn about names that the default file does not define.
     */
    private boolean overrideMode;


    private QueryRepository()
    {

        final String option = "com.adobe.versioncue.persistence/monitor/QueryRepository";
            final String monitorOption = Platform.getDebugOption(option);

        // Boolean.valueOf yields true only for the text "true", ignoring case, so a missing option
        // (null) leaves monitoring off.
        final boolean measure = Boolean.valueOf(monitorOption).booleanValue();
        if (!measure)
            nullMonitor = Debug.getInstance().createNullMonitor();

    }

    /**
     * Creates the default QueryRepository from the default file as well as a third party
     * supplied query repository file which contains overrides of the default file.
     */
    public static QueryRepository newInstance( final IDatabase database )
        throws IOException, SAXException
    {
        QueryRepository result = new QueryRepository();
        // Loads the default definitions from this package's resource while overrideMode is still
        // false, so new names are added without a warning.
        result.load( QueryRepository.class.getResourceAsStream( QUERYREPOSITORY_XML ) );
        result.overrideMode = true;
        // Looks up the override file relative to the concrete database class, so each database
        // implementation can ship its own QueryRepository.xml in its package.
        InputStream overrides = database.getClass().getResourceAsStream( QUERYREPOSITORY_XML );
        if( overrides != null )
            result.load( overrides );

        return result;
    }


    public Collection execute( final String queryName, final Object[] arguments )
        throws ModelException
    {
        // The monitor is created before the try so the finally block can stop it even when the
        // lookup or the query throws.
        IMonitor monitor = createMonitor(queryName);
        try
        {
            monitor.start();

            // Names must already be in queryMap; getQuery checks this only by assertion.
            IQuery query = getQuery( queryName );
            return query.execute( arguments );
        }
        catch( PDOException exception )
        {
            // Only PDOException is converted; other runtime exceptions from the query pass through
            // unchanged.
            throw ModelException.wrap( exception );
        }
        finally
        {
            monitor.stop();
        }

    }

    /**
     * Same flow as the two-argument execute, but the options object is passed through to the
     * query.
     */
    public Collection execute( final String queryName, final Object[] arguments, Object options )
        throws ModelException
    {
        IMonitor monitor = createMonitor(queryName);
        try
        {
            monitor.start();

            IQuery query = getQuery( queryName );
            return query.execute( arguments, options );
        }
        catch( PDOException exception )
        {
            throw ModelException.wrap( exception );
        }
        finally
        {
            monitor.stop();
        }

    }

    private IQuery getQuery( final String queryName )
    {
        assert queryName != null : "queryName != null";

        IQuery result = queryMap.get( queryName );

        assert result != null;
        return result;
    }


    public void load( final InputStream input )
        throws IOException, SAXException
    {
        Digester digester = new Digester();
        // Validation requires the input to declare the DTD; the resolver supplies it from the
        // class path instead of from the document's system identifier.
        digester.setValidating( true );
        digester.setEntityResolver( new QueryRepositoryEntityResolver() );
        // Object-create rules instantiate the query classes through the loader that loaded this
        // class.
        digester.setClassLoader( getClass().getClassLoader() );
        // This repository sits at the bottom of the Digester stack, so the set-next rule for Query
        // elements calls addQuery on it.
        digester.push( this );
        {
            String pattern;
            pattern = "QueryRepository/Query";
            // Each Query element becomes a QueryContainer whose properties come from its
            // attributes; when the element ends, the container, which by then holds its query, is
            // passed to addQuery.
            digester.addObjectCreate(pattern, QueryContainer.class );
            digester.addSetProperties( pattern );
            digester.addSetNext( pattern, "addQuery" );
            // Each query-type child element is created, filled from its attributes, and passed to
            // the enclosing QueryContainer's setQuery.
            pattern = "QueryRepository/Query/FindByJoin";
            digester.addObjectCreate( pattern, FindByJoinQuery.class );
            digester.addSetProperties( pattern );
            digester.addSetNext( pattern, "setQuery" );
            pattern = "QueryRepository/Query/FindByJoinX";
            digester.addObjectCreate( pattern, FindByJoinXQuery.class );
            digester.addSetProperties( pattern );
            digester.addSetNext( pattern, "setQuery" );
            // WhereFragment elements are matched only inside FindByJoinX and are added to that
            // query through addWhere.
            pattern = "QueryRepository/Query/FindByJoinX/WhereFragment";
            digester.addObjectCreate( pattern, WhereFragment.class );
            digester.addSetProperties( pattern );
            digester.addSetNext( pattern, "addWhere" );
            pattern = "QueryRepository/Query/FindBySQLWhere";
            digester.addObjectCreate( pattern, FindBySQLWhereQuery.class );
            digester.addSetProperties( pattern );
            digester.addSetNext( pattern, "setQuery" );
            pattern = "QueryRepository/Query/FindByStoredProcedure";
            digester.addObjectCreate( pattern, FindByStoredProcedureQuery.class );
            digester.addSetProperties( pattern );
            digester.addSetNext( pattern, "setQuery" );
            // Unsupported has no property rule, so any attributes on it are ignored.
            pattern = "QueryRepository/Query/Unsupported";
            digester.addObjectCreate( pattern, UnsupportedQuery.class );
            digester.addSetNext( pattern, "setQuery" );
        }
        // Parsing fires the rules above, so each completed Query element reaches addQuery in
        // document order.
        digester.parse( input );
    }


    public void addQuery( QueryContainer queryContainer )
    {
        assert queryContainer != null : "queryContainer != null";
        IQuery oldQuery = queryMap.get( queryContainer.getName() );

        // In override mode a name that the defaults lack is still added, but a warning is logged.
        if( overrideMode && oldQuery == null )
        {
            ILog log = PersistenceComponent.getInstance().getLog();
            log.warning( this, "Adding query in override mode " + queryContainer.getName() );
        }

        //
        // unsupported queries can be overridden silently
        //
        if( oldQuery != null && !( oldQuery instanceof UnsupportedQuery ) )
        {
            ILog log = PersistenceComponent.getInstance().getLog();
            log.warning( this, "Overriding query " + queryContainer.getName() );
        }

        // Stores the container's query, not the container itself; a same-named entry is replaced
        // whichever warning was logged above.
        queryMap.put( queryContainer.getName(), queryContainer.getQuery() );
    }


    private IMonitor createMonitor(String name)
    {
        if (nullMonitor != null)
            return nullMonitor;

        // The monitor label includes the query name, so each query gets its own label.
        return Debug.getInstance().createMonitor("QueryRepository#" + name);
    }

    private static class QueryRepositoryEntityResolver implements EntityResolver
    {
        public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException
        {
            // Matching uses the public identifier only; the system identifier is ignored.
            if( publicId.equals( PUBLIC_ID ) )
            {
                return new InputSource(
                    getClass().getResourceAsStream( DTD_FILENAME ) );
            }
            else
            {
                // Returning null tells the SAX parser to resolve the entity itself.
                return null;
            }
        }
    }
}
