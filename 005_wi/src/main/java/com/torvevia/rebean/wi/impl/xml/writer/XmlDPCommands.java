/*
 * Serializes data provider commands as a DPCOMMANDS element holding one DPCOMMAND per command, in
 * list order, with tag names taken from DPCommandStruct and TDCStruct. writeDPCommand first writes
 * the id, name and optional parameter attributes. It then writes at most one tracking-data block,
 * chosen by a fixed precedence, and finally the command's output mode through XmlOutputMode.
 * writeTDCDisplayParams turns one named style into a series of TDC_PROPERTY elements inside the
 * display format block.
 */
package com.torvevia.rebean.wi.impl.xml.writer;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.IXmlWriteable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.impl.xml.DPCommand;
import com.torvevia.rebean.wi.impl.xml.EnumLiteral;
import com.torvevia.rebean.wi.impl.xml.struct.DPCommandStruct;
import com.torvevia.rebean.wi.impl.xml.struct.TDCStruct;
import com.torvevia.rebean.wi.model.viewing.tdc.INumericTrackDataOption;
import com.torvevia.rebean.wi.model.viewing.tdc.ITDCStyle;
import com.torvevia.rebean.wi.model.viewing.tdc.ITrackDataOption;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class XmlDPCommands implements IXmlWriteable {

    static final DPCommandStruct DPCOMMAND_TAGS = DPCommandStruct.getInstance();
    static final TDCStruct TDC_TAGS = TDCStruct.getInstance();

    /**
     * Held by reference from the constructor and iterated when writeXml runs; a null list throws
     * NullPointerException there.
     */
    final List<DPCommand> cmds;

    public XmlDPCommands(List<DPCommand> cmds) {
        this.cmds = cmds;
    }

    @Override
    public void writeXml(XmlWriter writer) throws XmlException {
        writer.startElement(DPCOMMAND_TAGS.DPCOMMANDS.getName());
        for(DPCommand command : cmds) {
            writeDPCommand(command, writer);
        }
        writer.endElement(DPCOMMAND_TAGS.DPCOMMANDS.getName());
    }

    private void writeDPCommand(DPCommand cmd, XmlWriter writer) throws XmlException {
        writer.startElement(DPCOMMAND_TAGS.DPCOMMAND.getName());
        writer.attribute(DPCOMMAND_TAGS.DPCOMMAND_CID.getName(), Integer.toString(cmd.getID()));
        writer.attribute(DPCOMMAND_TAGS.DPCOMMAND_CNAME.getName(), cmd.getCommandName());
        // CPARAM is written only for a non-null parameter, using its getName value. These
        // attributes come before the child elements written next.
        if(null != cmd.getCommandParameter()) {
            writer.attribute(DPCOMMAND_TAGS.DPCOMMAND_CPARAM.getName(), cmd.getCommandParameter().getName());
        }
        // The branches form a precedence chain: TDC mode, then the reference flag, then options,
        // then display changes, then display parameters. For example, a command with both a mode
        // and options writes only TDC_SET_MODE, and a command with none of them writes no tracking
        // block.
        if(null != cmd.getTDCMode()) {
            writer.startElement(TDC_TAGS.TDC_SET_MODE.getName());
            writer.attribute(TDC_TAGS.TYPE.getName(), EnumLiteral.toStr(cmd.getTDCMode()));
            writer.endElement(TDC_TAGS.TDC_SET_MODE.getName());
        } else if(true == cmd.isDocAsReference()) {
            writer.startElement(TDC_TAGS.TDC_SET_MODE.getName());
            writer.attribute(TDC_TAGS.TYPE.getName(), "set_as_ref");
            writer.endElement(TDC_TAGS.TDC_SET_MODE.getName());
        } else if(null != cmd.getTDCOptions()) {
            writer.startElement(TDC_TAGS.TDC_SET_EVENTS.getName());
            for(ITrackDataOption tdcOpt : cmd.getTDCOptions()) {
                writer.startElement(TDC_TAGS.EVENT.getName());
                writer.attribute(TDC_TAGS.EVENT_NAME.getName(), EnumLiteral.toStr(tdcOpt.getType()));
                // Each event's active flag becomes on or off in its state attribute.
                String eventState = tdcOpt.isActive() ? "on" : "off";
                writer.attribute(TDC_TAGS.EVENT_STATE.getName(), eventState);
                switch (tdcOpt.getType()) {
                    // Only the two numeric event types add threshold attributes. The cast throws
                    // ClassCastException if such an option does not implement
                    // INumericTrackDataOption. Double.toString gives values such as "10.0" or
                    // "0.5".
                    case DECREASING:
                    case INCREASING:

                        INumericTrackDataOption numericTDCOpt = (INumericTrackDataOption) tdcOpt;
                        writer.attribute(TDC_TAGS.THRESHOLD.getName(), Double.toString(numericTDCOpt.getThreshold()));
                        String onOff = (numericTDCOpt.isThresholdApplied()) ? "on" : "off";
                        writer.attribute(TDC_TAGS.THRESHOLD_STATE.getName(), onOff);
                        break;
                    default:
                        break;
                }
                writer.endElement(TDC_TAGS.EVENT.getName());
            }
            writer.endElement(TDC_TAGS.TDC_SET_EVENTS.getName());
        } else if(null != cmd.getTDCDisplayChange()) {
            writer.startElement(TDC_TAGS.TDC_DISPLAY_CHANGES.getName());
            Map<String, Boolean> tdcChangeList = cmd.getTDCDisplayChange();
            // Elements follow the key set's iteration order. Each key becomes REPID and its
            // boolean value becomes on or off; a null value throws NullPointerException when
            // unboxed.
            for(String key : tdcChangeList.keySet()) {
                writer.startElement(TDC_TAGS.CHANGE.getName());
                writer.attribute(TDC_TAGS.REPID.getName(), key);                
                if(tdcChangeList.get(key)) {
                    writer.attribute(TDC_TAGS.STATE.getName(), "on");
                } else {
                    writer.attribute(TDC_TAGS.STATE.getName(), "off");
                }
                writer.endElement(TDC_TAGS.CHANGE.getName());
            }
            writer.endElement(TDC_TAGS.TDC_DISPLAY_CHANGES.getName());
        } 
        else if (null != cmd.getTDCDisplayParams()) {
            // Every style entry is written inside one TDC_DISPLAY_FORMAT, TDC_MEDIA, MEDIA
            // nesting, which is closed in reverse order after the loop.
            writer.startElement(TDC_TAGS.TDC_DISPLAY_FORMAT.getName());
            writer.startElement(TDC_TAGS.TDC_MEDIA.getName());
            writer.startElement(TDC_TAGS.MEDIA.getName());
            
            Iterator<String> Keys = cmd.getTDCDisplayParams().keySet().iterator();
            while(Keys.hasNext()) {
                String key = Keys.next();
                // The cast to ITDCStyle throws ClassCastException for a map value of any other
                // type.
                writeTDCDisplayParams(writer, key, (ITDCStyle) cmd.getTDCDisplayParams().get(key));
            }
            writer.endElement(TDC_TAGS.MEDIA.getName());
            writer.endElement(TDC_TAGS.TDC_MEDIA.getName());
            writer.endElement(TDC_TAGS.TDC_DISPLAY_FORMAT.getName());
                   
        }
        
        
        // Written for every command, whichever tracking branch ran, just before DPCOMMAND is
        // closed.
        new XmlOutputMode(cmd.getOutputMode()).writeXml(writer);
       
        writer.endElement(DPCOMMAND_TAGS.DPCOMMAND.getName());
    }
    
    /**
     * Each property name is the map key plus a suffix. With key "p", the elements are named
     * pfontstyle, punderlined, pstrikeThrough, pbackcolor and ptextcolor.
     */
    private void writeTDCDisplayParams(XmlWriter writer, String propertyName, ITDCStyle style) {
        // Writes nothing for a name that Strings.isEmpty rejects or for a null style.
        if(Strings.isEmpty(propertyName) || null==style) return;
        StringBuilder propertyValue;
        
        propertyValue = new StringBuilder();
        // Maps the font style to its word in the output, with BOLDITALIC spelled italicbold. A
        // null font style throws NullPointerException in the switch.
        switch(style.getFontStyle()) {
        case BOLD:
            propertyValue.append("bold");
            break;
        case ITALIC:
            propertyValue.append("italic");
            break;
        case BOLDITALIC:
            propertyValue.append("italicbold");
            break;
        case REGULAR:
            propertyValue.append("normal");
            break;
        }
        // A font style that matches no case leaves the builder empty, so the fontstyle property is
        // left out.
        if(0<propertyValue.length()) {
            writer.startElement(TDC_TAGS.TDC_PROPERTY.getName());
            writer.attribute(TDC_TAGS.TDC_NAME.getName(), propertyName+"fontstyle");
            writer.text(propertyValue.toString());
            writer.endElement(TDC_TAGS.TDC_PROPERTY.getName());
        }
            
        // Once past the guard, underline and strike-through are written every time, as yes or no.
        writer.startElement(TDC_TAGS.TDC_PROPERTY.getName());
        writer.attribute(TDC_TAGS.TDC_NAME.getName(), propertyName+"underlined");
        writer.text(style.isUnderline()?"yes":"no");
        writer.endElement(TDC_TAGS.TDC_PROPERTY.getName());
                    
        writer.startElement(TDC_TAGS.TDC_PROPERTY.getName());
        writer.attribute(TDC_TAGS.TDC_NAME.getName(), propertyName+"strikeThrough");
        writer.text(style.isStrikeThrough()?"yes":"no");
        writer.endElement(TDC_TAGS.TDC_PROPERTY.getName());
                    
        // Colors are optional: each one is written through toString only when it is set.
        if(null!=style.getBackgroundColor()) {
            writer.startElement(TDC_TAGS.TDC_PROPERTY.getName());
            writer.attribute(TDC_TAGS.TDC_NAME.getName(), propertyName+"backcolor");
            writer.text(style.getBackgroundColor().toString());
            writer.endElement(TDC_TAGS.TDC_PROPERTY.getName());
        }
        
        if(null!=style.getTextColor()) {
            writer.startElement(TDC_TAGS.TDC_PROPERTY.getName());
            writer.attribute(TDC_TAGS.TDC_NAME.getName(), propertyName+"textcolor");
            writer.text(style.getTextColor().toString());
            writer.endElement(TDC_TAGS.TDC_PROPERTY.getName());
        }       
    }

}
