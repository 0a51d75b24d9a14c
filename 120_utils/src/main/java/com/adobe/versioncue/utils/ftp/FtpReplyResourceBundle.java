/*
 * Maps each FTP command literal, plus an FTP_INIT key, to the reply classes, which are the leading
 * digits of reply codes accepted as success for that command. Keys keep the trailing space of
 * commands that take an argument, so lookups must use the same literal. USER accepts 3 (a password
 * is needed) or 2 (already logged in).
 */
package com.adobe.versioncue.utils.ftp;

import java.util.ListResourceBundle;

class FtpReplyResourceBundle extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        return cmdGrps;
    }

    static final Object[][] cmdGrps = {
    /* Literal  Reply Class */
    {"FTP_INIT", new String[]{"2"}},
    {"ACCT ", new String[]{"2"}},
    {"APPE ", new String[]{"1", "2"}},
    {"CDUP", new String[]{"2"}},
    {"CWD ", new String[]{"2"}},
    {"DELE ", new String[]{"2"}},
    {"LIST", new String[]{"1", "2"}},
    {"MKD ", new String[]{"2"}},
    {"PASV", new String[]{"2"}},
    {"PASS ", new String[]{"2", "3"}},
    {"PORT ", new String[]{"2"}},
    {"PWD", new String[]{"2"}},
    {"QUIT", new String[]{"2"}},
    {"RETR ", new String[]{"1", "2"}},
    {"RNFR ", new String[]{"3"}},
    {"RNTO ", new String[]{"2"}},
    {"REST ", new String[]{"3"}},
    {"RMD ", new String[]{"2"}},
    {"SITE ", new String[]{"2"}},
    {"STOR ", new String[]{"1", "2"}},
    {"SYST", new String[]{"2"}},
    {"TYPE ", new String[]{"2"}},
    {"USER ", new String[]{"3", "2"}}
};
}
