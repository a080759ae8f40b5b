package com.torvevia.rebean.wi.model.viewing;

/**
 * Helper to sanitize html output. 
 */
public interface ISanitizerHelper {

    /**
     * Allows to sanitize html content.
     * @param html html document declared as a String
     * @return sanitized html document
     */
    public String sanitize(String html);
    
    
    /**
     * Get the javascript export mode.
     * @return javascript export mode
     */
    public JavascriptExportMode getEnableJavascriptMode();

}
