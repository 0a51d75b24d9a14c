/* The review tracker script of the PDF client (ReviewTracker servlet, no UI parameter): it names
   the server's feeds. A Velocity template; the values come from ReviewTracker.getVelocityContext. */
var reviewServer = "${request.scheme}://${request.serverName}:${request.serverPort}${request.contextPath}";
var reviewFeeds =
{
	reviews: reviewServer + "/acrobat/feeds/RSS",
	comments: reviewServer + "/acrobat/feeds/Comments"
};
var reviewServerDownAlert = "$bundle.getString('core.acrobat.dialog.review.server.down')";
