package com.torvevia.rebean.wi.model.data;

/**
 * Type of prompt: does the prompt require the end user to input a single value or to select multiple ones
 */
public enum PromptType {
    /**
     * Prompt needs a single value
     */
    MONO,
    /**
     *Prompt can receive multiple values
     */
    MULTI,
}
