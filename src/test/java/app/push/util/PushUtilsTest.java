/*
 * Unit tests for PushUtils static helpers, run without the Robolectric runner. They cover the
 * Pigeon error envelope, int ranges and the radix check, map lookup with defaults, '#'-separated
 * state strings, the key-value file, byte steps and argument checks for key derivation, suppressed
 * exceptions, style merging, JSON conversion, a cached reflective lookup, and starting a suspend
 * block. Each test pins boundary cases and exact messages.
 */
package app.push.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.push.cache.CacheEntry;
import app.range.IntProgression;
import app.range.IntRange;
import app.types.TypeSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.json.JSONArray;
import org.junit.Test;

public class PushUtilsTest {
  /** The Pigeon error envelope. */
  @Test
  public void wrapErrorGivesPigeonsThreeEntries() {
    ArrayList error = PushUtils.wrapError(new RuntimeException("x"));
    assertEquals(3, error.size());
    assertEquals("java.lang.RuntimeException: x", error.get(0));
    assertEquals("RuntimeException", error.get(1));
    assertTrue(((String) error.get(2)).startsWith("Cause: null, Stacktrace: java.lang.RuntimeException: x"));
  }

  /** rangeUntil, withStep and the radix check. */
  @Test
  public void rangesAndRadix() {
    assertEquals("0..4", PushUtils.rangeUntil(0, 5).toString());
    // Every int is below Integer.MIN_VALUE only if none exists, so the range is empty, and it is
    // the shared EMPTY instance rather than an end-1 that would overflow.
    assertSame(IntRange.EMPTY, PushUtils.rangeUntil(3, Integer.MIN_VALUE));
    // Stepping 0..10 by 3 gives 0, 3, 6 and 9, so last is moved from 10 down to 9, the final value
    // the step reaches.
    IntProgression stepped = PushUtils.withStep(new IntRange(0, 10, 1), 3);
    assertEquals(0, stepped.first);
    assertEquals(9, stepped.last);
    assertEquals(3, stepped.step);
    try {
      // A zero step is refused with the message shown.
      PushUtils.withStep(new IntRange(0, 10, 1), 0);
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals("Step must be positive, was: 0.", e.getMessage());
    }
    // 36 is the highest accepted radix, and 37 throws.
    PushUtils.checkRadix(36);
    try {
      PushUtils.checkRadix(37);
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals("radix 37 was not in valid range 2..36", e.getMessage());
    }
  }

  /** getValue on a map with a default answers the default for an absent key. */
  @Test
  public void getOrThrowUsesTheDefaultOfAWrappedMap() {
    Map<String, Object> plain = new HashMap<>();
    plain.put("a", null);
    // A present key whose value is null returns null instead of throwing.
    assertNull(PushUtils.getOrThrow("a", plain));
    // The wrapped map answers absent keys with the transform's value, here "default of b".
    Map wrapped = PushUtils.wrapMapWithTransform(plain, key -> "default of " + key);
    assertEquals("default of b", PushUtils.getOrThrow("b", wrapped));
    try {
      // The plain map has no "b", so the lookup throws NoSuchElementException naming the key.
      PushUtils.getOrThrow("b", plain);
      fail();
    } catch (NoSuchElementException e) {
      assertEquals("Key b is missing in the map.", e.getMessage());
    }
  }

  /** The "a#b" time pairs and the "id#key#type#status" cache entries. */
  @Test
  public void localStateStrings() {
    HashMap<String, String> times = new HashMap<>();
    times.put("k", "100#5");
    // Both halves are summed: 100 plus 200 gives 300, and 5 plus 3 gives 8.
    PushUtils.accumulateTimeRange(times, "k", 200, 3);
    assertEquals("300#8", times.get("k"));
    times.put("k", "0#5");
    // A first half of 0 restarts the pair from the new values, giving "200#3" rather than "200#8".
    PushUtils.accumulateTimeRange(times, "k", 200, 3);
    assertEquals("200#3", times.get("k"));
    // A four-field "id#key#type#status" string parses and formats back unchanged.
    CacheEntry entry = PushUtils.parseCacheEntry("3#k#1#0");
    assertEquals("3#k#1#0", PushUtils.formatCacheEntry(entry));
    // Three fields are too few, and parsing yields null.
    assertNull(PushUtils.parseCacheEntry("3#k#1"));
  }

  /** The "key%%%value" file is written and read back; an unsafe path reads as empty. */
  @Test
  public void keyValueFileRoundTrip() throws Exception {
    java.io.File file = java.io.File.createTempFile("pairs", ".txt");
    HashMap<String, String> values = new HashMap<>();
    values.put("a", "1");
    // The value itself contains the separator, and only the text before it, "x", is read back.
    values.put("b", "x%%%y");
    PushUtils.writeKeyValueFile(file.getPath(), values);
    HashMap read = PushUtils.readKeyValueFile(file.getPath());
    assertEquals("1", read.get("a"));
    assertEquals("x", read.get("b"));
    // A path with a ".." segment yields an empty map instead of a read.
    assertTrue(PushUtils.readKeyValueFile(file.getParent() + "/../kv").isEmpty());
    file.delete();
  }

  /** The byte steps of the key derivation (no key material is decoded here). */
  @Test
  public void keyDerivationByteSteps() {
    // Byte by byte, 0x0F ^ 0xF0 = 0xFF and 0xAA ^ 0xAA = 0.
    assertArrayEquals(new byte[] {(byte) 0xFF, 0}, PushUtils.xorBytes(new byte[] {0x0F, (byte) 0xAA}, new byte[] {(byte) 0xF0, (byte) 0xAA}));
    byte[] bytes = {(byte) 0x81, (byte) 0x80};
    // A negative count shifts each byte left on its own: 0x81 << 4 keeps 0x10, and 0x80 << 4 keeps
    // 0.
    PushUtils.shiftBytes(bytes, -4);
    assertArrayEquals(new byte[] {0x10, 0}, bytes);
    bytes = new byte[] {(byte) 0x80};
    // A positive count is a signed right shift per byte: 0x80, which is -128, >> 6 gives -2, which
    // is 0xFE.
    PushUtils.shiftBytes(bytes, 6);
    assertArrayEquals(new byte[] {(byte) 0xFE}, bytes);
    try {
      // Arrays of different lengths are refused.
      PushUtils.xorBytes(new byte[1], new byte[2]);
      fail();
    } catch (IllegalArgumentException expected) {
    }
  }

  /** Key material that does not fit is refused before any key is derived. */
  @Test
  public void aesKeyNeedsMatchingComponents() throws Exception {
    app.dispatch.KeyParams params = new app.dispatch.KeyParams();
    // The second component has a different length from the others, so buildAesKey refuses the set
    // with the message below before deriving anything.
    params.firstComponent = "00";
    params.secondComponent = "0000";
    params.thirdComponent = "00";
    params.salt = "00";
    params.algorithm = "PBKDF2WithHmacSHA1";
    params.keyLength = 1;
    try {
      PushUtils.buildAesKey(params);
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals("invalid data for generating the key.", e.getMessage());
    }
    try {
      // A null key is refused up front with a NullPointerException carrying its own message.
      PushUtils.decrypt(null, new byte[17]);
      fail();
    } catch (NullPointerException e) {
      assertEquals("key or cipherText must not be null.", e.getMessage());
    }
  }

  /** Suppressed exceptions are recorded, never on the throwable itself. */
  @Test
  public void addSuppressedException() {
    RuntimeException main = new RuntimeException("main");
    IllegalStateException closing = new IllegalStateException("close");
    PushUtils.addSuppressedException(main, closing);
    // Throwable.addSuppressed would throw IllegalArgumentException for self-suppression; this
    // helper adds nothing and does not throw, so only "closing" is recorded.
    PushUtils.addSuppressedException(main, main);
    assertArrayEquals(new Throwable[] {closing}, main.getSuppressed());
  }

  /** TTML style resolution over several style names. */
  @Test
  public void mergeTypeSetsChainsTheNamedStyles() {
    TypeSet a = new TypeSet();
    a.attributes.put("color", "red");
    TypeSet b = new TypeSet();
    b.attributes.put("color", "blue");
    b.attributes.put("bold", true);
    Map<String, TypeSet> styles = new HashMap<>();
    styles.put("a", a);
    styles.put("b", b);
    // The styles are merged in the order named: a's "red" color stays, and b adds bold.
    TypeSet merged = PushUtils.mergeTypeSets(null, new String[] {"a", "b"}, styles);
    assertEquals("red", merged.attributes.get("color"));
    assertEquals(true, merged.attributes.get("bold"));
    // A single name returns that same TypeSet object, not a merged copy.
    assertSame(a, PushUtils.mergeTypeSets(null, new String[] {"a"}, styles));
    // Null style names give null.
    assertNull(PushUtils.mergeTypeSets(null, null, styles));
  }

  /** Values made JSON-ready. */
  @Test
  public void toJsonValueConvertsCollections() {
    // Lists and even primitive arrays become JSONArray, so the int[] nests as [2].
    Object json = PushUtils.toJsonValue(List.of(1, "a", new int[] {2}));
    assertEquals("[1,\"a\",[2]]", json.toString());
    assertTrue(json instanceof JSONArray);
    // A BigDecimal becomes its string form, "1.5".
    assertEquals("1.5", PushUtils.toJsonValue(new java.math.BigDecimal("1.5")));
    // A type with no JSON form gives null.
    assertNull(PushUtils.toJsonValue(new PushUtilsTest()));
  }

  /** The rotation builder is looked up once and its members cached. */
  @Test
  public void scaleRotateReflectionIsCached() throws Exception {
    // The first call fills the static buildMethod, scaleRotateBuilderCtor and
    // setRotationDegreesMethod used just below.
    PushUtils.loadScaleRotateReflection();
    java.lang.reflect.Method build = PushUtils.buildMethod;
    Object builder = PushUtils.scaleRotateBuilderCtor.newInstance();
    PushUtils.setRotationDegreesMethod.invoke(builder, 90f);
    // The built transformation carries the 90 degrees set through the reflected setter.
    assertEquals(90f, ((androidx.media3.effect.ScaleAndRotateTransformation) build.invoke(builder)).rotationDegrees, 0f);
    PushUtils.loadScaleRotateReflection();
    // A second load keeps the same Method object, showing the lookup is not repeated.
    assertSame(build, PushUtils.buildMethod);
  }

  /** A suspend block with a receiver, as the compiler makes it. */
  static final class Block extends ContinuationImpl implements app.listener.Invocation {
    /**
     * Set by create to the receiver passed in; invokeSuspend reports it in its result.
     */
    final Object receiver;

    Block(Object receiver, Continuation<Object> completion) {
      super(completion);
      this.receiver = receiver;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation) new Block(value, (Continuation<Object>) completion);
    }

    @Override
    protected Object invokeSuspend(Object result) {
      return "ran on " + receiver;
    }

    @Override
    public Object apply(Object first, Object second) {
      return null;
    }
  }

  /**
   * Collects every resumeWith result so the test can tell which continuation was resumed.
   */
  static final class Recorder implements Continuation<Object> {
    final List<Object> results = new ArrayList<>();

    @Override
    public CoroutineContext getContext() {
      return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
      results.add(result);
    }

    @Override
    public String toString() {
      return "receiver";
    }
  }

  /** The block starts on its receiver and its result completes the completion. */
  @Test
  public void runCoroutineBlockingStartsTheBlock() {
    Recorder receiver = new Recorder();
    Recorder completion = new Recorder();
    // The Block passed in serves only as a template; a Block bound to receiver runs, and its
    // result "ran on receiver" goes to completion while receiver is never resumed.
    PushUtils.runCoroutineBlocking(new Block(null, null), receiver, completion);
    assertEquals(List.of("ran on receiver"), completion.results);
    assertTrue(receiver.results.isEmpty());
  }
}
