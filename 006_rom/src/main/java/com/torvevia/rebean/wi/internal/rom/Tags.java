/*
 * Constants naming each kind of design element as a key string, nearly all of the form wi.tag.
 * plus a lower-case name. Interface fields are implicitly public static final, so code can write
 * Tags.REPORT or implement the interface to use the names unqualified.
 */
package com.torvevia.rebean.wi.internal.rom;

/**
 * definition of all the known tags.
 */
public interface Tags
{
    /**
     * document tag.
     */
    String DOCUMENT = "wi.tag.document";

    // report components

    /**
     * report tag.
     */
    String REPORT = "wi.tag.report";
    /**
     * cell tag.
     *
     */
    String CELL = "wi.tag.cell";
    /**
     * vtable tag.
     */
    String VTABLE = "wi.tag.vtable";
    /**
     * htable tag.
     */
    String HTABLE = "wi.tag.htable";
    /**
     * x table tag.
     */
    String XTABLE = "wi.tag.xtable";
    /**
     * section tag.
     */
    String SECTION = "wi.tag.section";
    /**
     * bag tag.
     */
    String BAG = "wi.tag.bag";
    /**
     * wob tag.
     */
    String WOB = "wi.tag.wob";
    /**
     * pagezone tag.
     */
    String PAGEZONE = "wi.tag.pagezone";

    /**
     * Like the other constants, the value must stay unique, since code that tells tags apart by
     * comparing strings could not separate two equal values.
     */
    String FORM = "wi.tag.form";
    // dictionaries

    String STYLEDICT = "wi.tag.styledict";
    /**
     * Dictionary tags end in dict, as does FOREIGNOBJECTDICT further down.
     */
    String PAGEDICT = "wi.tag.pagedict";
    String ALERTERDICT = "wi.tag.alerterdict";

    /**
     * break tag.
     */

    String BREAK = "wi.tag.break";

    /**
     * row tag.
     */
    String ROW = "wi.tag.row";
    /**
     * column tag.
     */
    String COLUMN = "wi.tag.column";

    String AXIS = "wi.tag.axis";
    String PAGE = "wi.tag.page";

    String STYLE = "wi.tag.style";
    /**
     * alerter tag.
     */

    String ALERTER = "wi.tag.alerter";

    /**
     * The item and action tags share the alerter prefix with ALERTER but are separate strings, so
     * a match on one does not match the others.
     */
    String ALERTER_ITEM = "wi.tag.alerteritem";
    String ALERTER_ACTION_CELL = "wi.tag.alerteractioncell";
    String ALERTER_ACTION_STYLE = "wi.tag.alerteractionstyle";

    /**
     * These values have an extra dotted segment, dataalerter.simplecond and
     * dataalerter.complexcond, so they do not follow the single-name pattern.
     */
    String DATA_ALERTER_SIMPLE_CONDITION = "wi.tag.dataalerter.simplecond";
    String DATA_ALERTER_COMPLEX_CONDITION = "wi.tag.dataalerter.complexcond";

    String DATA_REPORT = "wi.tag.datareport";
    String DATA_AXIS = "wi.tag.dataaxis";
    String DATA_SORT = "wi.tag.datasort";
    String DATA_BLOCK = "wi.tag.datablock";

    /**
     * data break tag.
     */
    String DATA_BREAK = "wi.tag.databreak";
    /**
     * data break condition tag.
     */
    String DATA_BREAK_CONDITION = "wi.tag.databreakcondition";
    String DATA_FILTER = "wi.tag.datafilter";
    /**
     * The value is emptinesscondition without the data prefix the constant name carries, so string
     * matches must use it as written.
     */
    String DATA_EMPTINESS_CONDITION = "wi.tag.emptinesscondition";

    /**
     * Node and leaf both start with datafilter, so a prefix test on DATA_FILTER would also catch
     * these and DATA_DRILL_FILTER does not share it.
     */
    String DATA_FILTER_NODE = "wi.tag.datafilternode";
    String DATA_FILTER_LEAF = "wi.tag.datafilterleaf";
    String DATA_DRILL_FILTER = "wi.tag.datadrillfilter";

    String DATA_RANKING = "wi.tag.dataranking";
    String ALTERNATE_STYLE = "wi.tag.alternatestyle";

    String DATA_SPEC = "wi.tag.dataspec";
    
    String DATA_CONTEXT = "wi.tag.datacontext";
    String DATA_CONTEXT_ATTACHMENT = "wi.tag.datacontextattachment";

    String DATA_EXPRESSION = "wi.tag.dataexpression";

    String XELEMENT = "wi.tag.xelement";
    /**
     * The value is pluginfo, not a spelled-out form of the constant name.
     */
    String PLUGIN_INFO = "wi.tag.pluginfo";

    String FOREIGNOBJECTDICT = "wi.tag.foreignobjectdict";
    String FOREIGNOBJECT = "wi.tag.foreignobject";
    String DATASTORE = "wi.tag.datastore";
    String DUMMYOBJECT = "wi.tag.dummyobject";

    String LOCALIZEDINFO = "wi.tag.localizedinfo";
}
