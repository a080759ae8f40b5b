// Stand-in for the SDK core's marker of model types that Core.create builds from their bindings.
package com.torvevia.sdk.core.model;

public interface Instanciable {
}
