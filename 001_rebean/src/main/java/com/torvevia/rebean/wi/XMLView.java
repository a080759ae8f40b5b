package com.torvevia.rebean.wi;

import java.io.OutputStream;
import java.io.Reader;
import java.net.URL;

/**
 * <p>This sub-type of CharacterView provides additional facilities for selecting which object models are parsed into xml.</p>
 */
public interface XMLView extends CharacterView {
  /** XML bit: parse the complete xml rendering. */
  public static final int ALL = 0x01;
  /** XML bit: parse only domain tags. */
  public static final int META_DATA = 0x02;
  /** XML bit: parse only the data provider (DP) tags. */
  public static final int QUERIES = 0x04;
  /** XML bit: parse only the report block tags. */
  public static final int CONTENT = 0x08;
  /** XML bit: generate binBase64 coded charts, when rendering CONTENT part. */
  public static final int GRAPH_AS_BINARY = 0x10;
  /** XML bit: generate graph description, when rendering CONTENT part. */
  public static final int GRAPH_AS_DESCRIPTION = 0x20;
  /** XML bit: render sorted  structure when possible. */
  public static final int DATACENTRIC = 0x40;

  /**
   * Sets the style sheet parameters.
   * @param name The parameter name
   * @param value The parameter value
   */
  public void setParameter(String name, Object value);

  /**
   * Gets the style sheet parameters.
   * @param name The parameter name
   * @return the parameter value
   */
  public Object getParameter(String name);

  /**
   * Clears the style sheet parameters.
   */
  public void clearParameters();

  /**
   * Returns the Reader for the specified part of accessor.
   * @param  parseMode A bit set indicating the parts of the view that must be parsed.
   * @return the Reader for the report part.
   */
  public Reader getReader(int parseMode) throws REException;

  /**
   * Returns the Reader for the specified part of accessor.
   * @param  parseMode A bit set indicating the parts of the view that must be parsed.
   * @param alternateStylesheet style sheet
   * @return the Reader for the report part.
   */
  public Reader getReader(int parseMode, URL alternateStylesheet) throws REException;

 /**
  * Writes the content of this view encoded with UTF8 charset.
  *
  * @param os a stream provided by the user for writing the content of this view.
  */
  public void getUTF8Content(OutputStream os);

  /**
   * Returns the Reader for the html part of accessor.
   * @return the Reader for the report part.
   */
  public Reader getReader() throws REException;

  /**
   * Returns the Reader for the html part of accessor.
   *
   * @param alternateStylesheet style sheet
   * @return the Reader for the report part.
   */
  public Reader getReader(URL alternateStylesheet) throws REException;


}
