package welvilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class RPUtilsTest
{
    @Test
    public void computeHashIsTheCrcOfTheUpperCaseLettersAndDigits()
    {
        // The input "123456789" pins the CRC variant. Another polynomial, start value or bit order
        // changes this value.
        assertEquals(0xBB3D, RPUtils.computeHash("123456789"));
        // Neither case nor the accent of ã may change the hash.
        assertEquals(RPUtils.computeHash("JOAO SILVA"), RPUtils.computeHash("joão silva"));
    }

    @Test
    public void datesRoundTripThroughWords()
    {
        // Words count days from 2000-01-01, which is day 0.
        assertEquals(1, RPUtils.dateToWord(RPUtils.ymdToDate("20000102")));
        int word = RPUtils.dateToWord(RPUtils.ymdToDate("20261211"));
        // 26 years with 7 leap days make 9497 days to 2026-01-01, plus 344 days to December 11,
        // giving 9841.
        assertEquals(9841, word);
        assertEquals("20261211", RPUtils.dateToYMD(RPUtils.wordToDate(word)));
        assertNull(RPUtils.ymdToDate(""));
    }
}
