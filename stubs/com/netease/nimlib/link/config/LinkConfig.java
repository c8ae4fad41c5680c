// Stand-in for the IM SDK's link configuration.
package com.netease.nimlib.link.config;

public class LinkConfig {
}
