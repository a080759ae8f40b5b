package com.torvevia.rebean.wi.internal.rom.impl;

import java.io.Serializable;

/**
 * This class stores the user type using the ROM and define rules with user authorization.
 *
 */
public class UserRight implements Serializable
{
    private static final long serialVersionUID = 1L;

    private User user;

    public enum User { client, internal };

    public enum Right { canModifyReadOnlyObject, canSubmitRS };

    public UserRight()
    {
        this(User.client); // Client is the default user.
    }

    public UserRight(final User user)
    {
        this.user = user;
    }

    /**
     * Only internal users may modify read-only objects. Submitting is allowed for every user.
     */
    boolean isAuthorized(final Right right)
    {
        switch(right)
        {
            case canModifyReadOnlyObject:
                return this.user.equals(User.internal);

            case canSubmitRS:
                return true;

            default:
                return false;
        }
    }
}
