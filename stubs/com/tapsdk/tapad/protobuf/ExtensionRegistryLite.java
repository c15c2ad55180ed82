// Stand-in for the protobuf runtime's extension registry (the TapAD SDK's protobuf-lite), which no registry serves here.
package com.tapsdk.tapad.protobuf;

public class ExtensionRegistryLite {
    // The TapAD messages declare no extensions, so the only registry is the empty one.
    private static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite();

    private ExtensionRegistryLite() {
    }

    public static ExtensionRegistryLite getEmptyRegistry() {
        return EMPTY;
    }
}
