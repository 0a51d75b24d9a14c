/*
 * Defines message-resource keys for the faces layer, each built by appending a dotted suffix to
 * one shared prefix.
 */
package com.adobe.versioncue.faces;

public interface IMessageCodes
{
  String PREFIX                   = "com.adobe.versioncue.faces.";

  // forward Sys.
  String FORWARD                  = PREFIX + "forward.sys";

  // Login Errors
  String FORMLOGIN_ERROR          = PREFIX + "formLogin.error";
  /**
   * The numbered login error keys differ only by a trailing digit; the base key has none.
   */
  String FORMLOGIN_ERROR2         = PREFIX + "formLogin.error2";
  String FORMLOGIN_ERROR3         = PREFIX + "formLogin.error3";
  String FORMLOGIN_ERROR4         = PREFIX + "formLogin.error4";
  String FORMLOGIN_ERROR5         = PREFIX + "formLogin.error5";
  String FORMLOGIN_ERROR6         = PREFIX + "formLogin.error6";
  String FORMLOGIN_REDIRECT       = PREFIX + "formLogin.redirect";

  // Special Texts
  String CANDYBAR_CANCELED        = PREFIX + "Txt.Candybar.Canceled";
  /**
   * ServerInfoBean.getWebdavUrl appends this key's resolved text to the server's WebDAV URL.
   */
  String TXT_WEBDAVPROJECTNAME    = PREFIX + "Txt.WebdavProjectName";

  String TIMESUFFIX_SYS           =  PREFIX + "timesuffix.sys";

}
