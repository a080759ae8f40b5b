// Stand-in for the bounding box type that GeoAPI 3.0.2 (Maven Central) does not ship: a
// two-dimensional envelope. Only the type is used.
package org.opengis.geometry;

public interface BoundingBox extends Envelope {
}
