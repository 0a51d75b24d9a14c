/*
 * Serves, as plain text, a JavaScript program that defines a SOAP-backed annotation store,
 * DMSSoapAnnotStore, and ends by assigning a new instance of it to this.driver. Each request first
 * runs a fmt:setBundle tag. It then reads the AUTH, docId and verNum parameters, builds a server
 * root URL and stores all four values as page attributes. Pooled c:out handlers write those values
 * into the script between fixed chunks of script text. The two handler pools are created in
 * _jspInit, shared by every request and released in _jspDestroy. If any tag ends with SKIP_PAGE,
 * the service method returns at once and the script is sent cut short.
 */
package com.adobe.versioncue.web;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Each request re-emits the same script with only the spliced request values differing, so the
 * script text itself is the main thing to keep consistent when editing.
 */
public final class collab_002ddriver_jsp extends HttpJspBase implements JspSourceDependent 
{
	/**
	 * Tag library descriptors this page uses, kept in one static list shared by all instances so
	 * the container can track what the page depends on.
	 */
	private static java.util.Vector dependants;

	static { 
		// Capacity 2 matches the two descriptors added below; adding more only makes the vector
		// grow.
		dependants = new java.util.Vector(2);
		dependants.add("/WEB-INF/tld/c.tld");
		dependants.add("/WEB-INF/tld/fmt.tld");
	}
	
	public java.util.List getDependants() 
	{
		// Returns the same static vector on every call rather than a new list.
		return dependants;
	}

	/**
	 * Pool of fmt:setBundle handlers; setBundle borrows from it and returns the handler when the
	 * tag does not skip the page.
	 */
	private org.apache.jasper.runtime.TagHandlerPool setBundleBasenamePool;
	/**
	 * Pool of c:out handlers shared by all five out* methods, so one pool serves every spliced
	 * value.
	 */
	private org.apache.jasper.runtime.TagHandlerPool outValuePool;

	/**
	 * Must run before any request: the out* and setBundle methods call get on these pools, which
	 * would fail on a null field.
	 */
	public void _jspInit() {
		// Both pools are built from the same servlet config, which supplies the pool settings.
		setBundleBasenamePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		outValuePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases the pooled handlers when the servlet is taken out of service; no request may use
	 * the pools after this.
	 */
	public void _jspDestroy() {
		setBundleBasenamePool.release();
		outValuePool.release();
	}

	/**
	 * Writes the script in a fixed order; the spliced values land inside JavaScript string
	 * literals, so each out* call must sit between the matching quote characters in the
	 * surrounding chunks.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException {

		// Everything starts as null so the catch and finally blocks can tell how far setup got
		// before a failure.
		javax.servlet.jsp.JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		javax.servlet.ServletContext application = null;
		javax.servlet.ServletConfig config = null;
		javax.servlet.jsp.JspWriter out = null;
		// Holds a reference to this servlet under the standard JSP name for the page object.
		Object page = this;
		javax.servlet.jsp.JspWriter _jspx_out = null;
		javax.servlet.jsp.PageContext _jspx_page_context = null;


		try {

	  _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
	  // The content type must be set before the page context and writer exist; text/plain sends
	  // the script as raw text to the client that evaluates it.
	  response.setContentType("text/plain");
	  // Arguments mean no error page URL, no session, an 8192-character buffer and auto-flush, so
	  // output beyond the buffer size is flushed to the client as it goes.
	  pageContext = _jspxFactory.getPageContext(this, request, response,
				null, false, 8192, true);
	  _jspx_page_context = pageContext;
	  application = pageContext.getServletContext();
	  config = pageContext.getServletConfig();
	  out = pageContext.getOut();
	  // Saved so the catch block can restore the page's own writer even if a tag had swapped in a
	  // nested one.
	  _jspx_out = out;

      out.write("\r\n" +
                "\r\n" +
                "\r\n" +
                "\r\n" +
                "\r\n" +
                "");
      // A true result means the bundle tag asked to skip the rest of the page; returning here
      // still runs the finally block that releases the page context.
      if (setBundle(_jspx_page_context)) {
       return;
    };
      out.write("\r\n" +
                "\r\n");
      // getParameter returns null for an absent parameter; page-scope setAttribute with a null
      // value removes the attribute, so the matching c:out then writes nothing and the script gets
      // an empty quoted string.
      String authenticationString = request.getParameter("AUTH");
      pageContext.setAttribute("authenticationString",authenticationString);
      // docId and verNum are only passed through; nothing here checks their format.
      String docId = request.getParameter("docId");
      pageContext.setAttribute("docId",docId);
      String verNum = request.getParameter("verNum");
      pageContext.setAttribute("verNum",verNum);
      String serverRoot = request.getScheme() + "://"
		+ request.getServerName()
		+ (request.getServerPort() == 80 ?
		   "" : ":" + request.getServerPort())
		+ request.getContextPath();
    // Stored as a page attribute so the EL expression ${serverRoot} in outServerRoot can resolve
    // it.
    pageContext.setAttribute("serverRoot",serverRoot);
      // Emits a top-level dump helper that prints a value or, for objects, recursively prints each
      // key with its type, then opens the DMSSoapAnnotStore constructor; the numbered
      // console.println markers let a reader follow how far construction got in the client
      // console.
      out.write("\r\n" +
                "\r\n" +
                " \r\n" +
                "function dump(r)\r\n" +
                "{\r\n" +
                "\tif (typeof(r) != \"object\") \r\n" +
                "\t{ \r\n" +
                "\t\tconsole.println(r); \r\n" +
                "\t} \r\n" +
                "\telse \r\n" +
                "\t{\r\n" +
                "\t\tfor(var i in r)\r\n" +
                "\t\t{\r\n" +
                "\t\t\tconsole.println(i + \" {\" + typeof(r[i]) + \"}\"); \r\n" +
                "\t\t\tdump(r[i]);\r\n" +
                "\t\t}\r\n" +
                "\t}\r\n" +
                "}\r\n" +
                "\r\n" +
                "function DMSSoapAnnotStore()\r\n" +
                "{\r\n" +
                " \tconsole.println(\"**1**\");\r\n" +
                " \t\r\n" +
                "\tthis.doc = null;\r\n");
      // settings is opened as a string literal here; the server root and auth value written next
      // complete the SOAP endpoint URL used by every request in the script.
      out.write("\tthis.user = Collab.user;\r\n" +
                "\tthis.settings = \"");
      // Writes the server root, with XML special characters escaped by c:out, inside the open
      // quote.
      if (outServerRoot(_jspx_page_context)) {
      return;
    };
      out.write("\" + \r\n" +
                "\t\t\t\"/services/CommentServer?AUTH=\" + \r\n" +
                "\t\t\t\"");
      // First of two places the auth value is written; outAuthInit writes it again inside init.
      if (outAuth(_jspx_page_context)) {
      return;
    };
      // Closes settings and sets the element names used by Serialize, the once-only doc info flag
      // and the session header holder. getURLParameter splits on '&' and compares the text before
      // each first '=': for "a=1&b=2" and "b" it returns "2", and it returns null when no key
      // matches. The chunk ends partway into init, leaving docId's quote open.
      out.write("\";\r\n" +
                "\tthis.LWAnnotationName = \"LWAnnotation\";\r\n" +
                "\tthis.HWAnnotationName = \"HWAnnotation\";\r\n" +
                "\tthis.AnnotationRefName = \"AnnotationRef\";\r\n" +
                "\tthis.bSentDocInfo = false;\r\n" +
                "\tthis.oSessionHeader = {};\r\n" +
                "\tthis.collabUser = {};\r\n" +
                "\tthis.docId = null;\r\n" +
                "\tthis.verNum = null;\r\n" +
                "\tthis.url = null;\r\n" +
                "\tthis.title = null;\r\n" +
                "\t\r\n" +
                " \tconsole.println(\"**2**\");\r\n" +
                " \t\r\n" +
                " \tthis.getURLParameter = function (url, paramName) \r\n" +
                "\t{ \r\n" +
                "\t\tvar pairs = url.split(\"&\"); \r\n" +
                "\t\t\r\n" +
                "\t\tfor (var i=0; i<pairs.length; i++) \r\n" +
                "\t\t{ \r\n" +
                "\t\t\tvar keyName = pairs[i].substring(0, pairs[i].indexOf('='));\r\n" +
                "\t\t\tif (keyName == paramName)\r\n" +
                "\t\t\t\treturn pairs[i].substring(pairs[i].indexOf('=') + 1);\r\n" +
                "\t\t}\r\n" +
                "\t\t\r\n" +
                "\t\treturn null;\r\n" +
                "\t}\r\n" +
                " \t\r\n" +
                "\tthis.init = function (doc, user, settings, id)\r\n" +
                "\t{\r\n" +
                "\t\tthis.doc = doc;\r\n" +
                "\t\tthis.user = user;\r\n" +
                "\t\tthis.collabId = this.doc.Collab.docId;\r\n" +
                "\t\tthis.docId = \"");
      // init takes docId from this request's parameter, not from the document, while collabId
      // comes from the document's Collab object.
      if (outDocId(_jspx_page_context)) {
      return;
    };
      // Closes the docId literal and opens verNum's, which is filled from the request parameter in
      // the same way.
      out.write("\";\r\n" +
                "\t\tthis.verNum = \"");
      if (outVerNum(_jspx_page_context)) {
      return;
    };
      // url and title are read from the document object handed to init, so they reflect the open
      // document rather than the request.
      out.write("\";\r\n" +
                "\t\tthis.url = this.doc.URL;\r\n" +
                "\t\tthis.title = this.doc.info.title;\r\n" +
                "\t\tthis.authenticationString = \"");
      // The auth value is written a second time, here into the authenticationString property set
      // by init.
      if (outAuthInit(_jspx_page_context)) {
      return;
    };
      // When an identity object is passed, its display name and email fill collabUser and
      // Collab.whitman. The DocLitAnnotEnumerator defaults a null or undefined list to an empty
      // array. Its next() returns the deserialized entry at index n and then increments n, and
      // returns false once n reaches the list length. For two entries, next() yields entries 0 and
      // 1 and then false.
      out.write("\";\r\n" +
                "\r\n" +
                "\t\tif(typeof id != \"undefined\")\r\n" +
                "\t\t{\r\n" +
                "\t\t\tthis.collabUser.fullName = id.displayName;\r\n" +
                "\t\t\tthis.collabUser.email = id.email;\r\n" +
                "\t\t\tCollab.whitman = {identity: {fullName: id.displayName , email: id.email}};\r\n" +
                "\t\t}\r\n" +
                "\t\t\r\n" +
                "\t\tconsole.println(\"DOCID = \" + this.docId);\r\n" +
                "\t\tconsole.println(\"URL = \" + this.url);\r\n" +
                "\t\tconsole.println(\"TITLE=\" + this.title);\t\r\n" +
                "\r\n" +
                "\t\tvar offset = settings.lastIndexOf('/');\r\n" +
                "\t\tvar service = \"/services/CommentServer\";\r\n" +
                "\t\t//this.settings = settings.substring(0, offset) + service;\r\n" +
                "\t};\r\n" +
                "\r\n" +
                " \tconsole.println(\"**3**\");\r\n" +
                "\t\r\n" +
                "\tthis.DocLitAnnotEnumerator = function (instance, annots)\r\n" +
                "\t{\r\n" +
                "\t\tif ((annots == null) || (typeof annots == \"undefined\"))\r\n" +
                "\t\t{\r\n" +
                "\t\t\tconsole.println(\"info: no annots defined for DocLitAnnotEnumerator\");\r\n" +
                "\t\t\tannots = new Array;\r\n" +
                "\t\t}\r\n" +
                "\t\tthis.annots = annots;\r\n" +
                "\t\tthis.n = 0;\r\n" +
                "\t\tthis.collab = instance;\r\n" +
                "\r\n" +
                "\t\tthis.next = function ()\r\n" +
                "\t\t{\r\n" +
                "\t\t\tif(typeof this.annots == \"undefined\") return false;\r\n" +
                "\t\t\treturn this.annots.length > this.n ? \r\n" +
                "\t\t\t\tthis.Deserialize(this.annots[this.n++]) : \r\n" +
                "\t\t\t\tfalse;\r\n");
      // The enumerator's Deserialize builds a light record of author, parsed date, name, integer
      // page and type, leaving out contents and binary data. AnnotDataStream maps an annotation
      // type to a function naming the property that holds its binary data: FSCosObj for file
      // attachments and SCosObj for sounds. Stamps get APCosObj only when their AP value starts
      // with '#', and null otherwise.
      out.write("\t\t}\r\n" +
                "\r\n" +
                "\t\tthis.Deserialize = function (annot)\r\n" +
                "\t\t{\r\n" +
                "\t\t\tvar ns = 'http://ns.adobe.com/CommentServer/';\r\n" +
                "\t\t\tannot = this.collab.stripNS(annot, ns);\r\n" +
                "\r\n" +
                "\t\t\tfor(var i in annot) console.println(\"PS: \" + i + \" // \" + annot[i]);\r\n" +
                "\t\t\tconsole.println(\"Mod Date: \" + annot.modDate);\r\n" +
                "\r\n" +
                "\t\t\tvar result = \r\n" +
                "\t\t\t{\r\n" +
                "\t\t\t\tauthor: annot.author,\r\n" +
                "\t\t\t\tmodDate: this.collab.parseISO(annot.modDate),\r\n" +
                "\t\t\t\tname: annot.name,\r\n" +
                "\t\t\t\tpage: parseInt(annot.page),\r\n" +
                "\t\t\t\ttype: annot.type\r\n" +
                "\t\t\t}\r\n" +
                "\r\n" +
                "\t\t\tfor(var i in result)\r\n" +
                "\t\t\t{\r\n" +
                "\t\t\t\tconsole.println(\"Deserialize result.\" + i + \" = \\\"\" + result[i] + \"\\\"\");\r\n" +
                "\t\t\t}\r\n" +
                "\t\t\tconsole.println(\"return result\");\r\n" +
                "\t\t\t\r\n" +
                "\t\t\treturn result;\r\n" +
                "\t\t}\r\n" +
                "\t};\r\n" +
                "\r\n" +
                " \tconsole.println(\"**4**\");\r\n" +
                "\r\n" +
                "\tthis.AnnotDataStream =\r\n" +
                "\t{\r\n" +
                "\t\tFileAttachment:\tfunction (p) { return \"FSCosObj\" },\r\n" +
                "\t\tSound: function(p) { return \"SCosObj\" },\r\n" +
                "\t\tStamp: function(p) { return /^\\#/.exec(p.AP) ? \"APCosObj\" : null }\r\n" +
                "\t};\r\n" +
                "\r\n" +
                " \tconsole.println(\"**5**\");\r\n" +
                "\r\n" +
                "\t/* returns the data fork for an annot */\r\n" +
                "\tthis.GetAnnotData = function (annot)\r\n" +
                "\t{\r\n" +
                "\t};\r\n" +
                "\r\n" +
                " \tconsole.println(\"**6**\");\r\n");
      // Serialize uses the element name as soapName. For AnnotationRefName it skips author, date
      // and type, so delete references carry only name and page. Full HWAnnotation records also
      // get rich contents as XML, plain text, reply and state fields, and the annotation's own JS
      // source.
      out.write("\r\n" +
                "\tthis.Serialize = function (annot, type)\r\n" +
                "\t{\r\n" +
                "\t\tvar result = new Object;\r\n" +
                "\r\n" +
                "\t\t/* In doc/lit the name is the type */\r\n" +
                "\t\tresult.soapName = type;\r\n" +
                "\r\n" +
                "\t\t/* Common fields */\r\n" +
                "\t\tif(type != this.AnnotationRefName)\r\n" +
                "\t\t{\r\n" +
                "\t\t\tif(typeof annot.author != \"undefined\")\r\n" +
                "\t\t\t\tresult.author = annot.author;\r\n" +
                "\r\n" +
                "\t\t\tif(typeof annot.modDate != \"undefined\")\r\n" +
                "\t\t\t\tresult.modDate = this.toISO(annot.modDate);\r\n" +
                "\r\n" +
                "\t\t\tif(typeof annot.type != \"undefined\")\r\n" +
                "\t\t\t\tresult.type = annot.type;\r\n" +
                "\t\t}\r\n" +
                "\r\n" +
                "\t\tresult.name = annot.name;\r\n" +
                "\t\tresult.page = annot.page;\r\n" +
                "\r\n" +
                "\t\tif(type == this.HWAnnotationName)\r\n" +
                "\t\t{\r\n" +
                "\t\t\t/* These fields are exposed to the \r\n" +
                "\t\t\t   SOAP Service as attributes */\r\n" +
                "\t\t\tresult.contents = util.spansToXML(annot.richContents);\r\n" +
                "\t\t\tresult.plainContents = annot.contents;\r\n" +
                "\t\t\tresult.readOnly = annot.readOnly;\r\n" +
                "\t\t\tresult.inReplyTo = annot.inReplyTo;\r\n" +
                "\t\t\tresult.state = annot.state;\r\n" +
                "\t\t\tresult.stateModel = annot.stateModel;\r\n" +
                "\r\n" +
                "\t\t\t/* Get the JS source for this annot */\r\n" +
                "\t\t\tresult.source = annot.toSource();\r\n" +
                "\r\n" +
                "\t\t\t/* Get the binary data information */\r\n");
      // Binary data is attached only when the type has an AnnotDataStream entry and that entry
      // returns a property name. The COS object is then turned into a stream and base64-encoded
      // into result.data. stripSpaces trims leading and trailing non-word characters, not just
      // spaces, and returns "" for undefined. parseISO reads only YYYY-MM-DDThh:mm:ss as UTC and
      // ignores fractions or zone text. The month is reduced by one because script Date months
      // count from zero.
      out.write("\t\t\tvar prop = this.AnnotDataStream[annot.type];\r\n" +
                "\t\t\tif(prop)\r\n" +
                "\t\t\t{\r\n" +
                "\t\t\t\tprop = prop(annot);\r\n" +
                "\t\t\t\tif(prop)\r\n" +
                "\t\t\t\t{\r\n" +
                "\t\t\t\t\tvar stm = Collab.cosObj2Stream(annot[prop]);\r\n" +
                "\t\t\t\t\tresult.data = SOAP.streamEncode(stm, \"base64\");\r\n" +
                "\t\t\t\t}\r\n" +
                "\t\t\t}\r\n" +
                "\t\t}\r\n" +
                "\t\treturn result;\r\n" +
                "\t};\r\n" +
                "\r\n" +
                " \tconsole.println(\"**7**\");\r\n" +
                "\r\n" +
                "\tthis.stripSpaces = function (str)\r\n" +
                "\t{\r\n" +
                "\t\tif(typeof str == \"undefined\") return \"\";\r\n" +
                "\t\telse return (str.replace(/^\\W+/,'')).replace(/\\W+$/,'');\r\n" +
                "\t};\r\n" +
                "\r\n" +
                " \tconsole.println(\"**8**\");\r\n" +
                "\r\n" +
                "\tthis.parseISO = function (s)\r\n" +
                "\t{\r\n" +
                "\t\tconsole.println(\"Parse ISO Date: \" + s);\r\n" +
                "\t\tvar B = /^(\\d\\d\\d\\d)-(\\d\\d)-(\\d\\d)T(\\d\\d):(\\d\\d):(\\d\\d)/;\r\n" +
                "\t\tvar result = s.match(B);\r\n" +
                "\t\tvar d = new Date();\r\n" +
                "\t\td.setUTCFullYear(result[1], result[2] - 1, result[3]);\r\n" +
                "\t\td.setUTCHours(result[4]);\r\n" +
                "\t\td.setUTCMinutes(result[5]);\r\n" +
                "\t\td.setUTCSeconds(result[6]);\r\n" +
                "\t\treturn d;\r\n" +
                "\t};\r\n" +
                "\r\n" +
                " \tconsole.println(\"**9**\");\r\n" +
                "\r\n" +
                "\tthis.toISO = function (d)\r\n" +
                "\t{\r\n" +
                "\t\treturn d.getUTCFullYear() + \"-\" + \t\t\t\t\t/* ISO Year */\r\n" +
                "\t\t\t\tthis.isoNum(d.getUTCMonth() + 1) + \"-\" + \t/* ISO Month */\r\n");
      // Completes toISO, which always appends Z because every part comes from the UTC getters.
      // isoNum pads values under 10, so 7 becomes "07" while 12 stays the number 12. stripNS
      // rebuilds objects recursively and removes the namespace prefix from keys that start with
      // it, so ns + "author" becomes "author". Non-objects come back unchanged. getHeader reads
      // the session id that SOAP.request stored in oSessionHeader under the namespace joined
      // directly to the name, and sends it back under the namespace, a colon and the name.
      out.write("\t\t\t\tthis.isoNum(d.getUTCDate()) + \"T\" + \t\t/* ISO Date */\r\n" +
                "\t\t\t\tthis.isoNum(d.getUTCHours()) + \":\" +\t\t/* ISO Hours */\r\n" +
                "\t\t\t\tthis.isoNum(d.getUTCMinutes()) + \":\" +\t\t/* ISO Minutes */\r\n" +
                "\t\t\t\tthis.isoNum(d.getUTCSeconds()) + \"Z\";\t\t/* ISO Seconds */\r\n" +
                "\t};\r\n" +
                "\r\n" +
                " \tconsole.println(\"**10**\");\r\n" +
                "\r\n" +
                "\tthis.isoNum = function (n)\r\n" +
                "\t{\r\n" +
                "\t\tif(n < 10) return \"0\" + n;\r\n" +
                "\t\telse return n;\r\n" +
                "\t};\r\n" +
                "\r\n" +
                " \tconsole.println(\"**11**\");\r\n" +
                "\r\n" +
                "\tthis.stripNS = function (obj, ns)\r\n" +
                "\t{\r\n" +
                "\t\tif(typeof obj == \"object\")\r\n" +
                "\t\t{\r\n" +
                "\t\t\tvar result = new Object;\r\n" +
                "\r\n" +
                "\t\t\tfor(var i in obj)\r\n" +
                "\t\t\t{\r\n" +
                "\t\t\t\tif(i.indexOf(ns) == 0)\r\n" +
                "\t\t\t\t{\r\n" +
                "\t\t\t\t\tvar str = i.substr(ns.length);\r\n" +
                "\t\t\t\t\tresult[str] = this.stripNS(obj[i], ns);\r\n" +
                "\t\t\t\t}\r\n" +
                "\t\t\t\telse result[i] = this.stripNS(obj[i], ns);\r\n" +
                "\t\t\t}\r\n" +
                "\r\n" +
                "\t\t\treturn result;\r\n" +
                "\t\t} else return obj;\r\n" +
                "\t};\r\n" +
                "\r\n" +
                " \tconsole.println(\"**12**\");\r\n" +
                "\r\n" +
                "\tthis.getHeader = function()\r\n" +
                "\t{\r\n" +
                "\t\tvar NS = \"http://xml.apache.org/axis/session\";\r\n" +
                "\t\tvar sessionID = \"sessionID\";\r\n" +
                "\r\n" +
                "\t\tvar oResult = {};\r\n" +
                "\t\tif(typeof this.oSessionHeader != \"undefined\")\r\n" +
                "\t\t{\r\n" +
                "\t\t\tvar val = this.oSessionHeader[NS + sessionID];\r\n");
      // The store's full Deserialize first rebuilds the annotation by evaluating the source text
      // that Serialize sent, then overwrites the common fields from the record. Rich contents come
      // from util.xmlToSpans, and a failure there is only logged. Any other exception is logged
      // and the function returns undefined, which callers such as complete skip.
      out.write("\t\t\tif(typeof val != \"undefined\")\r\n" +
                "\t\t\t\toResult[NS + \":\" + sessionID] = val;\r\n" +
                "\t\t}\r\n" +
                "\t\treturn oResult;\r\n" +
                "\t};\r\n" +
                "\r\n" +
                " \tconsole.println(\"**13**\");\r\n" +
                "\r\n" +
                "\tthis.Deserialize = function (annot)\r\n" +
                "\t{\r\n" +
                "\t\ttry\r\n" +
                "\t\t{\r\n" +
                "\t\t\tvar ns = 'http://ns.adobe.com/CommentServer/';\r\n" +
                "\t\t\tannot = this.stripNS(annot, ns);\r\n" +
                "\r\n" +
                "\t\t\tvar result = new Object;\r\n" +
                "\r\n" +
                "\t\t\tconsole.println(annot.source);\r\n" +
                "\t\t\tif(annot.source != \"undefined\" && annot.source.len != 0)\r\n" +
                "\t\t\t{\r\n" +
                "\t\t\t\tresult = eval(annot.source);\r\n" +
                "\t\t\t}\r\n" +
                "\t\t\t\t\r\n" +
                "\t\t\t/* Common fields */\r\n" +
                "\t\t\tresult.author = annot.author;\r\n" +
                "\t\t\tresult.modDate = this.parseISO(annot.modDate);\r\n" +
                "\t\t\tresult.name = annot.name;\r\n" +
                "\t\t\tresult.page = parseInt(annot.page);\r\n" +
                "\t\t\tresult.type = annot.type;\r\n" +
                "\r\n" +
                "\t\t\t/* These fields are exposed to the \r\n" +
                "\t\t\t   SOAP Service as attributes */\r\n" +
                "\r\n" +
                "\t\t\ttry\r\n" +
                "\t\t\t{\r\n" +
                "\t\t\t\tconsole.println(annot.contents);\r\n" +
                "\t\t\t\tresult.richContents = util.xmlToSpans(annot.contents);\r\n" +
                "\t\t\t\tconsole.println(result.richContents);\r\n" +
                "\t\t\t} catch(e) {\r\n" +
                "\t\t\t\tconsole.println(\"EXCEPTION - Deserialize xmlToSpans: \" + e);\r\n" +
                "\t\t\t}; \r\n" +
                "\r\n" +
                "\t\t\tresult.readOnly = annot.readOnly;\r\n");
      // Reply and state fields are copied only when stripSpaces leaves text. For types with a data
      // stream, the base64 data is decoded into a COS object. The property name is chosen from the
      // rebuilt result, since a stamp's choice depends on its AP value. A decode failure is logged
      // and the annotation is kept without its data.
      out.write("\r\n" +
                "\t\t\tif(this.stripSpaces(annot.inReplyTo).length > 0)\r\n" +
                "\t\t\t\tresult.inReplyTo = annot.inReplyTo;\r\n" +
                "\r\n" +
                "\t\t\tif(this.stripSpaces(annot.state).length > 0)\r\n" +
                "\t\t\t\tresult.state = annot.state;\r\n" +
                "\r\n" +
                "\t\t\tif(this.stripSpaces(annot.stateModel).length > 0)\r\n" +
                "\t\t\t\tresult.stateModel = annot.stateModel;\r\n" +
                "\r\n" +
                "\t\t\t/* Get the binary data information */\r\n" +
                "\t\t\tvar prop = this.AnnotDataStream[annot.type];\r\n" +
                "\t\t\tif(prop)\r\n" +
                "\t\t\t{\r\n" +
                "\t\t\t\tvar e;\r\n" +
                "\r\n" +
                "\t\t\t\ttry\r\n" +
                "\t\t\t\t{\r\n" +
                "\t\t\t\t\tvar stm = SOAP.streamFromString(annot.data);\r\n" +
                "\t\t\t\t\tvar cos = Collab.stream2CosObj(SOAP.streamDecode(stm, \"base64\"));\r\n" +
                "\t\t\t\t\tprop = prop(result);\r\n" +
                "\t\t\t\t\tresult[prop] = cos;\r\n" +
                "\t\t\t\t}\r\n" +
                "\t\t\t\tcatch(e) \r\n" +
                "\t\t\t\t{ \r\n" +
                "\t\t\t\t\tconsole.println(\"EXCEPTION - Deserialize stream2CosObj: \" + e);\r\n" +
                "\t\t\t\t}\r\n" +
                "\t\t\t}\r\n" +
                "\r\n" +
                "\t\t\treturn result;\r\n" +
                "\t\t} catch(e) { console.println(\"EXCEPTION - Deserialize: \" + e); }\r\n" +
                "\t};\r\n" +
                "\r\n" +
                " \tconsole.println(\"**14**\");\r\n" +
                "\r\n" +
                "\tthis.dump = function (r)\r\n" +
                "\t{\r\n" +
                "\t\tif (typeof(r) != \"object\") \r\n" +
                "\t\t{ \r\n" +
                "\t\t\tconsole.println(r); \r\n" +
                "\t\t} \r\n" +
                "\t\telse \r\n" +
                "\t\t{\r\n" +
                "\t\t\tfor(var i in r)\r\n" +
                "\t\t\t{\r\n" +
                "\t\t\t\tconsole.println(i + \" {\" + typeof(r[i]) + \"}\"); \r\n");
      // enumerate sends docId, verNum, url, user and the sorted flag. If the error message
      // contains "service to invoke", the user is shown a server-unavailable alert. Every request
      // error returns null, so callers must treat null as failure rather than as an empty list.
      out.write("\t\t\t\tthis.dump(r[i]);\r\n" +
                "\t\t\t}\r\n" +
                "\t\t}\r\n" +
                "\t};\r\n" +
                "\r\n" +
                "\tthis.enumerate = function (sorted)\r\n" +
                "\t{\r\n" +
                "\t\tvar e;\r\n" +
                "\t\tvar response = null;\r\n" +
                "\t\ttry\r\n" +
                "\t\t{\r\n" +
                "\t\t\tresponse = SOAP.request(\r\n" +
                "\t\t\t{\r\n" +
                "\t\t\t\tcURL: this.settings, \r\n" +
                "\t\t\t\toRequest:\r\n" +
                "\t\t\t\t{ \r\n" +
                "\t\t\t\t\tenumerate: \r\n" +
                "\t\t\t\t\t{ \r\n" +
                "\t\t\t\t\t\tdocId: this.docId, \r\n" +
                "\t\t\t\t\t\tverNum: this.verNum,\r\n" +
                "\t\t\t\t\t\turl: this.url,\r\n" +
                "\t\t\t\t\t\tuserId: this.user,\r\n" +
                "\t\t\t\t\t\tisSorted: sorted\r\n" +
                "\t\t\t\t\t}\r\n" +
                "\t\t\t\t},\r\n" +
                "\t\t\t\tcAction: 'http://ns.adobe.com/CommentServer/enumerate',\r\n" +
                "\t\t\t\tcNamespace: 'http://ns.adobe.com/CommentServer/',\r\n" +
                "\t\t\t\tbEncoded: false,\r\n" +
                "\t\t\t\toReqHeader: this.getHeader(),\r\n" +
                " \t\t\t\toRespHeader: this.oSessionHeader\r\n" +
                "\t\t\t});\r\n" +
                "\t\t}\r\n" +
                "\t\tcatch(e)\r\n" +
                "\t\t{\r\n" +
                "\t\t\t// SOAPError or NetworkError??  there is a FEAT test to check - jdoe\r\n" +
                "\t\t\tif (e.message.indexOf(\"service to invoke\") != -1)\r\n" +
                "\t\t\t{\r\n" +
                "\t\t\t\tapp.alert(\"The Review Server is currently not answering web service requests.  \" +\r\n" +
                "\t\t\t\t\t\t\"Please try to review the document later.\");\r\n" +
                "\t\t\t}\r\n" +
                "\t\t\tconsole.println(e.faultCode + \" Exception: \" + e);\r\n" +
                "\t\t\treturn null;\r\n" +
                "\t\t}\r\n" +
                "\r\n" +
                "\t\tif(response)\r\n" +
                "\t\t{\r\n" +
                "\t\t\tvar ns = 'http://ns.adobe.com/CommentServer/';\r\n");
      // The enumerate result may be missing, a single object or an array. Missing gives an empty
      // enumerator. A single object has no length, so its LWAnnotation child is wrapped in a
      // one-element array. An array is passed through. complete returns true at once for a null or
      // empty list and otherwise serializes each entry as a lightweight record.
      out.write("\r\n" +
                "\t\t\tvar result = this.getResponse(ns, \"Enumerate\", response);\r\n" +
                "\t\t\t\r\n" +
                "\t\t\tif(typeof result != \"undefined\")\r\n" +
                "\t\t\t{\r\n" +
                "\t\t\t\tvar val = result[ns + \"result\"];\r\n" +
                "\r\n" +
                "\t\t\t\tif (val == undefined)\r\n" +
                "\t\t\t\t{\r\n" +
                "\t\t\t\t\treturn new this.DocLitAnnotEnumerator(this, null);\r\n" +
                "\t\t\t\t}\r\n" +
                "\t\t\t\telse if (val.length == undefined)\r\n" +
                "\t\t\t\t{\r\n" +
                "\t\t\t\t\tvar lwAnnotNamespace = ns + \"LWAnnotation\";\r\n" +
                "\t\t\t\t\treturn new this.DocLitAnnotEnumerator(this, [val[ns + \"LWAnnotation\"]]);\r\n" +
                "\t\t\t\t} \r\n" +
                "\t\t\t\telse \r\n" +
                "\t\t\t\t{\r\n" +
                "\t\t\t\t\treturn new this.DocLitAnnotEnumerator(this, val);\r\n" +
                "\t\t\t\t}\r\n" +
                "\t\t\t}\r\n" +
                "\t\t} \r\n" +
                "\t\treturn null;\r\n" +
                "\t};\r\n" +
                "\r\n" +
                " \tconsole.println(\"**15**\");\r\n" +
                "\r\n" +
                "\tthis.complete = function (toComplete)\r\n" +
                "\t{\r\n" +
                "\t\tif(toComplete == null || toComplete.length == 0) return true;\r\n" +
                "\r\n" +
                "\t\tconsole.println(\"this.complete.length = \" + toComplete.length);\r\n" +
                "\r\n" +
                "\t\tvar toSend = new Array;\r\n" +
                "\t\tfor(var i = 0; i < toComplete.length; i++)\r\n" +
                "\t\t{\r\n" +
                "\t\t\ttoSend[i] = this.Serialize(toComplete[i], this.LWAnnotationName);\r\n" +
                "\t\t}\r\n" +
                "\r\n" +
                "\t\tvar response = null;\r\n" +
                "\t\tvar e;\r\n" +
                "\r\n" +
                "\t\ttry\r\n" +
                "\t\t{\r\n" +
                "\t\t\tresponse = SOAP.request(\r\n" +
                "\t\t\t{\r\n" +
                "\t\t\t\tcURL: this.settings, \r\n");
      // After a successful complete request, deserialized server results replace toComplete
      // entries in place from index 0. Undefined or failed ones are skipped without advancing the
      // count. If three are sent and two come back valid, entries 0 and 1 are replaced and entry 2
      // keeps the original. The method returns true even when no result element is found. wireDump
      // is reset in every outcome.
      out.write("\t\t\t\toRequest:\r\n" +
                "\t\t\t\t{ \r\n" +
                "\t\t\t\t\tcomplete: \r\n" +
                "\t\t\t\t\t{ \r\n" +
                "\t\t\t\t\t\tdocId: this.docId, \r\n" +
                "\t\t\t\t\t\tverNum: this.verNum,\r\n" +
                "\t\t\t\t\t\turl: this.url,\r\n" +
                "\t\t\t\t\t\tuserId: this.user,\r\n" +
                "\t\t\t\t\t\tcomments: toSend\r\n" +
                "\t\t\t\t\t} \r\n" +
                "\t\t\t\t},\r\n" +
                "\t\t\t\tcAction: 'http://ns.adobe.com/CommentServer/complete',\r\n" +
                "\t\t\t\tcNamespace: 'http://ns.adobe.com/CommentServer/',\r\n" +
                "\t\t\t\tbEncoded: false,\r\n" +
                "\t\t\t\toReqHeader: this.getHeader(),\r\n" +
                " \t\t\t\toRespHeader: this.oSessionHeader\r\n" +
                "\t\t\t});\r\n" +
                "\t\t}\r\n" +
                "\t\tcatch(e)\r\n" +
                "\t\t{\r\n" +
                "\t\t\tconsole.println(\"Exception: \" + e); \r\n" +
                "\t\t\treturn false;\r\n" +
                "\t\t}\r\n" +
                "\t\tfinally { SOAP.wireDump = false; }\r\n" +
                "\r\n" +
                "\t\tif(response)\r\n" +
                "\t\t{\r\n" +
                "\t\t\tvar ns = 'http://ns.adobe.com/CommentServer/';\r\n" +
                "\r\n" +
                "\t\t\tvar result = this.getResponse(ns, \"Complete\", response);\r\n" +
                "\t\t\tif(typeof result != \"undefined\")\r\n" +
                "\t\t\t{\r\n" +
                "\t\t\t\tvar val = result[ns + \"result\"];\r\n" +
                "\r\n" +
                "\t\t\t\tvar count = 0;\r\n" +
                "\t\t\t\tfor(var i in val)\r\n" +
                "\t\t\t\t{\r\n" +
                "\t\t\t\t\tif(typeof val[i] == \"undefined\") continue;\r\n" +
                "\t\t\t\t\tvar annotObj = this.Deserialize(val[i]);\r\n" +
                "\t\t\t\t\tif(typeof annotObj == \"undefined\") continue;\r\n" +
                "\t\t\t\t\ttoComplete[count++] = annotObj;\r\n" +
                "\t\t\t\t}\r\n" +
                "\t\t\t}\r\n" +
                "\r\n" +
                "\t\t\treturn true;\r\n" +
                "\t\t} else return false;\r\n" +
                "\t};\r\n" +
                "\r\n" +
                " \tconsole.println(\"**16**\");\r\n" +
                "\r\n" +
                "\tthis.getResponse = function (ns, method, response)\r\n");
      // getResponse tries ns + method + "Response", then ns + method + "Result", then the first
      // property of the response in enumeration order. For method "Enumerate" the first key tried
      // is ns + "EnumerateResponse". getDocInfo sends the same identifying fields without a sort
      // flag or comments.
      out.write("\t{\r\n" +
                "\t\t/* Get the response (can have different names) */\r\n" +
                "\t\tvar retVal = response[ns + method + \"Response\"];\r\n" +
                "\t\tif(typeof retVal == \"undefined\")\r\n" +
                "\t\t\tretVal = response[ns + method + \"Result\"];\r\n" +
                "\t\tif(typeof retVal == \"undefined\")\r\n" +
                "\t\t\tfor(var p in response) { retVal = response[p]; break; }\r\n" +
                "\t\treturn retVal;\r\n" +
                "\t};\r\n" +
                "\r\n" +
                " \tconsole.println(\"**17**\");\r\n" +
                "\r\n" +
                "\tthis.getDocInfo = function ()\r\n" +
                "\t{\r\n" +
                "\t\tvar result;\r\n" +
                "\t\tvar e;\r\n" +
                "\r\n" +
                "\t\ttry\r\n" +
                "\t\t{\r\n" +
                "\t\t\tvar response = SOAP.request(\r\n" +
                "\t\t\t{\r\n" +
                "\t\t\t\tcURL: this.settings, \r\n" +
                "\t\t\t\toRequest:\r\n" +
                "\t\t\t\t{ \r\n" +
                "\t\t\t\t\tgetDocInfo: \r\n" +
                "\t\t\t\t\t{ \r\n" +
                "\t\t\t\t\t\tdocId: this.docId,\r\n" +
                "\t\t\t\t\t\tverNum: this.verNum,\r\n" +
                "\t\t\t\t\t\tuserId: this.user,\r\n" +
                "\t\t\t\t\t\turl: this.url\r\n" +
                "\t\t\t\t\t} \r\n" +
                "\t\t\t\t},\r\n" +
                "\t\t\t\tcAction: 'http://ns.adobe.com/CommentServer/getDocInfo',\r\n" +
                "\t\t\t\tcNamespace: 'http://ns.adobe.com/CommentServer/',\r\n" +
                "\t\t\t\tbEncoded: false,\r\n" +
                "\t\t\t\toReqHeader: this.getHeader(),\r\n" +
                " \t\t\t\toRespHeader: this.oSessionHeader\r\n" +
                "\t\t\t});\r\n" +
                "\r\n" +
                "\t\t\tif(response)\r\n" +
                "\t\t\t{\r\n" +
                "\t\t\t\tvar ns = 'http://ns.adobe.com/CommentServer/';\r\n" +
                "\t\t\t\tresult = this.getResponse(ns, \"getDocInfo\", response);\r\n" +
                "\t\t\t\tresult = this.stripNS(result, ns)[\"result\"];\r\n");
      // getDocInfo returns null on a request error and undefined when the response is empty;
      // otherwise it returns the namespace-stripped result element. update serializes additions
      // and changes as full records and deletions as references, then turns any empty list into
      // null so the request field carries null instead of an empty array.
      out.write("\t\t\t} \r\n" +
                "\t\t}\r\n" +
                "\t\tcatch(e)\r\n" +
                "\t\t{\r\n" +
                "\t\t\tconsole.println(e); \r\n" +
                "\t\t\treturn null;\r\n" +
                "\t\t}\r\n" +
                "\t\tfinally { SOAP.wireDump = false; }\r\n" +
                "\r\n" +
                "\t\treturn result;\r\n" +
                "\t};\r\n" +
                "\r\n" +
                " \tconsole.println(\"**18**\");\r\n" +
                "\r\n" +
                "\tthis.update = function (toDelete, toAdd, toUpdate)\r\n" +
                "\t{\r\n" +
                "\t\tvar added = new Array;\r\n" +
                "\t\tvar updated = new Array;\r\n" +
                "\t\tvar deleted = new Array;\r\n" +
                "\r\n" +
                "\t\tfor(var i = 0; toAdd && i < toAdd.length; i++)\r\n" +
                "\t\t{\r\n" +
                "\t\t\tadded[i] = this.Serialize(toAdd[i], this.HWAnnotationName);\r\n" +
                "\t\t}\r\n" +
                "\r\n" +
                "\t\tfor(var i = 0; toUpdate && i < toUpdate.length; i++)\r\n" +
                "\t\t{\r\n" +
                "\t\t\tupdated[i] = this.Serialize(toUpdate[i], this.HWAnnotationName);\r\n" +
                "\t\t}\r\n" +
                "\r\n" +
                "\t\tfor(var i = 0; toDelete && i < toDelete.length; i++)\r\n" +
                "\t\t{\r\n" +
                "\t\t\tdeleted[i] = this.Serialize(toDelete[i], this.AnnotationRefName);\r\n" +
                "\t\t}\r\n" +
                "\r\n" +
                "\t\tif(added.length == 0) added = null;\r\n" +
                "\t\tif(updated.length == 0) updated = null;\r\n" +
                "\t\tif(deleted.length == 0) deleted = null;\r\n" +
                "\r\n" +
                "\t\tvar e;\r\n" +
                "\r\n" +
                "\t\ttry\r\n" +
                "\t\t{\r\n" +
                "\t\t\tSOAP.request(\r\n" +
                "\t\t\t{\r\n" +
                "\t\t\t\tcURL: this.settings, \r\n" +
                "\t\t\t\toRequest: \r\n" +
                "\t\t\t\t{ \r\n" +
                "\t\t\t\t\tupdate: \r\n" +
                "\t\t\t\t\t{ \r\n" +
                "\t\t\t\t\t\tdocId: this.docId, \r\n" +
                "\t\t\t\t\t\tverNum: this.verNum,\r\n" +
                "\t\t\t\t\t\turl: this.url,\r\n");
      // A failed update returns false before setDocInfo is tried. The bSentDocInfo flag is set
      // before setDocInfo is sent, so setDocInfo goes out at most once per store instance even if
      // it fails. That request sends no session header and its errors are only logged. update then
      // still returns true.
      out.write("\t\t\t\t\t\tuserId: this.user,\r\n" +
                "\t\t\t\t\t\tadd: added, \r\n" +
                "\t\t\t\t\t\tdel: deleted, \r\n" +
                "\t\t\t\t\t\tupd: updated\r\n" +
                "\t\t\t\t\t} \r\n" +
                "\t\t\t\t},\r\n" +
                "\t\t\t\tcAction: 'http://ns.adobe.com/CommentServer/update',\r\n" +
                "\t\t\t\tcNamespace: 'http://ns.adobe.com/CommentServer/',\r\n" +
                "\t\t\t\tbEncoded: false,\r\n" +
                "\t\t\t\toReqHeader: this.getHeader(),\r\n" +
                " \t\t\t\toRespHeader: this.oSessionHeader\r\n" +
                "\t\t\t});\r\n" +
                "\t\t}\r\n" +
                "\t\tcatch(e)\r\n" +
                "\t\t{\r\n" +
                "\t\t\tconsole.println(\"Exception: \" + e); \r\n" +
                "\t\t\treturn false;\r\n" +
                "\t\t}\r\n" +
                "\t\tfinally { SOAP.wireDump = false; }\r\n" +
                "\r\n" +
                "\t\tif(!this.bSentDocInfo)\r\n" +
                "\t\t{\r\n" +
                "\t\t\tthis.bSentDocInfo = true;\r\n" +
                "\r\n" +
                "\t\t\ttry\r\n" +
                "\t\t\t{\r\n" +
                "\t\t\t\tSOAP.request(\r\n" +
                "\t\t\t\t{\r\n" +
                "\t\t\t\t\tcURL: this.settings, \r\n" +
                "\t\t\t\t\toRequest: \r\n" +
                "\t\t\t\t\t{ \r\n" +
                "\t\t\t\t\t\tsetDocInfo: \r\n" +
                "\t\t\t\t\t\t{ \r\n" +
                "\t\t\t\t\t\t\tdocId: this.docId, \r\n" +
                "\t\t\t\t\t\t\tverNum: this.verNum,\r\n" +
                "\t\t\t\t\t\t\ttitle: this.title,\r\n" +
                "\t\t\t\t\t\t\tuserId: this.user,\r\n" +
                "\t\t\t\t\t\t\turl: this.url\r\n" +
                "\t\t\t\t\t\t} \r\n" +
                "\t\t\t\t\t},\r\n" +
                "\t\t\t\t\tcAction: 'http://ns.adobe.com/CommentServer/setDocInfo',\r\n" +
                "\t\t\t\t\tcNamespace: 'http://ns.adobe.com/CommentServer/',\r\n" +
                "\t\t\t\t\tbEncoded: false\r\n" +
                "\t\t\t\t});\r\n" +
                "\t\t\t}\r\n" +
                "\t\t\tcatch(e)\r\n" +
                "\t\t\t{\r\n" +
                "\t\t\t\tconsole.println(\"Exception: \" + e);\r\n" +
                "\t\t\t\t/*This is optional so failure is ok*/\r\n");
      // Closes update and the constructor. The last line constructs the store while the script is
      // evaluated, so the numbered console markers print at load time.
      out.write("\t\t\t}\r\n" +
                "\t\t}\r\n" +
                "\t\treturn true;\r\n" +
                "\t}\r\n" +
                "};\r\n" +
                "\r\n" +
                "this.driver = new DMSSoapAnnotStore();\r\n");
    } catch (Throwable t) {
	// SkipPageException is a normal early stop and is left alone; any other throwable is handed to
	// the page context's error handling.
	if (!(t instanceof javax.servlet.jsp.SkipPageException)){
	    // Restores the page's own writer so the buffer cleared next is the one that holds this
	    // page's output.
	    out = _jspx_out;
	    // clearBuffer drops only what has not been sent; with auto-flush and an 8192-character
	    // buffer, output flushed earlier has already reached the client.
	    if (out != null && out.getBufferSize() != 0)
	      out.clearBuffer();
	    if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
	  }
    } finally {
	// Runs on every path, including the early returns after SKIP_PAGE, so the page context is
	// always given back to the factory once it was obtained.
	if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
      }
	}

	/**
	 * Borrows a setBundle handler and sets the bundle base name for this page. It returns true
	 * when the tag ends with SKIP_PAGE, and then the handler is not returned to the pool.
	 */
	private boolean setBundle(
			javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		_jspx_page_context.getOut();
		org.apache.taglibs.standard.tag.el.fmt.SetBundleTag _jspx_th_fmt_setBundle_0 = (org.apache.taglibs.standard.tag.el.fmt.SetBundleTag) setBundleBasenamePool
				.get(org.apache.taglibs.standard.tag.el.fmt.SetBundleTag.class);
		_jspx_th_fmt_setBundle_0.setPageContext(_jspx_page_context);
		_jspx_th_fmt_setBundle_0.setParent(null);
		_jspx_th_fmt_setBundle_0.setBasename("AcrobatReviewConnector");
		// The start tag result is not checked because this tag has no body to process; only the
		// end tag decides whether the page continues.
		_jspx_th_fmt_setBundle_0.doStartTag();
		if (_jspx_th_fmt_setBundle_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		// The handler goes back to the pool only on the normal path, after its end tag has run.
		setBundleBasenamePool.reuse(_jspx_th_fmt_setBundle_0);
		return false;
	}

	/**
	 * Writes ${serverRoot}, the page attribute set in _jspService; c:out escapes XML special
	 * characters by default, so & in the value would appear as &amp; in the script.
	 */
	private boolean outServerRoot(javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		_jspx_page_context.getOut();
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) outValuePool
				.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
		_jspx_th_c_out_0.setPageContext(_jspx_page_context);
		_jspx_th_c_out_0.setParent(null);
		_jspx_th_c_out_0.setValue("${serverRoot}");
		_jspx_th_c_out_0.doStartTag();
		if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		// Returning the handler to the shared pool lets the next out* call, or the next request,
		// reuse it.
		outValuePool.reuse(_jspx_th_c_out_0);
		return false;
	}

	/**
	 * Writes ${authenticationString} into the settings URL; an absent AUTH parameter leaves
	 * nothing after AUTH= in that URL.
	 */
	private boolean outAuth(javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		_jspx_page_context.getOut();
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) outValuePool
				.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
		_jspx_th_c_out_1.setPageContext(_jspx_page_context);
		_jspx_th_c_out_1.setParent(null);
		_jspx_th_c_out_1.setValue("${authenticationString}");
		_jspx_th_c_out_1.doStartTag();
		if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		outValuePool.reuse(_jspx_th_c_out_1);
		return false;
	}

	/**
	 * Writes ${docId} into the docId string literal inside init; this relies on the page attribute
	 * set from the request parameter.
	 */
	private boolean outDocId(javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		_jspx_page_context.getOut();
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) outValuePool
				.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
		_jspx_th_c_out_2.setPageContext(_jspx_page_context);
		_jspx_th_c_out_2.setParent(null);
		_jspx_th_c_out_2.setValue("${docId}");
		_jspx_th_c_out_2.doStartTag();
		if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		outValuePool.reuse(_jspx_th_c_out_2);
		return false;
	}

	/**
	 * Writes ${verNum} into init's verNum literal, following the same borrow, run and return
	 * pattern as the other out* methods.
	 */
	private boolean outVerNum(javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		_jspx_page_context.getOut();
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) outValuePool
				.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
		_jspx_th_c_out_3.setPageContext(_jspx_page_context);
		_jspx_th_c_out_3.setParent(null);
		_jspx_th_c_out_3.setValue("${verNum}");
		_jspx_th_c_out_3.doStartTag();
		if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		outValuePool.reuse(_jspx_th_c_out_3);
		return false;
	}

	/**
	 * Writes the same ${authenticationString} value as outAuth, this time into init's
	 * authenticationString literal.
	 */
	private boolean outAuthInit(javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		_jspx_page_context.getOut();
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = (org.apache.taglibs.standard.tag.el.core.OutTag) outValuePool
				.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
		_jspx_th_c_out_4.setPageContext(_jspx_page_context);
		_jspx_th_c_out_4.setParent(null);
		_jspx_th_c_out_4.setValue("${authenticationString}");
		_jspx_th_c_out_4.doStartTag();
		if (_jspx_th_c_out_4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		outValuePool.reuse(_jspx_th_c_out_4);
		return false;
	}
}
