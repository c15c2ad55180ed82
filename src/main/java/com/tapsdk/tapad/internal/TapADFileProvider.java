/*
 * Subclasses the AndroidX FileProvider unchanged, giving the SDK a provider class of its own.
 */
package com.tapsdk.tapad.internal;

import androidx.core.content.FileProvider;

public class TapADFileProvider extends FileProvider {
}
