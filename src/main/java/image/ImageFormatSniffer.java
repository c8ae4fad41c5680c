/*
 * Recognises one still-image format per instance and then reads the input as a single sample of
 * that format. The constructor picks HEIF for fmt 1, WebP for fmt 2 and AVIF for any other value.
 * It keeps a four-byte scratch buffer and a SingleSampleExtractor set to that MIME type. sniff
 * compares header words chosen by formatIndex. read, init and seek pass straight to the extractor,
 * and release does nothing.
 */
package image;

import extractor.DefaultExtractorInput;
import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.Outputs;
import extractor.PositionHolder;
import extractor.SingleSampleExtractor;

import mediautil.ParsableByteArray;

/**
 * 简易的图像类型识别类
 */
public final class ImageFormatSniffer implements Extractor {

    @Override
    public boolean sniff(final ExtractorInput input) {
        switch (formatIndex) {
            case 0: { // AVIF
                final DefaultExtractorInput srcInput = (DefaultExtractorInput) input;
                // Skips the first four bytes, so the first word compared is the second one in the
                // header.
                srcInput.advancePeekPosition(4, false);
                final ParsableByteArray buffer = this.buffer;
                buffer.D(4);
                srcInput.peekFully(buffer.a, 0, 4, false);
                long nextFcc = buffer.readUnsignedInt();
                if (nextFcc != 0x66747970)
                    return false;
                buffer.D(4);
                srcInput.peekFully(buffer.a, 0, 4, false);
                nextFcc = buffer.readUnsignedInt();
                // The following word alone decides the result.
                return nextFcc == 0x61766966;
            }
            case 1: { // HEIF
                final DefaultExtractorInput srcInput = (DefaultExtractorInput) input;
                // Same layout as the previous branch; only the final constant differs.
                srcInput.advancePeekPosition(4, false);
                final ParsableByteArray buffer = this.buffer;
                buffer.D(4);
                srcInput.peekFully(buffer.a, 0, 4, false);
                long nextFcc = buffer.readUnsignedInt();
                if (nextFcc != 0x66747970)
                    return false;
                buffer.D(4);
                srcInput.peekFully(buffer.a, 0, 4, false);
                nextFcc = buffer.readUnsignedInt();
                return nextFcc == 0x68656963;
            }
            // Unlike the other two branches, the first word is compared at offset 0, and the
            // skipped four bytes lie between the two compared words.
            default: { // WebP
                final ParsableByteArray buffer = this.buffer;
                buffer.D(4);
                final DefaultExtractorInput srcInput = (DefaultExtractorInput) input;
                srcInput.peekFully(buffer.a, 0, 4, false);
                long nextFcc = buffer.readUnsignedInt();
                if (nextFcc != 0x52494646)
                    return false;
                // The skip comes only after the first word matched, so a rejected input never
                // peeks past four bytes.
                srcInput.advancePeekPosition(4, false);
                buffer.D(4);
                srcInput.peekFully(buffer.a, 0, 4, false);
                nextFcc = buffer.readUnsignedInt();
                return nextFcc == 0x57454250;
            }
        }
    }

    @Override
    public int read(final ExtractorInput input, final PositionHolder positionHolder) {
        // Every branch delegates identically; the switch only mirrors sniff's index.
        switch (formatIndex) {
            case 0: {
                return format.read(input, positionHolder);
            }
            case 1: {
                return format.read(input, positionHolder);
            }
            default: {
                return format.read(input, positionHolder);
            }
        }
    }

    @Override
    public void init(final Outputs output) {
        switch (formatIndex) {
            case 0: {
                format.init(output);
                return;
            }
            case 1: {
                format.init(output);
                return;
            }
            default: {
                format.init(output);
                return;
            }
        }
    }

    @Override
    public void release() {
        // Every branch returns without calling into the extractor.
        switch (formatIndex) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void seek(final long position, final long timeUs) {
        switch (formatIndex) {
            case 0: {
                format.seek(position, timeUs);
                return;
            }
            case 1: {
                format.seek(position, timeUs);
                return;
            }
            default: {
                format.seek(position, timeUs);
                return;
            }
        }
    }

    /**
     * 构造图像类型识别类.
     * @param fmt 期望解析的图像类型. 1: HEIF, 2: WebP, 其他: AVIF.
     */
    public ImageFormatSniffer(final int fmt) {
        // The index is stored as given, and the MIME type comes from this switch, so fmt 0 means
        // AVIF, 1 means HEIF and 2 means WebP in both sniff and the extractor.
        formatIndex = fmt;
        switch (fmt) {
            case 1:
                buffer = new ParsableByteArray(4);
                format = new SingleSampleExtractor(-1, -1, "image/heif");
                break;
            case 2:
                buffer = new ParsableByteArray(4);
                format = new SingleSampleExtractor(-1, -1, "image/webp");
                break;
            default:
                buffer = new ParsableByteArray(4);
                format = new SingleSampleExtractor(-1, -1, "image/avif");
        }
    }

    public final int formatIndex;
    /**
     * Sized for exactly one four-byte word per peek, and reused for every compared word.
     */
    public final ParsableByteArray buffer;
    public final SingleSampleExtractor format;
}
