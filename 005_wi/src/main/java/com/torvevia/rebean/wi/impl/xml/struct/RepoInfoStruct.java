/*
 * Declares the tag and attribute descriptors for the repository-info response, chaining REPOINFO
 * under OUTPUT, CATEGORIES under REPOINFO and CATEGORY under CATEGORIES. NAME and ID are
 * attributes built with a fresh XmlGroup rather than a parent tag.
 */
package com.torvevia.rebean.wi.impl.xml.struct;

import com.torvevia.rebean.wi.impl.util.xml.XmlAttr;
import com.torvevia.rebean.wi.impl.util.xml.XmlGroup;
import com.torvevia.rebean.wi.impl.util.xml.XmlTag;

/** The structure of the "REPOINFO" nodes returned in the responses. */
public class RepoInfoStruct extends OutputStruct
{
  //tags
  /** OUTPUT/REPOINFO */
  public final XmlTag REPOINFO = createTag(OUTPUT, "REPOINFO");
  /** .../CATEGORIES */
  public final XmlTag CATEGORIES = createTag(REPOINFO, "CATEGORIES");
  /** .../NAME */
  public final XmlAttr NAME = createAttr(new XmlGroup<XmlTag>(), "NAME");
  /** .../CATEGORY */
  public final XmlTag CATEGORY = createTag(CATEGORIES, "CATEGORY");
  /** .../ID */
  public final XmlAttr ID = createAttr(new XmlGroup<XmlTag>(), "ID");

  /**
   * The instance fields above are initialized while this single object is constructed.
   */
  private static final RepoInfoStruct INSTANCE = new RepoInfoStruct();
  
  /**
   * Private, so getInstance is the only way to reach the descriptors.
   */
  private RepoInfoStruct() {}

  public static final RepoInfoStruct getInstance()
  {
    return INSTANCE;
  }
  
  
}
