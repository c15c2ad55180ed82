// Stand-in for the protobuf runtime's parse failure (the TapAD SDK's protobuf-lite), which no registry serves here.
package com.tapsdk.tapad.protobuf;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String message) {
        super(message);
    }
}
