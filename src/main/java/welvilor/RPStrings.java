/*
 * Keeps an ordered list of name=value lines parsed from text split at CR and LF, with lookup by
 * name that ignores case and updates that replace or append. getText writes the lines back joined
 * by CRLF.
 */
package welvilor;

public class RPStrings 
{
    /**
     * Capacity is fixed at 256 items, and only the first count entries are live.
     */
    String[] items = new String[256];
    int count = 0;
    
    public RPStrings(){}
    
    public RPStrings(String text)
    {
        setText(text);
    }
    
    public void setText(String text)
    {
        count = 0;
        
        int len = text.length();
        int start = 0;
        while(true)
        {
            // Each line ends at the first CR or LF, and a CR directly followed by LF is skipped as
            // one break. For example, "a=1\r\nb=2\n\nc" keeps "a=1" and "b=2", dropping the empty
            // line and "c", which has no '='.
            int p = text.indexOf(13, start);
            if(p == -1) p = len;
            int q = text.indexOf(10, start);
            if(q == -1) q = len;
            int end = Math.min(p, q);
            String item = text.substring(start, end);
            if(end < len)
            {
                if(q == p + 1) end += 2;
                else end++;
            }
            if(!item.trim().equals("") &&
               item.indexOf("=") >= 0) items[count++] = item;
            start = end;
            if(end >= len) break;
        }
    }
    
    public String getText()
    {
        String ret = "";
        for(int i = 0; i < count; i++)
            ret += items[i] + '\r' + '\n';
        return ret;
    }
    
    public int getCount()
    {
        return count;
    }
    
    public String getItems(int index)
    {
        return items[index];
    }

    public void setItems(int index, String value)
    {
        items[index] = value;    
    }
    
    private String itemName(String item)
    {
        int i = item.indexOf("=");
        if(i == -1) i = item.length();
        return item.substring(0, i);
    }
    
    private String itemValue(String item)
    {
        int i = item.indexOf("=");
        if(i == -1) i = item.length();
        return item.substring(i + 1);
    }
    
    /**
     * Returns the first match, comparing the text before the first '=' while ignoring case, or -1
     * if none matches.
     */
    public int indexOfName(String name)
    {        
        for(int i = 0; i < count; i++)
        {
            if(itemName(items[i]).equalsIgnoreCase(name))
                return i;
        }
        return -1;
    }
    
    public String getValues(String name)
    {        
        int i = indexOfName(name);
        if(i != -1)
            return itemValue(items[i]);
        else return "";
    }

    public void setValues(String name, String value)
    {
        int i = indexOfName(name);
        // A missing name is appended at count. An existing one is overwritten in place and keeps
        // its position.
        if(i == -1) i = count++;
        items[i] = name + "=" + value;
    }
}
