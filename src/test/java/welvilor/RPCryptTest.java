package welvilor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RPCryptTest {
    @Test
    public void tetraDecryptGivesBackWhatTetraCryptScrambled(){
        // The CR LF line ends and the letters outside ASCII must survive the round trip.
        String text = "FN=TEST\r\nCN=Conceição\r\n";
        assertEquals(text, RPCrypt.tetraDecrypt(RPCrypt.tetraCrypt(text)));
    }

    @Test
    public void tetraDecryptOfATextThatIsNoEnvelopeIsEmpty(){
        assertEquals("", RPCrypt.tetraDecrypt("hello"));
    }
}
