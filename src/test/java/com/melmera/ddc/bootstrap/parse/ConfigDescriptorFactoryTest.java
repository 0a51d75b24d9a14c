/*
 * Writes a small configuration to a temporary file and reads it through ConfigDescriptorFactory.
 * The file holds one connection pool, one jar file with one entity and one stored procedure, and
 * one server. Three format slots take the wait mode, the jar's pool link and the server's write
 * timing, so one template yields both the valid file and a file with three faults. Structural
 * errors come out as ConfigParsingException, and bad values and links as ValidationException.
 */
package com.melmera.ddc.bootstrap.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melmera.ddc.bootstrap.ConfigDescriptor;
import com.melmera.ddc.bootstrap.ConfigParsingException;
import com.melmera.ddc.bootstrap.ConnectionPoolDescriptor;
import com.melmera.ddc.bootstrap.DatabaseType;
import com.melmera.ddc.bootstrap.EntityDescriptor;
import com.melmera.ddc.bootstrap.JarFileDescriptor;
import com.melmera.ddc.bootstrap.ServerDescriptor;
import com.melmera.ddc.bootstrap.StoredProcedureDescriptor;
import com.melmera.ddc.bootstrap.ValidationException;
import com.melmera.ddc.bootstrap.WaitMode;
import com.melmera.ddc.bootstrap.WriteTiming;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.junit.Test;

/**
 * Reading the configuration file at service start: parsing, building the descriptors, and
 * validating them.
 */
public class ConfigDescriptorFactoryTest {

    /**
     * The pool is named pool, which a valid connection-pool-link must repeat; the %s slot takes
     * the wait mode.
     */
    private static final String POOL =
        "<connection-pool><name>pool</name><database-type>MySQL</database-type>"
        + "<database-name>vc</database-name><wait-mode>%s</wait-mode></connection-pool>";

    private static final String JAR =
        "<jar-file><name>jar</name><location>/lib</location><jar-name>entities.jar</jar-name>"
        + "<connection-pool-link>%s</connection-pool-link><cache-clearing>Permit</cache-clearing>"
        + "<entities><entity><name>BHLock</name><cache-sync>True</cache-sync>"
        + "<stored-procedures><stored-procedure><name>upd_lock</name>"
        + "<operation-type>update</operation-type></stored-procedure></stored-procedures>"
        + "</entity></entities></jar-file>";

    private static final String SERVER =
        "<server><name>default</name><jar-file-links><jar-file-link>jar</jar-file-link></jar-file-links>"
        + "<logging><general><level>3</level></general><core><level>1</level></core></logging>"
        + "<transaction-modes><write-timing>%s</write-timing><lock-on-read>True</lock-on-read>"
        + "</transaction-modes></server>";

    /**
     * Joins the three fragments inside ps-config in the order pool, jar file, server, each with
     * its one slot filled.
     */
    private static String config(String waitMode, String poolLink, String writeTiming) {
        return "<?xml version=\"1.0\"?>\n<ps-config>" + String.format(POOL, waitMode)
            + String.format(JAR, poolLink) + String.format(SERVER, writeTiming) + "</ps-config>";
    }

    private static ConfigDescriptor read(String xml) throws Exception {
        File file = File.createTempFile("ps-config", ".xml");
        // The file is removed only when the JVM exits, so each call leaves one more file until
        // then.
        file.deleteOnExit();
        Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        out.write(xml);
        out.close();
        return ConfigDescriptorFactory.getConfigDescriptor(file.getPath(), file.getParent(), true);
    }

    @Test
    public void readsTheDescriptorsOfAValidFile() throws Exception {
        ConfigDescriptor config = read(config("Timed", "pool", "OnCommit"));

        ConnectionPoolDescriptor pool = config.getConnectionPoolDescriptor("pool");
        assertEquals(DatabaseType.MYSQL, pool.getDatabaseType());
        assertEquals(WaitMode.TIMED, pool.getWaitModeInt());

        JarFileDescriptor jar = config.getJarFileDescriptor("jar");
        // File joins the location and the jar name with the platform separator, so the expected
        // path matches on any system.
        assertEquals(new File("/lib", "entities.jar").getPath(), jar.getPhysicalJarFileName(null, false));
        EntityDescriptor entity = jar.getEntityDescriptor("BHLock");
        // The entity keeps the clearing policy of its jar file and sets its own synchronization.
        assertEquals(1, entity.getCacheClearing());
        assertEquals(0, entity.getCacheSync());
        StoredProcedureDescriptor procedure = (StoredProcedureDescriptor) entity.getStoredProcedures().next();
        // The operation type update is expected as 3 once it is mapped through
        // getOperationTypeInt.
        assertEquals(3, procedure.getOperationTypeInt(procedure.getOperationType()));

        ServerDescriptor server = config.getServerDescriptor("default");
        assertEquals(3, server.getGeneralLevel());
        assertEquals(WriteTiming.ON_COMMIT, server.getWriteTiming());
        // lock-on-read True is expected to read back as 0, like the entity's cache-sync True.
        assertEquals(0, server.getLockOnRead());
    }

    @Test
    public void reportsEveryInvalidValueAndBrokenLink() throws Exception {
        try {
            // This file has three faults at once: an unknown wait mode, a link to no pool (the
            // only pool is named pool), and an unknown write timing.
            read(config("Sometimes", "nopool", "Later"));
            fail("invalid configuration accepted");
        } catch (ValidationException e) {
            String message = e.getMessage();
            assertTrue(message, message.indexOf("<wait-mode> value invalid") >= 0);
            assertTrue(message, message.indexOf("<connection-pool-link> value does not match") >= 0);
            assertTrue(message, message.indexOf("<write-timing> value invalid") >= 0);
        }
    }

    @Test(expected = ConfigParsingException.class)
    public void rejectsAnUnknownElement() throws Exception {
        // The unknown element connection-pools is rejected as a parsing error, not as a validation
        // error.
        read("<ps-config><connection-pools/></ps-config>");
    }
}
