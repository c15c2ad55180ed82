// Stand-in for the protobuf runtime's list type p.e (the TapAD SDK's shrunk protobuf-lite), which no registry serves here.
package com.tapsdk.tapad.protobuf;

import java.util.List;

public final class p {
    private p() {
    }

    // Element list of a repeated field.
    public interface e<E> extends List<E> {
    }
}
