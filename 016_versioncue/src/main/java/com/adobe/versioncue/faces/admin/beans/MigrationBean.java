/*
 * Keeps the state of one project migration: the credentials entered for the old server, a map of
 * project list beans filed under string keys, and three flags for an unreachable server, a missing
 * plugin and failed migrations. Callers store lists with addProjectListBean and read them back
 * either by key or through the three typed getters, each of which looks up its own constant key.
 */
package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.faces.beans.BaseBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Javabean holding the state of a project migration
 */
public class MigrationBean extends BaseBean {

    public static final String BEAN_NAME = "migrationBean";
    public static final String VC2_PROJECTS = "vc2Projects";
    public static final String MIGRATED_PROJECTS = "migratedProjects";
    public static final String FAILED_PROJECTS = "failedProjects";

    /** vc2Password */
    private String vc2Password;

    /** vc2Username */
    private String vc2Username;

    /**
     * Keyed by VC2_PROJECTS, MIGRATED_PROJECTS, FAILED_PROJECTS or any other string a caller
     * passes; a second put under the same key replaces the first list.
     */
    private Map<String, MigrationProjectListBean> projectListBeans;

    private boolean serverUnreachable;

    private boolean pluginMissing;
    
    private boolean migrationFailures;
    
   
    public MigrationBean() {
        projectListBeans = new HashMap<String, MigrationProjectListBean>();
        // Credentials start as empty strings, not null, so the getters return text before any
        // input arrives.
        this.vc2Username = "";
        this.vc2Password = "";
    }

    public MigrationProjectListBean getProjectListBean(String key) {
        // Yields null for a key that was never added.
        return projectListBeans.get(key);
    }

    public void addProjectListBean(String key, MigrationProjectListBean projectListBean) {
        projectListBeans.put(key, projectListBean);
    }

    public MigrationProjectListBean getVc2ProjectListBean() {
        MigrationProjectListBean migrationProjectListBean = projectListBeans.get(VC2_PROJECTS);
        if (migrationProjectListBean == null) {
            // The fallback list is returned but not put into the map, so each call made without a
            // stored list gets a new empty bean, and anything added to it is not kept.
            migrationProjectListBean = new MigrationProjectListBean();
        }
        return migrationProjectListBean;
    }

    public MigrationProjectListBean getMigratedProjectListBean() {
        MigrationProjectListBean migrationProjectListBean = projectListBeans.get(MIGRATED_PROJECTS);
        if (migrationProjectListBean == null) {
            migrationProjectListBean = new MigrationProjectListBean();
        }
        return migrationProjectListBean;
    }

    public MigrationProjectListBean getFailedProjectListBean() {
        MigrationProjectListBean migrationProjectListBean = projectListBeans.get(FAILED_PROJECTS);
        if (migrationProjectListBean == null) {
            migrationProjectListBean = new MigrationProjectListBean();
        }
        return migrationProjectListBean;
    }

    public String getVc2Password() {
        return vc2Password;
    }

    public void setVc2Password(String vc2Password) {
        this.vc2Password = vc2Password;
    }

    public String getVc2Username() {
        return vc2Username;
    }

    public void setVc2Username(String vc2Username) {
        this.vc2Username = vc2Username;
    }

    public boolean isServerUnreachable() {
        return serverUnreachable;
    }

    public void setServerUnreachable(boolean serverUnreachable) {
        this.serverUnreachable = serverUnreachable;
    }

    public String getBeanName() {
        return BEAN_NAME;
    }

    public boolean isPluginMissing() {
        return pluginMissing;
    }

    public void setPluginMissing(boolean pluginMissing) {
        this.pluginMissing = pluginMissing;
    }

    public boolean isMigrationFailures() {
        return migrationFailures;
    }

    public void setMigrationFailures(boolean migrationFailures) {
        this.migrationFailures = migrationFailures;
    }
}
