// Stand-in for the SDK core's localization service: the text of a message key in a locale.
package com.torvevia.sdk.core.service;

import com.google.inject.ImplementedBy;
import com.torvevia.sdk.core.i18n.MessageKey;
import com.torvevia.sdk.core.internal.service.LocalizationService;

import java.util.Locale;

@ImplementedBy(LocalizationService.class)
public interface ILocalizationService extends IService
{
    /** The key's text in the locale (the default locale when null), its placeholders filled. */
    String getMessage(MessageKey key, Locale locale, Object... params);
}
