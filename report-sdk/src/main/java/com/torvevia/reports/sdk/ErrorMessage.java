/*
 * Stores a catalog, key and arguments, and formats the catalog's pattern again on each call;
 * getMessage and getLocalizedMessage both go through format.
 */
package com.torvevia.reports.sdk;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * A message from the catalog, with {0}, {1}, ... filled from the arguments.
 */
public class ErrorMessage {
    private final MessageCatalog catalog;
    private final String key;
    private final Object[] args;

    public ErrorMessage(MessageCatalog catalog, String key) {
        this(catalog, key, new String[0]);
    }

    public ErrorMessage(MessageCatalog catalog, String key, String[] args) {
        this.catalog = catalog;
        this.key = key;
        this.args = args;
    }

    public String getMessage(Locale locale) {
        return format(locale);
    }

    public String format(Locale locale) {
        // A null locale formats with the default locale while the catalog still receives null.
        // Pattern "Cannot open {0}" with args {"a"} gives "Cannot open a"; with no arguments, {0}
        // stays as written.
        return new MessageFormat(catalog.getString(key, locale),
                locale == null ? Locale.getDefault() : locale).format(args);
    }

    public String getLocalizedMessage() {
        return format(null);
    }
}
