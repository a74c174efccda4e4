// Stand-in for Avocarrot's NativeAssetsConfig: only its Builder is used, and its settings change
// nothing here.
package com.avocarrot.sdk.nativeassets;

public final class NativeAssetsConfig {

    public static class Builder {
        public Builder prefetchIcon(boolean prefetch) {
            return this;
        }

        public Builder prefetchImage(boolean prefetch) {
            return this;
        }

        public Builder prefetchAdChoiceIcon(boolean prefetch) {
            return this;
        }
    }
}
