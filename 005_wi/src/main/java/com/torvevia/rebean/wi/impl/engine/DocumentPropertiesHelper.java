/*
 * Recognises document option names from a fixed list and fills in computed document properties.
 * updateComputedProperties sets effectiverefreshonopen from the refreshonopen setting, an
 * application setting and the user's secured commands, and supplies a default reading direction.
 */
package com.torvevia.rebean.wi.impl.engine;

import com.torvevia.rebean.wi.model.reportspec.ReadingDirection;
import com.torvevia.rebean.wi.services.IConfigurationService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;

import java.util.List;
import java.util.Properties;

public final class DocumentPropertiesHelper {

    private final static String[] OPTIONS = new String[]{"refreshonopen",
            "enablealternateusertoeditdoc",
            "enhancedViewing",
            "permanentregionalformatting",
            "disablequerypanel",
            "tdcmodeauto",
            "tdcactivated",
            "extendmergedimension",
            "querydrill",
            "autosynchro",
            "stripquery",
            "mergeprompts",
            "autorefresh",
            "calculationmode",
            "viewtimefiltering"
    };

    private final static String CHECK_DISABLE_ROO_APP_SETTING = "CHECK_DISABLE_AUTOMATIC_REFRESH_ON_OPEN_FOR_ALL_DOCUMENTS";

    /**
     * test if the param name is a document option
     *
     * @param name the name of the option
     * @return true if it is a document option
     */
    public static boolean isDocumentOption(String name) {
        // Uses an exact, case-sensitive match against the list; a null name matches nothing.
        for (String optionName : OPTIONS) {
            if (optionName.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static void updateComputedProperties(IContext context, Properties properties) {
        boolean effectiveROO = false;
        // Only a document, meaning isinstance is absent or does not parse as true, can get an
        // effective refresh on open; an instance always ends with false.
        if (!properties.containsKey("isinstance") ||
                !Boolean.parseBoolean(properties.getProperty("isinstance"))) { // Document
            // Without a refreshonopen key, the effective value stays false.
            if (properties.containsKey("refreshonopen")) {
                boolean documentIsROO = Boolean.parseBoolean(properties.getProperty("refreshonopen"));
                if (documentIsROO) {
                    effectiveROO = true;
                } else {
                    // A document whose refreshonopen is false still refreshes when the app setting
                    // parses as true and the user's secured commands lack
                    // disable_automatic_refresh_on_open; a missing app setting counts as false.
                    IConfigurationService configurationService = Core.getService(IConfigurationService.class);
                    String sCheckDisableAutomaticROO = configurationService.getAppSetting(context, CHECK_DISABLE_ROO_APP_SETTING);
                    boolean checkDisableAutomaticROO = false;
                    if (sCheckDisableAutomaticROO != null) {
                        checkDisableAutomaticROO = Boolean.parseBoolean(sCheckDisableAutomaticROO);
                    }
                    if (checkDisableAutomaticROO) {
                        List<String> securityCommands = configurationService.getUserSecuredCommands(context);
                        if (!securityCommands.contains("disable_automatic_refresh_on_open")) {
                            effectiveROO = true;
                        }
                    }
                }
            }
        }
        // Always written, so any earlier effectiverefreshonopen value is replaced.
        properties.put("effectiverefreshonopen", Boolean.toString(effectiveROO));
        // An existing readingdirection is kept; only a missing one is set to the name of
        // ReadingDirection.LTR.
        if (!properties.containsKey("readingdirection")) {
            properties.put("readingdirection", ReadingDirection.LTR.getName());
        }
    }

}
