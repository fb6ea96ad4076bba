/*
 * Turns a string into letters through four stages: a length and character-sum frame with padding,
 * XOR with a 32-value key written as hex ahead of the data, XOR with a repeating fixed mask, then
 * every character spelled as two letters. tetraDecrypt undoes the stages in reverse order and
 * returns an empty string when the sum check fails or any step throws. A positive rnd replaces
 * every random value with rnd%256 and sets the padding length to rnd, so the output repeats.
 */
package welvilor;

import java.util.Random;

public class RPCrypt{
    private static final int MAXRANDOMDIGITS = 32;
    private static final String FORTESMASKSTR =
        "Welvilor.RPCrypt.TetraMask.2026";
    public static String fortesMask(String data){
        String ret = "";
        int ch;
        int mask;
        for (int i=0;i<data.length();i++){
            ch = data.charAt(i);
            // The mask cycles by position, so applying fortesMask twice restores the input;
            // decryption reuses it for that reason.
            mask = FORTESMASKSTR.charAt(i%FORTESMASKSTR.length());
            ret += (char)(ch ^ mask);
        }
        return ret;
    }
    public static String textualFormat(String data){
        String ret = "";
        int ch;
        for (int i=0;i<data.length();i++){
            ch = data.charAt(i);
            // Low nibble becomes 65+3*n and high nibble 97+2*n, e.g. 0x41 gives 'D' (65+3) and 'i'
            // (97+8); only the low 8 bits of each character are kept.
            ret +=
                (char)(65+3*(ch&0x0f))+""+
                (char)(97+2*((ch&0xf0)>>4));
        }
        return ret;
    }
    public static String randomLengthFormat(String data, int rnd){
        String ret = "";
        int charSum = 0;
        for (int i=0;i<data.length();i++)
            charSum+= data.charAt(i);
        // randomLengthUnformat skips 4 characters after each intBin value, so that width must
        // match.
        ret+=RPBits.intBin(data.length())+ data + RPBits.intBin(charSum);
        Random random = new Random();
        // Padding follows the sum and is never read back, since unformatting stops after the sum.
        int r = (rnd > 0) ? rnd :
            (data.length()/2+random.nextInt()%MAXRANDOMDIGITS);
        while(r-->0){
            if (rnd>0)
                ret+=(char)(rnd % 256);
            else
                ret+=(char)(random.nextInt()%256);
        }
        return ret;
    }
    public static String randomFormat(String data, int rnd){
        String ret = "";
        Random random = new Random();
        int r[] = new int[MAXRANDOMDIGITS];
        for (int i=0;i<MAXRANDOMDIGITS;i++)
            if ( rnd > 0 )
                r[i] = (rnd % 256);
            else
                r[i] = (random.nextInt()%256);
        // The key goes out first as 32 hex pairs, then each data character XORed with key[i%32].
        for (int i=0;i<MAXRANDOMDIGITS;i++)
            ret+=RPUtils.byteToHex(r[i]);
        for (int i=0;i<data.length();i++)
            ret +=
                RPUtils.byteToHex(data.charAt(i) ^ r[i%MAXRANDOMDIGITS]);
        return ret;
    }
    public static String tetraCrypt(String data){
        return RPCrypt.tetraCrypt(data,0);
    }
    public static String tetraCrypt(String data, int rnd){
        return
            textualFormat( fortesMask( randomFormat( randomLengthFormat(data,rnd), rnd ) ) );
    }
    public static String textualUnformat(String data){
        String ret = "";
        int j=0;
        for (int i=0;i<data.length()/2;i++){
            ret +=
                (char)(
                    (data.charAt(j)-65)/3 + (((data.charAt(j+1)-97)/2)<<4)
                );
            j+=2;
        }
        return ret;
    }
    public static String randomLengthUnformat(String data) throws Exception{
        String ret = "";
        int j = 0;
        int l = RPBits.binInt(data.substring(j));
        j+=4;
        int v = 0;
        for (int i=0;i<l;i++) v+= data.charAt(j+i);
        ret+= data.substring(j,j+l);
        j+=l;
        int x = RPBits.binInt(data.substring(j));
        j+=4;
        // A mismatch throws, which tetraDecrypt turns into "".
        if(x!=v) throw(new Exception(""));
        return ret;
    }
    public static String randomUnformat(String data){
        String ret = "";
        int r[] = new int[MAXRANDOMDIGITS];
        int i=0;
        int j;
        // Input shorter than 64 hex digits is all key and yields an empty result.
        for (j=0;i<data.length()&&j<MAXRANDOMDIGITS;j++,i+=2)
            r[j] = RPUtils.hexToByte(data.substring(i,i+2));
        j = 0;
        while(i<data.length()){
            ret +=
                (char)(RPUtils.hexToByte( data.substring(i,i+2) ) ^ r[j%MAXRANDOMDIGITS]);
            i+=2;
            j++;
        }
        return ret;
    }
    public static String tetraDecrypt(String data){
        String ret;
        try{
            ret = randomLengthUnformat( randomUnformat( fortesMask(textualUnformat(data)) ) );
        }catch(Exception ex){
            ret = "";
        }
        return ret;
    }
}
