/*
 * Busy indicator for Wicket 1.4 Ajax calls: the page shows a wait cursor while a call runs, and
 * the cursor comes back when the call ends or fails. wicket-ajax.js calls these global handlers.
 */
function wicketGlobalPreCallHandler() {
	document.body.style.cursor = 'wait';
}

function wicketGlobalPostCallHandler() {
	document.body.style.cursor = '';
}

function wicketGlobalFailureHandler() {
	document.body.style.cursor = '';
}
