/*
 * Declares the one parse method that every XML element handler in this package implements, and
 * holds the name strings those handlers match against the reader. Because the constants live on
 * the interface, implementing classes use them unqualified, as PageDefHandler does with PAGEDEF
 * and PID. Handlers do not compare names as strings. They add a constant to the reader's name
 * table and compare the returned object with the reader's current name by reference, so a constant
 * matches only through the table of that same reader. Names are case-sensitive, so pairs such as
 * ALERTER and alerter, or TYPE, type and Type, are distinct keys.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;

public interface IParser {
    /**
     * ALERTER and the next constant, alerter, differ only in case, so they match different names;
     * use the one whose spelling the XML carries.
     */
    public static final String ALERTER = "ALERTER";
    public static final String alerter = "alerter";
    public static final String ALERTER_ACTIONS = "ALERTER_ACTIONS";
    public static final String ALERTER_COND = "ALERTER_COND";
    public static final String ALERTER_DICT = "ALERTER_DICT";
    public static final String ALERTER_EXPR = "ALERTER_EXPR";
    public static final String ALERTER_ITEM = "ALERTER_ITEM";
    public static final String ALERTER_OBJECT = "ALERTER_OBJECT";
    public static final String ALERTER_OPERAND = "ALERTER_OPERAND";
    public static final String ALIAS = "ALIAS";
    public static final String ANY = "ANY";
    public static final String ALTSTYLE = "ALTSTYLE";
    public static final String ALTSTYLES = "ALTSTYLES";
    public static final String AXIS = "AXIS";
    public static final String AXIS_ATT = "AXIS_ATT";
    public static final String AXIS_EXPR = "AXIS_EXPR";
    public static final String AXIS_SET = "AXIS_SET";
    public static final String BAG = "BAG";
    public static final String BLOCK_REF = "BLOCK_REF";
    public static final String BREAK = "BREAK";
    public static final String BREAKS = "BREAKS";
    public static final String CELL = "CELL";
    public static final String COLINFO = "COLINFO";
    public static final String CONDITION = "CONDITION";
    public static final String CONSTANT = "CONSTANT";
    public static final String CONTEXT = "CONTEXT";
    public static final String CONTEXTS = "CONTEXTS";
    public static final String CSS = "CSS";
    public static final String CSS_PROPERTIES = "CSS_PROPERTIES";
    public static final String DATA_ALERTER_CONDS = "DATA_ALERTER_CONDS";
    public static final String DATA_AXIS = "DATA_AXIS";
    public static final String DATA_BLOCK = "DATA_BLOCK";
    public static final String DATA_BREAK = "DATA_BREAK";
    public static final String DATA_CTXT = "DATA_CTXT";
    public static final String DATA_DRILL = "DATA_DRILL";
    public static final String DATA_EXPR = "DATA_EXPR";
    public static final String DATA_FILTER = "DATA_FILTER";
    public static final String DATA_REPORT = "DATA_REPORT";
    public static final String DATA_SPEC = "DATA_SPEC";
    public static final String DOC = "DOC";
    public static final String DOCUMENT = "DOCUMENT";
    public static final String EMPT_BLOCKS = "EMPT_BLOCKS";        
    public final static String EMPT_COND = "EMPT_COND";
    public static final String EXPORT_CONTAINER = "EXPORT_CONTAINER";
    public static final String EXPORTED_OBJECT  = "EXPORTED_OBJECT";
    public static final String EXPORTED_OBJECTS  = "EXPORTED_OBJECTS";
    public static final String FILTER = "FILTER";
    /**
     * foreignobject and FOREIGN_OBJECT below are separate names, not two spellings of one name,
     * and a name-table lookup of one never returns the other.
     */
    public static final String foreignobject = "foreignobject";    
    public static final String FOREIGN_OBJECT = "FOREIGN_OBJECT";
    public static final String FOREIGN_OBJECT_DICT = "FOREIGN_OBJECT_DICT";
    public static final String FORM = "FORM";
    public static final String HIDE = "HIDE";
    public static final String HTABLE = "HTABLE";
    public static final String INDEX_EXPR = "INDEX_EXPR";
    public static final String KEY = "KEY";
    public static final String MEMBER = "MEMBER";
    public static final String OBJ = "OBJ";
    public static final String ONLY = "ONLY";
    public static final String OPERATOR = "OPERATOR";
    public static final String page = "page";    
    public static final String PAGE_BODY = "PAGE_BODY";
    public final static String PAGE_FOOTER = "PAGE_FOOTER";
    public final static String PAGE_HEADER = "PAGE_HEADER";
    /**
     * PAGEDEF, PAGEDICT and PVAL are element tags in the page handlers: PAGEDICT wraps PAGEDEF
     * children, and each PAGEDEF may hold only PVAL children.
     */
    public static final String PAGEDEF = "PAGEDEF";
    public static final String PAGEDICT = "PAGEDICT";
    public static final String PLIST = "PLIST";
    public static final String PLUGINFO = "PLUGINFO";
    public static final String PVAL = "PVAL";  
    public static final String RANKING = "RANKING";
    public static final String REPORT = "REPORT";
    public static final String ROWINFO = "ROWINFO";
    public static final String SECTION = "SECTION";
    public static final String SORT = "SORT";
    public static final String SORTS = "SORTS";	
    public static final String STYLE = "STYLE";
    public static final String style = "style";
    public static final String STYLEDICT = "STYLEDICT";    
    public final static String VTABLE = "VTABLE";
    public final static String WHERE = "WHERE";
    public final static String WOB = "WOB";
    public static final String XELEMENT = "XELEMENT";
    public static final String XTABLE = "XTABLE";
    public static final String ZONE = "ZONE";
    
	/**
	 * From here the constants include attribute names such as PID, which PageDefHandler reads as
	 * an integer through XmlUtilities.getIntAttribute.
	 */
	public static final String ADD_SORT = "ADD_SORT";
    public final static String AID = "AID";
    public static final String asc = "asc";    
    public static final String BID = "BID";
    public static final String BIDs = "BIDs";
    public static final String body = "body";
    public static final String BOTTOM = "BOTTOM";
    public static final String BRID = "BRID";
    public final static String CAPTION = "CAPTION";
    public static final String CLSID = "CLSID";
    public final static String COL = "COL";
    public final static String DATA_LIMIT = "DATA_LIMIT";
    public static final String dp = "dp";    
    public static final String DUPLICATE_ROWS = "DUPLICATE_ROWS";
    public final static String empty = "empty";    
    public final static String EMPTY_JOIN = "EMPTY_JOIN";
    public static final String EXPR = "EXPR";
    public static final String EXPRESSION = "EXPRESSION";
    public final static String HBRID = "HBRID";
    public final static String HKIND = "HKIND";
    public final static String HORDER = "HORDER";
    public static final String HTYPE = "HTYPE";
    /**
     * ID and id, like the other case pairs here, are separate keys.
     */
    public static final String ID = "ID";
    public static final String id = "id";    
    public static final String ids = "ids";
    public static final String what = "what";
    /**
     * The constant names valtstyle and haltstyle drop the hyphen that their values carry, so the
     * strings matched are "v-altstyle" and "h-altstyle".
     */
    public final static String valtstyle = "v-altstyle";
    public final static String haltstyle = "h-altstyle";
    public static final String IFTRUE = "IFTRUE";
    public final static String key = "key";    
    public static final String LABEL = "LABEL";
    public static final String NAME = "NAME";
    public static final String name = "name";
    public final static String never = "never";
    public static final String oldReportId = "oldReportId";
    public static final String OPERATORCONDITION = "OPERATORCONDITION";
    /**
     * The value is "DESCENDANTS", not "WITHDESCENDANTS", so code reading through this constant
     * matches the shorter string.
     */
    public static final String WITHDESCENDANTS = "DESCENDANTS";
    public static final String PID = "PID";
    public final static String READONLY = "READONLY";
    public static final String RID = "RID";
    public final static String ROW = "ROW";
    public static final String RSVERSION = "RSVERSION";
    public static final String SID = "SID";
    public final static String SIGN = "SIGN";
    public final static String TOP = "TOP";    
    public final static String TYPE = "TYPE";
    public static final String type = "type";
    /**
     * Type and Member are mixed-case variants, distinct from TYPE, type, MEMBER and each other.
     */
    public static final String Type = "Type";
    public static final String Member = "Member";
    public static final String UNIT = "UNIT";
    public static final String VALUE = "VALUE";
    public static final String VBRID = "VBRID";
    public static final String VERSION = "VERSION";
    public static final String version = "version";
    public final static String VTYPE = "VTYPE";
    public static final String WHEN = "WHEN";
    public static final String yes = "yes";
    
    /**
     * Implementations narrow the Object return type: HTableHandler returns IHTable and
     * PageDictHandler returns List<IPage>, so callers holding the concrete handler need no cast.
     * The shown handlers cast the session to DocumentSession to reach the shared Parsers, so any
     * other IDocumentSession type fails with ClassCastException. The page handlers need the reader
     * to stand on their start element and leave it on the matching end element. They rewrap XML
     * failures as ROMException.
     */
    public Object parse(IDocumentSession session, XmlReader xml);
}
