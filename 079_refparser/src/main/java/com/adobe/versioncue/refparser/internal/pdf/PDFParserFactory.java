package com.adobe.versioncue.refparser.internal.pdf;

import com.adobe.versioncue.bridge.BridgePlugin;
import com.adobe.versioncue.bridge.IBridgeIO;
import com.adobe.versioncue.core.utils.uri.URIEncoding;
import com.adobe.versioncue.nativecomm.INativeService;
import com.adobe.versioncue.refparser.nativeparser.FixedEncodingFilter;
import com.adobe.versioncue.refparser.nativeparser.INativeRefParser;
import com.adobe.versioncue.refparser.nativeparser.NativeParser;

/**
 * Static factory for creating a single instance of the Embedded References
 * parser for PDF files. It creates a native support instance on first call.
 */
public final class PDFParserFactory {

   /**
    * Both MIME types are served by the one shared parser.
    */
   private static final String[] MIMETYPES = { "application/pdf", "application/x-pdf" };

   private static INativeRefParser instance = null;

   private PDFParserFactory() {
   }

   /**
    * Obtain a ready-to-use instance of the ref-parser.
    */
   public static synchronized INativeRefParser getInstance()
         throws Exception {
      // A failed createParser leaves instance null, so the next call tries again; synchronization
      // keeps concurrent callers from building two parsers.
      if (instance == null) {
         instance = createParser();
      }
      return instance;
   }

   /**
    * Create a new instance of native support and wrap it in a new ref-parser.
    */
   private static INativeRefParser createParser()
   	throws Exception {
      IBridgeIO io = BridgePlugin.getInstance().getBridgeIO();
      INativeService service = io.service();
      // The native service comes from the bridge plugin, so that plugin must already be running.
      return NativeParser.getInstance().createParser(service, MIMETYPES, new FixedEncodingFilter(URIEncoding.UTF8_ESCAPED), false);
   }
}
