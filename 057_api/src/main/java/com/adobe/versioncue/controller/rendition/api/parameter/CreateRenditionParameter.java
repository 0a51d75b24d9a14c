package com.adobe.versioncue.controller.rendition.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.rendition.IRecipe;

/**
 * Input parameter for
 * {@link com.adobe.versioncue.controller.rendition.api.IRenditionController#createRendition}.
 */
public class CreateRenditionParameter extends AbstractControllerParameter implements IControllerParameter {

	/**
	 * All four fields are final and set once in the constructor; the getters return them exactly
	 * as passed.
	 */
	private final IVersion source;

	private final IRecipe recipe;

	private final String renditionName;

	private final IAssetContainer target;

	/**
	 * Initializes the new {@link CreateRenditionParameter}.
	 */
	public CreateRenditionParameter(final IVersion source, final IRecipe recipe, final String renditionName,
			final IAssetContainer target, final ICustomParameter customParameter) {

		// Nothing is checked here; null arguments are stored as given and only rejected once
		// validate() runs.
		super(customParameter);
		this.source = source;
		this.recipe = recipe;
		this.renditionName = renditionName;
		this.target = target;
	}

	/**
	 * {@inheritDoc} Validates mandatory parameter.
	 */
	@Override
	public void validate() throws IllegalArgumentException {

		// Checked in this order, so when several values are null, the failure concerns the first
		// of source, recipe, target and renditionName.
		CallContract.checkNotNull(this.source, "source");
		CallContract.checkNotNull(this.recipe, "recipe");
		CallContract.checkNotNull(this.target, "target");
		CallContract.checkNotNull(this.renditionName, "renditionName");
	}

	/**
	 * {@inheritDoc} Returns the <em>com.adobe.versioncue</em> namespace.
	 */
	@Override
	public String[] getNamespaces() {

		// A fresh array is built on every call, so a caller changing its contents cannot affect
		// later results.
		final String[] namespaces = {"com.adobe.versioncue"};
		return namespaces;
	}

	/**
	 * Returns the {@link IVersion}, which will be processed during the rendition creation.
	 */
	public IVersion getSource() {

		return this.source;
	}

	/**
	 * Returns the {@link IRecipe}, which is responsible for the rendition creation.
	 */
	public IRecipe getRecipe() {

		return this.recipe;
	}

	/**
	 * Returns the rendition name.
	 */
	public String getRenditionName() {

		return this.renditionName;
	}

	/**
	 * Returns the target directory.
	 */
	public IAssetContainer getTarget() {

		return this.target;
	}
}
