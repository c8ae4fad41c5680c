// Stand-in for the IM SDK's report event model (obfuscated report.model.e).
package com.netease.nimlib.report.model;

public class e_2 {
}
