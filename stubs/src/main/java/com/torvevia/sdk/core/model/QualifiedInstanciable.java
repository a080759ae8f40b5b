// Stand-in for the SDK core's marker of model types that Core.create builds by a qualified name
// (see Qualifiers.named).
package com.torvevia.sdk.core.model;

public interface QualifiedInstanciable extends Instanciable {
}
