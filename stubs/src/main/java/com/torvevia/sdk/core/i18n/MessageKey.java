// Stand-in for the SDK core's message key contract: a key names its entry (getBundleKey) in the
// bundle it gives for a locale (getResourceBundle).
package com.torvevia.sdk.core.i18n;

import java.util.Locale;
import java.util.ResourceBundle;

public interface MessageKey {

    String getBundleKey();

    ResourceBundle getResourceBundle(Locale locale);
}
