/*
 * Static facade for creating generic root containers, generic containers and generic item
 * references. Each method forwards its arguments to the IFactory returned by ModelPlugin's factory
 * manager, which is looked up anew on every call.
 */
package com.adobe.versioncue.model.asset.generic;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;

public final class GenericAssetFactory {

	private GenericAssetFactory() {
	}

	public static IGenericRootContainer createGenericRootContainer(String name, IUser owner) throws ModelException {
		return getInstance().createGenericRootContainer(name, owner);
	}

	/**
	 * Unlike the other two creators, this one takes no name, only the owner.
	 */
	public static IGenericContainer createGenericContainer(IUser owner) throws ModelException {
		return getInstance().createGenericContainer(owner);
	}

	public static IGenericItemRef createGenericItemRef(String name, IUser owner, IAsset item) throws ModelException {
		return getInstance().createGenericItemRef(name, owner, item);
	}

	private static IFactory getInstance() {
		return ModelPlugin.getFactoryManager().getGenericAssetFactory();
	}

	/**
	 * Implementation contract behind the static methods, with one method for each static call.
	 */
	public static interface IFactory {
		public IGenericRootContainer createGenericRootContainer(String name, IUser owner) throws ModelException;

		public IGenericContainer createGenericContainer(IUser owner) throws ModelException;

		public IGenericItemRef createGenericItemRef(String name, IUser owner, IAsset item) throws ModelException;
	}
}
