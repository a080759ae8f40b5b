package com.torvevia.rebean.wi.model.commentary;

import java.util.List;

/**
 * Represents a thread of comments associated to the same object.
 *
 */
public interface ICommentThread {

    public String getRID();

    public String getBID();

    public String getUiref();

    /**
     * All returned comments belong to the same object as this thread.
     */
    List<IComment> getComments();
}
