// Stand-in for the TapAD SDK's protobuf "missing required fields" error, which no registry serves here.
package com.tapsdk.tapad;

public class UninitializedProtoException extends RuntimeException {
    public UninitializedProtoException() {
        super("Message was missing required fields.");
    }
}
