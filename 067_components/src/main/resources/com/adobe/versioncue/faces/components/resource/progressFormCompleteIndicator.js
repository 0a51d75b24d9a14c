// Part of a page whose progress button runs a job (ProgressButtonRenderer): the form of the
// button is in the page, so progressUtils.js may post it.
isFormComplete = true;
