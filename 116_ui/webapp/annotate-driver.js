/* The review driver of the PDF client: an annotation store that keeps the comments of one
   document version with the comment service (/services/CommentServer). A Velocity template that
   the Annotate servlet fills (Annotate.fdf?type=driver); it is the script of /web/collab-driver.jsp. */
function dump(r)
{
	if (typeof(r) != "object") 
	{ 
		console.println(r); 
	} 
	else 
	{
		for(var i in r)
		{
			console.println(i + " {" + typeof(r[i]) + "}"); 
			dump(r[i]);
		}
	}
}

function DMSSoapAnnotStore()
{
 	console.println("**1**");
 	
	this.doc = null;
	this.user = Collab.user;
	this.settings = "$serverURLUnquoted" + 
			"/services/CommentServer?AUTH=" + 
			"$authenticationId";
	this.LWAnnotationName = "LWAnnotation";
	this.HWAnnotationName = "HWAnnotation";
	this.AnnotationRefName = "AnnotationRef";
	this.bSentDocInfo = false;
	this.oSessionHeader = {};
	this.collabUser = {};
	this.docId = null;
	this.verNum = null;
	this.url = null;
	this.title = null;
	
 	console.println("**2**");
 	
 	this.getURLParameter = function (url, paramName) 
	{ 
		var pairs = url.split("&"); 
		
		for (var i=0; i<pairs.length; i++) 
		{ 
			var keyName = pairs[i].substring(0, pairs[i].indexOf('='));
			if (keyName == paramName)
				return pairs[i].substring(pairs[i].indexOf('=') + 1);
		}
		
		return null;
	}
 	
	this.init = function (doc, user, settings, id)
	{
		this.doc = doc;
		this.user = user;
		this.collabId = this.doc.Collab.docId;
		this.docId = "$docId";
		this.verNum = "$verNum";
		this.url = this.doc.URL;
		this.title = this.doc.info.title;
		this.authenticationString = "$authenticationId";

		if(typeof id != "undefined")
		{
			this.collabUser.fullName = id.displayName;
			this.collabUser.email = id.email;
			Collab.whitman = {identity: {fullName: id.displayName , email: id.email}};
		}
		
		console.println("DOCID = " + this.docId);
		console.println("URL = " + this.url);
		console.println("TITLE=" + this.title);	

		var offset = settings.lastIndexOf('/');
		var service = "/services/CommentServer";
		//this.settings = settings.substring(0, offset) + service;
	};

 	console.println("**3**");
	
	this.DocLitAnnotEnumerator = function (instance, annots)
	{
		if ((annots == null) || (typeof annots == "undefined"))
		{
			console.println("info: no annots defined for DocLitAnnotEnumerator");
			annots = new Array;
		}
		this.annots = annots;
		this.n = 0;
		this.collab = instance;

		this.next = function ()
		{
			if(typeof this.annots == "undefined") return false;
			return this.annots.length > this.n ? 
				this.Deserialize(this.annots[this.n++]) : 
				false;
		}

		this.Deserialize = function (annot)
		{
			var ns = 'http://ns.adobe.com/CommentServer/';
			annot = this.collab.stripNS(annot, ns);

			for(var i in annot) console.println("PS: " + i + " // " + annot[i]);
			console.println("Mod Date: " + annot.modDate);

			var result = 
			{
				author: annot.author,
				modDate: this.collab.parseISO(annot.modDate),
				name: annot.name,
				page: parseInt(annot.page),
				type: annot.type
			}

			for(var i in result)
			{
				console.println("Deserialize result." + i + " = \"" + result[i] + "\"");
			}
			console.println("return result");
			
			return result;
		}
	};

 	console.println("**4**");

	this.AnnotDataStream =
	{
		FileAttachment:	function (p) { return "FSCosObj" },
		Sound: function(p) { return "SCosObj" },
		Stamp: function(p) { return /^\#/.exec(p.AP) ? "APCosObj" : null }
	};

 	console.println("**5**");

	/* returns the data fork for an annot */
	this.GetAnnotData = function (annot)
	{
	};

 	console.println("**6**");

	this.Serialize = function (annot, type)
	{
		var result = new Object;

		/* In doc/lit the name is the type */
		result.soapName = type;

		/* Common fields */
		if(type != this.AnnotationRefName)
		{
			if(typeof annot.author != "undefined")
				result.author = annot.author;

			if(typeof annot.modDate != "undefined")
				result.modDate = this.toISO(annot.modDate);

			if(typeof annot.type != "undefined")
				result.type = annot.type;
		}

		result.name = annot.name;
		result.page = annot.page;

		if(type == this.HWAnnotationName)
		{
			/* These fields are exposed to the 
			   SOAP Service as attributes */
			result.contents = util.spansToXML(annot.richContents);
			result.plainContents = annot.contents;
			result.readOnly = annot.readOnly;
			result.inReplyTo = annot.inReplyTo;
			result.state = annot.state;
			result.stateModel = annot.stateModel;

			/* Get the JS source for this annot */
			result.source = annot.toSource();

			/* Get the binary data information */
			var prop = this.AnnotDataStream[annot.type];
			if(prop)
			{
				prop = prop(annot);
				if(prop)
				{
					var stm = Collab.cosObj2Stream(annot[prop]);
					result.data = SOAP.streamEncode(stm, "base64");
				}
			}
		}
		return result;
	};

 	console.println("**7**");

	this.stripSpaces = function (str)
	{
		if(typeof str == "undefined") return "";
		else return (str.replace(/^\W+/,'')).replace(/\W+$/,'');
	};

 	console.println("**8**");

	this.parseISO = function (s)
	{
		console.println("Parse ISO Date: " + s);
		var B = /^(\d\d\d\d)-(\d\d)-(\d\d)T(\d\d):(\d\d):(\d\d)/;
		var result = s.match(B);
		var d = new Date();
		d.setUTCFullYear(result[1], result[2] - 1, result[3]);
		d.setUTCHours(result[4]);
		d.setUTCMinutes(result[5]);
		d.setUTCSeconds(result[6]);
		return d;
	};

 	console.println("**9**");

	this.toISO = function (d)
	{
		return d.getUTCFullYear() + "-" + 					/* ISO Year */
				this.isoNum(d.getUTCMonth() + 1) + "-" + 	/* ISO Month */
				this.isoNum(d.getUTCDate()) + "T" + 		/* ISO Date */
				this.isoNum(d.getUTCHours()) + ":" +		/* ISO Hours */
				this.isoNum(d.getUTCMinutes()) + ":" +		/* ISO Minutes */
				this.isoNum(d.getUTCSeconds()) + "Z";		/* ISO Seconds */
	};

 	console.println("**10**");

	this.isoNum = function (n)
	{
		if(n < 10) return "0" + n;
		else return n;
	};

 	console.println("**11**");

	this.stripNS = function (obj, ns)
	{
		if(typeof obj == "object")
		{
			var result = new Object;

			for(var i in obj)
			{
				if(i.indexOf(ns) == 0)
				{
					var str = i.substr(ns.length);
					result[str] = this.stripNS(obj[i], ns);
				}
				else result[i] = this.stripNS(obj[i], ns);
			}

			return result;
		} else return obj;
	};

 	console.println("**12**");

	this.getHeader = function()
	{
		var NS = "http://xml.apache.org/axis/session";
		var sessionID = "sessionID";

		var oResult = {};
		if(typeof this.oSessionHeader != "undefined")
		{
			var val = this.oSessionHeader[NS + sessionID];
			if(typeof val != "undefined")
				oResult[NS + ":" + sessionID] = val;
		}
		return oResult;
	};

 	console.println("**13**");

	this.Deserialize = function (annot)
	{
		try
		{
			var ns = 'http://ns.adobe.com/CommentServer/';
			annot = this.stripNS(annot, ns);

			var result = new Object;

			console.println(annot.source);
			if(annot.source != "undefined" && annot.source.len != 0)
			{
				result = eval(annot.source);
			}
				
			/* Common fields */
			result.author = annot.author;
			result.modDate = this.parseISO(annot.modDate);
			result.name = annot.name;
			result.page = parseInt(annot.page);
			result.type = annot.type;

			/* These fields are exposed to the 
			   SOAP Service as attributes */

			try
			{
				console.println(annot.contents);
				result.richContents = util.xmlToSpans(annot.contents);
				console.println(result.richContents);
			} catch(e) {
				console.println("EXCEPTION - Deserialize xmlToSpans: " + e);
			}; 

			result.readOnly = annot.readOnly;

			if(this.stripSpaces(annot.inReplyTo).length > 0)
				result.inReplyTo = annot.inReplyTo;

			if(this.stripSpaces(annot.state).length > 0)
				result.state = annot.state;

			if(this.stripSpaces(annot.stateModel).length > 0)
				result.stateModel = annot.stateModel;

			/* Get the binary data information */
			var prop = this.AnnotDataStream[annot.type];
			if(prop)
			{
				var e;

				try
				{
					var stm = SOAP.streamFromString(annot.data);
					var cos = Collab.stream2CosObj(SOAP.streamDecode(stm, "base64"));
					prop = prop(result);
					result[prop] = cos;
				}
				catch(e) 
				{ 
					console.println("EXCEPTION - Deserialize stream2CosObj: " + e);
				}
			}

			return result;
		} catch(e) { console.println("EXCEPTION - Deserialize: " + e); }
	};

 	console.println("**14**");

	this.dump = function (r)
	{
		if (typeof(r) != "object") 
		{ 
			console.println(r); 
		} 
		else 
		{
			for(var i in r)
			{
				console.println(i + " {" + typeof(r[i]) + "}"); 
				this.dump(r[i]);
			}
		}
	};

	this.enumerate = function (sorted)
	{
		var e;
		var response = null;
		try
		{
			response = SOAP.request(
			{
				cURL: this.settings, 
				oRequest:
				{ 
					enumerate: 
					{ 
						docId: this.docId, 
						verNum: this.verNum,
						url: this.url,
						userId: this.user,
						isSorted: sorted
					}
				},
				cAction: 'http://ns.adobe.com/CommentServer/enumerate',
				cNamespace: 'http://ns.adobe.com/CommentServer/',
				bEncoded: false,
				oReqHeader: this.getHeader(),
 				oRespHeader: this.oSessionHeader
			});
		}
		catch(e)
		{
			// SOAPError or NetworkError??  there is a FEAT test to check - jdoe
			if (e.message.indexOf("service to invoke") != -1)
			{
				app.alert("The Review Server is currently not answering web service requests.  " +
						"Please try to review the document later.");
			}
			console.println(e.faultCode + " Exception: " + e);
			return null;
		}

		if(response)
		{
			var ns = 'http://ns.adobe.com/CommentServer/';

			var result = this.getResponse(ns, "Enumerate", response);
			
			if(typeof result != "undefined")
			{
				var val = result[ns + "result"];

				if (val == undefined)
				{
					return new this.DocLitAnnotEnumerator(this, null);
				}
				else if (val.length == undefined)
				{
					var lwAnnotNamespace = ns + "LWAnnotation";
					return new this.DocLitAnnotEnumerator(this, [val[ns + "LWAnnotation"]]);
				} 
				else 
				{
					return new this.DocLitAnnotEnumerator(this, val);
				}
			}
		} 
		return null;
	};

 	console.println("**15**");

	this.complete = function (toComplete)
	{
		if(toComplete == null || toComplete.length == 0) return true;

		console.println("this.complete.length = " + toComplete.length);

		var toSend = new Array;
		for(var i = 0; i < toComplete.length; i++)
		{
			toSend[i] = this.Serialize(toComplete[i], this.LWAnnotationName);
		}

		var response = null;
		var e;

		try
		{
			response = SOAP.request(
			{
				cURL: this.settings, 
				oRequest:
				{ 
					complete: 
					{ 
						docId: this.docId, 
						verNum: this.verNum,
						url: this.url,
						userId: this.user,
						comments: toSend
					} 
				},
				cAction: 'http://ns.adobe.com/CommentServer/complete',
				cNamespace: 'http://ns.adobe.com/CommentServer/',
				bEncoded: false,
				oReqHeader: this.getHeader(),
 				oRespHeader: this.oSessionHeader
			});
		}
		catch(e)
		{
			console.println("Exception: " + e); 
			return false;
		}
		finally { SOAP.wireDump = false; }

		if(response)
		{
			var ns = 'http://ns.adobe.com/CommentServer/';

			var result = this.getResponse(ns, "Complete", response);
			if(typeof result != "undefined")
			{
				var val = result[ns + "result"];

				var count = 0;
				for(var i in val)
				{
					if(typeof val[i] == "undefined") continue;
					var annotObj = this.Deserialize(val[i]);
					if(typeof annotObj == "undefined") continue;
					toComplete[count++] = annotObj;
				}
			}

			return true;
		} else return false;
	};

 	console.println("**16**");

	this.getResponse = function (ns, method, response)
	{
		/* Get the response (can have different names) */
		var retVal = response[ns + method + "Response"];
		if(typeof retVal == "undefined")
			retVal = response[ns + method + "Result"];
		if(typeof retVal == "undefined")
			for(var p in response) { retVal = response[p]; break; }
		return retVal;
	};

 	console.println("**17**");

	this.getDocInfo = function ()
	{
		var result;
		var e;

		try
		{
			var response = SOAP.request(
			{
				cURL: this.settings, 
				oRequest:
				{ 
					getDocInfo: 
					{ 
						docId: this.docId,
						verNum: this.verNum,
						userId: this.user,
						url: this.url
					} 
				},
				cAction: 'http://ns.adobe.com/CommentServer/getDocInfo',
				cNamespace: 'http://ns.adobe.com/CommentServer/',
				bEncoded: false,
				oReqHeader: this.getHeader(),
 				oRespHeader: this.oSessionHeader
			});

			if(response)
			{
				var ns = 'http://ns.adobe.com/CommentServer/';
				result = this.getResponse(ns, "getDocInfo", response);
				result = this.stripNS(result, ns)["result"];
			} 
		}
		catch(e)
		{
			console.println(e); 
			return null;
		}
		finally { SOAP.wireDump = false; }

		return result;
	};

 	console.println("**18**");

	this.update = function (toDelete, toAdd, toUpdate)
	{
		var added = new Array;
		var updated = new Array;
		var deleted = new Array;

		for(var i = 0; toAdd && i < toAdd.length; i++)
		{
			added[i] = this.Serialize(toAdd[i], this.HWAnnotationName);
		}

		for(var i = 0; toUpdate && i < toUpdate.length; i++)
		{
			updated[i] = this.Serialize(toUpdate[i], this.HWAnnotationName);
		}

		for(var i = 0; toDelete && i < toDelete.length; i++)
		{
			deleted[i] = this.Serialize(toDelete[i], this.AnnotationRefName);
		}

		if(added.length == 0) added = null;
		if(updated.length == 0) updated = null;
		if(deleted.length == 0) deleted = null;

		var e;

		try
		{
			SOAP.request(
			{
				cURL: this.settings, 
				oRequest: 
				{ 
					update: 
					{ 
						docId: this.docId, 
						verNum: this.verNum,
						url: this.url,
						userId: this.user,
						add: added, 
						del: deleted, 
						upd: updated
					} 
				},
				cAction: 'http://ns.adobe.com/CommentServer/update',
				cNamespace: 'http://ns.adobe.com/CommentServer/',
				bEncoded: false,
				oReqHeader: this.getHeader(),
 				oRespHeader: this.oSessionHeader
			});
		}
		catch(e)
		{
			console.println("Exception: " + e); 
			return false;
		}
		finally { SOAP.wireDump = false; }

		if(!this.bSentDocInfo)
		{
			this.bSentDocInfo = true;

			try
			{
				SOAP.request(
				{
					cURL: this.settings, 
					oRequest: 
					{ 
						setDocInfo: 
						{ 
							docId: this.docId, 
							verNum: this.verNum,
							title: this.title,
							userId: this.user,
							url: this.url
						} 
					},
					cAction: 'http://ns.adobe.com/CommentServer/setDocInfo',
					cNamespace: 'http://ns.adobe.com/CommentServer/',
					bEncoded: false
				});
			}
			catch(e)
			{
				console.println("Exception: " + e);
				/*This is optional so failure is ok*/
			}
		}
		return true;
	}
};

