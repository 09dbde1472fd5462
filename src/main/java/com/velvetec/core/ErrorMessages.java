/*
 * Builds a static table that maps integer error codes to two-string entries, decoding each text at
 * class load from packed tables instead of holding it as a literal. The static initializer first
 * calls initTables, because both decode overloads read the fields it sets. It then decodes one
 * text shared by every entry, plus one message per code, and appends each pair to a SparseArray.
 * One decoder XORs chars taken from a char table; the other rebuilds a string as a running sum of
 * deltas read backward from a byte or short table. Each decoder keeps its loop state in static
 * fields of another class, so each locks on that class's lock.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.OneTimeWorkRequest$Builder;
import com.velvetec.internal.DecodeState;

/**
 * Has only static members; the class is never instantiated by the shown code.
 */
public final class ErrorMessages {
	/**
	 * Added to each start argument of the delta decoder to turn it into an index into encodedBytes
	 * or encodedShorts.
	 */
	public static int keyOffset;
	/**
	 * Added to the length argument of the delta decoder; if the sum is exactly -1, the real length
	 * is instead read from the table entry at the start index and adjusted by this same bias.
	 */
	public static int lengthBias;
	/**
	 * Read once, at the end of the static initializer, and never assigned in this class, so it
	 * holds its default of zero there.
	 */
	private static int flowSeed;
	/**
	 * Multiplied by each char index in the char decoder; the long product is XOR-ed in, and the
	 * casts keep only its low 16 bits.
	 */
	public static long charKey;
	/**
	 * Consulted only when encodedBytes is null; otherwise the byte table is used.
	 */
	public static short[] encodedShorts;
	public static char[] encodedChars;
	public static byte[] encodedBytes;
	/**
	 * Added to the firstChar argument to give the first char of every delta-decoded string.
	 */
	public static int charBase;
	/**
	 * Keys run from 600 to 650 with gaps, in ascending order, which suits SparseArray.append; each
	 * value is {message, shared text}.
	 */
	public static SparseArray<String[]> DEFAULT_ERROR_MESSAGES;
	/**
	 * Set to 1 before anything else in the initializer, then to next % 128 at its end.
	 */
	private static int flowCounter;

	// Fills DEFAULT_ERROR_MESSAGES: error code -> { message, shared second text }
	static {
		flowCounter = 1;
		// Must precede every decode call: the decoders read encodedBytes, encodedChars, charKey,
		// keyOffset, lengthBias and charBase, all of which are set there.
		initTables();
		int start;
		int firstChar;
		byte xorKey;
		short addKey;
		int length;
		long t;
		float f;
		// The decoders return void and hand back their string through slot 0 of this array.
		Object[] out = new Object[1];
		decode(View.MeasureSpec.getSize(0) + 1, Color.blue(0), (char) (ViewConfiguration.getPressedStateDuration() >> 16), out);
		// Interning makes equal decoded texts share one String; this one object then fills slot 1
		// of every entry.
		String commonText = ((String) out[0]).intern();
		SparseArray<String[]> messages = DEFAULT_ERROR_MESSAGES = new SparseArray<>();
		String[] entry = new String[2];
		// Each argument is a constant adjusted by a library call on fixed input; start plus
		// keyOffset indexes the table, and firstChar plus charBase gives the first char.
		start = ExpandableListView.getPackedPositionGroup(0L) + 823328375;
		firstChar = MotionEvent.axisFromString("") + 1125941697;
		xorKey = (byte) View.MeasureSpec.getSize(0);
		addKey = (short) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 74);
		length = KeyEvent.normalizeMetaState(0) - 114;
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		// Each block allocates a fresh entry array, so codes never share slot 0 through a common
		// array.
		messages.append(600, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		f = AudioTrack.getMinVolume();
		start = 823328384 - (f > 0.0F ? 1 : f == 0.0F ? 0 : -1);
		firstChar = KeyEvent.getDeadChar(0, 0) + 1125941689;
		xorKey = (byte) (48 - AndroidCharacter.getMirror('0'));
		addKey = (short) (TextUtils.indexOf("", "") - 2);
		length = -103 - android.os.Process.getGidForName("");
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(602, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		start = 823328405 - Gravity.getAbsoluteGravity(0, 0);
		firstChar = 1125941694 - Gravity.getAbsoluteGravity(0, 0);
		t = android.os.Process.getElapsedCpuTime();
		xorKey = (byte) (1 - Long.signum(t));
		addKey = (short) (TextUtils.getOffsetBefore("", 0) + 126);
		t = SystemClock.uptimeMillis();
		length = -102 - Long.signum(t);
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(603, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		t = SystemClock.currentThreadTimeMillis();
		start = 823328426 - Long.compare(t, -1L);
		firstChar = TextUtils.indexOf("", "", 0) + 1125941678;
		xorKey = (byte) (android.os.Process.myTid() >> 22);
		addKey = (short) (-106 - (ViewConfiguration.getJumpTapTimeout() >> 16));
		length = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 104;
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(604, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		start = Color.green(0) + 823328444;
		firstChar = View.MeasureSpec.getMode(0) + 1125941694;
		xorKey = (byte) (ViewConfiguration.getScrollBarSize() >> 8);
		addKey = (short) (116 - ExpandableListView.getPackedPositionGroup(0L));
		length = (android.os.Process.myTid() >> 22) - 105;
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(605, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		start = (ViewConfiguration.getTapTimeout() >> 16) + 823328462;
		firstChar = 1125941683 - TextUtils.lastIndexOf("", '0', 0, 0);
		xorKey = (byte) TextUtils.indexOf("", "");
		addKey = (short) (-27 - (ViewConfiguration.getTapTimeout() >> 16));
		length = -102 - (ViewConfiguration.getWindowTouchSlop() >> 8);
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(606, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		out = new Object[1];
		// This three-argument call uses the char-table decoder: length, offset into encodedChars,
		// then the XOR key.
		decode(27 - Gravity.getAbsoluteGravity(0, 0), 1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char) (50635 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(607, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		start = 823328482 - ImageFormat.getBitsPerPixel(0);
		firstChar = 1125941687 - (ViewConfiguration.getEdgeSlop() >> 16);
		t = SystemClock.uptimeMillis();
		xorKey = (byte) (1 - Long.signum(t));
		f = PointF.length(0.0F, 0.0F);
		addKey = (short) (-117 - (f > 0.0F ? 1 : f == 0.0F ? 0 : -1));
		length = Color.red(0) - 105;
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(608, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		start = ExpandableListView.getPackedPositionGroup(0L) + 823328501;
		t = SystemClock.uptimeMillis();
		firstChar = 1125941685 - Long.signum(t);
		xorKey = (byte) (ViewConfiguration.getPressedStateDuration() >> 16);
		addKey = (short) (-70 - (ViewConfiguration.getFadingEdgeLength() >> 16));
		length = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 103;
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(609, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		start = TextUtils.indexOf("", '0', 0) + 823328522;
		t = android.os.Process.getElapsedCpuTime();
		firstChar = 1125941677 - Long.signum(t);
		xorKey = (byte) KeyEvent.getDeadChar(0, 0);
		t = SystemClock.elapsedRealtime();
		addKey = (short) (Long.signum(t) - 6);
		f = AudioTrack.getMaxVolume();
		length = -104 - (f > 0.0F ? 1 : f == 0.0F ? 0 : -1);
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(610, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		start = 823328539 - KeyEvent.getDeadChar(0, 0);
		firstChar = View.getDefaultSize(0, 0) + 1125941690;
		xorKey = (byte) TextUtils.indexOf("", "");
		addKey = (short) (Color.red(0) + 46);
		length = (KeyEvent.getMaxKeyCode() >> 16) - 63;
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(611, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		out = new Object[1];
		// Codes 612 and 613 get no entry; SparseArray.get returns null for them.
		decode(22 - TextUtils.lastIndexOf("", '0'), 28 - View.resolveSize(0, 0), (char) (ViewConfiguration.getDoubleTapTimeout() >> 16), out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(614, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		t = ExpandableListView.getPackedPositionForGroup(0);
		start = Long.signum(t) + 823328599;
		firstChar = TextUtils.getTrimmedLength("") + 1125941691;
		xorKey = (byte) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
		addKey = (short) (-69 - TextUtils.lastIndexOf("", '0'));
		f = AudioTrack.getMaxVolume();
		length = -100 - (f > 0.0F ? 1 : f == 0.0F ? 0 : -1);
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(615, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		start = 28 - android.os.Process.getGidForName("");
		firstChar = 50 - ImageFormat.getBitsPerPixel(0);
		f = AudioTrack.getMinVolume();
		out = new Object[1];
		decode(start, firstChar, (char) (f > 0.0F ? 1 : f == 0.0F ? 0 : -1), out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(616, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		t = ViewConfiguration.getGlobalActionKeyTimeout();
		start = 26 - Long.signum(t);
		firstChar = 79 - ImageFormat.getBitsPerPixel(0);
		out = new Object[1];
		decode(start, firstChar, (char) TextUtils.getOffsetAfter("", 0), out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(617, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		out = new Object[1];
		decode(28 - TextUtils.getOffsetBefore("", 0), 105 - Color.blue(0), (char) (ViewConfiguration.getTouchSlop() >> 8), out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(618, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		t = ExpandableListView.getPackedPositionForGroup(0);
		start = Long.signum(t) + 823328621;
		firstChar = 1125941694 - (ViewConfiguration.getJumpTapTimeout() >> 16);
		xorKey = (byte) View.resolveSize(0, 0);
		addKey = (short) (23 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
		t = ViewConfiguration.getGlobalActionKeyTimeout();
		length = -97 - Long.signum(t);
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		// Codes 619 to 629 are absent, so lookups for them return null.
		messages.append(630, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		start = 823328646 - Drawable.resolveOpacity(0, 0);
		firstChar = 1125941683 - TextUtils.indexOf("", '0', 0);
		xorKey = (byte) View.MeasureSpec.getMode(0);
		addKey = (short) (-1 - Color.blue(0));
		length = -94 - View.resolveSize(0, 0);
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(631, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		start = TextUtils.lastIndexOf("", '0', 0) + 823328676;
		f = TypedValue.complexToFraction(0, 0.0F, 0.0F);
		firstChar = 1125941677 - (f > 0.0F ? 1 : f == 0.0F ? 0 : -1);
		t = SystemClock.uptimeMillis();
		xorKey = (byte) (1 - Long.signum(t));
		addKey = (short) (6 - TextUtils.indexOf("", '0', 0, 0));
		t = SystemClock.uptimeMillis();
		length = -102 - Long.signum(t);
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(632, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		f = ViewConfiguration.getScrollFriction();
		start = (f > 0.0F ? 1 : f == 0.0F ? 0 : -1) + 823328694;
		firstChar = View.getDefaultSize(0, 0) + 1125941676;
		xorKey = (byte) (TextUtils.indexOf("", '0', 0, 0) + 1);
		addKey = (short) (-20 - Drawable.resolveOpacity(0, 0));
		length = View.resolveSizeAndState(0, 0, 0) - 98;
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(633, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		start = 823328720 - TextUtils.getOffsetBefore("", 0);
		firstChar = (ViewConfiguration.getLongPressTimeout() >> 16) + 1125941684;
		xorKey = (byte) (ExpandableListView.getPackedPositionChild(0L) + 1);
		addKey = (short) ((ViewConfiguration.getWindowTouchSlop() >> 8) - 105);
		length = Color.alpha(0) - 105;
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(635, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		start = 823328737 - TextUtils.indexOf("", '0', 0, 0);
		firstChar = 1125941691 - View.MeasureSpec.makeMeasureSpec(0, 0);
		t = ViewConfiguration.getZoomControlsTimeout();
		xorKey = (byte) (Long.signum(t) - 1);
		t = SystemClock.elapsedRealtime();
		addKey = (short) (-69 - Long.signum(t));
		t = ExpandableListView.getPackedPositionForChild(0, 0);
		length = Long.signum(t) - 83;
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(637, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		start = 823328777 - Color.blue(0);
		firstChar = TextUtils.lastIndexOf("", '0', 0) + 1125941678;
		xorKey = (byte) TextUtils.indexOf("", "");
		addKey = (short) (View.combineMeasuredStates(0, 0) - 43);
		length = -90 - Color.green(0);
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(638, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		start = View.getDefaultSize(0, 0) + 20;
		firstChar = TextUtils.getOffsetAfter("", 0) + 133;
		t = SystemClock.uptimeMillis();
		out = new Object[1];
		decode(start, firstChar, (char) (Long.signum(t) + 16922), out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(639, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		out = new Object[1];
		decode(Color.argb(0, 0, 0, 0) + 13, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 153, (char) (ViewConfiguration.getFadingEdgeLength() >> 16), out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(640, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		t = ExpandableListView.getPackedPositionForChild(0, 0);
		start = 823328809 - Long.signum(t);
		firstChar = 1125941694 - Color.blue(0);
		xorKey = (byte) KeyEvent.normalizeMetaState(0);
		addKey = (short) (-27 - (ViewConfiguration.getEdgeSlop() >> 16));
		length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 102;
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(643, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		t = SystemClock.elapsedRealtime();
		start = 823328832 - Long.signum(t);
		f = TypedValue.complexToFraction(0, 0.0F, 0.0F);
		firstChar = 1125941680 - (f > 0.0F ? 1 : f == 0.0F ? 0 : -1);
		xorKey = (byte) (-1 - ImageFormat.getBitsPerPixel(0));
		addKey = (short) (63 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
		length = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 94;
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(644, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		start = 823328860 - (ViewConfiguration.getFadingEdgeLength() >> 16);
		firstChar = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1125941684;
		xorKey = (byte) TextUtils.getOffsetAfter("", 0);
		addKey = (short) ((android.os.Process.myPid() >> 22) - 120);
		length = -90 - View.getDefaultSize(0, 0);
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(645, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		start = 823328893 - Color.argb(0, 0, 0, 0);
		firstChar = 1125941698 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
		xorKey = (byte) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
		addKey = (short) (TextUtils.getOffsetBefore("", 0) + 104);
		length = -89 - Color.alpha(0);
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(646, entry);

		messages = DEFAULT_ERROR_MESSAGES;
		entry = new String[2];
		start = 823328927 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
		firstChar = 1125941699 - ExpandableListView.getPackedPositionGroup(0L);
		xorKey = (byte) View.MeasureSpec.makeMeasureSpec(0, 0);
		addKey = (short) (-113 - (ViewConfiguration.getEdgeSlop() >> 16));
		t = ExpandableListView.getPackedPositionForGroup(0);
		length = Long.signum(t) - 101;
		out = new Object[1];
		decode(start, firstChar, xorKey, addKey, length, out);
		entry[0] = ((String) out[0]).intern();
		entry[1] = commonText;
		messages.append(650, entry);

		// With flowSeed at zero, next is 7, flowCounter becomes 7 and the odd branch picks 96, so
		// the throw below is skipped.
		int next = flowSeed + 7;
		flowCounter = next % 128;
		if ((next % 2 == 0 ? 54 : 96) != 96) {
			try {
				// Reached only for an even next; throw null raises a NullPointerException, which
				// the catch rethrows and which then fails class initialization.
				throw null;
			} catch (Throwable e) {
				throw e;
			}
		}
	}

	// Decodes a string from the char table: each char is XOR-ed with its index times charKey and with key
	private static void decode(int length, int offset, char key, Object[] out) {
		String result;
		// DecodeState.index is a static counter shared by every caller, so the lock keeps
		// concurrent decodes from overwriting each other's position.
		synchronized (DecodeState.lock) {
			// A length of zero yields an empty string; a negative length throws
			// NegativeArraySizeException here.
			char[] chars = new char[length];
			DecodeState.index = 0;
			while (true) {
				int index = DecodeState.index;
				if (index >= length) {
					break;
				}
				// At index 0 the product is zero, so the first char is the table char XOR key
				// alone; from index 1 on, the low 16 bits of index times charKey are mixed in as
				// well.
				chars[index] = (char) (int) (encodedChars[offset + index] ^ index * charKey ^ key);
				index++;
				DecodeState.index = index;
			}
			result = new String(chars);
		}
		// Written after the lock is released, because result is a local and needs no guarding.
		out[0] = result;
	}

	// Decodes a string from the byte (or short) table as a chain of deltas starting at firstChar
	private static void decode(int start, int firstChar, byte xorKey, short addKey, int length, Object[] out) {
		String result;
		// Guards position, currentChar, previousChar and charIndex, which are static fields of
		// that class shared by all callers.
		synchronized (OneTimeWorkRequest$Builder.lock) {
			StringBuilder builder = new StringBuilder();
			int bias = lengthBias;
			// The bias is read once into a local, so the same value applies both to the sentinel
			// test and to a length read from the table.
			int count = length + bias;
			int fromTable;
			// Only the exact sum -1 selects a stored length; any other value is used directly as
			// the char count.
			if (count == -1) {
				fromTable = 1;
			} else {
				fromTable = 0;
			}
			// the length is stored in the table itself
			if (fromTable != 0) {
				byte[] bytes = encodedBytes;
				if (bytes != null) {
					// The narrowing cast wraps the sum of entry and bias when it leaves the byte
					// or short range, so a large stored length can come out zero or negative.
					count = (byte) (bytes[keyOffset + start] + bias);
				} else {
					count = (short) (encodedShorts[keyOffset + start] + bias);
				}
			}
			// A count of zero or less returns an empty string without touching the table.
			if (count > 0) {
				// Reading runs backward, ending just above or at start + keyOffset. For example,
				// with count 3 and no stored length it reads start + keyOffset + 1, then start +
				// keyOffset. With a stored length it reads from start + keyOffset + 2 down to
				// start + keyOffset + 1, skipping the length entry itself.
				OneTimeWorkRequest$Builder.position = start + count - 2 + keyOffset + (fromTable != 0 ? 1 : 0);
				// The first char comes from the arguments rather than the table, so a count of n
				// needs only n - 1 table reads.
				builder.append(OneTimeWorkRequest$Builder.currentChar = (char) (firstChar + charBase));
				OneTimeWorkRequest$Builder.previousChar = OneTimeWorkRequest$Builder.currentChar;
				OneTimeWorkRequest$Builder.charIndex = 1;
				while (OneTimeWorkRequest$Builder.charIndex < count) {
					byte[] bytes = encodedBytes;
					if (bytes != null) {
						// The post-decrement moves position one entry lower for the next pass.
						byte value = bytes[OneTimeWorkRequest$Builder.position--];
						// Each char is the previous char plus a delta. For example, with previous
						// char 100, entry 5, addKey 3 and xorKey 0, the delta is 8 and the new
						// char is 108.
						OneTimeWorkRequest$Builder.currentChar = (char) (OneTimeWorkRequest$Builder.previousChar
								+ ((byte) (value + addKey) ^ xorKey));
					} else {
						short value = encodedShorts[OneTimeWorkRequest$Builder.position--];
						OneTimeWorkRequest$Builder.currentChar = (char) (OneTimeWorkRequest$Builder.previousChar
								+ ((short) (value + addKey) ^ xorKey));
					}
					builder.append(OneTimeWorkRequest$Builder.currentChar);
					// Each delta builds on the char just produced, so the entries must be consumed
					// in exactly this order.
					OneTimeWorkRequest$Builder.previousChar = OneTimeWorkRequest$Builder.currentChar;
					OneTimeWorkRequest$Builder.charIndex++;
				}
			}
			result = builder.toString();
		}
		out[0] = result;
	}

	/**
	 * Sets every parameter that both decoders read; it is public and replaces all of them,
	 * including the table arrays, each time it runs.
	 */
	public static void initTables() {
		try {
			keyOffset = -823328375;
			lengthBias = 124;
			charBase = -1125941611;
			byte[] bytes = new byte[597];
			// getBytes with a charset name declares the checked UnsupportedEncodingException,
			// hence the surrounding try. ISO-8859-1 maps each char in the range 0 to 255 to one
			// byte. arraycopy copies exactly 597 bytes and throws if the source is shorter.
			System.arraycopy(""
					.getBytes("ISO-8859-1"), 0, bytes, 0, 597);
			encodedBytes = bytes;
			// Table read by the three-argument decoder through offset + index.
			encodedChars = new char[]{};
			charKey = 1112662112268879585L;
		} catch (Throwable thrown) {
			// Passes any failure on unchanged as an unchecked throw, so initTables needs no throws
			// clause.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the compiler demands no throws clause for a
		// checked exception. The method never returns normally; its RuntimeException return type
		// only lets callers write throw sneakyThrow(e), so the compiler sees the catch block end.
		throw (T) thrown;
	}
}
