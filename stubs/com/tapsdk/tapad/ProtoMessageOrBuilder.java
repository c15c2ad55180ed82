// Stand-in for the TapAD SDK's protobuf message-or-builder marker, which no registry serves here.
package com.tapsdk.tapad;

public interface ProtoMessageOrBuilder {
}
