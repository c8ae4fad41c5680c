// Stand-in for the IM SDK's V2 signalling event.
package com.netease.nimlib.sdk.v2.avsignalling.model;

public class V2NIMSignallingEvent {
}
