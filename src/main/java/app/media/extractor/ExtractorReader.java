/*
 * Keeps parsing state in public fields, including an eight-byte scratch buffer, a deque, a
 * VarintReader and an output handler. readLong reads fixed-length unsigned big-endian integers.
 */
package app.media.extractor;

import extractor.DefaultExtractorInput;

import app.bridge.PluginHandler;

import java.util.ArrayDeque;

public final class ExtractorReader {
    public final byte[] scratch = new byte[8];
    public final ArrayDeque pending = new ArrayDeque();
    public final VarintReader varintReader = new VarintReader();
    public int elementType;
    public int headerSize;
    public long timestamp;
    public PluginHandler output;

    // Reads an unsigned big-endian integer of the given byte length.
    public final long readLong(DefaultExtractorInput input, int length) {
        byte[] bytes = this.scratch;
        input.d(bytes, 0, length, false);
        long value = 0;
        for (int i = 0; i < length; i++) {
            // Masking with 255 stops sign extension; e.g. bytes 0x01, 0x02 give 258. length must
            // not exceed 8, the size of scratch.
            value = (value << 8) | (bytes[i] & 255);
        }
        return value;
    }
}
