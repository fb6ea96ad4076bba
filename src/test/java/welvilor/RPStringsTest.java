package welvilor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RPStringsTest
{
    @Test
    public void readsCrLfAndLfLinesAndSkipsLinesWithoutEquals()
    {
        // The line "no value" and the blank line from "\n\r\n" are skipped. The last line needs no
        // line end.
        RPStrings s = new RPStrings("A=1\r\nno value\nB=2\n\r\nC=3");
        assertEquals(3, s.getCount());
        assertEquals("1", s.getValues("A"));
        assertEquals("2", s.getValues("B"));
        assertEquals("3", s.getValues("C"));
        // An unknown name gives an empty string, not null.
        assertEquals("", s.getValues("D"));
    }

    @Test
    public void setValuesReplacesANameWhateverItsCase()
    {
        RPStrings s = new RPStrings("Name=old\r\n");
        s.setValues("NAME", "new");
        assertEquals(1, s.getCount());
        assertEquals("new", s.getValues("name"));
        // The name keeps the case given to setValues, and each line is written with CR LF.
        assertEquals("NAME=new\r\n", s.getText());
    }
}
