/*
 * Encodes and decodes bridge-specific values on top of the standard message codec, using one of
 * two type tables chosen by codecKind. With kind 0, four enums are written as a type byte followed
 * by their raw integer, and are read back by scanning each enum's values() for a constant with
 * that raw. Any other kind writes two boolean wrappers as a type byte followed by a one-element
 * list. Values the active table does not recognize pass to the superclass in both directions.
 */
package app.bridge.dispatch;

import app.bridge.OutputBuffer;
import kotlin.collections.CollectionsKt;
import messaging.StandardMessageCodec;
import unnamed.BooleanWrapperA;
import unnamed.BooleanWrapperB;
import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Message codec for the bridge's own value types; {@code codecKind} selects
 * whether the four enums or the two boolean wrappers are handled.
 */
public class BridgeMessageCodec extends StandardMessageCodec {
  /**
   * Fixed at construction: 0 selects the enum table and any other value selects the
   * boolean-wrapper table. Both read and write switch on it, so a stream must be decoded by a
   * codec of the same kind.
   */
  public final int codecKind;

  public BridgeMessageCodec(int codecKind) {
    super();
    this.codecKind = codecKind;
  }

  /**
   * Type bytes arrive as signed Java bytes, so -127 to -124 here are the tags 129 to 132 that
   * writeValue writes.
   */
  @Override
  public Object readValueOfType(byte type, ByteBuffer byteBuffer) {
    switch (codecKind) {
      case 0: {
        Intrinsics.checkNotNullParameter(byteBuffer, "buffer");
        Object result = null;
        if (type == -127) {
          // The payload is cast to Long and narrowed to int before matching. A null payload, or a
          // raw that no constant carries, leaves result null instead of throwing; for example, raw
          // 7 with no matching constant returns null.
          Number number = (Long) readValue(byteBuffer);
          if (number != null) {
            int intValue = (int) number.longValue();
            // getClass() only forces a NullPointerException if Companion is null; the lookup
            // itself is the linear scan below.
            FileChooserMode.Companion.getClass();
            for (FileChooserMode candidate : FileChooserMode.values()) {
              if (candidate.raw == intValue) {
                result = candidate;
                break;
              }
            }
          }
          return result;
        }
        if (type == -126) {
          Number number = (Long) readValue(byteBuffer);
          if (number != null) {
            int intValue = (int) number.longValue();
            ConsoleMessageLevel.Companion.getClass();
            for (ConsoleMessageLevel candidate : ConsoleMessageLevel.values()) {
              if (candidate.raw == intValue) {
                result = candidate;
                break;
              }
            }
          }
          return result;
        }
        if (type == -125) {
          Number number = (Long) readValue(byteBuffer);
          if (number != null) {
            int intValue = (int) number.longValue();
            OverScrollMode.Companion.getClass();
            for (OverScrollMode candidate : OverScrollMode.values()) {
              if (candidate.raw == intValue) {
                result = candidate;
                break;
              }
            }
          }
          return result;
        }
        if (type == -124) {
          Number number = (Long) readValue(byteBuffer);
          if (number != null) {
            int intValue = (int) number.longValue();
            SslErrorType.Companion.getClass();
            for (SslErrorType candidate : SslErrorType.values()) {
              if (candidate.raw == intValue) {
                result = candidate;
                break;
              }
            }
          }
          return result;
        }
        // Type bytes outside -127 to -124 are decoded by the standard codec.
        return super.readValueOfType(type, byteBuffer);
      }
      default: {
        Intrinsics.checkNotNullParameter(byteBuffer, "buffer");
        Object result = null;
        if (type == -127) {
          Object decoded = readValue(byteBuffer);
          // A payload that is not a List yields null. get(0) assumes at least one element, which
          // matches the one-element list that writeValue produces.
          List list = (decoded instanceof List) ? (List) decoded : null;
          if (list != null) {
            Boolean flag = (Boolean) list.get(0);
            result = new BooleanWrapperA(flag);
          }
        } else if (type == -126) {
          Object decoded = readValue(byteBuffer);
          List list = (decoded instanceof List) ? (List) decoded : null;
          if (list != null) {
            Boolean flag = (Boolean) list.get(0);
            result = new BooleanWrapperB(flag);
          }
        } else {
          // Any other type byte is decoded by the standard codec.
          result = super.readValueOfType(type, byteBuffer);
        }
        return result;
      }
    }
  }

  /**
   * Each branch writes the tag first and then recurses into writeValue for the payload. The raw
   * int or the list then reaches the superclass, because no branch here matches it.
   */
  @Override
  public void writeValue(OutputBuffer stream, Object obj) {
    switch (codecKind) {
      case 0: {
        if (obj instanceof FileChooserMode) {
          stream.write(129);
          // For example, a FileChooserMode constant with raw 2 is written as tag 129 followed by
          // the encoded int 2.
          writeValue(stream, ((FileChooserMode) obj).raw);
          return;
        } else if (obj instanceof ConsoleMessageLevel) {
          stream.write(130);
          writeValue(stream, ((ConsoleMessageLevel) obj).raw);
          return;
        } else if (obj instanceof OverScrollMode) {
          stream.write(131);
          writeValue(stream, ((OverScrollMode) obj).raw);
          return;
        } else if (obj instanceof SslErrorType) {
          stream.write(132);
          writeValue(stream, ((SslErrorType) obj).raw);
          return;
        }
        super.writeValue(stream, obj);
        return;
      }
      default: {
        if (obj instanceof BooleanWrapperA) {
          stream.write(129);
          // The boolean is wrapped in a one-element list so that the reader can take index 0.
          writeValue(stream, CollectionsKt.listOf(((BooleanWrapperA) obj).value));
          return;
        } else if (obj instanceof BooleanWrapperB) {
          stream.write(130);
          writeValue(stream, CollectionsKt.listOf(((BooleanWrapperB) obj).value));
          return;
        }
        super.writeValue(stream, obj);
        return;
      }
    }
  }
}
