package com.torvevia.rebean.internal.xml;

/**
 * For classes that store name objects. For example:
 * 
 * public class TreeNode extends NameContainer {
 *  private String content;
 *  private String attribute;
 *   
 *  public TreeNode(IXmlNameTable table){
 *   super(table);
 *  }
 *  
 *  public void setContent(String content){
 *   this.content = super.add(content);
 *  }
 *  
 *  public void setAttribute(String attribute){
 *   this.attribute = super.add(attribute);
 *  }   
 * }
 * 
 *
 */

public class NameContainer {
    private final IXmlNameTable nameTable;

    protected NameContainer(IXmlNameTable table) {
        // Rejecting null here makes a missing table fail at construction, not later at the first
        // add call.
        if (table == null) {
            throw new NullPointerException();
        }
        this.nameTable = table;
    }

    /**
     * Callers store the returned string, not their argument, so that every name comes from this
     * one table.
     */
    protected final String add(String name) {
        return nameTable.add(name);
    }
}
