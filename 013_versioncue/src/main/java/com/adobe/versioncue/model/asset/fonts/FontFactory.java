/*
 * Static entry points for creating font containers, fonts and font item references, and for
 * looking fonts up in a project. Each call is forwarded unchanged to the IFactory implementation
 * that ModelPlugin's factory manager returns at the moment of the call. The factory manager must
 * therefore provide a font factory before any method here is used. Any ModelException from the
 * implementation reaches the caller as is.
 */
package com.adobe.versioncue.model.asset.fonts;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;

public final class FontFactory {

    /**
     * Private, so the class is used only through its static methods.
     */
    private FontFactory() {
    }

    public static IMasterFontRootContainer createMasterFontRootContainer(String name, IUser owner) throws ModelException {
        return getInstance().createMasterFontRootContainer(name, owner);
    }

    public static IFontRootContainer createFontRootContainer(String name, IUser owner) throws ModelException {
		return getInstance().createFontRootContainer(name, owner);
	}

	public static IFontContainer createFontContainer(String name, IUser owner) throws ModelException {
		return getInstance().createFontContainer(name, owner);
	}	
		
	public static IFont createFont(String name, IUser owner) throws ModelException {
		return getInstance().createFont(name, owner);
	}
	
	public static IFontItemRef createFontItemRef(String name, IUser owner, IFontItem item) throws ModelException {
		return getInstance().createFontItemRef(name, owner, item);
	}
	
	public static IFont findByValue(IProject project, String searchValue) throws ModelException {
		return getInstance().findByValue(project, searchValue);
	}
	
	public static IFont[] findReferenced(IProject project) throws ModelException {
		return getInstance().findReferenced(project);
	}

	/**
	 * Resolves the implementation on every call instead of holding it in a field, so nothing here
	 * needs resetting if the factory manager supplies a different one.
	 */
	private static IFactory getInstance() {
		return ModelPlugin.getFactoryManager().getFontFactory();
	}
	
	/**
	 * Contract the registered implementation fulfils; each static method above maps one to one
	 * onto a method of the same name here.
	 */
	public static interface IFactory {
        public IMasterFontRootContainer createMasterFontRootContainer(String name, IUser owner) throws ModelException;

        public IFontRootContainer createFontRootContainer(String name, IUser owner) throws ModelException;

		public IFontContainer createFontContainer(String name, IUser owner) throws ModelException;
		
		public IFont createFont(String name, IUser owner) throws ModelException;
		
		public IFontItemRef createFontItemRef(String name, IUser owner, IFontItem item) throws ModelException;
		
		public IFont findByValue(IProject project, String searchValue) throws ModelException;
		
		public IFont[] findReferenced(IProject project) throws ModelException;
	}
}
