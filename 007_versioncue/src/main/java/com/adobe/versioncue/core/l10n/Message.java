package com.adobe.versioncue.core.l10n;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.logging.Log;
import com.adobe.versioncue.core.preferences.IPreferences;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * This class provides means for fetching localized message strings from {@link java.util.ResourceBundle}s. An instance
 * of this class is bound to a {@link Locale} and a <code>keyPrefix</code> string. The <code>Locale</code> can be
 * specified at construction time or else the default <code>Locale</code> will be taken. The <code>keyPrefix</code> is
 * used to complete the message keys when looking into <code>ResourceBundle</code>s. So if a <code>Messages</code>
 * instance is created with the <code>kayPrefix == "com.adobe.pesupervisor"</code> and then the method
 * <code>getMessage("key")</code> is called, the key <code>com.adobe.pesupervisor.key</code> will be searched in the
 * bundle.
 * 
 */
public class Message {

    /**
     * The dot character which is used to concatenate key prefixes and message keys.
     */
    private static final String DOT = ".";

    /**
     * The default name of the message file.
     */
    private static final String DEFAULT_MESSAGEFILENAME = "messages";

    private static final String DEFAULT_BASE_PATH_NAME = "com.adobe.versioncue.core.l10n.messages";

    public static final Locale DEFAULT_LOCALE = Locale.ENGLISH;

    /**
     * States the package prefix which is stripped from message keys.
     */
    public static final String SKIP_PACKAGE = "com.adobe.versioncue.";

    /**
     * Contains all supported Languages. Sets.
     */
    private static Set<String> supportedLocales;

    /**
     * Fixed language for response
     */
    private static Locale fixedResponseLocale = null;
    /**
     * Becomes true on the first call to getFixedResponseLocale, after which the configured
     * language is not read again until setInitialized(false).
     */
    private static boolean initialized = false;

    /**
     * The hashmap for cached bundles. Key: instance hashkey Value: ResourceBundle
     */
    private static Map<String, ResourceBundle> resourceBundleCache =
            new HashMap<String, ResourceBundle>();

    /**
     * The most recently constructed instance; static lookups such as getCheckedLocale go through
     * it.
     */
    private static Message instance;

    static {
        supportedLocales = new TreeSet<String>();
        // SUPPORTED_LANGUAGES is a compile-time constant, so it is readable here although it is
        // declared further down. The tokens split on whitespace and are compared with
        // Locale.toString(), e.g. "zh_CN".
        StringTokenizer st = new StringTokenizer(Message.SUPPORTED_LANGUAGES);
        String language = null;
        while (st.hasMoreTokens()) {
            language = st.nextToken();
            supportedLocales.add(language);
        }
    }

    // the locale for lookup
    private Locale locale;

    private String keyPrefix;

    /**
     * All supported Languages are defined here. Be sure to notify l10n to translate all new messages if you add a new
     * language.
     */
    private static final String SUPPORTED_LANGUAGES = "da de en es fr fi it ja ko nl no pt sv "
            + "zh zh_CN zh_TW " + "ar cs el he iw hu pl ro ru tr uk";

    private ClassLoader clazzLoader;

    private String basePathToPropertyFile = DEFAULT_BASE_PATH_NAME;

    private String messageFileName = DEFAULT_MESSAGEFILENAME;

    /**
     * Creates a new Message instance for the default <code>Locale</code> and the empty keyPrefix string.
     */
    public Message() {
        this(Locale.getDefault(), "");
    }

    /**
     * Creates a new Message instance for the given <code>Locale</code> and keyPrefix string.
     * 
     * @param locale
     *            the locale for lookup
     * @param keyPrefix
     *            the key prefix to be used for lookup
     */
    public Message(Locale locale, String keyPrefix) {
        // Also makes this object the shared instance used by the static methods.
        init(locale, keyPrefix);
    }

    /**
     * Creates a new Message instance for the default <code>Locale</code> and the keyPrefix string.
     * 
     * @param keyPrefix
     *            the key prefix to be used for lookup
     */
    public Message(String keyPrefix) {
        init(Message.DEFAULT_LOCALE, keyPrefix);
    }

    public void setBasePathToPropertyFile(String basePathToPropertyFile) {
        this.basePathToPropertyFile = basePathToPropertyFile;
    }

    public void setMessageFileName(String messageFileName) {
        this.messageFileName = messageFileName;
    }

    public void setKeyPrefix(String keyPrefix) {
        this.keyPrefix = keyPrefix;
    }

    /**
     * Calls {@link #getMessage(Locale, String, Object[])} with the locale of this instance.
     * 
     * @param key
     *            the key to search
     * @param parameter
     *            other parameter needed to load localized message. Input paramaters are embedded using placeholder
     *            notation (i.e. {0}).
     * @return the message to be fetched
     */
    public String getMessage(final String key, final Object[] parameter) {
        return getMessage(this.locale, key, parameter);
    }

    /**
     * Returns the message from the resource bundle with basname string.
     * 
     * @param locale
     *            the locale for lookup
     * @param key
     *            the key to search
     * @return the message to be fetched
     */
    public String getMessage(final Locale locale, final String key) {
        return getMessage(locale, key, new Object[0]);
    }

    /**
     * @param key
     *            the key to search (is used with the locale of this instance)
     * @return the message to be fetched with the locale of this instance
     */
    public String getMessage(final String key) {
        return getMessage(this.locale, key, new Object[0]);
    }

    /**
     * Searches the key in the resource bundle given by the base path and message file name according to the given
     * locale. If the fixed response language is set, it is used instead of the given locale. Keys ending with
     * <code>.sys</code> are looked up in the sys message file.
     * <p>
     * Example messages_en.properties under the key <code>com.adobe.versionque.core.io.streams.SomeClass</code>
     * </p>
     * <code><pre>
     * parameter.delimeter2=The parameter were {0} and {1} and is invalid.
     * </pre></code>
     * <p>
     * Now, if the placeholders should be filled you can use getMessage as follows
     * </p>
     * <code><pre>
     * String temp = new Message(&quot;com.adobe.versioncue.core.io.streams.SomeClass&quot;).getMessage(
     *         &quot;parameter.delimiter2&quot;, new Object[] { &quot;foo&quot;, &quot;bar&quot; });
     * </pre></code>
     * <p>
     * and the message returned will be:
     * </p>
     * <code><pre>
     * The parameter were foo and bar and is invalid.
     * </pre></code>
     * 
     * @param locale
     *            the locale for lookup
     * @param key
     *            the key for the property key; if it is not a com.adobe.versioncue key it is prefixed with the key
     *            prefix of this instance
     * @param parameter
     *            an array of parameters (or <code>null</code>) which are passed to the
     *            {@link java.text.MessageFormat#format} method.
     * @return the resource string found in the bundle in the given locale. The string is used in
     *         MessageFormat.format() together with parameter. If no resource belonging to the key could be found, the
     *         string will be <code> "<msg for key '" + key + "' not found>"</code>.
     */
    public String getMessage(final Locale locale, final String key, final Object[] parameter) {
        assert (key != null) : "messageID must not be null";

        final Locale checkedLocale = getCheckedLocale(locale);

        // Keys ending in ".sys" come from the file named base path + ".sys" + file name, e.g.
        // "com.adobe.versioncue.core.l10n.messages.sysmessages".
        final boolean isSys = (key.endsWith(".sys"));
        final ResourceBundle messageBundle =
                (isSys ? loadSysResourceBundle(checkedLocale, messageFileName)
                        : loadResourceBundle(checkedLocale, messageFileName));

        final String ret = getStringFromBundle(key, messageBundle, parameter);

        return ret;
    }

    public void setClazzLoader(final ClassLoader clazzLoader) {
        this.clazzLoader = clazzLoader;
    }

    public ClassLoader getClazzLoader() {
        return this.clazzLoader;
    }

    /**
     * Reads only the regular message file, and the locale is used as given, without
     * getCheckedLocale. A null filter returns every key; otherwise it keeps keys that contain the
     * filter as a substring.
     */
    public Map getFilteredMessagesForLocale(String filter, Locale locale) {
        if (locale == null) {
            locale = this.locale;
        }
        ResourceBundle defaultMessages = loadResourceBundle(locale, messageFileName);

        HashMap ret = new HashMap();

        Enumeration keys = defaultMessages.getKeys();

        String currentKey;

        while (keys.hasMoreElements()) {
            currentKey = (String) keys.nextElement();

            if (filter != null) {
                if (currentKey.indexOf(filter) > -1) {
                    ret.put(currentKey, defaultMessages.getString(currentKey));
                }
            } else {
                ret.put(currentKey, defaultMessages.getString(currentKey));
            }
        }

        return ret;
    }

    /**
     * (re)initializes this Messages instance. This method is called by the public constructors, stores the two
     * parameters and registers this instance as the shared instance.
     * 
     * @param locale
     *            the locale to use for lookups
     * @param keyPrefix
     *            the keyPrefix to completed message keys with before looks up in the resource bundle
     */
    private void init(final Locale locale, final String keyPrefix) {
        this.locale = locale;
        this.keyPrefix = keyPrefix;

        // Registers this as the shared instance, replacing any earlier one.
        Message.instance = this;
    }

    private ResourceBundle loadSysResourceBundle(final Locale locale, String messageFileName) {
        String msgFile = basePathToPropertyFile + DOT + "sys" + messageFileName;
        return loadResourceBundle(msgFile, locale, getClazzLoader());
    }

    /**
     * Looks in the cache map for the existing ResourceBundle instance. If it is not found then init message
     * instance(ResourceBundle)
     * 
     * @param messageFileName
     *            Name of the property file to load
     * @param locale
     *            Locale for language of the file
     * @return ResourceBundle instance
     */
    private ResourceBundle loadResourceBundle(final Locale locale, String messageFileName) {
        String msgFile = basePathToPropertyFile + DOT + messageFileName;
        return loadResourceBundle(msgFile, locale, getClazzLoader());
    }

    /**
     * Looks in the cache map for the existing ResourceBundle instance. If it is not found then init message
     * instance(ResourceBundle)
     * 
     * @param messageFileName
     *            Name of the property file to load
     * @param locale
     *            Locale for language of the file
     * @return ResourceBundle instance
     */
    private ResourceBundle loadResourceBundle(String messageFileName, Locale locale,
            ClassLoader clazzLoader) {
        String key = generateHashKey(messageFileName, locale);
        ResourceBundle bundle = resourceBundleCache.get(key);

        if (bundle == null) {
            ResourceBundle theReturnBundle;
            Locale tempDefaultLocale = Locale.getDefault();
            // Makes English, not the JVM default, the fallback when no bundle matches the
            // requested locale. The finally block restores the caller's default even if the lookup
            // throws.
            Locale.setDefault(DEFAULT_LOCALE);

            try {
                if (clazzLoader != null) {
                    theReturnBundle = ResourceBundle.getBundle(messageFileName, locale, clazzLoader);
                } else {
                    theReturnBundle = ResourceBundle.getBundle(messageFileName, locale);
                }

                resourceBundleCache.put(key, theReturnBundle);
            } finally {
                Locale.setDefault(tempDefaultLocale);
            }

            if (theReturnBundle != null) {
                getLog().info(this, "Bundle loaded for locale: " + locale.toString());
            }

            bundle = theReturnBundle;
        }

        return bundle;
    }

    private String generateHashKey(String propertyFileName, Locale locale) {
        // For example, "com.adobe.versioncue.core.l10n.messages.messages" with Locale "de" gives
        // "com.adobe.versioncue.core.l10n.messages.messagesde".
        return propertyFileName + locale.toString();
    }

    private String getStringFromBundle(final String messageKey, final ResourceBundle messageBundle,
            final Object[] parameter) {

        String keyToUse = messageKey;
        // Keys already starting with "com.adobe.versioncue." are treated as full keys and skip the
        // prefix. The prefix applies even when it is empty.
        if (!keyToUse.startsWith(SKIP_PACKAGE)) {
            keyToUse = createKey(this.keyPrefix, messageKey);
        }

        String ret;
        try {
            // The bundle is tried first with the package prefix stripped, then with the full key.
            // For prefix "com.adobe.versioncue.core.Foo" and key "bar", these are "core.Foo.bar"
            // and then "com.adobe.versioncue.core.Foo.bar".
            String keyNS = propertyKeyScipPackage(keyToUse);
            ret = getStringFromBundleFullKey(keyNS, messageBundle, parameter);
        } catch (MissingResourceException mre) {
            try {
                ret = getStringFromBundleFullKey(keyToUse, messageBundle, parameter);
            } catch (MissingResourceException ex) {
                // 26 is the length of the fixed text: 14 characters for "<msg for key '" and 12
                // for "' not found>".
                StringBuffer tempStringBuffer = new StringBuffer(messageKey.length() + 26);
                tempStringBuffer.append("<msg for key '").append(messageKey).append("' not found>");

                ret = tempStringBuffer.toString();
            }
        }

        return ret;
    }

    /**
     * For example, "com.adobe.versioncue.core.X" becomes "core.X". Other keys are returned
     * unchanged.
     */
    public static String propertyKeyScipPackage(String key) {
        if (key.startsWith(SKIP_PACKAGE)) {
            return key.substring(SKIP_PACKAGE.length());
        }
        return key;
    }

    private String getStringFromBundleFullKey(final String keyInBundle,
            final ResourceBundle messageBundle, final Object[] parameter)
            throws MissingResourceException {
        String ret = messageBundle.getString(keyInBundle);

        // only format when there are parameters
        if (parameter != null && parameter.length > 0) {
            ret = MessageFormat.format(ret, parameter);
        }

        // make each two concatenated single quotes a single quote only
        ret = ret.replaceAll("''", "'");
        return ret;
    }

    private String createKey(final String prx, final String s) {
        assert (prx != null) : "keyPrefix != null";
        assert (s != null) : "messageKey != null";

        final StringBuffer ret = new StringBuffer(prx.length() + s.length() + 4);

        // An empty prefix adds no leading dot, so "key" stays "key" rather than becoming ".key".
        if ("".equals(prx)) {
            ret.append(s);
        } else {
            ret.append(prx).append(DOT).append(s);
        }
        return ret.toString();
    }

    private static ILog getLog() {
        Core coreInstance = Core.getInstance();
        ILog tempLog = null;
        if (coreInstance != null) {
            tempLog = Core.getInstance().getLog();
        } else {
            // Lets logging work before Core is available.
            tempLog = Log.getInstance("");
        }
        return tempLog;
    }

    /**
     * The configured fixed response locale wins over the requested one. If neither gives a
     * supported locale, English is used.
     */
    public static Locale getCheckedLocale(final Locale locale) {
        if (getFixedResponseLocale() != null) {
            return getFixedResponseLocale();
        }

        final Locale checkedLocale = getInstance().getValidLocale(locale);

        if (checkedLocale != null) {
            return checkedLocale;
        }

        return Message.DEFAULT_LOCALE;
    }

    private Locale getValidLocale(final Locale locale) {
        Locale currentLocal = locale;

        if (currentLocal == null) {
            return null;
        }

        // Handles a language string that carries a country or variant, split on "_" or "-". For
        // example, "de_de" becomes language "de" and country "DE".
        if (currentLocal.getLanguage().length() > 3) {
            // split parts when the language string is something like de_DE
            String[] lang = currentLocal.getLanguage().split("_|-");
            switch (lang.length) {
                case 2:
                    currentLocal = new Locale(lang[0], lang[1]);
                    break;
                case 3:
                    currentLocal = new Locale(lang[0], lang[1], lang[2]);
                    break;
                default:
                    currentLocal = new Locale(lang[0]);
            }
        }
        // take the whole locale
        currentLocal = new Locale(currentLocal.getLanguage(), currentLocal.getCountry(),
                currentLocal.getVariant());
        if (supportedLocales.contains(currentLocal.toString())) {
            return currentLocal;
        }
        // take the Locale only with country
        currentLocal = new Locale(currentLocal.getLanguage(), currentLocal.getCountry());
        if (supportedLocales.contains(currentLocal.toString())) {
            return currentLocal;
        }
        // take the Locale only with language (de)
        currentLocal = new Locale(currentLocal.getLanguage());
        if (supportedLocales.contains(currentLocal.toString())) {
            return currentLocal;
        }
        return null;
    }

    public static Locale getFixedResponseLocale() {
        if (!isInitialized()) {
            // Set before the configuration is read, so the lookup is attempted at most once even
            // if reading it throws.
            initialized = true;

            Message instance = getInstance();

            String fixRespLan = instance.getFixedResponseLanguageFromConfig();
            // A missing or blank setting leaves the fixed locale null, so each request's own
            // locale is used.
            if (fixRespLan != null && fixRespLan.trim().length() > 0) {
                fixedResponseLocale = instance.getValidLocale(new Locale(fixRespLan));

                if (fixedResponseLocale == null) {
                    getLog()
                            .warning(Message.class,
                                    "As 'responseLanguage' only "
                                            + "'da de en es fr fi it ja ko nl no pt sv "
                                            + "zh zh_CN zh_TW "
                                            + "ar cs el he iw hu pl ro ru tr uk' "
                                            + "are supported.");
                    // An unsupported configured language falls back to English after the warning.
                    fixedResponseLocale = Message.DEFAULT_LOCALE;
                }
            }
        }
        return fixedResponseLocale;
    }

    /**
     * Allows to override the fixed response language
     * 
     * @return the fixed response language from the configuration
     */
    protected String getFixedResponseLanguageFromConfig() {
        IPreferences serverPreferences = Core.getInstance().getServerPreferences();
        if (serverPreferences == null) {
            // Core is not started yet; read the setting again on the next call.
            setInitialized(false);
            return null;
        }
        return serverPreferences.getString("responseLanguage");
    }

    protected static boolean isInitialized() {
        return initialized;
    }

    /**
     * Passing false makes the next getFixedResponseLocale call read the configuration again. The
     * flag is static, so this affects every instance.
     */
    protected void setInitialized(boolean initialized) {
        Message.initialized = initialized;
    }

    private static Message getInstance() {
        return Message.instance;
    }

    public static void setInstance(Message instance) {
        Message.instance = instance;
    }
}
