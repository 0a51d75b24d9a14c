/*
 * Splits an XMP path into namespace:property segments and hands each, in path order, to an
 * ISegmentProcessor; scanning keeps no state in the instance, so one shared instance serves every
 * caller.
 */
package com.adobe.versioncue.internal.metadata.search;

public class XMPPathScanner {

	private static XMPPathScanner instance;

	private XMPPathScanner() {
	}

	public static XMPPathScanner getInstance() {
		if (instance == null) {
			instance = new XMPPathScanner();
		}
		return instance;
	}

	private static final String NS_SIGNATUR = "http://";

	public void scan(ISegmentProcessor processor, String xmpPath)
			throws Exception {

		int nsStart = 0;
		int nsEnd = 0;
		int propEnd = 0;

		while (nsStart < xmpPath.length() && nsStart >= 0 && nsEnd >= 0) {
			nsStart = xmpPath.indexOf(NS_SIGNATUR, nsStart);
			nsEnd = nsStart >= 0 ? xmpPath.indexOf(':', nsStart
					+ NS_SIGNATUR.length()) : -1;

			if (nsStart >= 0 && nsEnd >= 0) {
				String nameSpace = xmpPath.substring(nsStart, nsEnd);
				propEnd = xmpPath.indexOf('/', nsEnd);
				propEnd = propEnd < 0 ? xmpPath.length() : propEnd;
				String propName = xmpPath.substring(nsEnd + 1, propEnd);

				int rawEnd = (propEnd + 1) <= xmpPath.length() ? propEnd + 1
						: propEnd;

				String rawPathSegment = xmpPath.substring(nsStart, rawEnd);

				processor.processPathSegment(nameSpace, propName, rawPathSegment);

				//set index for next cycle
				nsStart = propEnd + 1;
			} else {
				throw new IllegalStateException("Illegal format");
			}
		
		}

	}

	public static interface ISegmentProcessor {
		public void processPathSegment(String nameSpace, String propName,
				String rawSegment) throws Exception;
	}
}
