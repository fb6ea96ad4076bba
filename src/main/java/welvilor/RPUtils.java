/*
 * Static helpers for dates, integer parsing, text normalization and integrity values. dateToWord
 * and wordToDate map a Date to and from a day count from a fixed base date. They use daysBetween
 * and incDays, and the base date is built by encodeDate at local midnight. computeHash normalizes
 * text with onlyAlphaNumeric before a CRC, while checkSum and the hex helpers work on single
 * bytes.
 */
package welvilor;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class RPUtils
{
    public static Date encodeDate(int year, int month, int day)
    {
        Calendar c = new GregorianCalendar();
        // Calendar months are zero-based, so month is given as 1 to 12 and shifted down. The time
        // of day is set to midnight in the default time zone.
        c.set(year, month - 1, day, 0, 0, 0);    
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static String dateToYMD(Date date)
    {
        if(date == null) return "";
        Calendar c = new GregorianCalendar();
        c.setTime(date);
        // Adding 10000 or 100 and dropping the leading digit zero-pads each part. For example,
        // month index 2 gives 100+2+1 = 103, which becomes "03".
        return String.valueOf(10000 + c.get(Calendar.YEAR)).substring(1) +
               String.valueOf(100 + c.get(Calendar.MONTH) + 1).substring(1) +
               String.valueOf(100 + c.get(Calendar.DAY_OF_MONTH)).substring(1);
    }

    public static Date ymdToDate(String ymd)
    {
        // Anything other than exactly eight characters yields null. Non-digit characters still
        // make Integer.parseInt throw.
        if(ymd == null || ymd.equals("") || ymd.length() != 8) return null;
        return encodeDate(
            Integer.parseInt(ymd.substring(0, 4)),
            Integer.parseInt(ymd.substring(4, 6)),
            Integer.parseInt(ymd.substring(6, 8)));
    }
    
    public static int strToInt(String str)
    {
        return strToInt(str, 0);
    }
    
    public static int strToInt(String str, int def)
    {
        int ret;
        try
        {
            // Any parse failure, including null or out-of-range text, returns def instead.
            ret = Integer.parseInt(str);
        }
        catch(Exception e)
        {
            ret = def;
        }
        return ret;
    }
    
    public static long daysBetween(Date now, Date then)
    {
        GregorianCalendar nowCal = new GregorianCalendar();
        nowCal.setTime(now);    
        GregorianCalendar thenCal = new GregorianCalendar();
        thenCal.setTime(then);    
        // Equal instants return 0. Otherwise the arguments are swapped when needed so the loop
        // always runs forward, and the sign is negated.
        if(nowCal.equals(thenCal)) return 0;
        else
        {
            if(thenCal.before(nowCal))
            {
                return -daysBetween(then, now);
            }
            else
            {
                long days = 0;
                // Steps one calendar day at a time, so the cost grows with the gap. A partial day
                // rounds up: a then that is 1.5 days after now counts as 2.
                while(nowCal.before(thenCal))
                {
                    nowCal.add(Calendar.DATE, 1);
                    days++;
                }
                return days;
            }
        }
        
    }
    
    public static Date incDays(Date now, int days)
    {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(now);
        g.add(Calendar.DATE, days);
        return g.getTime();
    }
    
    public static int dateToWord(Date date)
    {
        // Null maps to 0, the same value as the base date itself. The cast to int assumes the gap
        // fits in an int.
        if(date == null) return 0;
        else return (int)daysBetween(encodeDate(2000, 1, 1), date);
    }

    public static Date wordToDate(int word)
    {
        return incDays(encodeDate(2000, 1, 1), word);
    }
    
    public static String onlyAlphaNumeric(String text)
    {
        String ret = "";
        for(int i = 0; i < text.length(); i++)
        {
            char ch = text.charAt(i);
            switch(ch)
            {
                case 'á':
                case 'à':
                case 'ã':
                case 'â': 
                    ch = 'a'; 
                    break;
                case 'Á':
                case 'À':
                case 'Ã':
                case 'Â': 
                    ch = 'A'; 
                    break;
                case 'é':
                case 'ê':
                    ch = 'e';
                    break;
                case 'É':
                case 'Ê':
                    ch = 'E';
                    break;
                case 'í':
                    ch = 'i';
                    break;
                case 'Í':
                    ch = 'I';
                    break;
                case 'ó':
                case 'ô':
                case 'õ':
                    ch = 'o';
                    break;
                case 'Ó':
                case 'Ô':
                case 'Õ':
                    ch = 'O';
                    break;
                case 'ú':
                    ch = 'u';
                    break;
                case 'Ú':
                    ch = 'U';
                    break;
                case 'ç':
                    ch = 'c';
                    break;
                case 'Ç':
                    ch = 'C';
                    break;
                case 'ª':
                    ch = 'a';
                    break;
                case 'º':
                    ch = 'o';
                    break;
            }
            
            // After the accent mapping, only ASCII letters and digits are kept, so "Ação 1"
            // becomes "Acao1".
            if((ch >= 'A' && ch <= 'Z') ||
               (ch >= 'a' && ch <= 'z') ||
               (ch >= '0' && ch <= '9') )
                ret += ch;
        }
        return ret;
    }    

    // -- Integrity --
    
    public static int computeHash(String data)
    {
        // Case and punctuation are removed first, so "ação-1" and "ACAO1" give the same hash.
        return RPCRC16.calculate(onlyAlphaNumeric(data).toUpperCase());
    }
    
    public static int checkSum(String data)
    {
        int ret = 0;
        for(int i = 0; i < data.length(); i++)
            ret += (i + data.charAt(i));
        return ret & 255;
    }

    private static final String HEXDIGITS = "0123456789ABCDEF";
    
    public static int hexToByte(String hex)
    {
        hex = hex.toUpperCase();
        // Reads the first two characters as the high and low nibble, ignoring case: "1f" gives
        // 1*16+15 = 31.
        return (HEXDIGITS.indexOf(hex.charAt(0)) << 4) + 
               HEXDIGITS.indexOf(hex.charAt(1));
    }
    
    public static String byteToHex(int value)
    {
        // Only the low 8 bits of value are used: 300 becomes 44, printed as "2C".
        return HEXDIGITS.charAt((value & 240) >> 4) + "" + 
               HEXDIGITS.charAt(value & 15);
        
    }
}
