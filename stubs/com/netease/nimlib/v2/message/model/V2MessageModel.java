// Stand-in for an IM SDK V2 message model type that is only passed to toStringSimple.
package com.netease.nimlib.v2.message.model;

public class V2MessageModel {
}
