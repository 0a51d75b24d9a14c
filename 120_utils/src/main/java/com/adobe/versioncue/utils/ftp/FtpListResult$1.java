/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.adobe.versioncue.utils.ftp;

class FtpListResult$1 {
}
