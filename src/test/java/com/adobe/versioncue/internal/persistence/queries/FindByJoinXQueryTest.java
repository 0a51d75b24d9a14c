package com.adobe.versioncue.internal.persistence.queries;

import static org.junit.Assert.assertEquals;

import com.adobe.versioncue.edgextend.BHRoleHome;
import com.adobe.versioncue.edgextend.BHRoleHomeImpl;

import java.util.ArrayList;
import java.util.Collection;

import org.junit.After;
import org.junit.Test;

public class FindByJoinXQueryTest {

    /** The home the query reaches through BHRoleHome.getInstance(); it keeps the clauses it is given. */
    private static class RecordingHome extends BHRoleHomeImpl {
        String from;
        String where;

        public Collection findByJoin(String classAliases, String arcNames, String theFrom, String theWhere) {
            from = theFrom;
            where = theWhere;
            return new ArrayList();
        }
    }

    @After
    public void resetHome() {
        BHRoleHome.setInstance(null);
    }

    /**
     * The enabled where fragments are appended in the order of the options, null options are
     * skipped, and their placeholders are filled from the same arguments as the base clause, as
     * SQL literals.
     */
    @Test
    public void enabledFragmentsExtendTheWhereClause() throws Exception {
        RecordingHome home = new RecordingHome();
        BHRoleHome.setInstance(home);

        FindByJoinXQuery query = new FindByJoinXQuery();
        query.setTarget("BHRole");
        query.setClassAliases("BHRole=a0");
        query.setArcNames("");
        query.setFrom("BHRole a0");
        query.setWhere("a0.id > {0}");
        query.addWhere(fragment("byName", " and a0.name = {1}"));
        query.addWhere(fragment("byIds", " and a0.id in ({2})"));
        query.addWhere(fragment("unused", " and a0.id = 0"));

        Object[] args = { new Integer(5), "it's", new Integer[] { new Integer(3), new Integer(7) } };
        query.execute(args, new String[] { "byIds", null, "byName" });

        assertEquals("BHRole a0", home.from);
        assertEquals("a0.id > 5 and a0.id in (3,7) and a0.name = 'it''s'", home.where);
    }

    private static WhereFragment fragment(String id, String where) {
        WhereFragment result = new WhereFragment();
        result.setId(id);
        result.setWhere(where);
        return result;
    }
}
