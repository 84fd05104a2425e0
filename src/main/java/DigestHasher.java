/**
 * The MD5 message digest of RFC 1321. Its state is an Md5Context; digest() pads and finishes a
 * copy of it, so more text can still be added after a digest.
 */
public final class DigestHasher {

	// T[i] of RFC 1321: the integer part of 4294967296 * abs(sin(i + 1)), i in radians
	private static int[] sineTable = new int[64];
	// The left rotations of each step: four per round
	private static int[] shifts = {7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21};
	private Md5Context context = new Md5Context();

	static {
		for (int i = 0; i < 64; i++)
			sineTable[i] = (int) (long) (Math.abs(Math.sin(i + 1)) * 4294967296.0);
	}

	public final void update(String text) {
		byte[] bytes = text.getBytes();
		update(context, bytes);
	}

	// Fills the 64-byte buffer and transforms each full block
	private static void update(Md5Context ctx, byte[] input) {
		int index = (int) (ctx.byteCount & 63);
		ctx.byteCount += input.length;
		for (int i = 0; i < input.length; i++) {
			ctx.buffer[index++] = input[i];
			if (index == 64) {
				transform(ctx);
				index = 0;
			}
		}
	}

	// The hash as 32 lowercase hexadecimal characters
	public final String digest() {
		Md5Context ctx = new Md5Context(context);
		long bitCount = ctx.byteCount << 3;
		// A 1 bit, then zeros up to 56 bytes of a block, then the bit count in 8 bytes, low byte first
		int used = (int) (ctx.byteCount & 63);
		int padLength = (used < 56 ? 56 : 120) - used;
		byte[] padding = new byte[padLength + 8];
		padding[0] = (byte) 0x80;
		for (int i = 0; i < 8; i++)
			padding[padLength + i] = (byte) (bitCount >>> (8 * i));
		update(ctx, padding);

		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < 16; i++) {
			int b = (ctx.digestState[i >> 2] >>> (8 * (i & 3))) & 0xff;
			hex.append(Integer.toHexString(b >> 4)).append(Integer.toHexString(b & 15));
		}
		return hex.toString();
	}

	private static void transform(Md5Context ctx) {
		int[] x = new int[16];
		for (int i = 0; i < 16; i++)
			x[i] = (ctx.buffer[4 * i] & 0xff) | ((ctx.buffer[4 * i + 1] & 0xff) << 8)
					| ((ctx.buffer[4 * i + 2] & 0xff) << 16) | (ctx.buffer[4 * i + 3] << 24);
		int a = ctx.digestState[0];
		int b = ctx.digestState[1];
		int c = ctx.digestState[2];
		int d = ctx.digestState[3];
		for (int i = 0; i < 64; i++) {
			int round = i >> 4;
			int f;
			int k;
			if (round == 0) {
				f = (b & c) | (~b & d);
				k = i;
			} else if (round == 1) {
				f = (b & d) | (c & ~d);
				k = (5 * i + 1) & 15;
			} else if (round == 2) {
				f = b ^ c ^ d;
				k = (3 * i + 5) & 15;
			} else {
				f = c ^ (b | ~d);
				k = (7 * i) & 15;
			}
			int sum = a + f + x[k] + sineTable[i];
			int s = shifts[(round << 2) | (i & 3)];
			a = d;
			d = c;
			c = b;
			b += (sum << s) | (sum >>> (32 - s));
		}
		ctx.digestState[0] += a;
		ctx.digestState[1] += b;
		ctx.digestState[2] += c;
		ctx.digestState[3] += d;
	}
}
