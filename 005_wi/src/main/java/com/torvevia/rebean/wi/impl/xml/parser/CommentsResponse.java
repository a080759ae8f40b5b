package com.torvevia.rebean.wi.impl.xml.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * Class representing the comments response answer.
 */
public final class CommentsResponse {

    /*
     * Whether the comment service is available
     */
    private boolean isServiceAvaliable = true;
    /*
     * List of responses that contains comments
     */
    private List<CommentResponse> responses = new ArrayList<CommentResponse>();

    /**
     * Constructor.
     */
    CommentsResponse() {
    }

    /**
     * Returns the live list itself, in the order the responses were added.
     */
    public List<CommentResponse> getResponses() {
        return responses;
    }

    void addResponse(CommentResponse res) {
        this.responses.add(res);
    }

    /**
     * True unless the parsed root element says otherwise.
     */
    public boolean isServiceAvaliable() {
        return isServiceAvaliable;
    }

    void setServiceAvaliable(boolean isServiceAvaliable) {
        this.isServiceAvaliable = isServiceAvaliable;
    }

}
