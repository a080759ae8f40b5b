/*
 * Immutable value object for one comment: the constructor takes every field as a string or int and
 * turns the two timestamp strings into Date objects. The getters hand back the stored values
 * unchanged. It is Serializable, so instances can go through standard Java serialization as long
 * as the class stays compatible with serialVersionUID.
 */
package com.torvevia.rebean.wi.impl.commentary;

import com.torvevia.rebean.wi.model.commentary.IComment;

import java.io.Serializable;
import java.util.Date;

public class Comment implements IComment, Serializable {

    /**
     * Deserialization checks that this number matches the one in the stream, so changing it makes
     * previously written instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    private final int id;
    private final String text;
    private final String uiref;
    
    private final String ownerCUID;
    private final String ownerName;
    private final Date creationTime;
    private final Date updateTime;
    
    private final String lastUserCUID;
    private final String lastUserName;
    private final String option1;
    private final String option2;
    private final String option3;
    private final String option4;
        
    public Comment(int id, String text, String ownerCUID, String ownerName,
            String lastUserCUID, String lastUserName, String creationTime, String lastModifiedTime,
            String uiref, String option1, String option2, String option3, String option4) {
        this.id = id;
        this.text = text;
        this.ownerCUID = ownerCUID;
        this.ownerName = ownerName;
        this.lastUserCUID = lastUserCUID;
        this.lastUserName = lastUserName;
        // Both timestamps arrive as decimal milliseconds since the epoch, so "1500" becomes a Date
        // 1.5 seconds after the epoch. A null string yields a null Date, while a non-numeric
        // string makes Long.parseLong throw NumberFormatException and the whole constructor fails.
        if (creationTime != null)
            this.creationTime = new Date(Long.parseLong(creationTime));
        else
            this.creationTime = null; 
        if (lastModifiedTime != null)
            this.updateTime = new Date(Long.parseLong(lastModifiedTime));
        else
            this.updateTime = null;
        this.uiref = uiref;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
    }

    public int getID() {
        return id;
    }

    public String getText() {
        return text;
    }
    
    public String getOwnerCUID() {
        return ownerCUID;
    }

    public String getOwnerName() {
        return ownerName;
    }
    
    public String getLastUserCUID() {
        return lastUserCUID;
    }

    public String getLastUserName() {
        return lastUserName;
    }

    public Date getCreationTime() {
        return creationTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getUIREF() {
        return uiref;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }
}
