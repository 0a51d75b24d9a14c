package com.melmera.ddc.bootstrap.parse;

import com.melmera.ddc.bootstrap.ConfigDescriptor;
import com.melmera.ddc.bootstrap.ConfigParsingException;
import com.melmera.ddc.bootstrap.ValidationException;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads a configuration file into its ConfigDescriptor.
 */
public class ConfigDescriptorFactory {

    /**
     * Name of the configuration file's DTD, kept in the persistence home.
     */
    private static final String DTD_NAME = "ps-config_2_0.dtd";

    private static final String DTD_DIR = "bin" + File.separator + "private" + File.separator + "dtd";

    /**
     * Parses a configuration file and builds its descriptor. A document type declaration naming
     * the configuration DTD is resolved to the copy in the persistence home, so the file is read
     * without network access.
     *
     * @param configFileName The configuration file: a file path or a URL.
     * @param homePath The persistence home directory.
     * @param validate If true, the descriptor is validated once built.
     * @return the descriptor.
     * @throws ConfigParsingException if the file cannot be read or parsed, or holds an unexpected
     * element or value.
     * @throws ValidationException if the descriptor is validated and not valid.
     */
    public static ConfigDescriptor getConfigDescriptor(String configFileName, final String homePath,
            boolean validate) throws ConfigParsingException, ValidationException {
        Document document;
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            builder.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId, String systemId) {
                    if (systemId != null && systemId.endsWith(DTD_NAME)) {
                        File dtd = new File(new File(homePath, DTD_DIR), DTD_NAME);
                        return new InputSource(dtd.toURI().toString());
                    }
                    return null;
                }
            });
            File configFile = new File(configFileName);
            if (configFile.isFile()) {
                document = builder.parse(configFile);
            } else {
                document = builder.parse(configFileName);
            }
        } catch (ParserConfigurationException e) {
            throw new ConfigParsingException("Unable to create the configuration file parser: " + e.getMessage());
        } catch (SAXException e) {
            throw new ConfigParsingException("Unable to parse configuration file " + configFileName + ": " + e.getMessage());
        } catch (IOException e) {
            throw new ConfigParsingException("Unable to read configuration file " + configFileName + ": " + e.getMessage());
        }

        ConfigDescriptor config = new ConfigDescriptorBuilder().buildConfigDescriptor(document);
        if (config == null) {
            throw new ConfigParsingException("Required <ps-config> element not defined.");
        }
        if (validate) {
            config.validate(false);
        }
        return config;
    }
}
