/*
 * Fills a ReportMapImpl from a DOCUMENTMAP element: each REPORT becomes a root node of the map,
 * and each INDEX becomes a child of the node currently being expanded, to any nesting depth.
 * m_state records whether parsing is at the top level, inside a REPORT, or inside INDEX elements
 * with or without an enclosing REPORT. m_nodeToExpand moves down on each INDEX start and back up
 * through getParent on each INDEX end. INDEX elements placed directly under DOCUMENTMAP attach
 * below the node passed to the constructor. The hook methods forward to startElement, characters
 * and endElement, so calls from an enclosing handler reach the same state machine.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

import com.torvevia.rebean.fc.internal.ReportMapImpl;
import com.torvevia.rebean.fc.internal.ReportMapNodeImpl;
import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Use this handler to translate report documentmap component xml data into the
 * model
 * 
 */
public class SAXHandlerDOCUMENTMAP extends SXMLHandling.StructuredSAXDefaultHandler
{
   // internal state
   static final int STATE_ROOT = 0;

   static final int STATE_DOCUMENTMAP = 1;

   static final int STATE_REPORT = 2;

   static final int STATE_REPORT_INDEX = 3;

   static final int STATE_INDEX = 4;

   /**
    * Any value other than STATE_ROOT means a DOCUMENTMAP start tag has been seen and not yet
    * closed.
    */
   int m_state = STATE_ROOT;

   /**
    * Counts the INDEX elements currently open; when it drops back to 0 the state falls back to
    * STATE_DOCUMENTMAP or STATE_REPORT.
    */
   int m_indexdepth = 0;

   // The report map
   private ReportMapImpl m_reportMap = null;

   // the base node to expand
   private ReportMapNodeImpl m_nodeToExpand = null;

   public String getTag()
   {
      return "DOCUMENTMAP";
   }

   /**
    * Constructs a new handler filling the given report map.
    * 
    * @param reportMap
    *           The report map to fill
    * @param nodeToExpand
    *           The node below which INDEX elements are appended
    */
   public SAXHandlerDOCUMENTMAP(ReportMapImpl reportMap,
         ReportMapNodeImpl nodeToExpand)
   {
      // No sub-handlers are given, because the overridden startElement and endElement do all the
      // work and the base class routing is not used.
      super(null);
      m_reportMap = reportMap;
      m_nodeToExpand = nodeToExpand;
   }

	public void initElement(String qName, Attributes attributes)
			throws SAXException {
		// The enclosing handler passes the DOCUMENTMAP start tag here, which moves the state from
		// STATE_ROOT to STATE_DOCUMENTMAP.
		startElement(null, null, qName, attributes);
		
	}

	public void insideElement(char[] ch, int start, int length)
			throws SAXException {
		characters(ch, start, length);
	}

	public void terminateElement(String qName) throws SAXException {
		endElement(null, null, qName);
	}
   
   /**
    * Handle the start tag element
    * 
    * @param uri
    * @param localName
    * @param qName
    * @param attributes
    * @throws SAXException
    */
   public void startElement(String uri, String localName, String qName,
         Attributes attributes) throws SAXException
   {

      if (m_state == STATE_ROOT && qName.equals("DOCUMENTMAP"))
      {
         m_state = STATE_DOCUMENTMAP;
      }
      else if (m_state == STATE_DOCUMENTMAP && qName.equals("REPORT"))
      {
         // REPORT name 
         String reportName = attributes.getValue("NAME");
         // NAME, REF and RID are required on REPORT, while DESCRIPTION may be null.
         if (reportName == null)
            throw new SAXException("missing attribute NAME on REPORT");
            
         // REPORT description 
         String reportDescription = attributes.getValue("DESCRIPTION");
         
         // REPORT REF 
         String reportRef = attributes.getValue("REF");
         if (reportRef == null)
            throw new SAXException("missing attribute REF on REPORT");
         
         // REPORT RID 
         String reportRID = attributes.getValue("RID");
         if (reportRID == null)
            throw new SAXException("missing attribute RID on REPORT");
      
         // REPORT CHILD 
         String reportChild = attributes.getValue("CHILD");
         boolean reportMayHaveChildren = true;
         int reportChildCount = 0;
         // Without CHILD the node is marked as having no children; a non-numeric CHILD throws
         // NumberFormatException rather than SAXException.
         if (reportChild == null)
         	reportMayHaveChildren = false;
         else
         	reportChildCount = Integer.valueOf(reportChild).intValue();
         
         
         // The map's current count becomes the new node's position, so the first REPORT gets 0 and
         // the second gets 1; the report node also replaces any constructor-given node as the
         // expansion target.
         this.m_nodeToExpand = new ReportMapNodeImpl(reportName, reportDescription, m_reportMap.getCount(), reportRID, reportRef, m_reportMap, null, reportMayHaveChildren, reportChildCount);
      	  m_reportMap.appendRoot(m_nodeToExpand);
      	  m_state = STATE_REPORT;

      } else if ((m_state == STATE_DOCUMENTMAP || m_state == STATE_REPORT || m_state == STATE_INDEX || m_state == STATE_REPORT_INDEX) && qName.compareTo("INDEX") == 0) {
      	  // m_nodeToExpand is the constructor's node until a REPORT replaces it, and it becomes
      	  // null when that REPORT closes, so an INDEX directly under DOCUMENTMAP after a REPORT
      	  // always fails here.
      	  if (m_nodeToExpand == null)
      	     throw new SAXException("cannot expand, there is nothing there");
      	     
          // get caption 
          String caption = attributes.getValue("CAPTION");
          if (caption == null)
            throw new SAXException("missing attribute CAPTION on INDEX");

          // REF attribute
          String indexRef = attributes.getValue("REF");
          if (indexRef == null)
          	 throw new SAXException("missing attribute REF on INDEX");
      	
      	  // get CHILD
          String reportChild = attributes.getValue("CHILD");
          boolean indexMayHaveChildren = true;
          int indexChildCount = 0;
          if (reportChild == null)
          	indexMayHaveChildren = false;
          else
          	indexChildCount = Integer.valueOf(reportChild).intValue();            
            
          // The parent's current child count becomes the new node's position; INDEX nodes get an
          // empty description and no RID.
          ReportMapNodeImpl newNode = new ReportMapNodeImpl(caption, "", m_nodeToExpand.getChildCountInternal(), null, indexRef, m_reportMap, m_nodeToExpand, indexMayHaveChildren, indexChildCount);          
          m_nodeToExpand.appendChild(newNode);
          // Descends so that nested INDEX elements attach below this one.
          m_nodeToExpand = newNode;          
          
          // we are in an index now
	      if (m_state == STATE_DOCUMENTMAP || m_state == STATE_INDEX)
	         m_state = STATE_INDEX;
	      else
	         m_state = STATE_REPORT_INDEX;
      		          
	      // Example: REPORT > INDEX > INDEX leaves STATE_REPORT_INDEX with depth 2, and closing
	      // both INDEX elements brings the depth back to 0 and the state back to STATE_REPORT.
	      m_indexdepth += 1;
      }

   }

   /*
    * (non-Javadoc)
    * 
    * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
    */
   public void characters(char[] ch, int start, int length)
         throws SAXException
   {
      // Just ignore
   }

   /**
    * handle end tag elements
    */
   public void endElement(String uri, String localName, String qName)
         throws SAXException
   {

      // End tags that do not match the element expected in the current state are ignored, which
      // also skips unknown elements nested anywhere.
      switch (m_state)
      {
         case STATE_DOCUMENTMAP:
            if (qName.compareTo("DOCUMENTMAP") == 0) // STATE_DOCUMENTMAP
            {
               // Once back at STATE_ROOT, a further DOCUMENTMAP start tag would be accepted again.
               m_state = STATE_ROOT;
            }
            break;

         case STATE_REPORT:
            if (qName.compareTo("REPORT") == 0) // STATE_REPORT
            {
               // Clearing the target stops later INDEX elements outside a REPORT from attaching to
               // this report.
               m_nodeToExpand = null;
               m_state = STATE_DOCUMENTMAP;
            }
            break;

         case STATE_INDEX:
            if (qName.compareTo("INDEX") == 0) // STATE_INDEX
            {
               m_indexdepth -= 1;
               // At depth 0 the INDEX chain directly under DOCUMENTMAP is closed, and the node
               // still steps back up to the one it was attached to.
               if (m_indexdepth == 0)
                  m_state = STATE_DOCUMENTMAP;
               	
            	// step up
               m_nodeToExpand = (ReportMapNodeImpl)m_nodeToExpand.getParent();
            }
            break;

         case STATE_REPORT_INDEX:
            if (qName.compareTo("INDEX") == 0)
            {
               m_indexdepth -= 1;
               // Returning to depth 0 restores STATE_REPORT so that the REPORT end tag is
               // recognised.
               if (m_indexdepth == 0)
                  m_state = STATE_REPORT;
                  
               // step up
               m_nodeToExpand = (ReportMapNodeImpl)m_nodeToExpand.getParent();
            }
            break;
      }
   }

}
