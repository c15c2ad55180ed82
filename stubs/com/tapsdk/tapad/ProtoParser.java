// Stand-in for the TapAD SDK's protobuf message parser type, which no registry serves here.
package com.tapsdk.tapad;

import com.tapsdk.tapad.protobuf.InvalidProtocolBufferException;

public interface ProtoParser<T> {
    T parseFrom(byte[] data) throws InvalidProtocolBufferException;
}
