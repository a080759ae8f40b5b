/*
 * Names the XML of comment service responses as a tree of tag and attribute constants, each
 * created against its parent constant. COMMENT_RESPONSES holds COMMENT_RESPONSE elements, which
 * carry TYPE and STATUS attributes and hold an error tag and a COMMENTS list of COMMENT entries.
 * Each COMMENT has an ID attribute and child tags for text, UI reference, owner, last user,
 * creation and update times, and four option slots. Callers reach the constants through
 * getInstance.
 */
package com.torvevia.rebean.wi.impl.xml.struct;

import com.torvevia.rebean.wi.impl.util.xml.AbstractStruct;
import com.torvevia.rebean.wi.impl.util.xml.XmlAttr;
import com.torvevia.rebean.wi.impl.util.xml.XmlTag;

/**
 * Comment service support
 * 
 */
public class CommentsStruct extends AbstractStruct {

    /**
     * Created once when the class initializes. The class declares no constructor, so the compiler
     * supplies a public no-argument one.
     */
    private static CommentsStruct instance = new CommentsStruct();

    public static CommentsStruct getInstance() {
        return instance;
    }

    // COMMENT_RESPONSES
    final public XmlTag COMMENTRESPONSES    = createRootTag("COMMENT_RESPONSES");
    final public XmlAttr SERVICEAVAILABLE   = createAttr(COMMENTRESPONSES, "SERVICE_AVAILABLE");
    
    // COMMENT_RESPONSE
    final public XmlTag COMMENTRESPONSE = createTag(COMMENTRESPONSES, "COMMENT_RESPONSE");
    final public XmlAttr TYPE           = createAttr(COMMENTRESPONSE, "TYPE");
    final public XmlAttr RESPONSESTATUS = createAttr(COMMENTRESPONSE, "STATUS");
    final public XmlTag ERROR           = createTag(COMMENTRESPONSE, "error");
    final public XmlTag COMMENTS        = createTag(COMMENTRESPONSE, "COMMENTS");
    final public XmlTag COMMENT         = createTag(COMMENTS, "COMMENT");
    final public XmlAttr ID             = createAttr(COMMENT, "ID");
    final public XmlTag TEXT            = createTag(COMMENT, "TEXT");
    final public XmlTag UIREF           = createTag(COMMENT, "UIREF");
    final public XmlTag OWNER_CUID      = createTag(COMMENT, "OWNER_CUID");
    final public XmlTag OWNER_NAME      = createTag(COMMENT, "OWNER_NAME");
    final public XmlTag LAST_USER_CUID  = createTag(COMMENT, "LAST_USER_CUID");
    final public XmlTag LAST_USER_NAME  = createTag(COMMENT, "LAST_USER_NAME");
    final public XmlTag CREATION_TIME   = createTag(COMMENT, "CREATION_TIME");
    final public XmlTag UPDATE_TIME     = createTag(COMMENT, "UPDATE_TIME");
    final public XmlTag OPTION1         = createTag(COMMENT, "OPTION1");
    final public XmlTag OPTION2         = createTag(COMMENT, "OPTION2");
    final public XmlTag OPTION3         = createTag(COMMENT, "OPTION3");
    final public XmlTag OPTION4         = createTag(COMMENT, "OPTION4");   
}
