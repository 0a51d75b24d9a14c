/*
 * Builds a project list for the migration pages from ProjectInfo records. Each record is turned
 * into a MigrationProjectBean and kept with its source in two parallel lists, so the bean at a
 * given position matches the info at the same position. The bean class and sort field go to the
 * ProjectListBean constructor, and getUpdatedList exposes the bean list. The checked-project
 * methods filter the sorted list and map the chosen beans back to their ProjectInfo through those
 * shared positions.
 */
package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.controller.migration.ProjectInfo;
import com.adobe.versioncue.faces.components.utils.BeanSortedList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Javabean for a project list.
 */
public class MigrationProjectListBean extends ProjectListBean {

    public static final String BEAN_NAME = "MigrationProjectListbean";
    public static final String DEFAULT_COMPAREFIELD = "currentName";

    /** list */
    private List<MigrationProjectBean> projectBeans;
    /**
     * Parallel to projectBeans: entry i here is the source of bean i, and only addProject appends
     * to either list, which keeps the positions aligned.
     */
    private List<ProjectInfo> projectInfos;
    private boolean projectsRenamed = false;
    
    public MigrationProjectListBean() {
        super(BEAN_NAME, MigrationProjectBean.class, DEFAULT_COMPAREFIELD);
        this.projectBeans = new ArrayList<MigrationProjectBean>();
        this.projectInfos = new ArrayList<ProjectInfo>();
    }
    
    /**
     * Constructor
     * @param projectInfos ProjectInfo[]
     */
    public MigrationProjectListBean(ProjectInfo[] projectInfos) {
        this();
        // A null array leaves both lists empty instead of failing.
        if (projectInfos != null) {
            for (int i = 0; i < projectInfos.length; i++) {
                MigrationProjectBean bean = makeProjectBean(projectInfos[i]);
                this.addProject(bean, projectInfos[i]);
            }
        }
    }
    
    /**
     * Create a MigrationProjectBean from a ProjectInfo object
     * @param projectInfo ProjectInfo
     * @return a MigrationProjectBean
     */
    public MigrationProjectBean makeProjectBean(ProjectInfo projectInfo) {
        // create a migration project bean
        MigrationProjectBean bean = new MigrationProjectBean();
        bean.setId(projectInfo.getId());
        bean.setAuthRequired(projectInfo.isAuthorizationRequired());
        bean.setCreationDate(projectInfo.getCreationDate());
        bean.setCreationUser(projectInfo.getCreationUserDisplayname());
        // Set to true for every project, whatever the ProjectInfo holds.
        bean.setCs2Compatible(true);
        bean.setCurrentName(projectInfo.getName());
        bean.setDiskUsage(projectInfo.getDiskUsage());
        bean.setLockProtection(projectInfo.isLockProtected());
        bean.setSharing(projectInfo.isShared());
        return bean;
    }
    
    /**
     * Adds a project to this list
     * @param bean MigrationProjectBean
     * @param projectInfo ProjectInfo
     */
    public void addProject (MigrationProjectBean bean, ProjectInfo projectInfo) {
        projectBeans.add(bean);
        projectInfos.add(projectInfo);
    }

    @Override
    public synchronized List getUpdatedList() {
        // Returns the internal list itself, so changes made by the caller reach this bean.
        return projectBeans;
    }
    
    
    public int getSize(){
        return projectInfos.size();
    }

    /**
     * Returns the checked projects.
     * @return list of the checked project beans
     */
    public BeanSortedList getCheckedProjectBeans(){
        BeanSortedList allProjects = getList();
        // Reuses the full list's comparator so the checked subset sorts the same way.
        BeanSortedList checkedProjects = new BeanSortedList(allProjects.getComparator());
        
        Iterator it = allProjects.iterator();
        while(it.hasNext()){
            MigrationProjectBean pb = (MigrationProjectBean)it.next();
            if(pb.isChecked()){
                checkedProjects.add(pb);
            }
        }
        return checkedProjects;
    }
    
    /**
     * Returns the ProjectInfo of the checked projects
     * @return  List of ProjectInfo
     */
    public List<ProjectInfo> getCheckedProjectInfos(){
        List<ProjectInfo> infos = new ArrayList<ProjectInfo>();
            
        Iterator iter = getCheckedProjectBeans().iterator();
        while(iter.hasNext()){
            ProjectBean projectBean = (ProjectBean) iter.next();
            // indexOf finds the first equal position in projectBeans, and that position picks the
            // matching info; for example, a checked bean stored third yields projectInfos.get(2).
            // A bean that is not in projectBeans gives -1, and get then throws
            // IndexOutOfBoundsException.
            infos.add(this.projectInfos.get(this.projectBeans.indexOf(projectBean)));
        }
        
        return infos;
    }

    public boolean isProjectsRenamed() {
        return projectsRenamed;
    }

    public void setProjectsRenamed(boolean projectsRenamed) {
        this.projectsRenamed = projectsRenamed;
    }
}
