/*
 * Adds no members; every behavior is inherited from BaseStubActivity.
 */
package com.tapsdk.tapad.stub.activity;

public class Stub_Landscape_Activity extends BaseStubActivity {
}
