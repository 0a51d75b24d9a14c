package com.adobe.versioncue.controller.internal.backup;
