/* The script that the review envelope runs once the PDF's permissions are known (viewers 7 and
   later): a reader that may not comment on this document is told so. A Velocity template that the
   Annotate servlet fills. */
if (app.viewerType == "Reader" && !this.Collab)
{
	app.alert($focus ? $documentNotReaderEnabledFocusAlert : $documentNotReaderEnabledAlert);
}
