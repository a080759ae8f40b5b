// Stand-in for the SDK core's localization service: reads the key's entry in the key's bundle for
// the locale, as the core's exceptions do.
package com.torvevia.sdk.core.internal.service;

import com.google.inject.Singleton;
import com.torvevia.sdk.core.i18n.MessageKey;
import com.torvevia.sdk.core.internal.exception.Localizer;
import com.torvevia.sdk.core.service.ILocalizationService;

import java.util.Locale;

@Singleton
public class LocalizationService implements ILocalizationService
{
    public String getMessage(MessageKey key, Locale locale, Object... params)
    {
        return Localizer.getInstance().getMessage(locale == null ? Locale.getDefault() : locale, key, params);
    }
}
