package com.melmera.ddc.metadata;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeProjectDesc;
import com.melmera.container.internal.NativeRepository;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Base for registering one project's metadata with the native container. Subclasses supply the
 * project name, the metadata classes, the relationships and the PDO-to-impl map.
 */
public abstract class MetadataManager {
	
	/** 
	 * Override this method to return your project name.
	 * @return The name of the project that you are registering
	 */
	public abstract String getProjectName();
	
	/**
	 * Override this method to return an array of all Metadata classes to be searched.
	 * 
	 * @return A an array of Metadata classes.
	 */
	public abstract Class[] getMetadataClasses();
	
	/**
	 * Override this method to register the persistent entities with the container.
	 * 
	 * @throws ContainerException
	 */
	protected abstract void registerRelationships() throws ContainerException;
	
	/**
	 * Override this method to register the pdo to impl class map with the container.
	 */ 
	protected abstract void registerPDOImplMap();

	/**
	 * This method will register the metadata with the container.
	 * 
	 */
	public void registerAllMetadata() throws ContainerException {
		
		// Registration runs at most once per instance. The flag is set only after every step
		// succeeds, so a failure partway leaves it false and a later call starts again.
		if (m_isRegistered)
			return;
		
		Class[] classes = getMetadataClasses();
		
		// Create a NativeProjectDesc for this project.
		createProject();
		
		// For each class 
		for (int i = 0; i < classes.length; i++)
			createClassDescription(classes[i]);
		
		// Relationships are registered only after every class description exists, and before the
		// project is validated and registered.
		registerRelationships();
		
		registerProject();
		
		// The PDO map is registered last, only after the native layer has accepted the project.
		registerPDOImplMap();
		
		m_isRegistered = true;
	}
	
	private final void initialize() {	
		m_isRegistered = false;
		m_project = null;
	}
	
	public MetadataManager() {
		initialize();
	}
	
	/**
	 * This method will create a NativeProjectDescription for the project. 
	 *
	 */
	private final void createProject() {
		// Reuses a project made by an earlier, failed attempt instead of looking it up again.
		if (m_project != null)
			return;
		
		NativeRepository repos = null;
		final String projectName = getProjectName();
		try {
			repos = NativeRepository.getInstance();
			
			// An existing project of the same name is reused. A new one is made only when none is
			// found.
			m_project = repos.findProject(projectName);
			
			if (m_project == null)
				m_project = repos.makeProject(projectName);
			
			if (m_project == null)
				throw new IllegalStateException("unable to create project \"" + projectName + '"');

		} catch (ContainerException ce) {
			// The ContainerException is not attached as the cause; only the project name reaches
			// the caller.
			throw new IllegalStateException("unable to create project \"" + projectName + '"');
		}
	}
	
	/** 
	 * This method will create a NativeClassDescription for the given Metadata castable class.
	 * 
	 * @param metadata The MetaData castable class for which you want to create a Class description.
	 */
	private final void createClassDescription(Class metadata) {
		Method createMethod = null;
		Object[] args = new Object[1];
		// classOf with wantClass false turns this array type name into its component type,
		// NativeProjectDesc. The result is cached in a static field.
		Class[] argsClass = new Class[] { nativeProjectDescClass != null ? nativeProjectDescClass :
			(nativeProjectDescClass = classOf("[Lcom.melmera.container.internal.NativeProjectDesc;", false))};
		
		// Call static void createClassDescription(NativeProjectDesc projectDesc).
		args[0] = m_project;
		try {
			// Each metadata class must declare a public static
			// createClassDescription(NativeProjectDesc). The null target passed to invoke requires
			// the method to be static.
			createMethod = metadata.getMethod("createClassDescription", argsClass);
			createMethod.invoke(null, args);
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException("unable to create class description for " + metadata.getName() + ": " + e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("unable to create class description for " + metadata.getName() + ": " + e);
		} catch (InvocationTargetException e) {
			// An exception thrown inside the metadata method arrives wrapped here, and only its
			// string form goes into the message.
			throw new IllegalStateException("unable to create class description for " + metadata.getName() + ": " + e);
		}
	}
	
	/**
	 * This method will register the NativeProjectDescription with the native container.
	 */
	private final void registerProject() {
		String projectName = null;
		NativeRepository nativeRep = null;
		try {
			nativeRep = NativeRepository.getInstance();
			
			projectName = m_project.getName();
			
			// Make sure the project is valid.
			if (!m_project.validate())
				throw new IllegalStateException("Could not validate project \"" + projectName + '"');
			
			// Register the project with the native layer.
			if (!nativeRep.registerProject(m_project))
				throw new IllegalStateException("Could not register project \"" + projectName + '"');
			
	
		} catch (ContainerException ce) {
			throw new IllegalStateException("Could not register project \"" + projectName + '"');
		}
	}
	
	/**
	 * Loads a class by name. With wantClass false it returns the component type, so an array type
	 * name yields its element class. A missing class becomes a NoClassDefFoundError with the
	 * original exception as its cause.
	 */
	static Class classOf(String name, boolean wantClass) {
		try {
			Class c = Class.forName(name);
			return wantClass ? c : c.getComponentType();
		} catch (ClassNotFoundException t) {
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(t);
		}
	}
	
	private boolean m_isRegistered;
	private NativeProjectDesc m_project;
	static Class nativeProjectDescClass;
}
