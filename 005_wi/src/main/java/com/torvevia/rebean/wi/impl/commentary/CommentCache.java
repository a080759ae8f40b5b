/*
 * Keeps a document's comments in three indexes that addComment keeps in step. The first is a
 * nested map from rid to bid to uiref to comment list, the second a flat map from uiref to the
 * very same list objects, and the third a map from comment id to comment. The rid and bid come
 * from an ElementId built from the uiref. Because the flat and nested maps share list instances,
 * removals made through flatmap also show in the nested view. Queries return booleans, freshly
 * built copies (thread objects, uiref lists) or single entries.
 */
package com.torvevia.rebean.wi.impl.commentary;

import com.torvevia.rebean.wi.impl.reportspec.ElementId;
import com.torvevia.rebean.wi.model.commentary.IComment;
import com.torvevia.rebean.wi.model.commentary.ICommentThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommentCache {
    private Map<String/*rid*/, Map<String/* bid */, Map<String/*uiref*/, List<IComment>>>> comments;
    private Map<String/*uiref*/, List<IComment>> flatmap;
    private Map<Integer, IComment> id2Comment;
    public CommentCache() {
        comments = new LinkedHashMap<String, Map<String, Map<String, List<IComment>>>>();
        flatmap = new LinkedHashMap<String, List<IComment>>();
        id2Comment = new HashMap<Integer, IComment>();
    }
    
    public void addComment(IComment comment, boolean needupdate) {
        String uiref = comment.getUIREF();
        ElementId info = new ElementId(uiref);
        
        Map<String/*bid*/, Map<String, List<IComment>>> repcomments = comments.get(info.getRID());
        if (repcomments == null) {
            repcomments = new LinkedHashMap<String, Map<String, List<IComment>>>();
            comments.put(info.getRID(), repcomments);
        }
        
        Map<String, List<IComment>> bidcomments = repcomments.get(info.getBID());
        if (bidcomments == null) {
            bidcomments = new LinkedHashMap<String, List<IComment>>();
            repcomments.put(info.getBID(), bidcomments);
        }
        
        List<IComment> uirefcomments = bidcomments.get(uiref);
        if (uirefcomments == null) {
            uirefcomments = new ArrayList<IComment>();
            bidcomments.put(uiref, uirefcomments);
            
            // The new list is put into flatmap here and only here, which keeps both maps pointing
            // at one shared list per uiref.
            flatmap.put(uiref, uirefcomments);
        }
        
        boolean updated = false;
        // With needupdate, the first comment with the same id in this uiref's list is replaced in
        // place and keeps its position. Otherwise, or when no id matches, the comment is appended,
        // so two calls with needupdate false leave two entries with one id.
        if (needupdate) {
            for (int i = 0; i < uirefcomments.size(); i++) {
                IComment c = uirefcomments.get(i);
                if (c.getID() == comment.getID()) {
                    uirefcomments.set(i, comment);
                    updated = true;
                    break;
                }
            }
        }
        
        if (updated == false)        
            uirefcomments.add(comment);
        
        // A later comment with an existing id overwrites this entry, even if it sits under a
        // different uiref.
        id2Comment.put(comment.getID(), comment);
    }
    
    public void removeComment(String uiref, int id) {
        // Only the first comment with the id in that uiref's list is dropped, and the list itself
        // stays in both maps even when emptied. The id entry is removed whether or not the list
        // held it.
        List<IComment> list = flatmap.get(uiref);
        if (list != null) {
            Iterator<IComment> i = list.iterator();
                while (i.hasNext()) {
                    IComment c = i.next();                    
                    if (id == c.getID()) {
                        i.remove();
                        break; //done
                    }
                }                                   
        }        
        id2Comment.remove(id);                
    }
    
    
    public boolean hasComment() {
        // Counts uiref lists, not comments, so a list emptied by removeComment still makes this
        // true; the rid/bid overload checks list sizes instead.
        return flatmap.size()>0;
    }
    
    public boolean hasComment(String rid, String bid) {        
        Map<String/*bid*/, Map<String, List<IComment>>> repcomments = comments.get(rid);
        if (repcomments != null) {
            Map<String, List<IComment>> bidcomments = repcomments.get(bid);
            if (bidcomments != null)
                for (Map.Entry<String, List<IComment>> e: bidcomments.entrySet()) {
                    if (e.getValue().size() > 0)
                        return true;
                }
        }
        
        return false;        
    }
    
    public Map<String, Map<String, Map<String, ICommentThread>>> getAllCommentThread() {        
        // Rebuilds the whole tree with fresh HashMaps, so the insertion order of the
        // LinkedHashMaps is not kept; each CommentThread copies its list.
        Map<String, Map<String, Map<String, ICommentThread>>> results = new HashMap<String/*rid*/, Map<String, Map<String, ICommentThread>>>(comments.size());
        for (Map.Entry<String, Map<String, Map<String, List<IComment>>>> e: comments.entrySet()) {
            Map<String, Map<String, List<IComment>>> bidmap = e.getValue();
            Map<String, Map<String, ICommentThread>> bidresults =  new HashMap<String, Map<String, ICommentThread>>(bidmap.size());
            results.put(e.getKey(), bidresults);
            
            for (Map.Entry<String, Map<String, List<IComment>>> bidentry: bidmap.entrySet()) {
                Map<String, List<IComment>> uirefmap = bidentry.getValue();
                Map<String, ICommentThread> uirefresults = new HashMap<String, ICommentThread>(uirefmap.size());
                bidresults.put(bidentry.getKey(), uirefresults);
                
                for (Map.Entry<String, List<IComment>> commententry: uirefmap.entrySet()) {
                    List<IComment> commentlist = commententry.getValue();
                    
                    CommentThread ct = new CommentThread(e.getKey(), bidentry.getKey(), commententry.getKey(), commentlist);
                    uirefresults.put(commententry.getKey(), ct);
                }
            }
        }
        
        return results;
    }

    public ICommentThread getCommentThread(String uiref) {
        List<IComment> list = flatmap.get(uiref);
        // An unknown uiref gives a thread with an empty list rather than null.
        if (list == null)
            list =  new ArrayList<IComment>(0);
        
        ElementId info = new ElementId(uiref);
        return new CommentThread(info.getRID(), info.getBID(), uiref, list);
    }

    public List<String> getAllUiref() {
        return new ArrayList<String>(flatmap.keySet());
    }

    public Map<String, IComment> getAllCommentedIref(Map<String, String> iref2uiref, boolean firstComment) {
        Map<String, IComment> iref2comment = new HashMap<String, IComment>(iref2uiref.size());
        
        for (Map.Entry<String, String> entry: iref2uiref.entrySet()) {
            String uiref = entry.getValue();
            List<IComment> list = flatmap.get(uiref);
            if (list != null && list.size() > 0) {
                // Lists grow by appending, so index 0 holds the earliest added comment and the
                // last index the latest. With three comments, firstComment picks index 0 and
                // otherwise index 2. irefs whose uiref has no comments are left out of the result.
                IComment comment = firstComment ? list.get(0): list.get(list.size()-1);
                iref2comment.put(entry.getKey(), comment);
            }
        }
        
        return iref2comment;
    }

    public IComment getCommentById(int id) {
        return id2Comment.get(id);
    }
}
