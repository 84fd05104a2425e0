/**
 * Holds MD5 working state: a 64-byte block buffer, four chaining words set to the standard MD5
 * initial values, and a byte count, all copied by the second constructor.
 */
final class Md5Context {
byte[] buffer;
int[] digestState;
long byteCount;
			
public Md5Context () {
  buffer = new byte[64];
  byteCount = 0;
  digestState = new int[4];
  digestState[0] = 0x67452301;
  digestState[1] = 0xefcdab89;
  digestState[2] = 0x98badcfe;
  digestState[3] = 0x10325476;
}

public Md5Context (Md5Context source) {
	this();
	for (int i=0; i < buffer.length; i++) {
		buffer[i] = source.buffer[i];
	}
	for (int i=0; i < digestState.length; i++) {
		digestState[i] = source.digestState[i];
	}
	byteCount = source.byteCount;
}
};
