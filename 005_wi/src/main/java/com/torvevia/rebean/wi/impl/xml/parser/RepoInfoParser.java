package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.xml.struct.RepoInfoStruct;
import com.torvevia.rebean.wi.model.engine.RepoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parser for getInfo output.
 * 
 * e.g.:
 * <ROOT>
 *  <OUTPUT>
 *    <REPOINFO>
 *      <CATEGORIES NAME="objects">
 *        <CATEGORY ID="997" />
 *        <CATEGORY ID="9" />
 *        <CATEGORY ID="3" />
 *      </CATEGORIES>
 *      <CATEGORIES NAME="sobjects">
 *        <CATEGORY ID="32" />
 *        <CATEGORY ID="32" />
 *        <CATEGORY ID="30" />
 *        <CATEGORY ID="11" />
 *        <CATEGORY ID="51" />
 *      </CATEGORIES>
 *    </REPOINFO>
 *  </OUTPUT>
 * </ROOT>
 * 
 */
public class RepoInfoParser extends AbstractXMLParser
{
  
  /** The structure of the tags that this parser handles. */
  private static final RepoInfoStruct TAGS = RepoInfoStruct.getInstance();
  
  /**
   * Initializes the parser with the given reader.
   * 
   * @param reader the {@link XmlReader} to read from
   */
  public RepoInfoParser(XmlReader reader)
  {
    // The false flag is passed straight to initReader; this class itself takes no other setup
    // step.
    initReader(reader, false);
  }
  
  /**
   * Reads information about the repository.
   * 
   * @return the parsed response
   * @throws XmlException 
   */
  public RepoInfoResponse parse() throws XmlException
  {
    RepoInfoResponse response = new RepoInfoResponse(); 

    // Parsing starts at OUTPUT, so the reader must be at or before that start tag when parse is
    // called.
    readStartElement(TAGS.OUTPUT);

    // Each loop level calls next() once per pass, even after handling a child, so unknown tags are
    // stepped over one node at a time.
    while (!isEndElement(TAGS.OUTPUT))
    {
      if (isStartElement(TAGS.REPOINFO))
      {
        // A new map is built for each REPOINFO element; if OUTPUT holds several, the last one
        // replaces the earlier result.
        Map<String, List<Integer>> map = new HashMap<String, List<Integer>>();
        while (!isEndElement(TAGS.REPOINFO))
        {
          if (isStartElement(TAGS.CATEGORIES))
          {
            String name = getAttrValue(TAGS.NAME);
            List<Integer> list = new ArrayList<Integer>();
            // A repeated NAME replaces the earlier list. Duplicate CATEGORY IDs inside one list
            // are kept, as with 32 twice in the sample above.
            map.put(name, list);

            while (!isEndElement(TAGS.CATEGORIES))
            {
              if (isStartElement(TAGS.CATEGORY))
              {
                int catid = getAttrIntValue(TAGS.ID);
                list.add(catid);
              }
            
              next();
            }
          }
          
          next();
        }
        
        response.setReporInfo(new RepoInfo(map));
      }
      
      next();
    }

    return response;
  }

  @Override
  protected void prepareNameTable(IXmlNameTable table)
  {
    // The base names are kept and the names this parser compares are added on top.
    super.prepareNameTable(table);
    table.add(TAGS.REPOINFO.getName());
    table.add(TAGS.CATEGORIES.getName());
    table.add(TAGS.NAME.getName());
    table.add(TAGS.CATEGORY.getName());
    table.add(TAGS.ID.getName());
  }
}
