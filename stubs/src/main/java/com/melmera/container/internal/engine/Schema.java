/*
 * Stand-in for the object cache's native engine (ps-jni-vc-v9_13): the entity classes registered
 * through NativeRepository.registerProject, read as the metadata classes describe them, and the
 * SQL tables they map to.
 */
package com.melmera.container.internal.engine;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeFKeyMapDesc;
import com.melmera.container.internal.NativeProjectDesc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The registered entity classes. A class with a table name of its own keeps its rows there, its
 * parents' attributes included; a class with an empty table name has no rows of its own. Classes
 * that share their parent's table (table mapping 2) are told apart by the type code attribute of
 * the union scope they belong to.
 */
final class Schema {

    static final int STRING = 0, BINARY = 1, SHORT = 2, INT = 3, FLOAT = 5, DOUBLE = 6, TEXT = 7,
        BLOB = 8, OID = 9, TIME = 10, DECIMAL = 11, MONEY = 12;

    private final Map classes = new LinkedHashMap();

    synchronized void register(NativeProjectDesc project) {
        NativeClassDesc[] all = project.getAllClasses();
        for (int i = 0; i < all.length; i++) {
            classes.put(all[i].getName(), all[i]);
        }
    }

    synchronized NativeClassDesc find(String name) throws ContainerException {
        NativeClassDesc c = (NativeClassDesc) classes.get(name.trim());
        if (c == null) {
            throw new ContainerException("Unknown entity class: " + name, 10010, 10000);
        }
        return c;
    }

    /** The classes named by a class spec: all of them for an empty spec. */
    synchronized List select(String classSpec) throws ContainerException {
        List result = new ArrayList();
        String spec = (classSpec == null) ? "" : classSpec.trim();
        if (spec.length() == 0) {
            result.addAll(classes.values());
        } else {
            String[] names = spec.split("[,\\s]+");
            for (int i = 0; i < names.length; i++) {
                result.add(find(names[i]));
            }
        }
        return result;
    }

    /** A column name quoted, as some column names (offset) are reserved words of the server. */
    static String q(String column) {
        return "`" + column + "`";
    }

    static String table(NativeClassDesc c) {
        String t = c.getDefaultTableName();
        return (t == null || t.length() == 0) ? null : t;
    }

    /** The attributes of a class, its parents' first. */
    static List attributes(NativeClassDesc c) {
        List result = new ArrayList();
        if (c.getParent() != null) {
            result.addAll(attributes(c.getParent()));
        }
        NativeAttrDesc[] own = c.getAllAttributes();
        for (int i = 0; i < own.length; i++) {
            result.add(own[i]);
        }
        return result;
    }

    static List keyAttributes(NativeClassDesc c) {
        List result = new ArrayList();
        for (Iterator it = attributes(c).iterator(); it.hasNext();) {
            NativeAttrDesc a = (NativeAttrDesc) it.next();
            if (a.getPartOfPrimaryKey()) {
                result.add(a);
            }
        }
        return result;
    }

    static NativeAttrDesc optimisticAttribute(NativeClassDesc c) {
        for (Iterator it = attributes(c).iterator(); it.hasNext();) {
            NativeAttrDesc a = (NativeAttrDesc) it.next();
            if (a.getOptimisticControl()) {
                return a;
            }
        }
        return null;
    }

    static List arcs(NativeClassDesc c) {
        List result = new ArrayList();
        for (NativeClassDesc k = c; k != null; k = k.getParent()) {
            NativeArcDesc[] own = k.getAllArcs();
            for (int i = 0; i < own.length; i++) {
                result.add(own[i]);
            }
        }
        return result;
    }

    static boolean isA(NativeClassDesc c, NativeClassDesc ancestor) {
        for (NativeClassDesc k = c; k != null; k = k.getParent()) {
            if (k == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** The class whose type code attribute tells the rows of a shared table apart, or null. */
    static NativeClassDesc unionRoot(NativeClassDesc c) {
        for (NativeClassDesc k = c; k != null; k = k.getParent()) {
            if (k.getUnionScope() && k.getTypeCodeAttributeName() != null) {
                return k;
            }
        }
        return null;
    }

    static NativeAttrDesc typeCodeAttribute(NativeClassDesc root) {
        for (Iterator it = attributes(root).iterator(); it.hasNext();) {
            NativeAttrDesc a = (NativeAttrDesc) it.next();
            if (a.getName().equals(root.getTypeCodeAttributeName())) {
                return a;
            }
        }
        return null;
    }

    /** The classes that keep rows in a table of their own or of a parent. */
    synchronized List concreteDescendants(NativeClassDesc c) {
        List result = new ArrayList();
        for (Iterator it = classes.values().iterator(); it.hasNext();) {
            NativeClassDesc k = (NativeClassDesc) it.next();
            if (isA(k, c) && table(k) != null) {
                result.add(k);
            }
        }
        return result;
    }

    /** The class of a row of the given table read for class c, by its type code. */
    synchronized NativeClassDesc classOfRow(NativeClassDesc c, Object typeCode) {
        if (typeCode == null) {
            return c;
        }
        for (Iterator it = classes.values().iterator(); it.hasNext();) {
            NativeClassDesc k = (NativeClassDesc) it.next();
            if (typeCode.equals(k.getTypeCodeValue()) && isA(k, unionRoot(c))
                && String.valueOf(table(k)).equals(table(c))) {
                return k;
            }
        }
        return c;
    }

    /** Every table with its columns, each column once, from all the classes that map to it. */
    synchronized Map tables(List selected) {
        Map result = new LinkedHashMap();
        for (Iterator it = selected.iterator(); it.hasNext();) {
            NativeClassDesc c = (NativeClassDesc) it.next();
            String t = table(c);
            if (t == null) {
                continue;
            }
            Map columns = (Map) result.get(t);
            if (columns == null) {
                columns = new LinkedHashMap();
                result.put(t, columns);
            }
            for (Iterator a = attributes(c).iterator(); a.hasNext();) {
                NativeAttrDesc attr = (NativeAttrDesc) a.next();
                if (!columns.containsKey(attr.getColumnName())) {
                    columns.put(attr.getColumnName(), attr);
                }
            }
        }
        return result;
    }

    /** CREATE TABLE statements for the tables of the given classes. */
    String[] createStatements(List selected) {
        Map tables = tables(selected);
        List result = new ArrayList();
        for (Iterator it = tables.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            StringBuffer sql = new StringBuffer("CREATE TABLE IF NOT EXISTS ").append(e.getKey()).append(" (");
            StringBuffer key = new StringBuffer();
            for (Iterator a = ((Map) e.getValue()).values().iterator(); a.hasNext();) {
                NativeAttrDesc attr = (NativeAttrDesc) a.next();
                sql.append(q(attr.getColumnName())).append(' ').append(sqlType(attr));
                if (!attr.getNullAllowed() || attr.getPartOfPrimaryKey()) {
                    sql.append(" NOT NULL");
                }
                sql.append(", ");
                if (attr.getPartOfPrimaryKey()) {
                    key.append(key.length() == 0 ? "" : ", ").append(q(attr.getColumnName()));
                }
            }
            sql.append("PRIMARY KEY (").append(key).append("))");
            result.add(sql.toString());
        }
        return (String[]) result.toArray(new String[result.size()]);
    }

    static String sqlType(NativeAttrDesc attr) {
        int length = attr.getLength();
        switch (attr.getDataType()) {
            case STRING:
                return (length > 0 && length <= 4096) ? "VARCHAR(" + length + ")" : "TEXT";
            case BINARY:
            case OID:
                return "VARBINARY(" + (length > 0 ? length : 255) + ")";
            case SHORT:
                return "SMALLINT";
            case INT:
                return "INT";
            case FLOAT:
                return "FLOAT";
            case DOUBLE:
                return "DOUBLE";
            case TEXT:
                return "LONGTEXT";
            case BLOB:
                return "LONGBLOB";
            case TIME:
                return "DATETIME";
            case DECIMAL:
            case MONEY:
                return "DECIMAL(" + (length > 0 ? length : 19) + "," + attr.getScale() + ")";
            default:
                throw new IllegalArgumentException("Unsupported data type <" + attr.getDataType() + ">");
        }
    }

    /** The foreign key maps of the relationship of an arc. */
    static NativeFKeyMapDesc[] keyMaps(NativeArcDesc arc) {
        return arc.getRelationship().getAllFKeyMaps();
    }

    /** True when the instances of the arc's own class hold the foreign key. */
    static boolean holdsForeignKey(NativeArcDesc arc) {
        return arc.getRelationship().getArc2() == arc;
    }

    synchronized Map byTable() {
        Map result = new HashMap();
        for (Iterator it = classes.values().iterator(); it.hasNext();) {
            NativeClassDesc c = (NativeClassDesc) it.next();
            if (table(c) != null) {
                result.put(table(c), c);
            }
        }
        return result;
    }
}
