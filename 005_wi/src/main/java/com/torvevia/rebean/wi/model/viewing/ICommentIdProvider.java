/*
 * Looks up a boxed Integer comment id from a string reference.
 */
package com.torvevia.rebean.wi.model.viewing;

public interface ICommentIdProvider
{
  public Integer getCommentId(String iref);
}
