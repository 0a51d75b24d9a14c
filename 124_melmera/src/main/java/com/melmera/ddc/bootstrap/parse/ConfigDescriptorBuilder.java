/*
 * Converts a parsed DOM tree of the XML configuration into a tree of descriptor objects rooted at
 * a ConfigDescriptor. buildConfigDescriptor finds the ps-config element and hands each of its
 * child elements to a private builder, which fills one descriptor and calls further builders for
 * nested elements such as properties, entities and cache indexes. At each level they walk, the
 * builders read child nodes in document order, match element names case-insensitively, skip text
 * and comment nodes, and throw ConfigParsingException for an unknown element or a missing required
 * value. Element text is read through getDataNode and trimmed. Jar-level cache settings are copied
 * into the entities parsed after them, so the order of children inside a jar-file element changes
 * the result.
 */
package com.melmera.ddc.bootstrap.parse;

import com.melmera.ddc.ClearingPolicy;
import com.melmera.ddc.bootstrap.CacheClearingAlgorithmDescriptor;
import com.melmera.ddc.bootstrap.CacheIndexDescriptor;
import com.melmera.ddc.bootstrap.CacheSyncConfigDescriptor;
import com.melmera.ddc.bootstrap.CharColType;
import com.melmera.ddc.bootstrap.ConfigDescriptor;
import com.melmera.ddc.bootstrap.ConfigParsingException;
import com.melmera.ddc.bootstrap.ConnectionPoolDescriptor;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.bootstrap.DatabaseType;
import com.melmera.ddc.bootstrap.DirectAlertDescriptor;
import com.melmera.ddc.bootstrap.EntityDescriptor;
import com.melmera.ddc.bootstrap.JarFileDescriptor;
import com.melmera.ddc.bootstrap.LobColType;
import com.melmera.ddc.bootstrap.MessengerType;
import com.melmera.ddc.bootstrap.PropertyDescriptor;
import com.melmera.ddc.bootstrap.ServerDescriptor;
import com.melmera.ddc.bootstrap.WriteTiming;
import com.melmera.ddc.bootstrap.internal.CacheClearingAlgorithmDescriptorImpl;
import com.melmera.ddc.bootstrap.internal.CacheDescriptorImpl;
import com.melmera.ddc.bootstrap.internal.CacheIndexDescriptorImpl;
import com.melmera.ddc.bootstrap.internal.CacheSyncConfigDescriptorImpl;
import com.melmera.ddc.bootstrap.internal.ConfigDescriptorImpl;
import com.melmera.ddc.bootstrap.internal.ConnectionPoolDescriptorImpl;
import com.melmera.ddc.bootstrap.internal.DirectAlertDescriptorImpl;
import com.melmera.ddc.bootstrap.internal.EntityDescriptorImpl;
import com.melmera.ddc.bootstrap.internal.JarFileDescriptorImpl;
import com.melmera.ddc.bootstrap.internal.PropertyDescriptorImpl;
import com.melmera.ddc.bootstrap.internal.ServerDescriptorImpl;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The class has no fields, so its methods keep no state between calls and one instance can parse
 * any number of documents. Each builder creates a new descriptor implementation, fills it through
 * setters or add methods while it walks the children, and returns it to its caller. The only
 * outside lookup is the DDCServiceMgr singleton, which the tcp-config branch queries for the local
 * server name.
 */
public class ConfigDescriptorBuilder {
    
    /**
     * Entry point for a whole configuration file. The caller must pass the Document node returned
     * by the DOM parser, not its root element, because the name check below expects the Document
     * node's own name. The result is the descriptor built from the ps-config element, or null when
     * the document has children but none of them is an element.
     */
    public ConfigDescriptor buildConfigDescriptor(Node docNode)
    throws ConfigParsingException {
        ConfigDescriptor config = null;
        
        // A DOM Document node reports "#document" as its name, so passing the ps-config element,
        // or any other element, fails here before any parsing starts.
        if (!docNode.getNodeName().equalsIgnoreCase("#document")) {
            throw new ConfigParsingException("Invalid descriptor file format.");
        }
        
        // A Document with no children at all has no root element, so it is rejected here rather
        // than returning null.
        if (! docNode.hasChildNodes()) {
            // No config nodes
            throw new ConfigParsingException(
                "Required <ps-config> element not defined.");
        } else {
            NodeList nodes = docNode.getChildNodes();
            // A well-formed document has at most one element child, so at most one ps-config
            // descriptor is built. A doctype, comments and processing instructions at document
            // level reach the default branch and are ignored.
            for (int i=0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                String nodeName = node.getNodeName();
                
                switch (node.getNodeType()) {
                    case Node.ELEMENT_NODE:
                        // Only the root element name is tested here; its content is checked by
                        // buildPSConfigDescriptor, which throws if the element is empty.
                        if (nodeName.equalsIgnoreCase("ps-config")) {
                            config = buildPSConfigDescriptor(node);
                        } else {
                            throw new ConfigParsingException(
                                "Unexpected config file element \"" +
                                node.getNodeName() + '"');
                        }
                        break;
                    
                    default:
                        // text node, comment node, etc - do nothing
                        break;
                }
            }
        }
        // Stays null when every child was a non-element node, because config is only assigned in
        // the ps-config branch, so callers must handle a null result.
        return config;
    }
    
    
    /**
     * Builds the top-level descriptor from the children of ps-config. An element that has no
     * children at all, not even whitespace, is rejected first. After that each recognised child
     * element is turned into its own descriptor and attached; text and comment nodes between them
     * are skipped.
     */
    private final ConfigDescriptor buildPSConfigDescriptor(Node configNode)
    throws ConfigParsingException {
        if (! configNode.hasChildNodes()) {
            throw new ConfigParsingException(
                "Required elements not defined for <ps-config> element");
        }
        
        ConfigDescriptor config = new ConfigDescriptorImpl();
        
        NodeList nodes = configNode.getChildNodes();
        int nodeCount = nodes.getLength();
        // The child count is read once before the loop; the loop only reads the tree and never
        // changes it, so the count stays valid.
        for (int i=0; i < nodeCount; i++) {
            Node node = nodes.item(i);
            
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                String nodeName = node.getNodeName();
                
                if (nodeName.equalsIgnoreCase("connection-pool")) {
                    // Connection pools, jar files, servers and clearing algorithms go through add
                    // methods, so any number of each may appear and each one becomes a separate
                    // descriptor in document order.
                    config.addConnectionPoolDescriptor(
                            buildConnectionPoolDescriptor(node));
                } else if (nodeName.equalsIgnoreCase("jar-file")) {
                    config.addJarFileDescriptor(buildJarFileDescriptor(node));
                } else if (nodeName.equalsIgnoreCase("server")) {
                    config.addServerDescriptor(buildServerDescriptor(node));
                } else if (nodeName.equalsIgnoreCase("cache-sync-config")) {
                    // Cache-sync-config and direct-alert go through setters instead of add
                    // methods, so only one descriptor of each kind is handed over per call; if the
                    // element appears twice, the setter receives both in document order.
                    config.setCacheSyncConfigDescriptor(
                            buildCacheSyncConfigDescriptor(node));
                } else if (nodeName.equalsIgnoreCase("direct-alert")) {
                    config.setDirectAlertDescriptor(
                            buildDirectAlertDescriptor(node));
                } else if (nodeName.equalsIgnoreCase(
                                                "cache-clearing-algorithm")) {
                    config.addCacheClearingAlgorithmDescriptor(
                            buildCacheClearingAlgorithmDescriptor(node));
                } else {
                    // Any other element name, such as a misspelling like "servers", stops the
                    // whole parse; nothing built so far is returned.
                    throw new ConfigParsingException(
                            "Unexpected config file element \"" +
                            node.getNodeName() + '"');
                }
            }
        }
        return config;
    }
    
    
    
    /**
     * Builds one connection pool from its child elements. Each value element is optional in the
     * sense that its absence is not detected: name and database-type only fail when they are
     * present but hold no text. Boolean flags are stored as ints, True as 0 and False as 1, and
     * numbers are parsed to int without range checks.
     */
    private final ConnectionPoolDescriptor buildConnectionPoolDescriptor(
    Node connPoolNode)
    throws ConfigParsingException {
        if (! connPoolNode.hasChildNodes()) {
            throw new ConfigParsingException(
                "Required elements not defined for <connection-pool> element");
        }
        
        ConnectionPoolDescriptor connPool = new ConnectionPoolDescriptorImpl();
        
        NodeList nodes = connPoolNode.getChildNodes();
        int nodeCount = nodes.getLength();
        for (int i=0; i < nodeCount; i++) {
            Node node = nodes.item(i);
            
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                String nodeName = node.getNodeName();
                // Text is looked up once for every element child, before the name is checked, so
                // each branch below only tests whether dataNode is null; null means the element is
                // empty or holds only blanks, comments or child elements.
                Node dataNode = getDataNode(node);
                
                // The check only applies when a <name> element exists; a pool with no <name> child
                // at all is returned without a name.
                if (nodeName.equalsIgnoreCase("name")) {
                    if (dataNode == null) {
                        throw new ConfigParsingException(
                            "Value not specified for required <name> element");
                    }
                    
                    connPool.setName(dataNode.getNodeValue().trim());
                } else if (nodeName.equalsIgnoreCase("database-type")) {
                    if (dataNode == null) {
                        throw new ConfigParsingException(
                            "Value not specified for required <database-type> " +
                            "element");
                    }
                    
                    // The trimmed text is resolved by DatabaseType.getType, and whatever that
                    // method returns for the string is stored as is; this builder does no check of
                    // its own on the result.
                    connPool.setDatabaseType(
                        DatabaseType.getType(dataNode.getNodeValue().trim()));
                } else if (nodeName.equalsIgnoreCase("database-server-name")) {
                    // Empty optional elements such as an empty <database-server-name/> leave the
                    // setter uncalled rather than storing an empty string, because getDataNode
                    // returns null for them.
                    if (dataNode != null) {
                        String servername = dataNode.getNodeValue().trim();
                        connPool.setDatabaseServerName(servername);
                    }
                } else if (nodeName.equalsIgnoreCase("database-name")) {
                    if (dataNode != null) {
                        connPool.setDatabaseName(dataNode.getNodeValue().trim());
                    }
                } else if (nodeName.equalsIgnoreCase("user-name")) {
                    if (dataNode != null) {
                        connPool.setUserName(dataNode.getNodeValue().trim());
                    }
                } else if (nodeName.equalsIgnoreCase("encrypted-password")) {
                    if (dataNode != null) {
                        String encryptedPwd = dataNode.getNodeValue().trim();
                        // Only the words True and False are accepted, in any letter case, and True
                        // is stored as 0 and False as 1. The same 0 and 1 mapping is used for
                        // trim-trail-blanks, cache-sync, sparse-update, cache-sync-participation,
                        // lock-on-read and lazy-fetch. Values such as "yes" or "1" throw.
                        if (encryptedPwd.equalsIgnoreCase("True")) {
                            connPool.setEncryptedPassword(0);
                        } else if (encryptedPwd.equalsIgnoreCase("False")) {
                            connPool.setEncryptedPassword(1);
                        } else {
                            throw new ConfigParsingException(
                                "Invalid boolean format for <encrypted-password> "
                                + "element");
                        }
                    }
                } else if (nodeName.equalsIgnoreCase("password")) {
                    if (dataNode != null) {
                        connPool.setPassword(dataNode.getNodeValue().trim());
                    }
                } else if (nodeName.equalsIgnoreCase("min-connections")) {
                    // The initial 0 never reaches the setter: the setter is only called after the
                    // text was present and parsed. new Integer accepts an optional sign and
                    // digits, so " -3 " trims to -3 and is stored, while "5.0", "five" or a number
                    // beyond the int range throw NumberFormatException, turned into a
                    // ConfigParsingException.
                    int minConnections = 0;
                    if (dataNode != null) {
                        try {
                            minConnections = (new Integer(
                                dataNode.getNodeValue().trim()).intValue());
                        } catch (NumberFormatException e) {
                            throw new ConfigParsingException(
                                "Invalid number format for <min-connections> " +
                                "element");
                        }
                        connPool.setMinConnections(minConnections);
                    }
                } else if (nodeName.equalsIgnoreCase("max-connections")) {
                    // Parsed like min-connections; the two limits are not compared here, so a
                    // maximum smaller than the minimum passes this builder unchanged.
                    int maxConnections = 0;
                    if (dataNode != null) {
                        try {
                            maxConnections = (new Integer(
                                dataNode.getNodeValue().trim()).intValue());
                        } catch (NumberFormatException e) {
                            throw new ConfigParsingException(
                                "Invalid number format for <max-connections> " +
                                "element");
                        }
                        connPool.setMaxConnections(maxConnections);
                    }
                } else if (nodeName.equalsIgnoreCase("max-cursors")) {
                    // Same parsing rules as the other numeric pool settings; zero and negative
                    // values are accepted and stored.
                    int maxCursors = 0;
                    if (dataNode != null) {
                        try {
                            maxCursors = (new Integer(
                                dataNode.getNodeValue().trim()).intValue());
                        } catch (NumberFormatException e) {
                            throw new ConfigParsingException(
                                "Invalid number format for <max-cursors> " +
                                "element");
                        }
                        connPool.setMaxCursors(maxCursors);
                    }
                } else if (nodeName.equalsIgnoreCase("idle-timeout")) {
                    // Same parsing rules; the number is stored as written, and its unit is up to
                    // the code that reads the descriptor.
                    int idleTimeout = 0;
                    if (dataNode != null) {
                        try {
                            idleTimeout = (new Integer(
                                dataNode.getNodeValue().trim()).intValue());
                        } catch (NumberFormatException e) {
                            throw new ConfigParsingException(
                                "Invalid number format for <idle-timeout> " +
                                "element");
                        }
                        connPool.setIdleTimeout(idleTimeout);
                    }
                } else if (nodeName.equalsIgnoreCase("wait-mode")) {
                    // The wait mode is stored as free text, with no check against a fixed set of
                    // words, unlike the boolean elements.
                    if (dataNode != null) {
                        String waitMode = dataNode.getNodeValue().trim();
                        connPool.setWaitMode(waitMode);
                    }
                } else if (nodeName.equalsIgnoreCase("wait-time")) {
                    // Same parsing rules as the other numeric settings; an empty element leaves
                    // the setter uncalled.
                    int waitTime = 0;
                    if (dataNode != null) {
                        try {
                            waitTime = (new Integer(
                                dataNode.getNodeValue().trim()).intValue());
                        } catch (NumberFormatException e) {
                            throw new ConfigParsingException(
                                "Invalid number format for <wait-time> " +
                                "element");
                        }
                        connPool.setWaitTime(waitTime);
                    }
                } else if (nodeName.equalsIgnoreCase("batch-write-buf-size")) {
                    // Same parsing rules; e.g. "<batch-write-buf-size> 64 </batch-write-buf-size>"
                    // trims to "64" and stores 64.
                    int bwBufSize = 0;
                    if (dataNode != null) {
                        try {
                            bwBufSize = (new Integer(
                                dataNode.getNodeValue().trim()).intValue());
                        } catch (NumberFormatException e) {
                            throw new ConfigParsingException(
                                "Invalid number format for <batch-write-buf-size> "
                                + "element");
                        }
                        connPool.setBatchWriteBufSize(bwBufSize);
                    }
                } else if (nodeName.equalsIgnoreCase("trim-trail-blanks")) {
                    if (dataNode != null) {
                        String trailBlanks = dataNode.getNodeValue().trim();
                        // Uses the True-to-0 and False-to-1 convention; any other word throws, and
                        // an empty element leaves the setting untouched.
                        if (trailBlanks.equalsIgnoreCase("True")) {
                            connPool.setTrimTrailBlanks(0);
                        } else if (trailBlanks.equalsIgnoreCase("False")) {
                            connPool.setTrimTrailBlanks(1);
                        } else {
                            throw new ConfigParsingException(
                                "Invalid boolean format for <trim-trail-blanks> "
                                + "element");
                        }
                    }
                } else if (nodeName.equalsIgnoreCase("char-col-type")) {
                    if (dataNode != null) {
                        String charColType =  dataNode.getNodeValue().trim();
                        // The trimmed text is passed to CharColType.getType and its result stored;
                        // lob-col-type below is resolved the same way through LobColType.getType.
                        connPool.setCharColType(CharColType.getType(charColType));
                    }
                } else if (nodeName.equalsIgnoreCase("lob-col-type")) {
                    if (dataNode != null) {
                        String lobColType = dataNode.getNodeValue().trim();
                        connPool.setLobColType(LobColType.getType(lobColType));
                    }
                } else if (nodeName.equalsIgnoreCase("app-name")) {
                    // app-name, char-set and natl-lang are stored as plain trimmed strings with no
                    // validation here.
                    if (dataNode != null) {
                        String appName = dataNode.getNodeValue().trim();
                        connPool.setAppName(appName);
                    }
                } else if (nodeName.equalsIgnoreCase("char-set")) {
                    if (dataNode != null) {
                        String charSet = dataNode.getNodeValue().trim();
                        connPool.setCharSet(charSet);
                    }
                } else if (nodeName.equalsIgnoreCase("natl-lang")) {
                    if (dataNode != null) {
                        String natlLang = dataNode.getNodeValue().trim();
                        connPool.setNatlLang(natlLang);
                    }
                } else {
                    // if we get here an unexpected element was encountered
                    throw new ConfigParsingException(
                        "Unexpected config file element \"" + node.getNodeName() +
                        '"');
                }
                
            }
        }
        
        return connPool;
    }
    
    
    /**
     * Builds a named cache clearing algorithm: a class name, an optional on-access flag and any
     * number of name and value properties. Like the other builders, required values are only
     * enforced for elements that actually appear.
     */
    private final CacheClearingAlgorithmDescriptor
    buildCacheClearingAlgorithmDescriptor(
    Node cacheClearingNode)
    throws ConfigParsingException {
        PropertyDescriptor property = null;
        
        if (! cacheClearingNode.hasChildNodes()) {
            throw new ConfigParsingException(
                "Required elements not defined for <cache-clearing-algorithm> "
                + "element");
        }
        
        CacheClearingAlgorithmDescriptor cacheClearingDesc =
            new CacheClearingAlgorithmDescriptorImpl();
        
        NodeList nodes = cacheClearingNode.getChildNodes();
        int nodeCount = nodes.getLength();
        for (int i=0; i < nodeCount; i++) {
            Node node = nodes.item(i);
            
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                String nodeName = node.getNodeName();
                Node dataNode = getDataNode(node);
                
                if (nodeName.equalsIgnoreCase("name")) {
                    if (dataNode == null) {
                        throw new ConfigParsingException(
                            "Value not specified for required <name> element");
                    }
                    // The trimmed name is stored; jar files and entities refer to an algorithm
                    // through their cache-clearing-algorithm-link text, which this class stores
                    // but never compares with these names.
                    cacheClearingDesc.setName(dataNode.getNodeValue().trim());
                    
                } else if (nodeName.equalsIgnoreCase("cache-clearing-class")) {
                    if (dataNode == null) {
                        throw new ConfigParsingException(
                            "Value not specified for required " +
                            "<cache-clearing-class> element");
                    }
                    
                    // The class name is only stored as text here; nothing in this class loads or
                    // checks it.
                    cacheClearingDesc.setCacheClearingClass(
                        dataNode.getNodeValue().trim());
                } else if (nodeName.equalsIgnoreCase("on-access-notification")) {
                    if (dataNode != null) {
                        String onAccessNotification
                            = dataNode.getNodeValue().trim();
                        // Unlike the connection pool flags, this flag is stored as a real boolean,
                        // True as true and False as false; other words throw and an empty element
                        // leaves it unset.
                        if (onAccessNotification.equalsIgnoreCase("True")) {
                            cacheClearingDesc.setOnAccessNotification(true);
                        } else if (onAccessNotification.equalsIgnoreCase("False")) {
                            cacheClearingDesc.setOnAccessNotification(false);
                        } else {
                            throw new ConfigParsingException(
                                    "Invalid boolean format for "+
                                    "<on-access-notification> element");
                        }
                    }
                } else if (nodeName.equalsIgnoreCase("property")) {
                    // Each property element becomes its own descriptor, so two properties with the
                    // same name are both added, in document order.
                    property = buildPropertyDescriptor(node);
                    cacheClearingDesc.addPropertyDescriptor(property);
                } else {
                    // if we get here an unexpected element was encountered
                    throw new ConfigParsingException(
                        "Unexpected config file element \"" + node.getNodeName() +
                        '"');
                }
                
            }
        }
        
        return cacheClearingDesc;
    }
    
    
    /**
     * Builds one name and value pair. Both child elements are optional as far as this method
     * checks, but each must hold text if present. The value is trimmed, so surrounding spaces are
     * lost, and a value made only of whitespace counts as missing because getDataNode skips blank
     * text.
     */
    private final PropertyDescriptor buildPropertyDescriptor(Node propertyNode)
    throws ConfigParsingException {
        PropertyDescriptor property = null;
        
        if (! propertyNode.hasChildNodes()) {
            throw new ConfigParsingException(
                "Required elements not defined for <property> element");
        }
        
        // The descriptor is only created after the empty-element check, so the null assigned above
        // is never returned.
        property = new PropertyDescriptorImpl();
        
        NodeList nodes = propertyNode.getChildNodes();
        int nodeCount = nodes.getLength();
        for (int i=0; i < nodeCount; i++) {
            Node node = nodes.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                String nodeName = node.getNodeName();
                Node dataNode = getDataNode(node);
                
                if (nodeName.equalsIgnoreCase("name")) {
                    if (dataNode == null) {
                        throw new ConfigParsingException(
                            "Value not specified for required <name> element");
                    }
                    property.setName(dataNode.getNodeValue().trim());
                } else if (nodeName.equalsIgnoreCase("value")) {
                    if (dataNode == null) {
                        throw new ConfigParsingException(
                            "Value not specified for required <value> element");
                    }
                    property.setValue(dataNode.getNodeValue().trim());
                } else {
                    throw new ConfigParsingException(
                        "Unexpected config file element \"" + node.getNodeName() +
                        '"');
                }
                
            }
        }
        
        return property;
    }
    
    
    /**
     * Builds a jar file and, through the entities element, its entity descriptors. While it walks
     * the children it keeps local copies of the jar's clearing policy, cache-sync flag,
     * sparse-update flag and algorithm link, and passes the current copies to each entity.
     * Settings that come after the entities element therefore reach the jar but not the entities
     * already built.
     */
    private final JarFileDescriptor buildJarFileDescriptor(
    Node jarFileNode)
    throws ConfigParsingException {
        EntityDescriptor entity = null;
        
        if (! jarFileNode.hasChildNodes()) {
            throw new ConfigParsingException(
                "Required elements not defined for <jar-file> element");
        }
        
        JarFileDescriptor jarFile = new JarFileDescriptorImpl();
        
        String cacheClearingAlgorithmLink = null;
        // Defaults handed to entities when the jar sets nothing before its entities element:
        // clearing is PROHIBIT, and cache-sync and sparse-update are 1, which is the value False
        // maps to.
        int jarCacheClearingInt = ClearingPolicy.PROHIBIT;
        
        int jarCacheSyncInt = 1;
        
        int jarSparseUpdateInt = 1;
        
        NodeList nodes = jarFileNode.getChildNodes();
        int nodeCount = nodes.getLength();
        for (int i=0; i < nodeCount; i++) {
            Node node = nodes.item(i);
            
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                String nodeName = node.getNodeName();
                
                // The jar's four text elements (name, location, jar-name, connection-pool-link)
                // must each hold text when present; an empty one throws.
                if (nodeName.equalsIgnoreCase("name")) {
                    Node dataNode = getDataNode(node);
                    if (dataNode == null) {
                        throw new ConfigParsingException(
                            "Value not specified for required <name> element");
                    }
                    jarFile.setName(dataNode.getNodeValue().trim());
                } else if (nodeName.equalsIgnoreCase("location")) {
                    Node dataNode = getDataNode(node);
                    if (dataNode == null) {
                        throw new ConfigParsingException(
                            "Value not specified for required <location> element");
                    }
                    jarFile.setLocation(dataNode.getNodeValue().trim());
                } else if (nodeName.equalsIgnoreCase("jar-name")) {
                    Node dataNode = getDataNode(node);
                    if (dataNode == null) {
                        throw new ConfigParsingException(
                            "Value not specified for required <jar-name> element");
                    }
                    jarFile.setJarName(dataNode.getNodeValue().trim());
                } else if (nodeName.equalsIgnoreCase("connection-pool-link")) {
                    Node dataNode = getDataNode(node);
                    if (dataNode == null) {
                        throw new ConfigParsingException(
                            "Value not specified for required <connection-pool-link> element");
                    }
                    jarFile.setConnectionPoolLink(dataNode.getNodeValue().trim());
                } else if (nodeName.equalsIgnoreCase("cache-clearing")) {
                    Node dataNode = getDataNode(node);
                    if (dataNode != null) {
                        String cacheClearing = dataNode.getNodeValue().trim();
                        // Accepted words, in any case: Aggressive gives AGGRESSIVE, True or Permit
                        // gives PERMIT, False or Prohibit gives PROHIBIT. Anything else throws
                        // with the offending text in the message. For example "permit" sets PERMIT
                        // on the jar and also on every entity built after this element.
                        if (cacheClearing.equalsIgnoreCase("Aggressive")) {
                            jarFile.setCacheClearing(ClearingPolicy.AGGRESSIVE);
                            // The local copy is updated alongside the jar so that entities parsed
                            // later inherit the same policy.
                            jarCacheClearingInt = ClearingPolicy.AGGRESSIVE;
                        } else if (cacheClearing.equalsIgnoreCase("True") ||
                            cacheClearing.equalsIgnoreCase("Permit")) {
                            jarFile.setCacheClearing(ClearingPolicy.PERMIT);
                            jarCacheClearingInt = ClearingPolicy.PERMIT;
                        } else if (cacheClearing.equalsIgnoreCase("False") ||
                            cacheClearing.equalsIgnoreCase("Prohibit")) {
                            jarFile.setCacheClearing(ClearingPolicy.PROHIBIT);
                            jarCacheClearingInt = ClearingPolicy.PROHIBIT;
                        } else {
                            throw new ConfigParsingException(
                                "Invalid clearing policy format for <cache-clearing> " +
                                "element: " + cacheClearing);
                        }
                    }
                } else if (nodeName.equalsIgnoreCase(
                    "cache-clearing-algorithm-link")) {
                    Node dataNode = getDataNode(node);
                    if (dataNode == null) {
                        throw new ConfigParsingException(
                            "Value not specified for required " +
                            "<cache-clearing-algorithm-link> element");
                    }
                    // Kept in a local as well, because entities receive this link unless they name
                    // their own; when no link element precedes the entities, they receive null.
                    cacheClearingAlgorithmLink = dataNode.getNodeValue().trim();
                    jarFile.setCacheClearingAlgorithmLink(
                        cacheClearingAlgorithmLink);
                } else if (nodeName.equalsIgnoreCase("cache-sync")) {
                    Node dataNode = getDataNode(node);
                    if (dataNode != null) {
                        String cacheSync = dataNode.getNodeValue().trim();
                        if (cacheSync.equalsIgnoreCase("True")) {
                            // True updates both the jar and the local copy to 0. False only sets
                            // the jar to 1 and leaves the local copy unchanged; entities still see
                            // 1 unless an earlier True already set it to 0.
                            jarFile.setCacheSync(0);
                            jarCacheSyncInt = 0;
                        } else if (cacheSync.equalsIgnoreCase("False")) {
                            jarFile.setCacheSync(1);
                        } else {
                            throw new ConfigParsingException(
                                "Invalid boolean format for <cache-sync> element");
                        }
                    }
                } else if (nodeName.equalsIgnoreCase("sparse-update")) {
                    Node dataNode = getDataNode(node);
                    if (dataNode != null) {
                        String sparseUpdate = dataNode.getNodeValue().trim();
                        if (sparseUpdate.equalsIgnoreCase("True")) {
                            // Same pattern as cache-sync: True sets the jar and the inherited
                            // local copy to 0, while False only sets the jar to 1, which matches
                            // the local default.
                            jarFile.setSparseUpdate(0);
                            jarSparseUpdateInt = 0;
                        } else if (sparseUpdate.equalsIgnoreCase("False")) {
                            jarFile.setSparseUpdate(1);
                        } else {
                            throw new ConfigParsingException(
                                "Invalid boolean format for <sparse-update> element");
                        }
                    }
                } else if (nodeName.equalsIgnoreCase("entities")) {
                    // An entities element needs at least one child node; a container holding only
                    // whitespace passes this check and simply adds no entities.
                    if (! node.hasChildNodes()) {
                        throw new ConfigParsingException(
                            "Required elements not defined for <entities> element");
                    }
                    
                    NodeList entityNodes = node.getChildNodes();
                    int entityNodeCount = entityNodes.getLength();
                    for (int j=0; j < entityNodeCount; j++) {
                        Node entityNode = entityNodes.item(j);
                        
                        if (entityNode.getNodeType() == Node.ELEMENT_NODE) {
                            
                            if (entityNode.getNodeName().equalsIgnoreCase("entity")) {
                                // The values passed are those in effect at this point of the walk.
                                // For example, with <cache-sync>True</cache-sync> placed after
                                // <entities>, every entity gets 1 while the jar itself gets 0.
                                entity = buildEntityDescriptor(entityNode,
                                    jarCacheClearingInt, jarCacheSyncInt,
                                    jarSparseUpdateInt,
                                    cacheClearingAlgorithmLink);
                                jarFile.addEntityDescriptor(entity);
                            } else {
                                throw new ConfigParsingException(
                                    "Unexpected config file element \"" +
                                    entityNode.getNodeName() + '"');
                            }
                            
                        }
                    }  // end of inner for
                } else {
                    // if we get here an unexpected element was encountered
                    throw new ConfigParsingException(
                        "Unexpected config file element \"" + node.getNodeName() +
                        '"');
                }
                
            }
        }
        
        return jarFile;
    }
    
    
    /**
     * Builds one cache index from its attributes list. It checks its own element name even though
     * the caller in this class has already done so, so it rejects a wrong node whoever calls it.
     */
    private final CacheIndexDescriptor buildCacheIndexDescriptor(
    Node cacheIndexNode)
    throws ConfigParsingException {
        String nodeName = cacheIndexNode.getNodeName();
        if (! nodeName.equalsIgnoreCase("cache-index")) {
            throw new ConfigParsingException(
                "Specified node is not a <cache-index> element, it is a " +
                '<' + nodeName + '>');
        }
        
        if (! cacheIndexNode.hasChildNodes()) {
            throw new ConfigParsingException(
                "Required elements not defined for <cache-index> element");
        }
        
        // The descriptor is filled only through addAttribute; nothing else in a cache-index
        // element is accepted.
        CacheIndexDescriptor cacheIndex = new CacheIndexDescriptorImpl();
        
        NodeList nodes = cacheIndexNode.getChildNodes();
        int nodeCount = nodes.getLength();
        for (int i=0; i < nodeCount; i++) {
            Node node = nodes.item(i);
            
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                // The outer variable is reused for the current child, so the error message below
                // names the child element rather than cache-index.
                nodeName = node.getNodeName();
                
                // Unlike most containers, an empty attributes element is not rejected, so a cache
                // index can end up with no attributes. Each attribute child must hold text, and
                // attributes are added in document order.
                if (nodeName.equalsIgnoreCase("attributes")) {
                    NodeList attrNodes = node.getChildNodes();
                    int attrNodeCount = attrNodes.getLength();
                    for (int j=0; j < attrNodeCount; j++) {
                        Node attrNode = attrNodes.item(j);
                        
                        if (attrNode.getNodeType() == Node.ELEMENT_NODE) {
                            String attrNodeName = attrNode.getNodeName();
                            
                            if (! attrNodeName.equalsIgnoreCase("attribute")) {
                                throw new ConfigParsingException(
                                    "Unexpected config file element \"" +
                                    attrNodeName + '"');
                            }
                            
                            Node dataNode = getDataNode(attrNode);
                            if (dataNode == null) {
                                throw new ConfigParsingException(
                                    "Value not specified for <attribute> element");
                            }
                            
                            String attr = dataNode.getNodeValue().trim();
                            cacheIndex.addAttribute(attr);
                        }
                    }  // end of inner for
                } else {
                    // if we get here an unexpected element was encountered
                    throw new ConfigParsingException(
                        "Unexpected config file element \"" + nodeName + '"');
                }
                
            }
        }
        
        return cacheIndex;
    }
    
    
    
    /**
     * Builds one entity, starting from the jar's clearing policy, sparse-update flag, cache-sync
     * flag and algorithm link and then applying the entity's own elements on top. Because the
     * inherited values are set before the loop, any matching child element overrides them whatever
     * its position inside the entity.
     */
    private final EntityDescriptor buildEntityDescriptor(
    Node entityNode,
    int parentClearing,
    int parentSync,
    int parentSparse,
    String algorithmLink)
    throws ConfigParsingException {
        CacheIndexDescriptor cacheIndex = null;
        
        if (! entityNode.hasChildNodes()) {
            throw new ConfigParsingException(
                "Required elements not defined for <entity> element");
        }
        
        EntityDescriptor entity = new EntityDescriptorImpl();
        
        // The setter calls made before the loop act as defaults; a later cache-clearing,
        // sparse-update, cache-sync or cache-clearing-algorithm-link child replaces them through
        // the same setters.
        int entityCacheClearing = parentClearing;
        entity.setCacheClearing(entityCacheClearing);
        
        int entitySparseUpdate = parentSparse;
        entity.setSparseUpdate(entitySparseUpdate);
        
        // for each entity use either the parent cache-sync flag or the entity
        // specific cache-sync flag
        int entityCacheSyncInt = parentSync;
        entity.setCacheSync(entityCacheSyncInt);
        
        // algorithmLink is null when the jar named no link before its entities element, so the
        // entity carries null until it names its own link.
        entity.setCacheClearingAlgorithmLink(algorithmLink);
        
        NodeList nodes = entityNode.getChildNodes();
        int nodeCount = nodes.getLength();
        for (int i=0; i < nodeCount; i++) {
            Node node = nodes.item(i);
            
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                String nodeName = node.getNodeName();
                
                if (nodeName.equalsIgnoreCase("name")) {
                    Node dataNode = getDataNode(node);
                    if (dataNode == null) {
                        throw new ConfigParsingException(
                            "Value not specified for required <name> element");
                    }
                    entity.setName(dataNode.getNodeValue().trim());
                } else if (nodeName.equalsIgnoreCase("cache-clearing")) {
                    Node dataNode = getDataNode(node);
                    if (dataNode != null) {
                        String cacheClearing = dataNode.getNodeValue().trim();
                        // The same word table as at jar level: Aggressive, Permit or True,
                        // Prohibit or False, in any case. An empty element keeps the value
                        // inherited from the jar, and any other text throws.
                        if (cacheClearing.equalsIgnoreCase("Aggressive")) {
                            entity.setCacheClearing(ClearingPolicy.AGGRESSIVE);
                        } else if (cacheClearing.equalsIgnoreCase("Permit") ||
                                cacheClearing.equalsIgnoreCase("True")) {
                            entity.setCacheClearing(ClearingPolicy.PERMIT);
                        } else if (cacheClearing.equalsIgnoreCase("Prohibit") ||
                                cacheClearing.equalsIgnoreCase("False")) {
                            entity.setCacheClearing(ClearingPolicy.PROHIBIT);
                        } else {
                            throw new ConfigParsingException(
                                "Invalid clearing policy format for " +
                                "<cache-clearing> element: " + cacheClearing);
                        }
                    }
                } else if (nodeName.equalsIgnoreCase(
                        "cache-clearing-algorithm-link")) {
                    Node dataNode = getDataNode(node);
                    if (dataNode == null) {
                        throw new ConfigParsingException(
                            "Value not specified for required " +
                            "<cache-clearing-algorithm-link> element");
                    }
                    // Overrides the link inherited from the jar; unlike the flags, an empty link
                    // element throws instead of keeping the inherited value.
                    entity.setCacheClearingAlgorithmLink(dataNode.getNodeValue()
                        .trim());
                } else if (nodeName.equalsIgnoreCase("cache-sync")) {
                    Node dataNode = getDataNode(node);
                    // without a value the setting from the parent jar is kept
                    if (dataNode != null) {
                        String cacheSync = dataNode.getNodeValue().trim();
                        if (cacheSync.equalsIgnoreCase("True")) {
                            entity.setCacheSync(0);
                        } else if (cacheSync.equalsIgnoreCase("False")) {
                            entity.setCacheSync(1);
                        } else {
                            throw new ConfigParsingException(
                                "Invalid boolean format for <cache-sync> element");
                        }
                    }
                } else if (nodeName.equalsIgnoreCase("sparse-update")) {
                    Node dataNode = getDataNode(node);
                    // without a value the setting from the parent jar is kept
                    if (dataNode != null) {
                        String sparseUpdate = dataNode.getNodeValue().trim();
                        if (sparseUpdate.equalsIgnoreCase("True")) {
                            entity.setSparseUpdate(0);
                        } else if (sparseUpdate.equalsIgnoreCase("False")) {
                            entity.setSparseUpdate(1);
                        } else {
                            throw new ConfigParsingException(
                                "Invalid boolean format for <sparse-update> element");
                        }
                    }
                } else if (nodeName.equalsIgnoreCase("connection-pool-link")) {
                    Node dataNode = getDataNode(node);
                    if (dataNode == null) {
                        throw new ConfigParsingException(
                            "Value not specified for required <connection-pool-link> element");
                    }
                    entity.setConnectionPoolLink(dataNode.getNodeValue().trim());
                } else if (nodeName.equalsIgnoreCase("stored-procedures")) {
                    // The raw child list is handed to the descriptor, so any check of stored
                    // procedure elements is left to it; even an empty stored-procedures element is
                    // passed on.
                    entity.addStoredProcedureDescriptor(node.getChildNodes());
                } else if (nodeName.equalsIgnoreCase("cache-indexes")) {
                    // An empty cache-indexes element throws, but one holding only whitespace or
                    // comments passes and adds no index.
                    if (! node.hasChildNodes()) {
                        throw new ConfigParsingException(
                            "Required elements not defined for <cache-indexes> " +
                            "element");
                    }
                    
                    // Get the Node list
                    NodeList indexNodes = node.getChildNodes();
                    int indexNodeCount = indexNodes.getLength();
                    for (int j=0; j < indexNodeCount; j++) {
                        Node indexNode = indexNodes.item(j);
                        
                        if (indexNode.getNodeType() == Node.ELEMENT_NODE) {
                            if (!indexNode.getNodeName()
                                            .equalsIgnoreCase("cache-index")) {
                                throw new ConfigParsingException(
                                        "Unexpected config file element \"" +
                                        indexNode.getNodeName() + '"');
                            }
                            // Each cache-index element becomes a separate descriptor, added in
                            // document order; the variable is just reused for each.
                            cacheIndex = buildCacheIndexDescriptor(indexNode);
                            entity.addCacheIndexDescriptor(cacheIndex);
                        }
                    }  // end of inner for
                } else {
                    // if we get here an unexpected element was encountered
                    throw new ConfigParsingException(
                            "Unexpected config file element \"" +
                            node.getNodeName() + '"');
                }
                
            }
        }
        
        return entity;
    }
    
    
    /**
     * Builds one server descriptor: its name, the jar files it links, application service classes,
     * monitoring and logging levels, synchronisation and transaction flags, and cache definitions.
     * Nested containers are walked in inner loops with the same rules as the top level: unknown
     * elements throw and required values must hold text.
     */
    private final ServerDescriptor buildServerDescriptor(
                                                Node serverNode)
    throws ConfigParsingException {
        if (! serverNode.hasChildNodes()) {
            throw new ConfigParsingException(
                "Required elements not defined for <server> element");
        }
        
        ServerDescriptor server = new ServerDescriptorImpl();
        
        NodeList nodes = serverNode.getChildNodes();
        int nodeCount = nodes.getLength();
        for (int i=0; i < nodeCount; i++) {
            Node node = nodes.item(i);
            
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                String nodeName = node.getNodeName();
                
                if (nodeName.equalsIgnoreCase("name")) {
                    Node dataNode = getDataNode(node);
                    if (dataNode == null) {
                        throw new ConfigParsingException(
                            "Value not specified for required <name> element");
                    }
                    // The name is stored as given; the tcp-config endpoints compare their
                    // server-link text against the server name that DDCServiceMgr reports, not
                    // against this descriptor.
                    server.setName(dataNode.getNodeValue().trim());
                } else if (nodeName.equalsIgnoreCase("jar-file-links")) {
                    if (! node.hasChildNodes()) {
                        throw new ConfigParsingException(
                            "Required elements not defined for <jar-file-links> " +
                            "element");
                    }
                    
                    // Get the Node list
                    NodeList nodeList = node.getChildNodes();
                    int nodeCount2 = nodeList.getLength();
                    for (int j=0; j < nodeCount2; j++) {
                        Node linksNode = nodeList.item(j);
                        
                        if (linksNode.getNodeType() == Node.ELEMENT_NODE) {
                            String nodeName2 = linksNode.getNodeName();
                            
                            // Text is looked up before the name test, so an unexpected element
                            // still throws even if it holds text.
                            Node dataNode = getDataNode(linksNode);
                            if (nodeName2.equalsIgnoreCase("jar-file-link")) {
                                if (dataNode == null) {
                                    throw new ConfigParsingException(
                                        "Value not specified for required " +
                                            "<jar-file-link> element");
                                }
                                server.addJarFileLink(dataNode.getNodeValue()
                                                        .trim());
                            } else {
                                throw new ConfigParsingException(
                                        "Unexpected config file element \"" +
                                        linksNode.getNodeName() + '"');
                            }
                        }
                    }  // end of inner for
                } else if (nodeName.equalsIgnoreCase("application-services")) {
                    if (! node.hasChildNodes()) {
                        throw new ConfigParsingException(
                            "Required elements not defined for " +
                            "<application-services> element");
                    }
                    
                    // Get the Node list
                    NodeList serviceNodes = node.getChildNodes();
                    int serviceNodeCount = serviceNodes.getLength();
                    for (int j=0; j < serviceNodeCount; j++) {
                        Node serviceNode = serviceNodes.item(j);
                        
                        if (serviceNode.getNodeType() == Node.ELEMENT_NODE) {
                            String nodeName2 = serviceNode.getNodeName();
                            
                            // Each application-service must contain elements; each class child
                            // inside it adds one service class name, so one application-service
                            // may list several classes.
                            if (nodeName2.equalsIgnoreCase("application-service")) {
                                if (! serviceNode.hasChildNodes()) {
                                    throw new ConfigParsingException(
                                        "Required elements not defined for " +
                                            "<application-service> element");
                                }
                                
                                NodeList nodeList2 = serviceNode.getChildNodes();
                                int nodeCount3 = nodeList2.getLength();
                                for (int k = 0; k < nodeCount3; k++) {
                                    Node serviceNode2 = nodeList2.item(k);
                                    // Called for every child, including text and comment nodes;
                                    // those have no children, so getDataNode returns null for them
                                    // and the element-type test below skips them.
                                    Node dataNode = getDataNode(serviceNode2);
                                    
                                    if (serviceNode2.getNodeType() ==
                                            Node.ELEMENT_NODE) {
                                        if (serviceNode2.getNodeName()
                                                    .equalsIgnoreCase("class")) {
                                            if (dataNode == null) {
                                                throw new ConfigParsingException(
                                                        "Value not specified " +
                                                        "for required <class> " +
                                                        "element");
                                            }
                                            server.addApplicationService(
                                                        dataNode.getNodeValue()
                                                                .trim());
                                        } else {
                                            throw new ConfigParsingException(
                                                    "Unexpected config file " +
                                                    "element \"" +
                                                    serviceNode2.getNodeName() + '"');
                                        }
                                    }
                                }  // end of inner for
                            } else {
                                throw new ConfigParsingException(
                                        "Unexpected config file element \"" +
                                        serviceNode.getNodeName() + '"');
                            }
                        }
                        
                    }  // end of inner for
                } else if (nodeName.equalsIgnoreCase("monitoring")) {
                    if (! node.hasChildNodes()) {
                        throw new ConfigParsingException(
                            "Required elements not defined for <monitoring> " +
                            "element");
                    }
                    
                    // Get the Node list
                    NodeList nodeList = node.getChildNodes();
                    int nodeCount2 = nodeList.getLength();
                    for (int j=0; j < nodeCount2; j++) {
                        Node subNode = nodeList.item(j);
                        
                        if (subNode.getNodeType() == Node.ELEMENT_NODE) {
                            String nodeName2 = subNode.getNodeName();
                            
                            Node dataNode = getDataNode(subNode);
                            if (nodeName2.equalsIgnoreCase("stat-level")) {
                                if (dataNode == null) {
                                    throw new ConfigParsingException(
                                        "Value not specified for required " +
                                            "<stat-level> element");
                                }
                                // The level is parsed with new Integer, so "2" gives 2 and "high"
                                // throws; unlike the pool settings, an empty stat-level element
                                // throws instead of being skipped.
                                int level = 0;
                                try {
                                    level = (new Integer(dataNode.getNodeValue()
                                                    .trim()).intValue());
                                } catch (NumberFormatException e) {
                                    throw new ConfigParsingException(
                                        "Invalid number format for <stat-level> " +
                                            "element");
                                }
                                server.setStatLevel(level);
                            } else if (nodeName2.equalsIgnoreCase("reset-on-access")) {
                                if (dataNode != null) {
                                    String reset = dataNode.getNodeValue().trim();
                                    // Only True, in any case, changes the setting; False, an empty
                                    // element or any other word leaves the server untouched and
                                    // raises no error.
                                    if (reset.equalsIgnoreCase("True")) {
                                        server.setResetOnAccess(true);
                                    }
                                }
                            } else {
                                throw new ConfigParsingException(
                                    "Unexpected config file element \"" +
                                        subNode.getNodeName() + '"');
                            }
                        }
                    }  // end of inner for
                } else if (nodeName.equalsIgnoreCase("logging")) {
                    if (! node.hasChildNodes()) {
                        throw new ConfigParsingException(
                            "Required elements not defined for <logging> " +
                            "element");
                    }
                    
                    // Get the Node list
                    NodeList nodeList = node.getChildNodes();
                    int nodeCount2 = nodeList.getLength();
                    for (int j=0; j < nodeCount2; j++) {
                        Node subNode = nodeList.item(j);
                        
                        if (subNode.getNodeType() == Node.ELEMENT_NODE) {
                            String nodeName2 = subNode.getNodeName();
                            
                            // Logging accepts only a general block, holding a level, and a core
                            // block, holding a level and a path; each required value must be
                            // present and levels must parse as int.
                            if (nodeName2.equalsIgnoreCase("general")) {
                                if (! subNode.hasChildNodes()) {
                                    throw new ConfigParsingException(
                                            "Required elements not defined for <general> " +
                                            "element");
                                }
                                
                                NodeList nodeList2 = subNode.getChildNodes();
                                int nodeCount3 = nodeList2.getLength();
                                for (int k = 0; k < nodeCount3; k++) {
                                    Node subNode2 = nodeList2.item(k);
                                    Node dataNode = getDataNode(subNode2);
                                    
                                    if (subNode2.getNodeType() == Node.ELEMENT_NODE) {
                                        if (subNode2.getNodeName().equalsIgnoreCase("level")) {
                                            if (dataNode == null) {
                                                throw new ConfigParsingException(
                                                    "Value not specified for required " +
                                                    "<level> element");
                                            }
                                            int level = 0;
                                            try {
                                                level = (new Integer(dataNode.getNodeValue().trim()).intValue());
                                            } catch (NumberFormatException e) {
                                                throw new ConfigParsingException(
                                                    "Invalid number format for <level> " +
                                                        "element");
                                            }
                                            // Stored as the general logging level; a second
                                            // general or level element calls the setter again with
                                            // the later value.
                                            server.setGeneralLevel(level);
                                        } else {
                                            throw new ConfigParsingException(
                                                "Unexpected config file element \"" +
                                                    subNode2.getNodeName() + '"');
                                        }
                                    }
                                    
                                }  // end of inner for
                            } else if (nodeName2.equalsIgnoreCase("core")) {
                                if (! subNode.hasChildNodes()) {
                                    throw new ConfigParsingException(
                                            "Required elements not defined for <core> " +
                                            "element");
                                }
                                
                                NodeList nodeList2 = subNode.getChildNodes();
                                int nodeCount3 = nodeList2.getLength();
                                for (int k = 0; k < nodeCount3; k++) {
                                    Node subNode2 = nodeList2.item(k);
                                    Node dataNode = getDataNode(subNode2);
                                    
                                    if (subNode2.getNodeType() == Node.ELEMENT_NODE) {
                                        String nodeName3 = subNode2.getNodeName();
                                        if (nodeName3.equalsIgnoreCase("level")) {
                                            if (dataNode == null) {
                                                throw new ConfigParsingException(
                                                    "Value not specified for required " +
                                                    "<level> element");
                                            }
                                            int level = 0;
                                            try {
                                                level = (new Integer(dataNode.getNodeValue().trim()).intValue());
                                            } catch (NumberFormatException e) {
                                                throw new ConfigParsingException(
                                                    "Invalid number format for <level> " +
                                                        "element");
                                            }
                                            // The core level is parsed exactly like the general
                                            // level but stored separately through setCoreLevel.
                                            server.setCoreLevel(level);
                                        } else if (nodeName3.equalsIgnoreCase("path")) {
                                            if (dataNode == null) {
                                                throw new ConfigParsingException(
                                                    "Value not specified for required " +
                                                    "<path> element");
                                            }
                                            // The path is stored as trimmed text; this method does
                                            // not check that it exists.
                                            server.setCorePath(dataNode.getNodeValue().trim());
                                        } else {
                                            throw new ConfigParsingException(
                                                "Unexpected config file element \"" +
                                                    subNode2.getNodeName() + '"');
                                        }
                                    }
                                    
                                }  // end of inner for
                            } else {
                                throw new ConfigParsingException(
                                    "Unexpected config file element \"" +
                                        subNode.getNodeName() + '"');
                            }
                        }
                    }  // end of inner for
                } else if (nodeName.equalsIgnoreCase("cache-sync-participation")) {
                    Node dataNode = getDataNode(node);
                    if (dataNode != null) {
                        String participation = dataNode.getNodeValue().trim();
                        // Uses the True-to-0 and False-to-1 convention; other words throw, an
                        // empty element leaves the setter uncalled.
                        if (participation.equalsIgnoreCase("True")) {
                            server.setCacheSyncParticipation(0);
                        } else if (participation.equalsIgnoreCase("False")) {
                            server.setCacheSyncParticipation(1);
                        } else {
                            throw new ConfigParsingException(
                                "Invalid boolean format for <cache-sync-participation> element");
                        }
                    }
                } else if (nodeName.equalsIgnoreCase("weblogic-jms-sync-url")) {
                    Node dataNode = getDataNode(node);
                    if (dataNode != null) {
                        // Both synchronisation URLs are stored as trimmed text without parsing; an
                        // empty element is ignored.
                        server.setWebLogicJMSSyncURL(dataNode.getNodeValue()
                                                                .trim());
                    }
                } else if (nodeName.equalsIgnoreCase("websphere-p2p-sync-url")) {
                    Node dataNode = getDataNode(node);
                    if (dataNode != null) {
                        server.setWebSphereP2PSyncURL(dataNode.getNodeValue()
                                                                .trim());
                    }
                } else if (nodeName.equalsIgnoreCase("transaction-modes")) {
                    // A transaction-modes element with no children is accepted silently, unlike
                    // the other containers of a server.
                    if (node.hasChildNodes()) {
                        // An empty <write-timing> leaves the setter uncalled.
                        int writeTiming;
                        NodeList nodeList = node.getChildNodes();
                        int nodeCount2 = nodeList.getLength();
                        for (int k = 0; k < nodeCount2; k++) {
                            Node subNode = nodeList.item(k);
                            
                            if (subNode.getNodeType() == Node.ELEMENT_NODE) {
                                String nodeName2 = subNode.getNodeName();
                                Node dataNode = getDataNode(subNode);
                                if (nodeName2.equalsIgnoreCase("write-timing")) {
                                    if (dataNode != null) {
                                        String writeTimingString = dataNode.getNodeValue()
                                                                        .trim();
                                        // The timing word is resolved by WriteTiming.getTiming and
                                        // its int result is stored unchanged.
                                        writeTiming = WriteTiming.getTiming(writeTimingString);
                                        server.setWriteTiming(writeTiming);
                                    }
                                } else if (nodeName2.equalsIgnoreCase("lock-on-read")) {
                                    if (dataNode != null) {
                                        String lockOnReadString = dataNode.getNodeValue()
                                                                            .trim();
                                        // Same True-to-0, False-to-1 mapping; any other word
                                        // throws.
                                        if (lockOnReadString.equalsIgnoreCase("True")) {
                                            server.setLockOnRead(0);
                                        } else if (lockOnReadString.equalsIgnoreCase("False")) {
                                            server.setLockOnRead(1);
                                        } else {
                                            throw new ConfigParsingException(
                                                "Invalid boolean format for <lock-on-read> element");
                                        }
                                    }
                                } else {
                                    throw new ConfigParsingException(
                                        "Unexpected config file element \"" +
                                            subNode.getNodeName() + '"');
                                }
                            }
                        }  // end of inner for
                    }  // end of if
                } else if (nodeName.equalsIgnoreCase("lazy-fetch")) {
                    Node dataNode = getDataNode(node);
                    if (dataNode != null) {
                        String fetchString = dataNode.getNodeValue().trim();
                        // Same True-to-0, False-to-1 mapping; any other word throws, an empty
                        // element changes nothing.
                        if (fetchString.equalsIgnoreCase("True")) {
                            server.setLazyFetch(0);
                        } else if (fetchString.equalsIgnoreCase("False")) {
                            server.setLazyFetch(1);
                        } else {
                            throw new ConfigParsingException(
                                "Invalid boolean format for <lazy-fetch> element");
                        }
                    }
                } else if (nodeName.equalsIgnoreCase("cache")) {
                    // An empty cache element is skipped; otherwise the raw child list is handed to
                    // CacheDescriptorImpl, which does whatever reading of those children takes
                    // place, and one cache descriptor is added per element.
                    if (node.hasChildNodes()) {
                        NodeList cacheValueNodes = node.getChildNodes();
                        server.addCacheDescriptor(
                            new CacheDescriptorImpl(cacheValueNodes));
                    }
                } else {
                    // if we get here an unexpected element was encountered
                    throw new ConfigParsingException(
                            "Unexpected config file element \"" +
                            node.getNodeName() + '"');
                }
            }
        }
        
        return server;
    }
    
    
    
    /**
     * Builds the cache synchronisation settings: a messenger type plus the settings block for each
     * messenger product, TCP endpoints, a custom messenger, and group, retry and optimism values.
     * All blocks write into the same descriptor, so several product blocks may appear together and
     * each only sets its own fields.
     */
    private final CacheSyncConfigDescriptor buildCacheSyncConfigDescriptor(
                                                Node cacheSyncConfigNode)
    throws ConfigParsingException {
        if (! cacheSyncConfigNode.hasChildNodes()) {
            throw new ConfigParsingException(
                "Required elements not defined for <cache-sync> element");
        }
        
        CacheSyncConfigDescriptor cacheSync =
            new CacheSyncConfigDescriptorImpl();
        
        NodeList nodes = cacheSyncConfigNode.getChildNodes();
        int nodeCount = nodes.getLength();
        for (int i=0; i < nodeCount; i++) {
            Node node = nodes.item(i);
            
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                String nodeName = node.getNodeName();
                
                if (nodeName.equalsIgnoreCase("messenger-type")) {
                    Node dataNode = getDataNode(node);
                    if (dataNode == null) {
                        throw new ConfigParsingException("Value not specified for " +
                                "required <messenger-type> element");
                    }
                    // The required type text is resolved through MessengerType.getType; the
                    // product blocks below are read whatever type is chosen.
                    String messengerType = dataNode.getNodeValue().trim();
                    cacheSync.setMessengerType(
                                MessengerType.getType(messengerType));
                } else if (nodeName.equalsIgnoreCase("oracleaq-config")) {
                    // An empty oracleaq-config throws, but within it every child value is
                    // optional: an empty connection-pool-link, queue-name or subscriber-name is
                    // just skipped.
                    if (! node.hasChildNodes()) {
                        throw new ConfigParsingException("Required elements not " +
                                "defined for <oracleaq-config> element");
                    }
                    
                    // Get the Node list
                    NodeList nodeList = node.getChildNodes();
                    int nodeCount2 = nodeList.getLength();
                    for (int j=0; j < nodeCount2; j++) {
                        Node subNode = nodeList.item(j);
                        
                        if (subNode.getNodeType() == Node.ELEMENT_NODE) {
                            String nodeName2 = subNode.getNodeName();
                            
                            Node dataNode = getDataNode(subNode);
                            if (nodeName2.equalsIgnoreCase("connection-pool-link")) {
                                if (dataNode != null) {
                                    String connName = dataNode.getNodeValue().trim();
                                    cacheSync.setOracleAQConnName(connName);
                                }
                            } else if (nodeName2.equalsIgnoreCase("queue-name")) {
                                if (dataNode != null) {
                                    String queueName = dataNode.getNodeValue().trim();
                                    cacheSync.setOracleAQQueueName(queueName);
                                }
                            } else if (nodeName2.equalsIgnoreCase("subscriber-name")) {
                                if (dataNode != null) {
                                    String subscriberName = dataNode.getNodeValue().trim();
                                    cacheSync.setOracleAQSubscriberName(subscriberName);
                                }
                            } else {
                                throw new ConfigParsingException(
                                    "Unexpected config file element \"" +
                                    subNode.getNodeName() + '"');
                            }
                        }
                    }  // end of inner for
                } else if (nodeName.equalsIgnoreCase("tibco-config")) {
                    // Unlike the other product blocks, an empty tibco-config is accepted without
                    // error and sets nothing.
                    if (node.hasChildNodes()) {
                        NodeList nodeList = node.getChildNodes();
                        int nodeCount2 = nodeList.getLength();
                        for (int j=0; j < nodeCount2; j++) {
                            Node subNode = nodeList.item(j);
                            
                            if (subNode.getNodeType() == Node.ELEMENT_NODE) {
                                String nodeName2 = subNode.getNodeName();
                                Node dataNode = getDataNode(subNode);
                                
                                if (nodeName2.equalsIgnoreCase("daemon")) {
                                    if (dataNode != null) {
                                        String daemon = dataNode.getNodeValue().trim();
                                        cacheSync.setTibcoDaemon(daemon);
                                    }
                                } else if (nodeName2.equalsIgnoreCase("network")) {
                                    if (dataNode != null) {
                                        String network
                                                = dataNode.getNodeValue().trim();
                                        cacheSync.setTibcoNetwork(network);
                                    }
                                } else if (nodeName2.equalsIgnoreCase("service")) {
                                    if (dataNode != null) {
                                        String service
                                                = dataNode.getNodeValue().trim();
                                        cacheSync.setTibcoService(service);
                                    }
                                } else {
                                    throw new ConfigParsingException(
                                            "Unexpected config file element \"" +
                                            subNode.getNodeName() + '"');
                                }
                            }
                        }
                    }
                } else if (nodeName.equalsIgnoreCase("jms-conn-factory")) {
                    Node dataNode = getDataNode(node);
                    // The connection factory name is stored as trimmed text; an empty element
                    // leaves it unset.
                    if (dataNode != null) {
                        String connFactory = dataNode.getNodeValue().trim();
                        cacheSync.setJMSConnFactory(connFactory);
                    }
                } else if (nodeName.equalsIgnoreCase("mqseries-ami-config")) {
                   // An empty mqseries-ami-config throws, but its four children are each optional
                   // and stored as trimmed text.
                   if (! node.hasChildNodes()) {
                       throw new ConfigParsingException("Required elements not " +
                                "defined for <mqseries-ami-config> element");
                   }
                   
                    // Get the Node list
                    NodeList nodeList = node.getChildNodes();
                    int nodeCount2 = nodeList.getLength();
                    for (int j=0; j < nodeCount2; j++) {
                        Node subNode = nodeList.item(j);
                        
                        if (subNode.getNodeType() == Node.ELEMENT_NODE) {
                            String nodeName2 = subNode.getNodeName();
                            
                            Node dataNode = getDataNode(subNode);
                            if (nodeName2.equalsIgnoreCase("subscriber-name")) {
                                if (dataNode != null) {
                                    String subscriberName = dataNode.getNodeValue().trim();
                                    cacheSync.setAMISubscriberName(subscriberName);
                                }
                            } else if (nodeName2.equalsIgnoreCase("publisher-name")) {
                                if (dataNode != null) {
                                    String publisherName = dataNode.getNodeValue().trim();
                                    cacheSync.setAMIPublisherName(publisherName);
                                }
                            } else if (nodeName2.equalsIgnoreCase("policy-name")) {
                                if (dataNode != null) {
                                    String policyName = dataNode.getNodeValue().trim();
                                    cacheSync.setAMIPolicyName(policyName);
                                }
                            } else if (nodeName2.equalsIgnoreCase("sync-table")) {
                                if (dataNode != null) {
                                    String syncTable = dataNode.getNodeValue().trim();
                                    cacheSync.setAMISyncTable(syncTable);
                                }
                            } else {
                                throw new ConfigParsingException(
                                    "Unexpected config file element \"" +
                                    subNode.getNodeName() + '"');
                            }
                        }
                    }  // end of inner for
                } else if (nodeName.equalsIgnoreCase("sonicmq-config")) {
                    // An empty sonicmq-config throws; within it the broker URL, user name and
                    // password are optional trimmed strings.
                    if (! node.hasChildNodes()) {
                        throw new ConfigParsingException("Required elements not " +
                                "defined for <sonicmq-config> element");
                    }
                   
                    // Get the Node list
                    NodeList nodeList = node.getChildNodes();
                    int nodeCount2 = nodeList.getLength();
                    for (int j=0; j < nodeCount2; j++) {
                        Node subNode = nodeList.item(j);
                        
                        if (subNode.getNodeType() == Node.ELEMENT_NODE) {
                            String nodeName2 = subNode.getNodeName();
                            
                            Node dataNode = getDataNode(subNode);
                            if (nodeName2.equalsIgnoreCase("sonic-broker-url")) {
                                if (dataNode != null) {
                                    String brokerURL = dataNode.getNodeValue().trim();
                                    cacheSync.setSonicBrokerURL(brokerURL);
                                }
                            } else if (nodeName2.equalsIgnoreCase("connection-username")) {
                                if (dataNode != null) {
                                    String userName = dataNode.getNodeValue().trim();
                                    cacheSync.setSonicUserName(userName);
                                }
                            } else if (nodeName2.equalsIgnoreCase("connection-password")) {
                                if (dataNode != null) {
                                    String password = dataNode.getNodeValue().trim();
                                    cacheSync.setSonicPassword(password);
                                }
                            } else if (nodeName2.equalsIgnoreCase("encrypted-password")) {
                                if (dataNode != null) {
                                    String encryptedPassword
                                                    = dataNode.getNodeValue().trim();
                                    // Uses the True-to-0 and False-to-1 convention of the
                                    // connection pool's encrypted-password element; other words
                                    // throw.
                                    if (encryptedPassword.equalsIgnoreCase("True")) {
                                        cacheSync.setSonicEncryptedPassword(0);
                                    } else if (encryptedPassword.equalsIgnoreCase("False")) {
                                        cacheSync.setSonicEncryptedPassword(1);
                                    } else {
                                        throw new ConfigParsingException(
                                            "Invalid boolean format for <encrypted-password> " +
                                            "element");
                                    }
                                }
                            } else {
                                throw new ConfigParsingException(
                                    "Unexpected config file element \"" +
                                    subNode.getNodeName() + '"');
                            }
                        }
                    }  // end of inner for
                } else if (nodeName.equalsIgnoreCase("tcp-config")) {
                    // firstElement is local to this tcp-config element, so the leading-space rule
                    // below restarts for each tcp-config block.
                    boolean firstElement = true;
                    String localServername = null;
                    
                    // The local server name is looked up once per tcp-config element, before the
                    // empty check, and is only used to mark which endpoint belongs to this server.
                    try {
                        // GET THE LOCAL SERVER NAME
                        DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                        localServername = ddcServiceMgr.getServerName();
                    } catch (Exception e) {
                        // Ignored; without a local server name no endpoint
                        // is marked as the local one
                    }
                    
                    // Do the rest of the processing
                    if (! node.hasChildNodes()) {
                        throw new ConfigParsingException("Required elements not " +
                                "defined for <tcp-config> element");
                    }
                    
                    // Get the Node list
                    NodeList nodeList = node.getChildNodes();
                    int nodeCount2 = nodeList.getLength();
                    for (int j=0; j < nodeCount2; j++) {
                        Node subNode = nodeList.item(j);
                        
                        if (subNode.getNodeType() == Node.ELEMENT_NODE) {
                            String nodeName2 = subNode.getNodeName();
                            
                            if (nodeName2.equalsIgnoreCase("auto-discovery")) {
                                Node dataNode = getDataNode(subNode);
                                if (dataNode != null) {
                                    String discovery = dataNode.getNodeValue().trim();
                                    // Stored as a real boolean, True as true and False as false;
                                    // other words throw and an empty element leaves the setting
                                    // unchanged.
                                    if (discovery.equalsIgnoreCase("True")) {
                                        cacheSync.setTCPMessengerAutoDiscovery(true);
                                    } else if (discovery.equalsIgnoreCase("False")) {
                                        cacheSync.setTCPMessengerAutoDiscovery(false);
                                    } else {
                                        throw new ConfigParsingException(
                                            "Invalid boolean format for <auto-discovery> element");
                                    }
                                }
                            } else if (nodeName2.equalsIgnoreCase("multicast-endpoint")) {
                                // The multicast endpoint is built as one string from an ip-address
                                // and a port; both must hold text when present, and every
                                // multicast-endpoint element calls the setter once.
                                if (! subNode.hasChildNodes()) {
                                    throw new ConfigParsingException("Required elements not " +
                                            "defined for <multicast-endpoint> element");
                                }
                                
                                // Get the Node list
                                NodeList nodeList2 = subNode.getChildNodes();
                                int nodeCount3 = nodeList2.getLength();
                                String addr = null;
                                String port = null;
                                for (int k=0; k < nodeCount3; k++) {
                                    Node subNode2 = nodeList2.item(k);
                                    
                                    if (subNode2.getNodeType() == Node.ELEMENT_NODE) {
                                        String nodeName3 = subNode2.getNodeName();
                                        
                                        if (nodeName3.equalsIgnoreCase("ip-address")) {
                                            Node dataNode = getDataNode(subNode2);
                                            if (dataNode == null) {
                                                throw new ConfigParsingException(
                                                    "IP address value required " +
                                                    "for \"ip-address\" element");
                                            }
                                            addr = dataNode.getNodeValue().trim() + ' ';
                                        } else if (nodeName3.equalsIgnoreCase("port")) {
                                            Node dataNode = getDataNode(subNode2);
                                            if (dataNode != null) {
                                                port = dataNode.getNodeValue().trim();
                                            } else {
                                                throw new ConfigParsingException(
                                                    "Port number value required " +
                                                    "for \"port\" element");
                                            }
                                        } else {
                                            throw new ConfigParsingException(
                                                "Unexpected config file element \"" +
                                                subNode2.getNodeName() + '"');
                                        }
                                    }
                                }
                                cacheSync.setTCPMessengerMulticastEndpoint(addr + ' ' + port);
                            } else if (nodeName2.equalsIgnoreCase("endpoint")) {
                                if (! subNode.hasChildNodes()) {
                                    throw new ConfigParsingException("Required elements not " +
                                            "defined for <endpoint> element");
                                }
                                
                                // Get the Node list
                                NodeList nodeList2 = subNode.getChildNodes();
                                int nodeCount3 = nodeList2.getLength();
                                // servername, port and masterPrefix are reset for every endpoint
                                // element, so values never leak from one endpoint into the next.
                                String servername = null;
                                String port = null;
                                String masterPrefix = "";
                                for (int k=0; k < nodeCount3; k++) {
                                    Node subNode2 = nodeList2.item(k);
                                    
                                    if (subNode2.getNodeType() == Node.ELEMENT_NODE) {
                                        String nodeName3 = subNode2.getNodeName();
                                        
                                        if (nodeName3.equalsIgnoreCase("host")) {
                                            Node dataNode = getDataNode(subNode2);
                                            if (dataNode == null) {
                                                throw new ConfigParsingException(
                                                    "Host name value required " +
                                                    "for \"host\" element");
                                            }
                                            // The host keeps a trailing space so that host and
                                            // port can be joined directly, e.g. host "alpha" and
                                            // port "7000" give "alpha 7000".
                                            servername = dataNode.getNodeValue().trim() + ' ';
                                        } else if (nodeName3.equalsIgnoreCase("port")) {
                                            Node dataNode = getDataNode(subNode2);
                                            if (dataNode != null) {
                                                port = dataNode.getNodeValue().trim();
                                            } else {
                                                throw new ConfigParsingException(
                                                    "Port number value required " +
                                                    "for \"port\" element");
                                            }
                                        } else if (nodeName3.equalsIgnoreCase("server-link")) {
                                            Node dataNode = getDataNode(subNode2);
                                            if (dataNode != null) {
                                                String linkedServer = dataNode.getNodeValue().trim();
                                                // "!" marks the endpoint of the local server
                                                if (linkedServer.equalsIgnoreCase(localServername)) {
                                                    masterPrefix = "!";
                                                } else {
                                                    masterPrefix = "";
                                                }
                                            }
                                        } else {
                                            throw new ConfigParsingException(
                                                "Unexpected config file element \"" +
                                                subNode2.getNodeName() + '"');
                                        }
                                    }
                                }
                                // Every endpoint after the first in this block gets a leading
                                // space. For example, a local endpoint alpha:7000 followed by
                                // beta:7001 adds "!alpha 7000" and then " beta 7001".
                                String tmpString = "";
                                if (! firstElement) {
                                    tmpString = " ";
                                } else {
                                    firstElement = false;
                                }
                                cacheSync.addTCPMessengerEndpoint(
                                            tmpString + masterPrefix + servername + port);
                            } else {
                                throw new ConfigParsingException(
                                    "Unexpected config file element \"" +
                                    subNode.getNodeName() + '"');
                            }
                        }
                    }  // end of inner for
                    
                } else if (nodeName.equalsIgnoreCase("custom-messenger")) {
                    // A custom messenger holds either a java-messenger or a cpp-messenger; both
                    // write into the same descriptor fields, so if both appear, the language of
                    // the later one is the one left set.
                    if (! node.hasChildNodes()) {
                        throw new ConfigParsingException("Required elements not " +
                                "defined for <custom-messenger> element");
                    }
                    
                    // Get the Node list
                    NodeList nodeList = node.getChildNodes();
                    int nodeCount2 = nodeList.getLength();
                    for (int j=0; j < nodeCount2; j++) {
                        Node subNode = nodeList.item(j);
                        
                        if (subNode.getNodeType() == Node.ELEMENT_NODE) {
                            String nodeName2 = subNode.getNodeName();
                            
                            if (nodeName2.equalsIgnoreCase("java-messenger")) {
                                // The language is set as soon as the java-messenger element is
                                // seen, before its content is checked.
                                cacheSync.setCustomMessengerMessengerLanguage(CacheSyncConfigDescriptor.JAVAMESSENGER);
                                
                                if (! subNode.hasChildNodes()) {
                                    throw new ConfigParsingException("Required elements not " +
                                            "defined for <java-messenger> element");
                                }
                                
                                // Get the Node list
                                NodeList nodeList2 = subNode.getChildNodes();
                                int nodeCount3 = nodeList2.getLength();
                                for (int k=0; k < nodeCount3; k++) {
                                    Node subNode2 = nodeList2.item(k);
                                    
                                    if (subNode2.getNodeType() == Node.ELEMENT_NODE) {
                                        String nodeName3 = subNode2.getNodeName();
                                        
                                        if (nodeName3.equalsIgnoreCase("messenger-class")) {
                                            Node dataNode = getDataNode(subNode2);
                                            // messenger-class is required text when present; the
                                            // class name is only stored here, not loaded.
                                            if (dataNode == null) {
                                                throw new ConfigParsingException(
                                                    "Value not specified for " +
                                                    "required <messenger-class> element");
                                            }
                                            String messengerClass =
                                                        dataNode.getNodeValue().trim();
                                            cacheSync.setCustomMessengerMessengerClass(
                                                                            messengerClass);
                                        } else if (nodeName3.equalsIgnoreCase("messenger-config-values")) {
                                            // The config values list is optional and may be empty;
                                            // each non-empty messenger-config-value is added in
                                            // document order, while an empty one is skipped
                                            // without error.
                                            if (subNode2.hasChildNodes()) {
                                                // Get the Node list
                                                NodeList nodeList3 = subNode2.getChildNodes();
                                                int nodeCount4 = nodeList3.getLength();
                                                for (int l=0; l < nodeCount4; l++) {
                                                    Node subNode3 = nodeList3.item(l);
                                                    
                                                    if (subNode3.getNodeType() == Node.ELEMENT_NODE) {
                                                        String nodeName4 = subNode3.getNodeName();
                                                        
                                                        if (nodeName4.equalsIgnoreCase("messenger-config-value")) {
                                                            Node dataNode = getDataNode(subNode3);
                                                            if (dataNode != null) {
                                                                String messengerConfigValue =
                                                                            dataNode.getNodeValue().trim();
                                                                cacheSync.addCustomMessengerMessengerConfigValue(
                                                                                        messengerConfigValue);
                                                            }
                                                        } else {
                                                            throw new ConfigParsingException(
                                                                "Unexpected config file element \"" +
                                                                subNode3.getNodeName() + '"');
                                                        }
                                                    }
                                                }  // end of for
                                            }  // end of if
                                        } else {
                                            throw new ConfigParsingException(
                                                "Unexpected config file element \"" +
                                                subNode2.getNodeName() + '"');
                                        }                                        
                                    }
                                }  // end of inner for
                                
                            } else if (nodeName2.equalsIgnoreCase("cpp-messenger")) {
                                // Marks the custom messenger as the C++ kind; this branch accepts
                                // a factory and a library in place of the Java class.
                                cacheSync.setCustomMessengerMessengerLanguage(CacheSyncConfigDescriptor.CPPMESSENGER);
                                
                                if (! subNode.hasChildNodes()) {
                                    throw new ConfigParsingException("Required elements not " +
                                            "defined for <cpp-messenger> element");
                                }
                                
                                // Get the Node list
                                NodeList nodeList2 = subNode.getChildNodes();
                                int nodeCount3 = nodeList2.getLength();
                                for (int k=0; k < nodeCount3; k++) {
                                    Node subNode2 = nodeList2.item(k);
                                    
                                    if (subNode2.getNodeType() == Node.ELEMENT_NODE) {
                                        String nodeName3 = subNode2.getNodeName();
                                        
                                        // messenger-factory and messenger-library must hold text
                                        // when present and are stored as trimmed strings.
                                        if (nodeName3.equalsIgnoreCase("messenger-factory")) {
                                            Node dataNode = getDataNode(subNode2);
                                            if (dataNode == null) {
                                                throw new ConfigParsingException(
                                                    "Value not specified for " +
                                                    "required <messenger-factory> element");
                                            }
                                            String messengerFactory =
                                                            dataNode.getNodeValue().trim();
                                            cacheSync.setCustomMessengerMessengerFactory(
                                                                            messengerFactory);
                                        } else if (nodeName3.equalsIgnoreCase("messenger-library")) {
                                            Node dataNode = getDataNode(subNode2);
                                            if (dataNode == null) {
                                                throw new ConfigParsingException(
                                                    "Value not specified for " +
                                                    "required <messenger-library> element");
                                            }
                                            String messengerLibrary =
                                                            dataNode.getNodeValue().trim();
                                            cacheSync.setCustomMessengerMessengerLibrary(
                                                                            messengerLibrary);
                                        } else if (nodeName3.equalsIgnoreCase("messenger-config-values")) {
                                            // Config values here go through the same add method as
                                            // in the java-messenger branch, so both branches
                                            // append to one shared list.
                                            if (subNode2.hasChildNodes()) {
                                                // Get the Node list
                                                NodeList nodeList3 = subNode2.getChildNodes();
                                                int nodeCount4 = nodeList3.getLength();
                                                for (int l=0; l < nodeCount4; l++) {
                                                    Node subNode3 = nodeList3.item(l);
                                                    
                                                    if (subNode3.getNodeType() == Node.ELEMENT_NODE) {
                                                        String nodeName4 = subNode3.getNodeName();
                                                        
                                                        if (nodeName4.equalsIgnoreCase("messenger-config-value")) {
                                                            Node dataNode = getDataNode(subNode3);
                                                            if (dataNode != null) {
                                                                String messengerConfigValue =
                                                                            dataNode.getNodeValue().trim();
                                                                cacheSync.addCustomMessengerMessengerConfigValue(
                                                                                        messengerConfigValue);
                                                            }
                                                        } else {
                                                            throw new ConfigParsingException(
                                                                "Unexpected config file element \"" +
                                                                subNode3.getNodeName() + '"');
                                                        }
                                                    }
                                                }  // end of for
                                            }  // end of if
                                        } else {
                                            throw new ConfigParsingException(
                                                "Unexpected config file element \"" +
                                                subNode2.getNodeName() + '"');
                                        }                                        
                                    }
                                }  // end of inner for
                            } else {
                                throw new ConfigParsingException(
                                    "Unexpected config file element \"" +
                                    subNode.getNodeName() + '"');
                            }
                        }
                    }  // end of inner for
                } else if (nodeName.equalsIgnoreCase("sync-group-name")) {
                    Node dataNode = getDataNode(node);
                    if (dataNode != null) {
                        // The group name is stored as trimmed text; an empty element leaves it
                        // unset.
                        String syncGroupName = dataNode.getNodeValue().trim();
                        cacheSync.setSyncGroupName(syncGroupName);
                    }
                } else if (nodeName.equalsIgnoreCase("retry-count")) {
                    Node dataNode = getDataNode(node);
                    if (dataNode != null) {
                        String count = dataNode.getNodeValue().trim();
                        int intCount = 0;
                        try {
                            // Integer.parseInt accepts the same forms as new Integer above: " 3 "
                            // trims to 3, "-1" is accepted, "three" or an overflowing number
                            // throws and is reported as a ConfigParsingException.
                            intCount = (Integer.parseInt(count));
                        } catch (NumberFormatException e) {
                            throw new ConfigParsingException(
                                "Invalid number format for <retry-count> element");
                        }
                        cacheSync.setRetryCount(intCount);
                    }
                } else if (nodeName.equalsIgnoreCase("optimism-level")) {
                    Node dataNode = getDataNode(node);
                    if (dataNode != null) {
                        String level = dataNode.getNodeValue().trim();
                        int intLevel = 0;
                        try {
                            // Parsed like retry-count; the level is not range-checked here.
                            intLevel = (Integer.parseInt(level));
                        } catch (NumberFormatException e) {
                            throw new ConfigParsingException(
                                "Invalid number format for <optimism-level> element");
                        }
                        cacheSync.setOptimismLevel(intLevel);
                    }
                } else {
                    // if we get here an unexpected element was encountered
                    throw new ConfigParsingException(
                            "Unexpected config file element \"" +
                            node.getNodeName() + '"');
                }
                
            }
        }
        
        return cacheSync;
    }
    
    
    /**
     * Builds the direct alert settings, whose only accepted child is config-file; an empty
     * config-file is skipped, and any other element throws.
     */
    private final DirectAlertDescriptor buildDirectAlertDescriptor(
                    Node directAlertNode)
            throws ConfigParsingException {
        
        if (! directAlertNode.hasChildNodes()) {
            throw new ConfigParsingException("Required elements not defined " +
                    "for <direct-alert> element");
        }
        DirectAlertDescriptor directAlertDesc = new DirectAlertDescriptorImpl();
        NodeList nodeList = directAlertNode.getChildNodes();
        int count = nodeList.getLength();
        
        for (int i = 0; i < count; i++) {
            Node node = nodeList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                String nodeName = node.getNodeName();
                if (nodeName.equalsIgnoreCase("config-file")) {
                    Node dataNode = getDataNode(node);
                    if (dataNode != null) {
                        String configFile = dataNode.getNodeValue().trim();
                        // The file name is stored as trimmed text; this method neither opens nor
                        // checks the file.
                        directAlertDesc.setConfigFile(configFile);
                    }
                } else {
                    throw new ConfigParsingException(
                        "Unexpected config file element \"" +
                        nodeName + '"');
                }
            }
        }
        return directAlertDesc;
    }
    
    
    
    /**
     * Returns the first child of the given node that is neither a comment nor an element and whose
     * value is non-blank after trimming; callers then read and trim that node's value. It returns
     * null for a null node, a childless node, or one whose text is only whitespace, comments or
     * child elements. Because only the first non-blank piece is returned,
     * "<name>ab<!--x-->cd</name>" yields the text node "ab".
     */
    public static Node getDataNode(Node dataNode) {
        Node dataNode2;
        
        // A null argument is accepted and reported like an empty element, so callers only need one
        // null check.
        if (dataNode == null  ||  ! dataNode.hasChildNodes()) {
            return null;
        }
        
        NodeList list = dataNode.getChildNodes();
        for (int i=0; i < list.getLength(); i++) {
            dataNode2 = list.item(i);
            if (dataNode2 == null) {
                continue;
            }
            
            switch (dataNode2.getNodeType()) {
                // Comments and nested elements are skipped rather than ending the search, so text
                // placed after them can still be found, e.g. "<port><!-- default --> 7000</port>"
                // yields " 7000".
                case Node.COMMENT_NODE:
                case Node.ELEMENT_NODE:
                    // an element was encountered
                    continue;
                    
                default:
                    // text node - contains data
                    String nodeData = dataNode2.getNodeValue().trim();
                    // Blank text, such as the line breaks and indentation between child elements,
                    // is skipped so that formatting alone never counts as a value.
                    if (nodeData.equals("")) {
                        continue;  // do nothing unless this node contains data
                    }
                    return dataNode2;
            }
        }
        
        // Reached when every child was skipped; callers treat null as an empty element.
        return null;  // no data node or empty data node found
    }
}
