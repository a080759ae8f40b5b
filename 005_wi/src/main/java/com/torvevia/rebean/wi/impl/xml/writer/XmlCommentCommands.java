/*
 * Serializes a list of comment commands into a COMMENT_COMMANDS element with one COMMENT_COMMAND
 * child per command, in list order. writeXml walks the list, and writeCommand picks the COMMENT
 * body from the command type. null2Empty turns absent option strings into empty text, so the four
 * OPTION elements are written either way. The list passed to the constructor is kept by reference
 * and read when writeXml runs, so changes made to it before then show up in the output.
 */
package com.torvevia.rebean.wi.impl.xml.writer;

import com.torvevia.rebean.internal.xml.IXmlWriteable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.impl.xml.CommentCommand;
import com.torvevia.rebean.wi.impl.xml.struct.DPCommandStruct;
import com.torvevia.rebean.wi.impl.xml.struct.TDCStruct;

import java.util.List;

public final class XmlCommentCommands implements IXmlWriteable {

    static final DPCommandStruct DPCOMMAND_TAGS = DPCommandStruct.getInstance();
    static final TDCStruct TDC_TAGS = TDCStruct.getInstance();

    final List<CommentCommand> cmds;

    public XmlCommentCommands(List<CommentCommand> cmds) {
        this.cmds = cmds;
    }

    /**
     * A null list makes the loop throw NullPointerException; an empty list yields an empty
     * COMMENT_COMMANDS element.
     */
    @Override
    public void writeXml(XmlWriter writer) throws XmlException {
        writer.startElement("COMMENT_COMMANDS");
        for(CommentCommand command : cmds) {
            writeCommand(command, writer);
        }
        writer.endElement("COMMENT_COMMANDS");
    }

    private void writeCommand(CommentCommand cmd, XmlWriter writer) throws XmlException {
        writer.startElement("COMMENT_COMMAND");
        // TYPE is written before any child element. Every branch below opens and closes its own
        // COMMENT, so the element nesting stays balanced.
        writer.attribute("TYPE", cmd.getType().getName());
        
        // A type with no case here falls through the switch, leaving a COMMENT_COMMAND that holds
        // only its TYPE attribute.
        switch (cmd.getType()) {
        case ADD:
            writer.startElement("COMMENT");
            writer.startElement("TEXT");
            writer.textEncode(cmd.getContent().getText());
            writer.endElement("TEXT");
            writer.startElement("UIREF");
            writer.textEncode(cmd.getContent().getUIREF());
            writer.endElement("UIREF");
            writer.startElement("OPTION1");
            writer.textEncode(null2Empty(cmd.getContent().getOption1()));
            writer.endElement("OPTION1");
            writer.startElement("OPTION2");
            writer.textEncode(null2Empty(cmd.getContent().getOption2()));
            writer.endElement("OPTION2");
            writer.startElement("OPTION3");
            writer.textEncode(null2Empty(cmd.getContent().getOption3()));
            writer.endElement("OPTION3");
            writer.startElement("OPTION4");
            writer.textEncode(null2Empty(cmd.getContent().getOption4()));
            writer.endElement("OPTION4");
            writer.endElement("COMMENT");            
            break;
        // Like ADD, but it identifies the comment by a decimal ID attribute (for example 42 is
        // written as "42") and sends no UIREF.
        case UPDATE:
            writer.startElement("COMMENT");
            writer.attribute("ID", Integer.toString(cmd.getID()));
            writer.startElement("TEXT");
            writer.textEncode(cmd.getContent().getText());
            writer.endElement("TEXT");
            writer.startElement("OPTION1");
            writer.textEncode(null2Empty(cmd.getContent().getOption1()));
            writer.endElement("OPTION1");
            writer.startElement("OPTION2");
            writer.textEncode(null2Empty(cmd.getContent().getOption2()));
            writer.endElement("OPTION2");
            writer.startElement("OPTION3");
            writer.textEncode(null2Empty(cmd.getContent().getOption3()));
            writer.endElement("OPTION3");
            writer.startElement("OPTION4");
            writer.textEncode(null2Empty(cmd.getContent().getOption4()));
            writer.endElement("OPTION4");
            writer.endElement("COMMENT");
            break;
        // Deleting needs only the ID, so this COMMENT has no children.
        case DELETE:
            writer.startElement("COMMENT");
            writer.attribute("ID", Integer.toString(cmd.getID()));
            writer.endElement("COMMENT");
            break;
        // Carries the owner CUID from getOldCUID and nothing else.
        case DUPLICATE:
            writer.startElement("COMMENT");
            writer.startElement("OWNER_CUID");
            writer.textEncode(cmd.getOldCUID());
            writer.endElement("OWNER_CUID");
            writer.endElement("COMMENT");            
            break;
        }
       
        writer.endElement("COMMENT_COMMAND");
    }
    
    private String null2Empty(String s) {
        if(null==s) return "";
        return s;
    }

}
