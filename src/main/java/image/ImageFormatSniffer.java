package image;

import A0.F_2;
import A0.l_2;
import A0.q_2;
import A0.r_2;
import A0.s_2;
import A0.u_2;

import Y.p_2;

/**
 * 简易的图像类型识别类
 */
public final class ImageFormatSniffer implements q_2 {

    @Override
    public boolean f(final r_2 input) {
        // The check is chosen by formatIndex: 0 is AVIF, 1 is HEIF and every other value takes the
        // WebP branch.
        switch (formatIndex) {
            case 0: { // AVIF
                final l_2 srcInput = (l_2) input;
                // AVIF and HEIF skip four bytes before the first comparison; the expected code is
                // the same for both.
                srcInput.b(4, false);
                final p_2 buffer = this.buffer;
                buffer.D(4);
                srcInput.h(buffer.a, 0, 4, false);
                // The four bytes are read into the shared buffer and compared as one value; any
                // mismatch rejects the input at once.
                long nextFcc = buffer.w();
                if (nextFcc != 0x66747970)
                    return false;
                buffer.D(4);
                srcInput.h(buffer.a, 0, 4, false);
                nextFcc = buffer.w();
                // Only the second code tells AVIF from HEIF; everything before it is identical in
                // both branches.
                return nextFcc == 0x61766966;
            }
            case 1: { // HEIF
                final l_2 srcInput = (l_2) input;
                srcInput.b(4, false);
                final p_2 buffer = this.buffer;
                buffer.D(4);
                srcInput.h(buffer.a, 0, 4, false);
                long nextFcc = buffer.w();
                if (nextFcc != 0x66747970)
                    return false;
                buffer.D(4);
                srcInput.h(buffer.a, 0, 4, false);
                nextFcc = buffer.w();
                return nextFcc == 0x68656963;
            }
            default: { // WebP
                // In WebP the first four bytes are compared directly and the skip comes between
                // the two comparisons.
                final p_2 buffer = this.buffer;
                buffer.D(4);
                final l_2 srcInput = (l_2) input;
                srcInput.h(buffer.a, 0, 4, false);
                long nextFcc = buffer.w();
                if (nextFcc != 0x52494646)
                    return false;
                srcInput.b(4, false);
                buffer.D(4);
                srcInput.h(buffer.a, 0, 4, false);
                nextFcc = buffer.w();
                return nextFcc == 0x57454250;
            }
        }
    }

    @Override
    public int h(final r_2 input, final u_2 positionHolder) {
        // Parsing, output setup and seeking are delegated to the format-specific parser chosen in
        // the constructor.
        switch (formatIndex) {
            case 0: {
                return format.h(input, positionHolder);
            }
            case 1: {
                return format.h(input, positionHolder);
            }
            default: {
                return format.h(input, positionHolder);
            }
        }
    }

    @Override
    public void i(final s_2 output) {
        switch (formatIndex) {
            case 0: {
                format.i(output);
                return;
            }
            case 1: {
                format.i(output);
                return;
            }
            default: {
                format.i(output);
                return;
            }
        }
    }

    @Override
    public void release() {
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
    public void a(final long position, final long timeUs) {
        switch (formatIndex) {
            case 0: {
                format.a(position, timeUs);
                return;
            }
            case 1: {
                format.a(position, timeUs);
                return;
            }
            default: {
                format.a(position, timeUs);
                return;
            }
        }
    }

    /**
     * 构造图像类型识别类.
     * @param fmt 期望解析的图像类型. 1: HEIF, 2: WebP, 其他: AVIF.
     */
    public ImageFormatSniffer(final int fmt) {
        formatIndex = fmt;
        // Every format gets its own four-byte buffer and a parser built with the matching image
        // MIME type.
        switch (fmt) {
            case 1:
                buffer = new p_2(4);
                format = new F_2(-1, -1, "image/heif");
                break;
            case 2:
                buffer = new p_2(4);
                format = new F_2(-1, -1, "image/webp");
                break;
            default:
                buffer = new p_2(4);
                format = new F_2(-1, -1, "image/avif");
        }
    }

    public final int formatIndex;
    public final p_2 buffer;
    public final F_2 format;
}
