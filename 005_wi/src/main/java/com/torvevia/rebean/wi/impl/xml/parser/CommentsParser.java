/*
 * Reads a comment-service XML reply into a CommentsResponse. parse moves to the COMMENTRESPONSES
 * root, records its service-available flag, and then passes each COMMENTRESPONSE element to
 * parseCommentResponse. That method reads the TYPE and status attributes. On status 0 it maps the
 * type to a CommentCommand.Type and, for add, update, get and reload, collects the nested COMMENT
 * elements through parseGetComments and parseCommentTag. Any other status takes its message
 * through parseError. All methods share one reader cursor, and each leaves it on the
 * COMMENTRESPONSE end tag so that the outer loop's next() moves on to the following sibling.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.commentary.Comment;
import com.torvevia.rebean.wi.impl.xml.CommentCommand;
import com.torvevia.rebean.wi.impl.xml.struct.CommentsStruct;

public class CommentsParser extends AbstractXMLParser {
  private static final CommentsStruct TAGS = CommentsStruct.getInstance();

  public CommentsParser(XmlReader reader) {
      setReader(reader);
  }

  public CommentsResponse parse() throws XmlException {
      CommentsResponse responses = new CommentsResponse();
      readToStartElement(TAGS.COMMENTRESPONSES);
      // The second argument is true, the same as the field default in CommentsResponse, so a reply
      // without this attribute reads as the service being available.
      boolean isServiceAvailable = getAttrTrueFalseValue(TAGS.SERVICEAVAILABLE, true);
      responses.setServiceAvaliable(isServiceAvailable);
      // Parse all the responses
      while (!isEndElement(TAGS.COMMENTRESPONSES.getName())) {
          if (isStartElement(TAGS.COMMENTRESPONSE)) {
              CommentResponse res = parseCommentResponse();
              responses.addResponse(res);
          }
          // Steps past the start tag of a child that is not a response, or past the
          // COMMENTRESPONSE end tag that each handled response leaves the cursor on.
          next();
      }
      
      return responses;
  }
  
  private CommentResponse parseCommentResponse(){
      CommentResponse res = new CommentResponse();
      String type = getAttrValue(TAGS.TYPE);
      int status = getAttrIntValue(TAGS.RESPONSESTATUS);
      // Only status 0 counts as success. Every other value, negative ones included, is treated as
      // a failure whose message comes from the ERROR child.
      switch(status){
          case 0:
              if("add".equals(type)){
                  res.setType(CommentCommand.Type.ADD);
                  // Response may contain some Comment
                  parseGetComments(res);
              }else if("update".equals(type)){
                  res.setType(CommentCommand.Type.UPDATE);
                  // Response may contain some Comment
                  parseGetComments(res);
              }else if("delete".equals(type)){
                  // Delete and duplicate replies carry no comments. The cursor stays on the
                  // response start tag and is moved to its end by the check below.
                  res.setType(CommentCommand.Type.DELETE);
              }else if("get".equals(type)){
                  res.setType(CommentCommand.Type.GET);
                  // Response may contain some Comment
                  parseGetComments(res);
              }else if("reload".equals(type)){
                  res.setType(CommentCommand.Type.RELOAD);
                  // Response may contain some Comment
                  parseGetComments(res);
              }else if("duplicate".equals(type)){
                  res.setType(CommentCommand.Type.DUPLICATE);
              }else{
                  // An unrecognised type with status 0 yields a response with a null type and no
                  // comments, not an exception.
                  res.setType(null);
              }
              break;
          default:
              String s = parseError();
              res.setErrorMsg(s);
              break;
      }
      // parseGetComments already stops on the end tag. The other branches leave the cursor at the
      // start of the response or inside it, and without this skip the outer loop would read their
      // children as siblings.
      if(!isEndElement(TAGS.COMMENTRESPONSE)){
          readToEndElement(TAGS.COMMENTRESPONSE);
      }
      return res; 
  }
  
  private void parseGetComments(CommentResponse res){
      while (!isEndElement(TAGS.COMMENTRESPONSE.getName())) {
          if (isStartElement(TAGS.COMMENTS)) {
              // Response may contain some Comment
              while (!isEndElement(TAGS.COMMENTS.getName())) {
                  if (isStartElement(TAGS.COMMENT)) {
                      // ID is read while the cursor is still on the COMMENT start tag, before
                      // parseCommentTag moves into its children.
                      int id = getAttrIntValue(TAGS.ID);
                      Comment c = parseCommentTag(id);
                      res.addComment(c);
                  }
                  next();
              } // while end element comments
          }
          next();
      } // while end element commentresponse
  }
  
  private Comment parseCommentTag(int id) throws XmlException {
      String text = null;
      String uiref = null;
      String ownerCUID = null;
      String ownerName = null;
      String creationTime = null;
      String updateTime = null;
      String lastUserCUID = null;
      String lastUserName = null;
      String option1 = null;
      String option2 = null;
      String option3 = null;
      String option4 = null;
      
      // Each known child is matched and its text read, and unknown children are stepped over. Any
      // field whose element is absent stays null in the Comment.
      while (!isEndElement(TAGS.COMMENT.getName())) {
          if(isStartElement(TAGS.TEXT)){
              next();
              // Whitespace is kept only while reading the decoded comment body, so spaces and line
              // breaks inside the text survive. It is switched back to ignored for the remaining
              // fields.
              getReader().setIgnoreWhiteSpace(false);
              text = getReader().getTextDecode();
              getReader().setIgnoreWhiteSpace(true);
          }else if(isStartElement(TAGS.UIREF)) {
              next();
              uiref = getReader().readText();
          }else if(isStartElement(TAGS.OWNER_CUID)){
              next();
              ownerCUID = getReader().readText();
          }else if(isStartElement(TAGS.OWNER_NAME)){
              next();
              ownerName = getReader().readText();
          }else if(isStartElement(TAGS.CREATION_TIME)){
              next();
              creationTime = getReader().readText();
          }else if(isStartElement(TAGS.UPDATE_TIME)){
              next();
              updateTime = getReader().readText();
          }else if(isStartElement(TAGS.LAST_USER_CUID)){
              next();
              lastUserCUID = getReader().readText();
          }else if(isStartElement(TAGS.LAST_USER_NAME)){
              next();
              lastUserName = getReader().readText();
          }else if(isStartElement(TAGS.OPTION1)){
              next();
              option1 = getReader().readText();
          }else if(isStartElement(TAGS.OPTION2)){
              next();
              option2 = getReader().readText();
          }else if(isStartElement(TAGS.OPTION3)){
              next();
              option3 = getReader().readText();
          }else if(isStartElement(TAGS.OPTION4)){
              next();
              option4 = getReader().readText();
          }
          next();
      } // while END_ELEMENT comment
      
      // The argument order differs from the read order: the owner and last-user pairs come before
      // the two times, and uiref comes after them.
      Comment c = new Comment(id, text, ownerCUID, ownerName, 
              lastUserCUID, lastUserName, creationTime, updateTime, 
              uiref, option1, option2, option3, option4);    
      return c;
  }
  
  private String parseError(){
      // Returns the text of the first ERROR child and leaves the rest of the response to the
      // caller's skip. With no ERROR child it runs to the response end tag and returns null, so
      // the error message is null.
      while (!isEndElement(TAGS.COMMENTRESPONSE.getName())) {
          if(isStartElement(TAGS.ERROR)){
              next();
              return getReader().readText();
          }
          next();
      }
      return null;
  }
  
  @Override
  protected void prepareNameTable(IXmlNameTable table) {
      super.prepareNameTable(table);
      addTagsInNameTable(table, TAGS.getAllTags());
  }

}
