/*
 * Carries the RepoInfo a parser stores through setReporInfo; getRepoInfo returns null if nothing
 * was ever set.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.wi.model.engine.RepoInfo;

/** The response for repository information requests. */
public final class RepoInfoResponse
{
  private RepoInfo repoInfo;

  public RepoInfo getRepoInfo()
  {
    return repoInfo;
  }

  public void setReporInfo(RepoInfo repoInfo)
  {
    this.repoInfo = repoInfo;
  }

}
