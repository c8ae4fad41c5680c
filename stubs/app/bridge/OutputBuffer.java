// Stand-in for Flutter's StandardMessageCodec output stream (a ByteArrayOutputStream).
package app.bridge;

import java.io.ByteArrayOutputStream;

public class OutputBuffer extends ByteArrayOutputStream {
}
