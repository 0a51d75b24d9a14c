/*
 * Stand-in for the object cache's native engine (ps-jni-vc-v9_13): the cache of entity instances
 * and their rows in the database (MariaDB through JDBC).
 */
package com.melmera.container.internal.engine;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeFKeyMapDesc;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Instances are cached by table and key, one per row, so a query and a key lookup of the same row
 * give the same instance. Created and removed rows are written at once; changed attributes are
 * written when the transaction writes, before it queries, and when it commits.
 */
final class Store {

    private static final Calendar GMT = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

    private final Engine engine;
    private final Map cache = new HashMap();

    Store(Engine engine) {
        this.engine = engine;
    }

    // ---- values -------------------------------------------------------------------------

    static Object normalize(NativeAttrDesc attr, Object value) {
        if (value == null) {
            return null;
        }
        switch (attr.getDataType()) {
            case Schema.SHORT:
                return new Short(((Number) value).shortValue());
            case Schema.INT:
                return new Integer(((Number) value).intValue());
            case Schema.FLOAT:
                return new Float(((Number) value).floatValue());
            case Schema.DOUBLE:
                return new Double(((Number) value).doubleValue());
            case Schema.DECIMAL:
            case Schema.MONEY:
                return (value instanceof BigDecimal) ? value : new BigDecimal(value.toString());
            default:
                return value;
        }
    }

    static void bind(PreparedStatement ps, int index, NativeAttrDesc attr, Object value) throws SQLException {
        if (value == null) {
            ps.setNull(index, sqlType(attr));
        } else if (value instanceof Date) {
            ps.setTimestamp(index, new Timestamp(((Date) value).getTime()), (Calendar) GMT.clone());
        } else {
            ps.setObject(index, value);
        }
    }

    private static int sqlType(NativeAttrDesc attr) {
        switch (attr == null ? -1 : attr.getDataType()) {
            case Schema.SHORT: return Types.SMALLINT;
            case Schema.INT: return Types.INTEGER;
            case Schema.FLOAT: return Types.FLOAT;
            case Schema.DOUBLE: return Types.DOUBLE;
            case Schema.DECIMAL: case Schema.MONEY: return Types.DECIMAL;
            case Schema.TIME: return Types.TIMESTAMP;
            case Schema.BINARY: case Schema.OID: case Schema.BLOB: return Types.VARBINARY;
            default: return Types.VARCHAR;
        }
    }

    private static Object read(ResultSet rs, int index, NativeAttrDesc attr) throws SQLException {
        Object v;
        switch (attr.getDataType()) {
            case Schema.SHORT: v = new Short(rs.getShort(index)); break;
            case Schema.INT: v = new Integer(rs.getInt(index)); break;
            case Schema.FLOAT: v = new Float(rs.getFloat(index)); break;
            case Schema.DOUBLE: v = new Double(rs.getDouble(index)); break;
            case Schema.DECIMAL: case Schema.MONEY: v = rs.getBigDecimal(index); break;
            case Schema.TIME:
                Timestamp t = rs.getTimestamp(index, (Calendar) GMT.clone());
                v = (t == null) ? null : new Date(t.getTime());
                break;
            case Schema.BINARY: case Schema.OID: case Schema.BLOB: v = rs.getBytes(index); break;
            default: v = rs.getString(index); break;
        }
        return rs.wasNull() ? null : v;
    }

    // ---- connections --------------------------------------------------------------------

    /** Runs work on the calling thread's transaction, or on a connection of its own. */
    interface Work {
        Object run(Connection c) throws SQLException, ContainerException;
    }

    Object execute(NativeClassDesc cls, Work work) throws ContainerException {
        Pool pool = engine.pool(cls);
        Tx tx = engine.currentTx();
        try {
            if (tx != null) {
                return work.run(tx.connection(pool));
            }
            Connection c = pool.acquire();
            try {
                return work.run(c);
            } finally {
                pool.release(c);
            }
        } catch (SQLException e) {
            throw Engine.failure(e);
        }
    }

    // ---- the cache ----------------------------------------------------------------------

    private static String identity(NativeClassDesc cls, Map values) {
        StringBuffer b = new StringBuffer(String.valueOf(Schema.table(cls)));
        for (Iterator it = Schema.keyAttributes(cls).iterator(); it.hasNext();) {
            b.append('\u0001').append(values.get(it.next()));
        }
        return b.toString();
    }

    synchronized Instance cached(NativeClassDesc cls, Map keyValues) {
        Instance i = (Instance) cache.get(identity(cls, keyValues));
        return (i == null || i.removed || !Schema.isA(i.cls, cls) && !Schema.isA(cls, i.cls)) ? null : i;
    }

    synchronized Collection all() {
        return new ArrayList(cache.values());
    }

    synchronized void forget(Instance i) {
        if (i.identity != null && cache.get(i.identity) == i) {
            cache.remove(i.identity);
        }
    }

    synchronized void remember(Instance i) {
        i.identity = identity(i.cls, i.values);
        cache.put(i.identity, i);
    }

    /** The instance of a row just read, made or refreshed. */
    private Instance materialize(NativeClassDesc cls, ResultSet rs, Map labels) throws SQLException {
        NativeClassDesc k = cls;
        NativeClassDesc root = Schema.unionRoot(cls);
        if (root != null) {
            NativeAttrDesc code = Schema.typeCodeAttribute(root);
            Integer index = (code == null) ? null : (Integer) labels.get(code.getColumnName().toLowerCase());
            if (index != null) {
                k = engine.schema.classOfRow(cls, read(rs, index.intValue(), code));
            }
        }
        Map values = new HashMap();
        for (Iterator it = Schema.attributes(k).iterator(); it.hasNext();) {
            NativeAttrDesc a = (NativeAttrDesc) it.next();
            Integer index = (Integer) labels.get(a.getColumnName().toLowerCase());
            values.put(a, (index == null) ? null : read(rs, index.intValue(), a));
        }
        Instance i;
        synchronized (this) {
            String id = identity(k, values);
            i = (Instance) cache.get(id);
            if (i == null || i.removed) {
                i = engine.newInstance(k);
                i.identity = id;
                cache.put(id, i);
            }
        }
        synchronized (i) {
            if (i.dirty.isEmpty()) {
                i.cls = k;
                i.values.putAll(values);
                NativeAttrDesc g = Schema.optimisticAttribute(k);
                i.generation = (g == null) ? null : values.get(g);
                i.persisted = true;
                i.stale = false;
            }
        }
        return i;
    }

    private List select(final NativeClassDesc cls, final String sql, final List params, final List attrs)
        throws ContainerException {
        engine.flush();
        engine.counters[0]++;
        return (List) execute(cls, new Work() {
            public Object run(Connection c) throws SQLException {
                PreparedStatement ps = c.prepareStatement(sql);
                try {
                    for (int i = 0; i < params.size(); i++) {
                        bind(ps, i + 1, (NativeAttrDesc) attrs.get(i), params.get(i));
                    }
                    return rows(cls, ps.executeQuery());
                } finally {
                    ps.close();
                }
            }
        });
    }

    private List rows(NativeClassDesc cls, ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        Map labels = new HashMap();
        for (int i = md.getColumnCount(); i >= 1; i--) {
            labels.put(md.getColumnLabel(i).toLowerCase(), new Integer(i));
        }
        List result = new ArrayList();
        while (rs.next()) {
            result.add(materialize(cls, rs, labels));
        }
        rs.close();
        return result;
    }

    // ---- queries ------------------------------------------------------------------------

    /**
     * The rows of a class and its descendants that match a condition on their own table; the
     * hints (an order by clause, for example) follow the condition.
     */
    List query(NativeClassDesc cls, String hints, String where, List params, List attrs)
        throws ContainerException {
        List result = new ArrayList();
        List tables = new ArrayList();
        for (Iterator it = engine.schema.concreteDescendants(cls).iterator(); it.hasNext();) {
            NativeClassDesc k = (NativeClassDesc) it.next();
            String table = Schema.table(k);
            if (tables.contains(table)) {
                continue;
            }
            tables.add(table);
            NativeClassDesc target = Schema.isA(k, cls) && table.equals(Schema.table(cls)) ? cls : k;
            StringBuffer sql = new StringBuffer("SELECT * FROM ").append(table);
            List p = new ArrayList(params);
            List a = new ArrayList(attrs);
            StringBuffer cond = new StringBuffer();
            if (where != null && where.trim().length() > 0) {
                cond.append('(').append(where).append(')');
            }
            if (target.getTypeCodeValue() != null && Schema.unionRoot(target) != null) {
                NativeAttrDesc code = Schema.typeCodeAttribute(Schema.unionRoot(target));
                cond.append(cond.length() > 0 ? " AND " : "").append(Schema.q(code.getColumnName())).append(" = ?");
                p.add(target.getTypeCodeValue());
                a.add(code);
            }
            if (cond.length() > 0) {
                sql.append(" WHERE ").append(cond);
            }
            if (hints != null && hints.trim().length() > 0) {
                sql.append(' ').append(hints.trim());
            }
            result.addAll(select(target, sql.toString(), p, a));
        }
        return result;
    }

    Instance findByKey(NativeClassDesc cls, Map key, boolean cacheFirst) throws ContainerException {
        if (cacheFirst) {
            Instance i = cached(cls, key);
            if (i != null && !i.stale) {
                return i;
            }
        }
        StringBuffer where = new StringBuffer();
        List params = new ArrayList();
        List attrs = new ArrayList();
        for (Iterator it = key.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            NativeAttrDesc a = (NativeAttrDesc) e.getKey();
            where.append(where.length() > 0 ? " AND " : "").append(Schema.q(a.getColumnName())).append(" = ?");
            params.add(e.getValue());
            attrs.add(a);
        }
        List found = query(cls, null, where.toString(), params, attrs);
        return found.isEmpty() ? null : (Instance) found.get(0);
    }

    /** A query given as SQL text: a join, a stored procedure or a select of the caller's. */
    List queryText(NativeClassDesc cls, final String sql) throws ContainerException {
        engine.flush();
        final NativeClassDesc target = cls;
        return (List) execute(cls, new Work() {
            public Object run(Connection c) throws SQLException {
                Statement st = c.createStatement();
                try {
                    return rows(target, st.executeQuery(sql));
                } finally {
                    st.close();
                }
            }
        });
    }

    // ---- writing ------------------------------------------------------------------------

    void insert(final Instance i) throws ContainerException {
        final String table = Schema.table(i.cls);
        if (table == null) {
            throw new ContainerException("Class " + i.cls.getName() + " has no table", 10011, 10000);
        }
        final List attrs = Schema.attributes(i.cls);
        StringBuffer cols = new StringBuffer();
        StringBuffer marks = new StringBuffer();
        for (Iterator it = attrs.iterator(); it.hasNext();) {
            NativeAttrDesc a = (NativeAttrDesc) it.next();
            cols.append(cols.length() > 0 ? ", " : "").append(Schema.q(a.getColumnName()));
            marks.append(marks.length() > 0 ? ", " : "").append('?');
        }
        final String sql = "INSERT INTO " + table + " (" + cols + ") VALUES (" + marks + ")";
        engine.counters[2]++;
        execute(i.cls, new Work() {
            public Object run(Connection c) throws SQLException {
                PreparedStatement ps = c.prepareStatement(sql);
                try {
                    synchronized (i) {
                        for (int n = 0; n < attrs.size(); n++) {
                            bind(ps, n + 1, (NativeAttrDesc) attrs.get(n), i.values.get(attrs.get(n)));
                        }
                    }
                    return new Integer(ps.executeUpdate());
                } finally {
                    ps.close();
                }
            }
        });
        i.persisted = true;
    }

    /** Writes the changed attributes, checking and raising the generation. */
    void update(final Instance i) throws ContainerException {
        final List attrs = new ArrayList();
        final List values = new ArrayList();
        StringBuffer set = new StringBuffer();
        final NativeAttrDesc gen = Schema.optimisticAttribute(i.cls);
        final Object oldGeneration;
        synchronized (i) {
            if (i.dirty.isEmpty() || !i.persisted || i.removed) {
                i.dirty.clear();
                return;
            }
            for (Iterator it = i.dirty.iterator(); it.hasNext();) {
                NativeAttrDesc a = (NativeAttrDesc) it.next();
                if (a == gen) {
                    continue;
                }
                set.append(set.length() > 0 ? ", " : "").append(Schema.q(a.getColumnName())).append(" = ?");
                attrs.add(a);
                values.add(i.values.get(a));
            }
            oldGeneration = i.generation;
            if (gen != null) {
                Object next = new Integer(oldGeneration == null ? 1 : ((Number) oldGeneration).intValue() + 1);
                set.append(set.length() > 0 ? ", " : "").append(Schema.q(gen.getColumnName())).append(" = ?");
                attrs.add(gen);
                values.add(next);
            }
            i.dirty.clear();
        }
        final StringBuffer sql = new StringBuffer("UPDATE ").append(Schema.table(i.cls)).append(" SET ").append(set);
        final List keyAttrs = where(i, sql, attrs, values, gen, oldGeneration);
        engine.counters[2]++;
        Integer count = (Integer) execute(i.cls, new Work() {
            public Object run(Connection c) throws SQLException {
                PreparedStatement ps = c.prepareStatement(sql.toString());
                try {
                    for (int n = 0; n < values.size(); n++) {
                        bind(ps, n + 1, (NativeAttrDesc) keyAttrs.get(n), values.get(n));
                    }
                    return new Integer(ps.executeUpdate());
                } finally {
                    ps.close();
                }
            }
        });
        if (count.intValue() == 0) {
            i.stale = true;
            throw new ContainerException("Optimistic concurrency conflict: " + i.cls.getName()
                + " was changed or removed by another transaction", 14029, 10700);
        }
        if (gen != null) {
            synchronized (i) {
                i.generation = values.get(attrs.size() - 1);
                i.values.put(gen, i.generation);
            }
        }
    }

    /** Appends the key (and generation) condition; returns the attributes of all parameters. */
    private static List where(Instance i, StringBuffer sql, List attrs, List values, NativeAttrDesc gen,
        Object generation) {
        List all = new ArrayList(attrs);
        sql.append(" WHERE ");
        boolean first = true;
        for (Iterator it = Schema.keyAttributes(i.cls).iterator(); it.hasNext();) {
            NativeAttrDesc a = (NativeAttrDesc) it.next();
            sql.append(first ? "" : " AND ").append(Schema.q(a.getColumnName())).append(" = ?");
            first = false;
            all.add(a);
            values.add(i.values.get(a));
        }
        if (gen != null && generation != null) {
            sql.append(" AND ").append(Schema.q(gen.getColumnName())).append(" = ?");
            all.add(gen);
            values.add(generation);
        }
        return all;
    }

    void delete(final Instance i) throws ContainerException {
        final List values = new ArrayList();
        final StringBuffer sql = new StringBuffer("DELETE FROM ").append(Schema.table(i.cls));
        NativeAttrDesc gen = Schema.optimisticAttribute(i.cls);
        final List attrs = where(i, sql, new ArrayList(), values, gen, i.generation);
        engine.counters[2]++;
        Integer count = (Integer) execute(i.cls, new Work() {
            public Object run(Connection c) throws SQLException {
                PreparedStatement ps = c.prepareStatement(sql.toString());
                try {
                    for (int n = 0; n < values.size(); n++) {
                        bind(ps, n + 1, (NativeAttrDesc) attrs.get(n), values.get(n));
                    }
                    return new Integer(ps.executeUpdate());
                } finally {
                    ps.close();
                }
            }
        });
        if (count.intValue() == 0) {
            throw new ContainerException("Optimistic concurrency conflict: " + i.cls.getName()
                + " was changed or removed by another transaction", 14029, 10700);
        }
    }

    /** Reads the values of a stale instance again; false when its row is gone. */
    boolean reload(Instance i) throws ContainerException {
        Map key = new HashMap();
        for (Iterator it = Schema.keyAttributes(i.cls).iterator(); it.hasNext();) {
            Object a = it.next();
            key.put(a, i.values.get(a));
        }
        synchronized (i) {
            i.dirty.clear();
        }
        Instance found = findByKey(i.cls, key, false);
        if (found == null) {
            return false;
        }
        if (found != i) {
            synchronized (i) {
                i.values.putAll(found.values);
                i.generation = found.generation;
                i.stale = false;
                i.persisted = true;
            }
        }
        return true;
    }

    // ---- relationships ------------------------------------------------------------------

    /** The instances related to i through arc. */
    List related(Instance i, NativeArcDesc arc) throws ContainerException {
        NativeClassDesc target = arc.getInverseArc().getArcClass();
        NativeFKeyMapDesc[] maps = Schema.keyMaps(arc);
        List result = new ArrayList();
        if (Schema.holdsForeignKey(arc)) {
            Map key = new HashMap();
            for (int n = 0; n < maps.length; n++) {
                Object v = i.values.get(maps[n].getForeignKey());
                if (v == null) {
                    return result;
                }
                key.put(maps[n].getPrimaryKey(), v);
            }
            Instance found = findByKey(target, key, true);
            if (found != null) {
                result.add(found);
            }
            return result;
        }
        StringBuffer where = new StringBuffer();
        List params = new ArrayList();
        List attrs = new ArrayList();
        for (int n = 0; n < maps.length; n++) {
            where.append(n > 0 ? " AND " : "").append(Schema.q(maps[n].getForeignKey().getColumnName())).append(" = ?");
            params.add(i.values.get(maps[n].getPrimaryKey()));
            attrs.add(maps[n].getForeignKey());
        }
        return query(target, null, where.toString(), params, attrs);
    }

    /** Points the foreign key of holder at target, or clears it when target is null. */
    static Map link(Instance holder, NativeArcDesc fkArc, Instance target) {
        NativeFKeyMapDesc[] maps = Schema.keyMaps(fkArc);
        Map changes = new HashMap();
        for (int n = 0; n < maps.length; n++) {
            changes.put(maps[n].getForeignKey(), (target == null) ? null : target.values.get(maps[n].getPrimaryKey()));
        }
        return changes;
    }
}
