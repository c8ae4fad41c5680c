package com.netease.nimlib.app;

import extractor.Output;
import media.FormatBuilder;

/** Merged helper: builds the format and hands it to the track output; an outlined string template. */
public final class c_2 {
  private c_2() {
  }

  /** An outlined string template: prefix, the value, then suffix. */
  public static StringBuilder h(int value, String prefix, String suffix) {
    return new StringBuilder(prefix).append(value).append(suffix);
  }

  public static void l(FormatBuilder builder, Output output) {
    output.format(builder.build());
  }
}
