package welvilor;

public class RPBits {

  // dealing with an integer byte value as a bit array

    private static int[] strToBytes(String s) {
        int[] ret = new int[256];
        for (int i = 0; i < 256; i++)
            ret[i] = 0;
        for (int i = 0; i < s.length(); i++)
            ret[i] = s.charAt(i);
        return ret;
    }
    private static String bytesToStr(int[] a, int len) {
        String ret = "";
        for (int i = 0; i < len; i++)
            ret += (char) a[i];
        return ret;
    }
    private static int getBit(int[] a, int pos) {
        int w = pos / 8,
            b = pos % 8;
        return (a[w] >> b) & 1;
    }
    private static int getByte(int[] a, int pos) {
        int ret = 0;
        for (int i = 0; i < 8; i++) {
            ret |= getBit(a, pos + i) << i;
        }
        return ret;
    }
    private static void setBit(int[] a, int pos, int bit) {
        int w = pos / 8,
            b = pos % 8,
            m0 = ~(1 << b),
            m1 = (bit != 0 ? 1 : 0) << b;
        a[w] = (a[w] & m0) | m1;
    }
    private static void setByte(int[] a, int pos, int b) {
        for (int i = 0; i < 8; i++)
            setBit(a, pos + i, (b >> i) & 1);
    }


  // strings with an intermediate state of 5 bits per character

    private static final String comp5Chars = "123456789abcdefghjkmnopqrstvwxyz"; // 32 characters

    public static String strToComp5(String s) { // packs an arbitrary string to a string of characters
        int[] data = strToBytes(s);
        String ret = "";
        int len = s.length() * 8;
        int each5 = 0;
        for (int bit = 0; bit < len; bit += 5) {
            int b = getByte(data, bit) & 0x1f;
            if (each5 >= 4) {
                each5 = 0;
                ret += ".";
            }
            ret += comp5Chars.charAt(b);
            each5++;
        }
        return ret;
    }
    public static String comp5ToStr(String s5) { // unpacks an intermediate 5-bit state to the original string
        int[] data = strToBytes("");
        int pos = 0;
        for (int i = 0; i < s5.length(); i++) {
            int b = comp5Chars.indexOf(s5.charAt(i));
            if (b >= 0) {
                setByte(data, pos, b);
                pos += 5;
            }
        }
        int len = (pos + 7) / 8;
        String ret = "";
        for (int i = 0; i < len; i++)
            ret += (char) data[i];
        return ret;
    }


  // strings packed as follows: 0 for zero byte, 1 + byte for a non-zero

    public static String packBytesStr(String s) {
        int[] a = strToBytes("");
        int pos = 0;
        for (int i = 0; i < s.length(); i++) {
            int c = s.charAt(i);
            if (c != 0) {
                setBit(a, pos++, 1);
                setByte(a, pos, c);
                pos += 8;
            } else
                setBit(a, pos++, 0);
        }
        int len = (pos + 7) / 8;
        return bytesToStr(a, len);
    }
    public static String unpackBytesStr(String s) {
        int[] a = strToBytes(s);
        int len = s.length() * 8,
            bit = 0;
        String ret = "";
        while (bit < len) {
            if (getBit(a, bit++) != 0) {
                ret += (char) getByte(a, bit);
                bit += 8;
            } else
                ret += (char) 0;
        }
        return ret;
    }


  // 4-byte values ("int") represented as four 1-byte values in little endian, least significant first

    public static String byteBin(int n) {
        return String.valueOf((char) (n & 255));
    }
    public static String wordBin(int n) {
        return byteBin(n & 255) + byteBin((n & 0xff00) >> 8);
    }
    public static String intBin(int n) {
        return byteBin(n & 255) + byteBin((n & 0xff00) >> 8) +
               byteBin((n & 0xff0000) >> 16) + byteBin((n & 0xff000000) >> 24);
    }

    public static int binByte(String s) {
        return s.charAt(0);
    }
    public static int binWord(String s) {
        return s.charAt(0) + (s.charAt(1) << 8);
    }
    public static int binInt(String s) {
        return s.charAt(0) | (s.charAt(1) << 8) | (s.charAt(2) << 16) | (s.charAt(3) << 24);
    }


}
