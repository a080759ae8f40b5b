/*
 * Read-only snapshot of one uiref's comments together with its rid and bid; CommentCache builds
 * these from its live lists.
 */
package com.torvevia.rebean.wi.impl.commentary;

import com.torvevia.rebean.wi.model.commentary.IComment;
import com.torvevia.rebean.wi.model.commentary.ICommentThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommentThread implements ICommentThread {

    private final String rid;
    private final String bid;
    private final String uiref;
    private final List<IComment> comments;
    
    public CommentThread(String rid, String bid, String uiref, List<IComment> comments) {
        this.rid = rid;
        this.bid = bid;
        this.uiref = uiref;
        // A null list stays null. Otherwise the list is copied and wrapped, so later changes to
        // the cache's list do not show here and callers cannot modify it.
        if (comments == null)
            this.comments = null;
        else {
            this.comments = Collections.unmodifiableList(new ArrayList<IComment>(comments));
        }
    }
    
    public String getRID() {
        return rid;
    }

    public String getBID() {
        return bid;
    }

    public String getUiref() {
        return uiref;
    }

    public List<IComment> getComments() {
        return comments;
    }
}
