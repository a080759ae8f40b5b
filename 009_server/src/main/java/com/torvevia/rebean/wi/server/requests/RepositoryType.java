/*
 * Names two repository kinds, PERSONAL and CORPORATE, in that declaration order.
 */
package com.torvevia.rebean.wi.server.requests;

public enum RepositoryType {
    PERSONAL, CORPORATE
}
