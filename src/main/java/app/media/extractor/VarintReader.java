/*
 * Decodes a varint in two phases tracked by state. Phase 0 reads the first byte and takes the
 * length from it, and phase 1 reads the remaining bytes. state returns to 0 after each value or
 * oversize result, so the reader can be reused. If reading the remaining bytes throws, state stays
 * 1 and a retry skips the first byte.
 */
package app.media.extractor;

import extractor.DefaultExtractorInput;

// Reads variable-length integers whose byte length is given by the leading set bit of the first byte.
public final class VarintReader {
    public static final long[] LENGTH_MASKS = {128, 64, 32, 16, 8, 4, 2, 1};
    public final byte[] buffer = new byte[8];
    public int length;
    public int state;

    public static long decodeValue(int length, boolean removeMask, byte[] bytes) {
        // With removeMask the length marker is cleared; e.g. first byte 0x41 gives length 2 and
        // then 0x01, and a next byte of 0x23 yields 0x0123, which is 291.
        long value = bytes[0] & 255;
        if (removeMask) {
            value &= ~LENGTH_MASKS[length - 1];
        }
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (bytes[i] & 255);
        }
        return value;
    }

    public static int lengthFromMask(int firstByte) {
        for (int i = 0; i < 8; i++) {
            if ((LENGTH_MASKS[i] & firstByte) != 0) {
                return i + 1;
            }
        }
        // A zero first byte has no set bit and gives -1.
        return -1;
    }

    // Returns -1 at end of input and -2 when the varint is longer than maxLength.
    public final long readVarint(DefaultExtractorInput input, boolean allowEndOfInput, boolean removeMask, int maxLength) {
        int state = this.state;
        byte[] buffer = this.buffer;
        if (state == 0) {
            if (!input.d(buffer, 0, 1, allowEndOfInput)) {
                return -1L;
            }
            int lengthFromMask = lengthFromMask(buffer[0] & 255);
            this.length = lengthFromMask;
            if (lengthFromMask == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            this.state = 1;
        }
        int length = this.length;
        if (length > maxLength) {
            // The first byte is already consumed, so an oversize varint is skipped only as far as
            // that byte.
            this.state = 0;
            return -2L;
        }
        if (length != 1) {
            input.d(buffer, 1, length - 1, false);
        }
        this.state = 0;
        return decodeValue(this.length, removeMask, buffer);
    }
}
