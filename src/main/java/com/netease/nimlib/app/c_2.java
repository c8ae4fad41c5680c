package com.netease.nimlib.app;

import extractor.Output;
import media.FormatBuilder;

/** Merged helper: builds the format and hands it to the track output. */
public final class c_2 {
  private c_2() {
  }

  public static void l(FormatBuilder builder, Output output) {
    output.format(builder.build());
  }
}
