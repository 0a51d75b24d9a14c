/*
 * Runs ConfigFileWriter on a one-line template that holds only the password placeholder and writes
 * the result to a temporary file. The written password is then checked in two ways: as raw text
 * for a dollar sign followed by a digit, and by parsing the file as XML for markup characters.
 */
package com.adobe.versioncue.internal.persistence.mapping;

import static org.junit.Assert.assertEquals;

import com.adobe.versioncue.persistence.IDatabaseConfiguration;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

public class ConfigFileWriterTest {

    /** A password with a dollar sign before a digit is written as it is. */
    @Test
    public void passwordWithDollarDigitIsWrittenLiterally() throws Exception {
        File config = written("pa$1ss");

        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(config), "UTF-8"));
        try {
            // Reading the first line is enough, because the template has a single line.
            assertEquals("<password>pa$1ss</password>", in.readLine());
        } finally {
            in.close();
        }
    }

    /** A password with XML markup characters reads back unchanged from the written file. */
    @Test
    public void passwordWithMarkupCharactersReadsBackFromTheFile() throws Exception {
        // Parsing with the JDK's DOM builder needs well-formed output and returns the text with
        // entities resolved, so escaped '&' and '<' read back as typed.
        assertEquals("a&b<c", DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(written("a&b<c"))
            .getDocumentElement().getTextContent());
    }

    /** The file that the writer makes from a template of the password alone. */
    private static File written(String password) throws Exception {
        ConfigFileWriter writer = new ConfigFileWriter(
            new ByteArrayInputStream("<password>VC_USER_PASSWORD</password>".getBytes("UTF-8")));
        File config = File.createTempFile("ps-config", ".xml");
        // The file is removed only when the JVM exits.
        config.deleteOnExit();
        writer.write(new Configuration(password), values(), config.getPath());
        return config;
    }

    /**
     * Values for the writer's other keys; the one-line template here contains none of them.
     */
    private static Properties values() {
        Properties values = new Properties();
        values.setProperty(ConfigFileWriter.VC_LIB_LOCATION, "lib");
        values.setProperty(ConfigFileWriter.VC_LIB_NAME, "com.adobe.versioncue.edgextend.jar");
        values.setProperty(ConfigFileWriter.VC_LOG_LEVEL, "0");
        values.setProperty(ConfigFileWriter.VC_LOG_PATH, "persistence.log");
        values.setProperty(ConfigFileWriter.VC_MIN_CONNECTIONS, "1");
        values.setProperty(ConfigFileWriter.VC_MAX_CONNECTIONS, "10");
        values.setProperty(ConfigFileWriter.VC_IDLE_TIMEOUT, "30");
        return values;
    }

    /**
     * Fixed database settings; only the password differs between tests.
     */
    private static final class Configuration implements IDatabaseConfiguration {
        private final String password;

        Configuration(String password) { this.password = password; }

        public String getType() { return "MySQL"; }
        public String getServerName() { return "localhost"; }
        public String getDatabaseName() { return "versioncue"; }
        public String getUserName() { return "root"; }
        public String getOption() { return "11"; }
        public String getPort() { return "3306"; }
        public String getPassword() { return password; }
        public String getCharSet() { return "utf8"; }
        public File getSocketFile() { return new File("mysql.sock"); }
        public String getActiveDatabaseName() { return "versioncue"; }
        public String getInactiveDatabaseName() { return "versioncue1"; }
    }
}
