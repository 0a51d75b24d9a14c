/*
 * Starts the persistence engine once per class. It drops the test database, places the config DTD
 * and a jar with the metadata manager class under target/engine-test, writes ps-config.xml from
 * the template with ConfigFileWriter, initializes ServiceMgr with it and installs a hook manager
 * whose methods all return null. createSchema builds the schema on first use and records in
 * tablesBefore what doTablesExist reported beforehand, so whichever test runs first builds it and
 * the others reuse it. Tests write through the entity homes inside NativeTransactionMgr
 * transactions and check rows directly over JDBC with column and jdbcUpdate.
 */
package com.adobe.versioncue.internal.persistence.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adobe.versioncue.debug.Debug;
import com.adobe.versioncue.edgextend.BHGroup;
import com.adobe.versioncue.edgextend.BHGroupHome;
import com.adobe.versioncue.edgextend.BHGroupToUser;
import com.adobe.versioncue.edgextend.BHGroupToUserHome;
import com.adobe.versioncue.edgextend.BHLink;
import com.adobe.versioncue.edgextend.BHLinkHome;
import com.adobe.versioncue.edgextend.BHProject;
import com.adobe.versioncue.edgextend.BHProjectHome;
import com.adobe.versioncue.edgextend.BHResult;
import com.adobe.versioncue.edgextend.BHSchemaVersionHome;
import com.adobe.versioncue.edgextend.BHUser;
import com.adobe.versioncue.edgextend.BHUserHome;
import com.adobe.versioncue.edgextend.BHUserKey;
import com.adobe.versioncue.edgextend.HookManager;
import com.adobe.versioncue.edgextend.IHookManager;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.internal.persistence.databases.DatabaseBuilder;
import com.adobe.versioncue.internal.persistence.databases.mysql.Database;
import com.adobe.versioncue.model.QueryOperator;
import com.adobe.versioncue.persistence.IDatabaseConfiguration;
import com.adobe.versioncue.persistence.OptimisticLockException;
import com.adobe.versioncue.persistence.PersistenceException;
import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeTransactionMgr;
import com.melmera.ddc.admin.DBClassMgr;
import com.melmera.ddc.admin.ServiceAdmin;
import com.melmera.ddc.bootstrap.ServiceMgr;
import com.melmera.ddc.pdo.PDODuplicateKeyException;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The object cache as the persistence layer starts it (ps-config.xml written from the template,
 * ServiceMgr, MDOMgr) on its engine stand-in, against the MariaDB that .ci/run starts
 * (system properties vc.db.host, vc.db.port, vc.db.user, vc.db.password).
 */
public class PersistenceEngineTest {

    /**
     * Each connection setting comes from a system property and falls back to a local default.
     */
    private static final String HOST = System.getProperty("vc.db.host", "127.0.0.1");
    private static final String PORT = System.getProperty("vc.db.port", "3307");
    private static final String USER = System.getProperty("vc.db.user", "root");
    private static final String PASSWORD = System.getProperty("vc.db.password", "");
    /**
     * This database is dropped whenever the class starts, so it must not name one that holds
     * anything worth keeping.
     */
    private static final String DATABASE = "vc_engine_test";

    private static NativeTransactionMgr tx;
    /**
     * Stays -1 until createSchema first runs; then it holds the doTablesExist result from before
     * the build.
     */
    private static int tablesBefore = -1;

    @BeforeClass
    public static void startCache() throws Exception {
        // The URL names no database, because the one being dropped may not exist.
        Connection c = jdbc("");
        c.createStatement().executeUpdate("DROP DATABASE IF EXISTS " + DATABASE);
        c.close();

        File dir = new File("target/engine-test");
        File dtd = new File(dir, "pshome/bin/private/dtd/ps-config_2_0.dtd");
        // The source path is relative to the working directory, so the test must run from the
        // directory that contains 014_versioncue; the copy goes under pshome because ps.home
        // points there.
        copy(new FileInputStream("014_versioncue/pshome/bin/private/dtd/ps-config_2_0.dtd"), dtd);
        // the entity bundle's jar, as the server's configuration names it: the metadata manager
        String mdoMgr = "com/adobe/versioncue/edgextend/internal/MDOMgr.class";
        // The jar name matches VC_LIB_NAME below.
        ZipOutputStream jar = new ZipOutputStream(new FileOutputStream(new File(dir, "com.adobe.versioncue.edgextend.jar")));
        jar.putNextEntry(new ZipEntry(mdoMgr));
        // If the class is not on the test classpath the stream is null and copy fails with a
        // NullPointerException.
        copy(PersistenceEngineTest.class.getResourceAsStream("/" + mdoMgr), jar);
        jar.close();

        Properties values = new Properties();
        values.setProperty(ConfigFileWriter.VC_LIB_LOCATION, dir.getAbsolutePath());
        values.setProperty(ConfigFileWriter.VC_LIB_NAME, "com.adobe.versioncue.edgextend.jar");
        values.setProperty(ConfigFileWriter.VC_LOG_LEVEL, "0");
        values.setProperty(ConfigFileWriter.VC_LOG_PATH, new File(dir, "persistence.log").getAbsolutePath());
        values.setProperty(ConfigFileWriter.VC_MIN_CONNECTIONS, "1");
        values.setProperty(ConfigFileWriter.VC_MAX_CONNECTIONS, "10");
        values.setProperty(ConfigFileWriter.VC_IDLE_TIMEOUT, "30");
        File config = new File(dir, "ps-config.xml");
        // VersionCueProject is in this package, so the template is loaded from this package's
        // resources.
        new ConfigFileWriter(VersionCueProject.class.getResourceAsStream("ps-config-template.xml"))
            .write(new TestConfiguration(), values, config.getPath());

        // ps.home points at the directory holding the copied DTD, and ps.configFile at the file
        // just written.
        Properties props = new Properties();
        props.setProperty("ps.home", new File(dir, "pshome").getAbsolutePath());
        props.setProperty("ps.transaction.nested", "false");
        props.setProperty("ps.configFile", config.getAbsolutePath());
        ServiceMgr.init(props);
        tx = NativeTransactionMgr.getInstance();
        // the engine calls the entities' hooks, which hand on to the hook manager that the model
        // plug-in installs in the server; here one that does nothing
        HookManager.setInstance((IHookManager) Proxy.newProxyInstance(PersistenceEngineTest.class.getClassLoader(),
            new Class[] { IHookManager.class }, new InvocationHandler() {
                // Every call gets null, including hashCode and equals from Object; the proxy
                // throws NullPointerException for any method whose return type is primitive.
                public Object invoke(Object proxy, Method method, Object[] args) {
                    return null;
                }
            }));
    }

    @AfterClass
    public static void stopCache() {
        // Stops the engine started in startCache; the test database stays until the next run drops
        // it.
        ServiceMgr.shutdown();
    }

    /** The schema as the database creator has it built: from VersionCue.ddl, on an empty database. */
    private static synchronized void createSchema() throws Exception {
        // Together with the -1 check, synchronization makes the build run once per class load,
        // whichever test calls first. If build throws, tablesBefore is already set, so later calls
        // skip the build.
        if (tablesBefore == -1) {
            tablesBefore = ServiceAdmin.getInstance().getDBClassMgr().doTablesExist("");
            new DatabaseBuilder(new Database()).build(1);
        }
    }

    @Test
    public void databaseCreatorBuildsTheSchemaOnAnEmptyDatabase() throws Exception {
        createSchema();
        // Holds because the DROP in startCache leaves the database with no tables.
        assertEquals(DBClassMgr.NO_TABLES_EXIST, tablesBefore);
        assertEquals(DBClassMgr.ALL_TABLES_EXIST, ServiceAdmin.getInstance().getDBClassMgr().doTablesExist(""));

        Database database = new Database();
        VersionCueProject project = new VersionCueProject(new Properties(), database);
        // The version is the quoted text on the first line of the DDL file.
        String version = schemaVersionOf(database);
        tx.begin();
        BHSchemaVersionHome.getInstance().create(0, version, new Date());
        tx.commit();
        project.assertSchemaVersion(version);
    }

    @Test
    public void entitiesAreStoredFoundUpdatedRemovedAndRolledBack() throws Exception {
        createSchema();
        tx.begin();
        // Two users, one group and one membership row per user, committed together.
        BHUser alice = BHUserHome.getInstance().create(101, 1, "alice", "Alice", (short) 1, (short) 1);
        BHUser bob = BHUserHome.getInstance().create(102, 1, "bob", "Bob", (short) 1, (short) 1);
        BHGroup group = BHGroupHome.getInstance().create(201, "editors");
        BHGroupToUserHome.getInstance().create(group, alice);
        BHGroupToUserHome.getInstance().create(group, bob);
        tx.commit();
        // Read straight over JDBC, so this checks the row that was committed, not the cached
        // entity.
        assertEquals("Alice", column("SELECT displayName FROM BHUser WHERE id = 101"));

        // by key, by a query and through the relation
        assertEquals("alice", BHUserHome.getInstance().findByPrimaryKey(new BHUserKey(101)).getName());
        // A raw SQL where clause, matched against the stored name column.
        Collection found = BHUserHome.getInstance().findBySQLWhere("name = 'bob'");
        assertEquals(1, found.size());
        assertEquals(102, ((BHUser) found.iterator().next()).getId());
        Collection members = group.getGroupToUser();
        assertEquals(2, members.size());
        int ids = 0;
        for (Iterator it = members.iterator(); it.hasNext();) {
            ids += ((BHGroupToUser) it.next()).getUser().getId();
        }
        // 101 + 102 = 203, which holds only if the two memberships lead to the two distinct users.
        assertEquals(203, ids);

        // an update raises the generation
        tx.begin();
        alice.setDisplayName("Alice Liddell");
        tx.commit();
        assertEquals("Alice Liddell", column("SELECT displayName FROM BHUser WHERE id = 101"));
        // The generation is 1 after the one update since creation.
        assertEquals("1", column("SELECT generation FROM BHUser WHERE id = 101"));

        // a row changed behind the cache's back fails the optimistic check
        jdbcUpdate("UPDATE BHUser SET generation = generation + 1 WHERE id = 101");
        tx.begin();
        alice.setDisplayName("Alice L.");
        try {
            tx.commit();
            fail("commit over a changed generation");
        } catch (ContainerException e) {
            // fromContainerException maps the engine's exception to the persistence layer's type,
            // here OptimisticLockException.
            assertTrue(PersistenceException.fromContainerException(e) instanceof OptimisticLockException);
        }
        // The failed commit leaves no transaction open.
        assertEquals(0, tx.getNestingCount());
        // The cache still shows the last committed value, not the one set in the failed
        // transaction.
        assertEquals("Alice Liddell", BHUserHome.getInstance().findByPrimaryKey(new BHUserKey(101)).getDisplayName());

        // a duplicate key
        tx.begin();
        try {
            // Id 102 still belongs to the second user at this point, so create must fail.
            BHUserHome.getInstance().create(102, 1, "bob2", "Bob 2", (short) 1, (short) 1);
            fail("duplicate key");
        } catch (PDODuplicateKeyException expected) {
            // the home tells a duplicate key apart
        }
        // Ends the transaction the failed create was made in.
        tx.rollback();

        // removing a user removes its group memberships with it
        tx.begin();
        bob.remove();
        tx.commit();
        assertNotFound(102);
        // One of the two membership rows is left, the one for user 101.
        assertEquals("1", column("SELECT COUNT(*) FROM BHGroupToUser"));
        // The group's relation, read through the cache, also drops to one.
        assertEquals(1, group.getGroupToUser().size());

        // a rolled back transaction leaves nothing behind
        tx.begin();
        BHUserHome.getInstance().create(103, 1, "carol", "Carol", (short) 1, (short) 1);
        alice.setDisplayName("Rolled back");
        tx.rollback();
        assertNotFound(103);
        assertEquals("0", column("SELECT COUNT(*) FROM BHUser WHERE id = 103"));
        // After the rollback the cached entity shows the committed name again, not the value set
        // inside the rolled-back transaction.
        assertEquals("Alice Liddell", alice.getDisplayName());
    }

    @Test
    public void namedQueriesRunFromTheRepositoryAndTheDatabasesOwnFile() throws Exception {
        createSchema();
        // A Debug instance already set up earlier in the run is kept.
        if (Debug.getInstance() == null) {
            new Debug();
        }
        // Built for the database class from the mysql package.
        QueryRepository queries = QueryRepository.newInstance(new Database());
        tx.begin();
        BHProject project = BHProjectHome.getInstance().create(301, "Project", 6, "Alpha", (short) 0, (short) 0);
        // The link is tied to the project at creation and takes it as its destination below, so
        // one incoming link points at project 301.
        BHLink link = BHLinkHome.getInstance().create(401, 1, (short) 0, (short) 0, project);
        link.setDestinationAsset(project);
        tx.commit();

        tx.begin();
        // The upper-case argument matches the name stored in mixed case.
        Collection found = queries.execute("ProjectFactory.findByNameIgnoreCase", new Object[] { "ALPHA" });
        assertEquals(1, found.size());
        assertEquals(301, ((BHProject) found.iterator().next()).getId());
        // given by the MySQL file in place of the common file's unsupported entry
        Collection count = queries.execute("LinkFactory.getIncomingLinkCount", new Object[] { new Integer(301) });
        // The count comes back as a single BHResult row.
        assertEquals(1, ((BHResult) count.iterator().next()).getResult().intValue());
        // a join with the where fragments the caller enables
        Object[] args = { new Integer(6), new Integer(7), null, QueryOperator.OPERATOR_EQUAL, "Alpha", new Integer(0) };
        Collection leaves = queries.execute("FileAssetFactory.findInAssetLeaf", args,
            new String[] { null, "filterNotDeleted", "filename" });
        assertEquals(1, leaves.size());
        // With the operator set to IS NOT NULL, no value and the filenameExist fragment, the query
        // still finds the one leaf.
        args[3] = QueryOperator.OPERATOR_IS_NOT_NULL;
        args[4] = null;
        assertEquals(1, queries.execute("FileAssetFactory.findInAssetLeaf", args,
            new String[] { null, "filterNotDeleted", "filenameExist" }).size());
        tx.commit();
    }

    /**
     * findByPrimaryKey must throw PDOObjectNotFoundException with a message; a normal return fails
     * the test.
     */
    private static void assertNotFound(int id) throws PDOException {
        try {
            BHUserHome.getInstance().findByPrimaryKey(new BHUserKey(id));
            fail("user " + id + " still found");
        } catch (PDOObjectNotFoundException expected) {
            assertFalse(expected.getMessage() == null);
        }
    }

    private static String schemaVersionOf(Database database) throws Exception {
        java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(
            database.getClass().getResourceAsStream(DatabaseBuilder.DDL_FILENAME)));
        String first = in.readLine();
        in.close();
        assertNotNull(first);
        // Takes the text between the first and the last double quote; a line with fewer than two
        // quotes makes substring throw.
        return first.substring(first.indexOf('"') + 1, first.lastIndexOf('"'));
    }

    private static Connection jdbc(String database) throws Exception {
        // DriverManager resolves this URL only if the MariaDB JDBC driver is on the classpath.
        return DriverManager.getConnection("jdbc:mariadb://" + HOST + ":" + PORT + "/" + database, USER, PASSWORD);
    }

    /**
     * Returns the first column of the first row as a string; an empty result fails the assertion.
     * Each call opens and closes its own connection.
     */
    private static String column(String sql) throws Exception {
        Connection c = jdbc(DATABASE);
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            assertTrue(rs.next());
            return rs.getString(1);
        } finally {
            c.close();
        }
    }

    /**
     * Writes to the table on a separate connection, past the cache; with JDBC's default autocommit
     * the change is committed at once.
     */
    private static void jdbcUpdate(String sql) throws Exception {
        Connection c = jdbc(DATABASE);
        try {
            Statement st = c.createStatement();
            st.executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    private static void copy(InputStream in, File to) throws Exception {
        // On the first copy this also creates target/engine-test.
        to.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(to);
        copy(in, out);
        out.close();
    }

    /**
     * Closes the input but not the output, so callers close the output themselves, as startCache
     * does with the jar after its entry.
     */
    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1;) {
            out.write(buffer, 0, n);
        }
        in.close();
    }

    /** The database of this test, in the form the MySQL configuration gives it. */
    private static final class TestConfiguration implements IDatabaseConfiguration {
        public String getType() { return "MySQL"; }
        public String getServerName() { return HOST; }
        /**
         * The database name carries semicolon-separated connection settings: server, database,
         * user, password and port, each as KEY=value followed by a semicolon.
         */
        public String getDatabaseName() {
            return "SERVER=" + HOST + ";DATABASE=" + DATABASE + ";USER=" + USER + ";PASSWORD=" + PASSWORD
                + ";PORT=" + PORT + ";";
        }
        public String getUserName() { return USER; }
        public String getOption() { return "11"; }
        public String getPort() { return PORT; }
        public String getPassword() { return PASSWORD; }
        public String getCharSet() { return "utf8"; }
        /**
         * A socket path under the test directory; this test does not create it.
         */
        public File getSocketFile() { return new File("target/engine-test/mysql.sock"); }
        public String getActiveDatabaseName() { return DATABASE; }
        /**
         * The inactive name is the active one with 1 appended.
         */
        public String getInactiveDatabaseName() { return DATABASE + "1"; }
    }
}
