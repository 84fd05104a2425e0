import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DigestHasherTest {

	private static String md5(String text) {
		DigestHasher hasher = new DigestHasher();
		hasher.update(text);
		return hasher.digest();
	}

	// The test suite of RFC 1321
	@Test
	public void givesRfc1321Values() {
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", md5(""));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", md5("abc"));
		assertEquals("f96b697d7cb7938d525a2f31aaf161d0", md5("message digest"));
		// 62 bytes: the padding needs a second block
		assertEquals("d174ab98d277d9f5a5611c2c9f419d9f",
				md5("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"));
		// 80 bytes: the text crosses a block
		assertEquals("57edf4a22be3c955ac49da2e2107b67a",
				md5("12345678901234567890123456789012345678901234567890123456789012345678901234567890"));
	}
}
