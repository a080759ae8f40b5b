package com.torvevia.rebean.wi.model.data;

/**
 * Status which when set on a IReadLOV, formats its valid behaviors.<br>
* There exist 5 status:<br>
* - READY_TO_OPEN: the lov can be opened an will read its values.<br>
* - NEED_FILL_CONTEXTS: the lov is a lov dependent on contexts defined elsewhere, it needs contexts data to be passed to it by the holding report session.<br>
* - NEED_FILL_PROMPTS: the lov is dependent on some prompts (or filters, for some study cases) and needs these prompts defined by its holding report session.
* - OPENNED(advanced status): the business layer has received the request to open the lov, it is still under process.
* - READ(advanced status): the values of the lov have been retrieved, and one can call getReadValues to display all the data. 
 */
public enum ReadLovStatus {

    READY_TO_OPEN,
    NEED_FILL_CONTEXTS,
    NEED_FILL_PROMPTS,
    /**
     * OPENNED is a constant name. Renaming it changes what valueOf accepts and how serialized
     * values read back.
     */
    OPENNED,
    READ,

}
