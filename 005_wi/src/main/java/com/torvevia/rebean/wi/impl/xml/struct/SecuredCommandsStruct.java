/*
 * Describes the secured command list: a SECUREDCOMMANDS root holding COMMAND tags, each with a
 * NAME and a STATE attribute. COMMAND must stay declared before its attributes, since their
 * initializers read it.
 */
package com.torvevia.rebean.wi.impl.xml.struct;

import com.torvevia.rebean.wi.impl.util.xml.AbstractStruct;import com.torvevia.rebean.wi.impl.util.xml.XmlAttr;
import com.torvevia.rebean.wi.impl.util.xml.XmlTag;

/** The structure of the secured commands of a document. */
public class SecuredCommandsStruct extends AbstractStruct {

    private static final SecuredCommandsStruct INSTANCE = new SecuredCommandsStruct();

    public static SecuredCommandsStruct getInstance() {
        return INSTANCE;
    }

    final public XmlTag SECUREDCOMMANDS = createRootTag("SECUREDCOMMANDS");
    final public XmlTag COMMAND = createTag(SECUREDCOMMANDS, "COMMAND");
    final public XmlAttr COMMAND_NAME = createAttr(COMMAND, "NAME");
    final public XmlAttr COMMAND_STATE = createAttr(COMMAND, "STATE");
}
