// Stand-in for the SDK core's marker of services (the types Core.getService serves).
package com.torvevia.sdk.core.service;

public interface IService
{
}
