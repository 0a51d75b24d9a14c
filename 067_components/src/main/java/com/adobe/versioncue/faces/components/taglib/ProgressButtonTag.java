package com.adobe.versioncue.faces.components.taglib;

import com.adobe.versioncue.faces.components.ProgressButton;
import com.adobe.versioncue.faces.components.utils.DefaultConfig;
import com.adobe.versioncue.faces.components.utils.ProgressJobFactory;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;

import org.apache.myfaces.taglib.html.HtmlCommandButtonTag;

/**
 * JSF-Tag implementation of {@link ProgressButton}. Tag-Attributes: <dl>
 * <dt>actionMessage</dt>
 * <dd>The message, that will be displayed during the action is executed, except
 * the action has set another status message with
 * com.adobe.versioncue.faces.components.progressbar.IProgressInfo.</dd>
 * <dt>cancelMessage</dt>
 * <dd>The message, that will be displayed, if the action has been canceled.</dd>
 * <dt>enableCancel</dt>
 * <dd>Display a cancel button during the action is executed.</dd>
 * </dl>
 */
public class ProgressButtonTag extends HtmlCommandButtonTag {

	private static final String DEFAULT_ACTION_MESSAGE = DefaultConfig
			.getProperty("ProgressButton.actionMessage");

	private static final String DEFAULT_CANCEL_MESSAGE = DefaultConfig
			.getProperty("ProgressButton.cancelMessage");

	private String actionMessage = DEFAULT_ACTION_MESSAGE;

	private String cancelMessage = DEFAULT_CANCEL_MESSAGE;

	private String enableCancel;

	/**
	 * setAction is overridden, so the inherited action stays unset and the action is bound only in
	 * setProperties.
	 */
	private String action;

	public String getComponentType() {
		return "ProgressButton";
	}

	public String getRendererType() {
		return "ProgressButtonRenderer";
	}

	protected void setProperties(UIComponent component) {
		super.setProperties(component);

		// The action must be a "#{...}" method reference; a literal outcome such as "save" is
		// rejected, and a missing action fails too, since isValueReference does not accept null.
		if (!isValueReference(action)) {
			throw new IllegalArgumentException("The 'action' of '"
					+ component.getClientId(FacesContext.getCurrentInstance())
					+ "' must be a method reference according "
					+ "to the IProgressJobFactory-implementation!");
		}
		// The parameter types come from ProgressJobFactory, so the referenced bean method must
		// have exactly that signature.
		final MethodBinding mb = FacesContext
				.getCurrentInstance()
				.getApplication()
				.createMethodBinding(
						action,
						ProgressJobFactory.getInstance()
								.getActionMethodParameters());
		((ProgressButton) component).setActionMethod(mb);
		// The two messages fall back to configured defaults; enableCancel has none.
		setStringProperty(component, "actionMessage", actionMessage);
		setStringProperty(component, "cancelMessage", cancelMessage);
		setBooleanProperty(component, "enableCancel", enableCancel);
	}

	public void setActionMessage(final String actionMessage) {
		this.actionMessage = actionMessage;
	}

	public void setCancelMessage(final String cancelMessage) {
		this.cancelMessage = cancelMessage;
	}

	public void setEnableCancel(final String enableCancel) {
		this.enableCancel = enableCancel;
	}

	public void setAction(final String action) {
		this.action = action;
	}

}
