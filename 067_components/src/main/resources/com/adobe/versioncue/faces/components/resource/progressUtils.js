// The progress of the job that a progress button started (ProgressButtonRenderer writes formAction,
// formId, clientId, taskId, actionMessage and enableCancel before this script): once the page is
// loaded it posts the button's form with the command getProgress every half second and shows the
// action and how far the job is (<progress><percentage/><completed/>..., percentage in hundredths
// of a percent); when the
// job is complete it submits the form with the command endAction, and the button's action goes on
// with the job's result. With enableCancel a cancel button sends cancelAction.

function progressDecode(text) {
    try {
        return decodeURIComponent(decodeURIComponent(text));
    } catch (e) {
        return text;
    }
}

function progressParameters(command) {
    var form = document.getElementById(formId);
    var parameters = [];
    for (var i = 0; i < form.elements.length; i++) {
        var element = form.elements[i];
        var type = (element.type || '').toLowerCase();
        if (!element.name || element.id == 'hiddenClientId' || element.id == 'hiddenTaskId'
                || type == 'submit' || type == 'button' || type == 'image' || type == 'file'
                || ((type == 'checkbox' || type == 'radio') && !element.checked)) {
            continue;
        }
        parameters.push(encodeURIComponent(element.name) + '=' + encodeURIComponent(element.value));
    }
    parameters.push(encodeURIComponent(clientId) + '=' + command);
    parameters.push('taskId=' + encodeURIComponent(taskId));
    return parameters.join('&');
}

function progressShow(text) {
    var display = document.getElementById('progressDisplay');
    if (!display) {
        var button = document.getElementById(clientId);
        display = document.createElement('div');
        display.id = 'progressDisplay';
        button.parentNode.insertBefore(display, button.nextSibling);
        if (enableCancel) {
            var cancel = document.createElement('input');
            cancel.type = 'button';
            cancel.value = progressDecode(document.getElementById('cancelMessage').value);
            cancel.onclick = function() {
                cancel.disabled = true;
                progressSend('cancelAction');
            };
            button.parentNode.insertBefore(cancel, display.nextSibling);
        }
    }
    display.innerHTML = '';
    display.appendChild(document.createTextNode(text));
}

function progressSend(command) {
    var request = new XMLHttpRequest();
    request.open('POST', formAction, true);
    request.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded; charset=UTF-8');
    request.onreadystatechange = function() {
        if (request.readyState != 4 || command == 'cancelAction') {
            return;
        }
        var xml = request.responseXML;
        var completed = xml ? xml.getElementsByTagName('completed')[0] : null;
        if (completed && completed.firstChild && completed.firstChild.nodeValue == 'true') {
            progressEnd();
            return;
        }
        var percentage = xml ? xml.getElementsByTagName('percentage')[0] : null;
        if (percentage && percentage.firstChild) {
            progressShow(progressDecode(actionMessage) + ' ' + Math.round(percentage.firstChild.nodeValue / 100) + '%');
        }
        window.setTimeout(function() { progressSend('getProgress'); }, 500);
    };
    request.send(progressParameters(command));
}

function progressEnd() {
    var command = document.getElementById('hiddenClientId');
    command.name = clientId;
    command.value = 'endAction';
    document.getElementById('hiddenTaskId').value = taskId;
    document.getElementById(formId).submit();
}

function progressStart() {
    if (!isFormComplete) {
        window.setTimeout(progressStart, 100);
        return;
    }
    progressShow(progressDecode(actionMessage));
    progressSend('getProgress');
}

if (window.addEventListener) {
    window.addEventListener('load', progressStart, false);
} else {
    window.attachEvent('onload', progressStart);
}
