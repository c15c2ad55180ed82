// Stand-in for the TapAD SDK's parser of preload answers, which no registry serves here: the stand-in
// HttpClient gets no answer, so there is nothing for it to parse.
package com.tapsdk.tapad;

public final class PreloadParser {
}
