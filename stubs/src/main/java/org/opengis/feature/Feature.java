// Stand-in for the geographic feature type that GeoAPI 3.0.2 (Maven Central) does not ship:
// a feature of a map, known by its identifier. Only the type is used.
package org.opengis.feature;

public interface Feature {
}
