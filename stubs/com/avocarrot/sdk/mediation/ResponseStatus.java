// Stand-in for Avocarrot's ResponseStatus: why a load failed.
package com.avocarrot.sdk.mediation;

public enum ResponseStatus {
    NO_FILL
}
