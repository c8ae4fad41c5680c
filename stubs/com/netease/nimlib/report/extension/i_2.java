// Stand-in for the IM SDK's report extension (obfuscated report.extension.i).
package com.netease.nimlib.report.extension;

public class i_2 {
}
