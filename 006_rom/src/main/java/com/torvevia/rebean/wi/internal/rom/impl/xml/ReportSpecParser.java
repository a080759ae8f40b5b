/*
 * Picks the element parser from the interface a caller asks for and returns whatever that parser
 * builds, so one entry point can read any supported report-spec element at the reader's current
 * position. Each branch compares the Class object by identity and fetches its handler from the
 * session's parser registry on every call; the parser keeps no state of its own. An interface with
 * no branch yields null rather than an exception.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.internal.rom.IAlerter;
import com.torvevia.rebean.wi.internal.rom.IAlerterActionCell;
import com.torvevia.rebean.wi.internal.rom.IAlerterActionStyle;
import com.torvevia.rebean.wi.internal.rom.IAlerterDict;
import com.torvevia.rebean.wi.internal.rom.IAlerterItem;
import com.torvevia.rebean.wi.internal.rom.IAlternateStyle;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IBag;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.ICell;
import com.torvevia.rebean.wi.internal.rom.IColumn;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterComplexCondition;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterSimpleCondition;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataBreak;
import com.torvevia.rebean.wi.internal.rom.IDataBreakCondition;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataContextAttachment;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDataFilter;
import com.torvevia.rebean.wi.internal.rom.IDataFilterLeaf;
import com.torvevia.rebean.wi.internal.rom.IDataFilterNode;
import com.torvevia.rebean.wi.internal.rom.IDataRanking;
import com.torvevia.rebean.wi.internal.rom.IDataReport;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IForm;
import com.torvevia.rebean.wi.internal.rom.IHTable;
import com.torvevia.rebean.wi.internal.rom.IPage;
import com.torvevia.rebean.wi.internal.rom.IPageDict;
import com.torvevia.rebean.wi.internal.rom.IPageZone;
import com.torvevia.rebean.wi.internal.rom.IPluginInfo;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IReportSpecParser;
import com.torvevia.rebean.wi.internal.rom.IRow;
import com.torvevia.rebean.wi.internal.rom.ISection;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.IStyleDict;
import com.torvevia.rebean.wi.internal.rom.IVTable;
import com.torvevia.rebean.wi.internal.rom.IWob;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.internal.rom.IXTable;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

import java.io.Serializable;

/**
 * Parses a report spec element from XML, choosing the handler from the
 * requested interface.
 */
public class ReportSpecParser implements IReportSpecParser, Serializable
{
  /**
   * Fixed so serialized instances stay readable after recompilation; with no instance fields the
   * serialized form carries no state.
   */
  private static final long serialVersionUID = 1L;
  
  /**
   * Constructor
   */
  public ReportSpecParser()
  {
  }
  
  /**
   * @see IReportSpecParser#parse(IDocumentSession,XmlReader, Class)
   */
  public Object parse(IDocumentSession session, XmlReader reader, Class<? extends IDesignElement> interfaceToUse) 
  {
    // Identity comparison means only the exact interface matches: an implementation class or a
    // sub-interface falls through to the null at the end. The casts in every branch need the
    // session to be a DocumentSession.
    if (interfaceToUse == IDocument.class) {
      return ((DocumentSession)session).getParsers().getDocumentHandler().parse(session,reader);
    }
    else if (interfaceToUse == IReport.class) {
      // ReportHandler needs the reader on a REPORT start tag and returns the report with its page
      // zones attached and their IDs assigned, leaving the reader on the matching end tag.
      return ((DocumentSession)session).getParsers().getReportHandler().parse(session,reader);
    }
    else if (interfaceToUse == ICell.class) {
      // The same cell parser ReportElementHandler uses for CELL tags, so a cell read here takes
      // the same path as one met inside a report element.
      return ((DocumentSession)session).getParsers().getCellHandler().parse(session,reader);
    }
    else if (interfaceToUse == IVTable.class) {
      // Here the caller's chosen interface picks the parser, not the tag under the reader, so the
      // tag check that ReportElementHandler performs is not done on this path.
      return ((DocumentSession)session).getParsers().getVTableHandler().parse(session,reader);
    }
    else if (interfaceToUse == IHTable.class) {
      return ((DocumentSession)session).getParsers().getHTableHandler().parse(session,reader);
    }
    else if (interfaceToUse == IXTable.class) {
      return ((DocumentSession)session).getParsers().getXTableHandler().parse(session,reader);
    }
    else if (interfaceToUse == ISection.class) {
      // Asking for these interfaces directly skips ReportElementHandler's catch, so errors arrive
      // as the chosen parser raises them, without the extra failedToParse0 layer.
      return ((DocumentSession)session).getParsers().getSectionHandler().parse(session,reader);
    }
    else if (interfaceToUse == IBag.class) {
      return ((DocumentSession)session).getParsers().getBagHandler().parse(session,reader);
    }
    else if (interfaceToUse == IWob.class) {
      return ((DocumentSession)session).getParsers().getWobHandler().parse(session,reader);
    }
    else if (interfaceToUse == IPageZone.class) {
      // The same parser ReportHandler uses for header, body and footer; a zone parsed here is not
      // attached to any report and does not go through the report's ID assignment.
      return ((DocumentSession)session).getParsers().getPageZoneHandler().parse(session,reader); 
    }
    else if (interfaceToUse == IForm.class) {
      return ((DocumentSession)session).getParsers().getFormHandler().parse(session,reader); 
    }      
    else if (interfaceToUse == IStyleDict.class) {
      return ((DocumentSession)session).getParsers().getStyleDictHandler().parse(session,reader);
    }
    else if (interfaceToUse == IPageDict.class) {
      return ((DocumentSession)session).getParsers().getPageDictHandler().parse(session,reader);
    } 
    else if (interfaceToUse == IAlerterDict.class) {
      return ((DocumentSession)session).getParsers().getAlerterDictHandler().parse(session,reader);
    }
    else if (interfaceToUse == IBreak.class) {
      return ((DocumentSession)session).getParsers().getBreakHandler().parse(session,reader);
    }
    else if (interfaceToUse == IAxis.class) {
      return ((DocumentSession)session).getParsers().getAxisHandler().parse(session,reader);
    }
    else if (interfaceToUse == IPage.class) {
      // IPage is served by the page-definition parser, not by one named after the interface.
      return ((DocumentSession)session).getParsers().getPageDefHandler().parse(session,reader);
    }
    else if (interfaceToUse == IStyle.class) {
      return ((DocumentSession)session).getParsers().getStyleHandler().parse(session,reader);
    }
    else if (interfaceToUse == IRow.class) {
      return ((DocumentSession)session).getParsers().getRowHandler().parse(session,reader);
    }
    else if (interfaceToUse == IColumn.class) {
      return ((DocumentSession)session).getParsers().getColumnHandler().parse(session,reader);
    }
    else if (interfaceToUse == IAlerter.class) {
      return ((DocumentSession)session).getParsers().getAlerterHandler().parse(session,reader);
    }
    else if (interfaceToUse == IAlerterItem.class) {
      return ((DocumentSession)session).getParsers().getAlerterItemHandler().parse(session, reader);
    }
    else if (interfaceToUse == IAlerterActionCell.class ||
             interfaceToUse == IAlerterActionStyle.class) {
      // Both action interfaces share one parser and no hint of which was asked for is passed
      // along, so the kind of object returned depends on that parser and the XML alone.
      return ((DocumentSession)session).getParsers().getAlerterActionsHandler().parse(session, reader);
    }
    else if (interfaceToUse == IDataAlerterSimpleCondition.class) {
      return ((DocumentSession)session).getParsers().getDataAlerterConditionHander().parse(session,reader);
    }
    else if (interfaceToUse == IDataAlerterComplexCondition.class) {
      return ((DocumentSession)session).getParsers().getDataAlerterComplexConditionHandler().parse(session,reader);
    }
    else if (interfaceToUse == IDataReport.class) {
      // The parser ReportHandler uses for DATA_REPORT children; on this path the result is
      // returned as is and not set on any report.
      return ((DocumentSession)session).getParsers().getDataReportHandler().parse(session,reader);
    } 
    else if (interfaceToUse == IDataAxis.class) {
      return ((DocumentSession)session).getParsers().getDataAxisHandler().parse(session, reader);
    } 
    else if (interfaceToUse == IDataBlock.class) {
      return ((DocumentSession)session).getParsers().getDataBlockHandler().parse(session, reader);
    } 
    else if(interfaceToUse == IDataBreak.class) {
      return ((DocumentSession)session).getParsers().getDataBreakHandler().parse(session, reader);
    } 
    else if(interfaceToUse == IDataBreakCondition.class) {
      return ((DocumentSession)session).getParsers().getDataBreakConditionHandler().parse(session, reader);
    } 
    else if(interfaceToUse == IDataFilter.class) {
      return ((DocumentSession)session).getParsers().getDataFilterHandler().parse(session, reader);
    } 
    else if(interfaceToUse == IDataFilterNode.class) {
      return ((DocumentSession)session).getParsers().getDataFilterNodeHandler().parse(session, reader);
    } 
    else if(interfaceToUse == IDataFilterLeaf.class) {
      return ((DocumentSession)session).getParsers().getDataFilterLeafHandler().parse(session, reader);
    } 
    else if(interfaceToUse == IDataRanking.class) {
      return ((DocumentSession)session).getParsers().getDataRankingHandler().parse(session, reader);
    } 
    else if(interfaceToUse == IAlternateStyle.class) {
      return ((DocumentSession)session).getParsers().getAlternateStyleHandler().parse(session, reader);
    }
    else if(interfaceToUse == IDataSpec.class) {
      return ((DocumentSession)session).getParsers().getDataSpecHandler().parse(session, reader);
    } 
    else if(interfaceToUse == IDataContext.class) {
      return ((DocumentSession)session).getParsers().getDataContextHandler().parse(session, reader);
    } 
    else if(interfaceToUse == IDataContextAttachment.class) {
      return ((DocumentSession)session).getParsers().getDataContextAttachmentHandler().parse(session, reader);
    } 
    else if(interfaceToUse == IDataExpression.class) {
      return ((DocumentSession)session).getParsers().getDataExpressionHandler().parse(session, reader);
    } 
    else if(interfaceToUse == IXElement.class) {
      // Shared with the XELEMENT branch of ReportElementHandler.
      return ((DocumentSession)session).getParsers().getXElementHandler().parse(session, reader);
    } 
    else if(interfaceToUse == IPluginInfo.class) {
      // PluginInfoHandler requires a PLUGINFO start tag and leaves the reader on its end tag; its
      // failures arrive as ROMException keyed by failedToParse0.
      return ((DocumentSession)session).getParsers().getPluginInfoHandler().parse(session, reader);
    } 
    else { 
      // Reached for a null interface, for IDesignElement itself and for any interface without a
      // branch above; callers must check for null, since no exception signals an unsupported type.
      return null;
    }
	}
}
