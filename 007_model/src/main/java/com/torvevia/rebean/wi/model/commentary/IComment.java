package com.torvevia.rebean.wi.model.commentary;

import java.util.Date;

/**
 * Represents a single comment.
 */
public interface IComment {
    /**
     * getID is a plain int. The id getters in the data package's enums return boxed Integer
     * values.
     */
    int getID();

    String getText();

    String getUIREF();

    /**
     * The owner can differ from the user returned by getLastUserCUID.
     */
    String getOwnerCUID();

    String getOwnerName();

    Date getCreationTime();

    Date getUpdateTime();

    /**
     * Only returns the user CUID who last added to the thread consisting of a post, answer and/or messages.
     * @return a CUID
     */
    String getLastUserCUID();

    /**
     * Only returns the user name who last added to the thread consisting of a post, answer and/or messages.
     * @return the user name for the corresponding CUID
     */
    String getLastUserName();

    /**
     * Holds custom data.
     * @return Custom data.
     */
    String getOption1();
    
    String getOption2();
    
    String getOption3();
    
    String getOption4();
}
