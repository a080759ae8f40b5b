// Stand-in for the enterprise SDK's user information of a security session.
package com.crystaldecisions.sdk.occa.security.internal;

public interface IUserInfo
{
    int getUserID();
}
