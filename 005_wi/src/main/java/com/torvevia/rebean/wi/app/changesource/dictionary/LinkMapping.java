/*
 * Id mapping for links, reusing the shared id-mapping base unchanged.
 */
package com.torvevia.rebean.wi.app.changesource.dictionary;

import com.torvevia.rebean.wi.app.changesource.helper.Mapping;

public final class LinkMapping extends Mapping.AbstractIdMapping {

}
