package com.torvevia.reports.sdk;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The SDK's message texts, from the Messages bundle beside this class.
 */
public class MessageCatalog {
    private static final MessageCatalog instance = new MessageCatalog();

    public static MessageCatalog getInstance() {
        return instance;
    }

    /**
     * The text of the key in the locale, the default locale when null.
     */
    public String getString(String key, Locale locale) {
        return ResourceBundle.getBundle("com.torvevia.reports.sdk.Messages",
                locale == null ? Locale.getDefault() : locale).getString(key);
    }
}
