/*
 * Walks a status tree to collect payload objects of a wanted class, or to find the first leaf
 * status as the error to report. The payload collector unwraps each payload into an array: the
 * payload alone if it matches, an adaptable's model-object array, a raw object array, or the
 * payload wrapped; only elements of the accepted class are kept.
 */
package com.adobe.versioncue.ui.utils;

import com.adobe.versioncue.core.IAdaptable;
import com.adobe.versioncue.core.ICompositeStatus;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.IStatusVisitor;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.StatusVisitorAdapter;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.ui.UIPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This class helps to visit status
 */
public final class StatusVisitors {
	private StatusVisitors() {
		// only static methods
	}

	public static Object createFirstResultFromStatus(IStatus status,
			final Class acceptedClass) {
		List list = createResultsFromStatus(status, acceptedClass);
		if (!list.isEmpty()) {
			// Index 0 is the first match in the visitor's walk order.
			return list.get(0);
		}
		return null;
	}

	public static List createResultsFromStatus(IStatus status, final Class acceptedClass) {
		final List list = new ArrayList();
		status.accept(new IStatusVisitor() {
			public boolean visitCompositeStatus(ICompositeStatus status) {
				return true; // descend to children
			}

			public void visitStatus(IStatus status) {
				Object[] objs = getObjects(status);
				for (int i = 0; objs != null && i < objs.length; i++) {
					Object obj = objs[i];
					// Array and adapter results can hold other types, so each element is filtered
					// again here.
					if (acceptedClass.isAssignableFrom(obj.getClass())) {
						list.add(obj);
					}
				}
			}

			private Object[] getObjects(IStatus status) {
				Object o = status.getPayload();
				if (acceptedClass.isInstance(o)) {
					return new Object[] { o };
				} else if (o instanceof IAdaptable) {
					IAdaptable adaptor = (IAdaptable) o;
					IModelObject[] objs = adaptor
							.getAdapter(IModelObject[].class);
					// An adaptable payload with no model-object adapter contributes nothing.
					if (objs != null) {
						return objs;
					}
				} else if (o instanceof Object[]) {
					return (Object[]) o;
				} else if (o != null) {
					return new Object[] { o };
				}
				return new Object[0];
			}
		});

		return list;
	}

	public static String createFirstErrorMessageFromStatus(IStatus status) {
		IStatus firstErrorStatus = createFirstErrorFromStatus(status);
		// No null check is needed, since the called method always returns a status.
		return firstErrorStatus.getMessage();
	}

	public static IStatus createFirstErrorFromStatus(IStatus status) {

		final List msgs = new ArrayList();

		status.accept(new StatusVisitorAdapter() {
			public void visitStatus(IStatus status) {
				// A leaf is a non-composite status or a composite with no children; only the first
				// leaf collected is used.
				if (status.isCompositeStatus() == false) {
					msgs.add(status);
				} else if (status.isCompositeStatus() == true
						&& ((ICompositeStatus) status).getChildren().length == 0) {
					msgs.add(status);
				}

			}
		});

		if (msgs.size() > 0) {

			IStatus result = (IStatus) msgs.get(0);

			// The empty message is replaced by the localized fatal-error text for the module,
			// keeping severity, code and exception.
			if (result.getMessage().length() == 0) {

				// there is no error message
				// show a fatalError message
				Locale loc = (Locale) ProcessContextFilter.getSession()
						.getAttribute("org.apache.struts.action.LOCALE");
				String msg = UIPlugin.getInstance().getLocMessage(
						loc, "errors.fatalError",
						new String[] { result.getModule() });

				result = new Status(result.getModule(), result.getSeverity(),
						result.getCode(), msg, result.getException());
			}
			return result;
		}

		// With no leaf found, a status holding only the UI module name is returned.
		return new Status("com.adobe.versioncue.ui");

	}

}
