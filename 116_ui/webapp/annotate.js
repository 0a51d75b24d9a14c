/* The on-import script of the review envelope (Annotate.fdf): it runs in the PDF that the
   envelope names and joins it to the review of document $docId, version $verNum. A Velocity
   template that the Annotate servlet fills; the quoted values come quoted. */
if (app.viewerVersion < 6)
{
	app.alert($installLatest6Alert);
	app.launchURL($updateAcrobatURL, true);
}
else
{
	var review =
	{
		server: $serverURL,
		docId: "$docId",
		verNum: "$verNum",
		userName: $userNameQuoted,
		userId: "$userId",
		ownerEmail: "$!ownerEmail",
		sent: $sentDate
	};
	console.println("Review of " + this.documentFileName + " by " + review.userName + ", sent " + review.sent);
	try
	{
		/* the comments are kept by the server: the driver script is the annotation store */
		var driver = review.server + "/acrobat/Annotate.fdf?type=driver&docId=" + review.docId + "&verNum=" + review.verNum;
		Collab.setStoreSettings(this, "DMSSoapAnnotStore", driver);
		this.syncAnnotScan();
	}
	catch (e)
	{
		console.println("Exception: " + e);
		app.alert($registrationErrorAlert);
	}
	if ($cantComment)
		app.alert($cantCommentAlert);
	var pageFocus = $pageFocus;
	if (typeof pageFocus != "undefined")
		this.pageNum = pageFocus - 1;
	var searchQuery = $searchQuery;
	if (searchQuery != null)
	{
		try
		{
			search.query(searchQuery, "ActiveDoc");
		}
		catch (e)
		{
			app.alert($searchUnsupportedAlert);
		}
	}
}
