package com.melmera.container.internal;

import java.util.HashMap;

/**
 * Repository of the project descriptions. Projects are made and looked up here, and registered
 * with the native engine once their classes and relationships are described.
 *
 */
public final class NativeRepository {

/**
 * Return the singleton repository.
 */
    public static final synchronized NativeRepository getInstance() {
        if (theNativeRepository == null) {
            theNativeRepository = new NativeRepository();
        }
        return theNativeRepository;
    } // getInstance()

/**
 * Return the project of the given name.
 *
 * @return the project, or null if none of that name was made.
 */
    public final synchronized NativeProjectDesc findProject(String projectName) {
        return (NativeProjectDesc) m_projects.get(projectName);
    }

/**
 * Make an empty project of the given name.
 *
 * @return the new project.
 * @throws ContainerException if a project of that name already exists.
 */
    public final synchronized NativeProjectDesc makeProject(String projectName)
        throws com.melmera.container.ContainerException {
        if (m_projects.containsKey(projectName)) {
            throw new com.melmera.container.ContainerException(
                "A project named \"" + projectName + "\" already exists");
        }
        NativeProjectDesc project = new NativeProjectDesc(projectName);
        m_projects.put(projectName, project);
        return project;
    }

/**
 * Register a project, with its classes, attributes, arcs and relationships, with the engine.
 *
 * @return true if the engine accepted the project.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean registerProject(NativeProjectDesc project)
        throws com.melmera.container.ContainerException;

// Constructor
    private NativeRepository()
    {
    }

    private final HashMap m_projects = new HashMap();

    private static NativeRepository theNativeRepository = null;
}
