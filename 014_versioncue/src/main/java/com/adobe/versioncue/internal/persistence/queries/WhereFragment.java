package com.adobe.versioncue.internal.persistence.queries;

/**
 * An optional part of the where clause of a {@link FindByJoinXQuery}, appended when the query is
 * run with its id among the options.
 */
public class WhereFragment {

    private String id;
    private String where;

    public void setId(String theId) {
        assert theId != null : "theId != null";
        this.id = theId;
    }

    public String getId() {
        return this.id;
    }

    public void setWhere(String whereClause) {
        assert whereClause != null : "whereClause != null";
        this.where = whereClause;
    }

    public String getWhere() {
        return this.where;
    }
}
