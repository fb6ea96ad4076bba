/*
 * Holds the fields of an operational code and converts them to and from a compact character
 * string. getBin writes the fields at fixed widths, with a word as two characters, an int as four
 * and a byte as one, and adds an optional tail for the last three fields. setBin reads the same
 * layout back. getText and setText wrap that string in RPBits packing and encoding.
 * computeCheckSum derives the checksum over the serialized fields, and each setter checks the
 * range before storing.
 */
package welvilor;

public class RPOperationalCode
{
    private int applicationId = 0; //word     
    private int installationId = 0; //int+
    private int resetCounter = 0; //byte     
    private int protectionFlags = 0; //byte     
    private int customerHash = 0; //word     
    private int nextCrashDate = 0; //word
    private int errors = 0; //word     
    private int checkSum = 0; //byte
    /**
     * In the serialized form this value is split: its first character comes before enabledModules,
     * and its other three come after variantCode.
     */
    private int userCount = 0; //int+
    private int enabledModules = 0; //int+
    private int variantCode = 0; //byte
            
    public RPOperationalCode(){}
    
    public RPOperationalCode(String text)
    {
        setText(text);
    }
    
    public int computeCheckSum()
    {
        // The stored checksum byte is part of getBin's output, so it is zeroed while summing to
        // keep the result from depending on itself. It is then restored, leaving the object
        // unchanged.
        int oldCheckSum = checkSum;
        checkSum = 0;
        int ret = RPUtils.checkSum(getBin());
        checkSum = oldCheckSum;
        return ret;
    }
    
    /**
     * Past the end of s, this returns end - start nul characters instead of throwing, so setBin
     * can read a code that lacks the optional tail. A range that only partly overlaps s also comes
     * back all nul.
     */
    private String substr(String s, int start, int end)
    {
        if(end > s.length())
        {
            String r = "";
            while(start++ < end)
                r += '\0';
            return r;
        }
        else return s.substring(start, end);
    }
    
    public String getBin()
    {
        // These first 15 characters are always present: 2+4+1+1+2+2+2+1.
        String ret =  RPBits.wordBin(applicationId) + 
                RPBits.intBin(installationId) + 
                RPBits.byteBin(resetCounter) + 
                RPBits.byteBin(protectionFlags) + 
                RPBits.wordBin(customerHash) + 
                RPBits.wordBin(nextCrashDate) + 
                RPBits.wordBin(errors) + 
                RPBits.byteBin(checkSum); 
        
        // The tail length depends on which trailing fields are nonzero: none gives 15 characters,
        // only enabledModules gives 20, variantCode without userCount gives 21, and any nonzero
        // userCount gives 24. Zero fields are dropped only from the end, so setBin's fixed offsets
        // still hold.
        boolean hasUserCount = userCount != 0;
        boolean hasEnabledModules = enabledModules != 0;
        boolean hasVariantCode = variantCode != 0;
        String userCountBytes = null;
        if(hasUserCount || hasEnabledModules || hasVariantCode)
        {
            userCountBytes = RPBits.intBin(userCount);
            ret += userCountBytes.substring(0, 1);
        }
        if(hasUserCount || hasEnabledModules || hasVariantCode)
       		ret += RPBits.intBin(enabledModules);
        if(hasUserCount || hasVariantCode)
       		ret += RPBits.byteBin(variantCode);
        // The remaining three characters of userCount go last, after variantCode. They complete
        // the four-character value whose first character was written before enabledModules.
        if(hasUserCount)
            ret += userCountBytes.substring(1, 4);
        return ret;
    }

    public void setBin(String bin)
    {
        applicationId = RPBits.binWord(substr(bin, 0, 2));
        installationId = RPBits.binInt(substr(bin, 2, 6));
        resetCounter = RPBits.binByte(substr(bin, 6, 7));
        protectionFlags = RPBits.binByte(substr(bin, 7, 8));
        customerHash = RPBits.binWord(substr(bin, 8, 10));
        nextCrashDate = RPBits.binWord(substr(bin, 10, 12));
        errors = RPBits.binWord(substr(bin, 12, 14));
        checkSum = RPBits.binByte(substr(bin, 14, 15));
        // userCount is rebuilt from the character at offset 15 plus the three at offsets 21 to 23,
        // mirroring getBin's split.
        String userCountBytes = substr(bin, 15, 16);
        enabledModules = RPBits.binInt(substr(bin, 16, 20));
        variantCode = RPBits.binByte(substr(bin, 20, 21));
        userCountBytes += substr(bin, 21, 24); 
        userCount = RPBits.binInt(userCountBytes);
    }
    
    public String getText()
    {
        // The result is lowercased, and setText lowercases its input, so the text form can be
        // entered in either case.
        return RPBits.strToComp5(RPBits.packBytesStr(getBin())).toLowerCase();
    }
    
    public void setText(String text)
    {
        setBin(RPBits.unpackBytesStr(
                RPBits.comp5ToStr(text.toLowerCase())));
    }
    
    /**
     * Throws a plain checked Exception carrying msg when the condition fails. Each setter calls
     * this before assigning, so a rejected value leaves the field unchanged.
     */
    private void require(boolean truth, final String msg)
        throws Exception
    {
        if(!truth) throw new Exception(msg);
    }
    
    public void setApplicationId(int value)
            throws Exception
    {
        require(value >= 0 && value <= 65535, "setApplicationId(word): "+value);
        applicationId = value;
    }

    public int getApplicationId()
    {
        return applicationId;
    }
    
    public void setInstallationId(int value)
            throws Exception
    {
        // Fields marked int+ accept -1 or any non-negative value.
        require(value == -1 || value >= 0, "setInstallationId(int+): "+value);
        installationId = value;
    }

    public int getInstallationId()
    {
        return installationId;
    }

    public void setResetCounter(int value)
            throws Exception
    {
        require(value >= 0 && value <= 255, "setResetCounter(byte): "+value);
        resetCounter = value;
    }

    public int getResetCounter()
    {
        return resetCounter;
    }

    public void setProtectionFlags(int value)
            throws Exception
    {
        require(value >= 0 && value <= 255, "setProtectionFlags(byte): "+value);
        protectionFlags = value;
    }

    public int getProtectionFlags()
    {
        return protectionFlags;
    }

    public void setCustomerHash(int value)
            throws Exception
    {
        require(value >= 0 && value <= 65535, "setCustomerHash(word): "+value);
        customerHash = value;
    }

    public int getCustomerHash() 
    {
        return customerHash;
    }

    public void setNextCrashDate(int value)
            throws Exception
    {
        require(value >= 0 && value <= 65535, "setNextCrashDate(word): "+value);
        nextCrashDate = value;
    }

    public int getNextCrashDate()
    {
        return nextCrashDate;
    }

    public void setErrors(int value)
            throws Exception
    {
        require(value >= 0 && value <= 65535, "setErrors(word): "+value);
        errors = value;
    }

    public int getErrors()
    {
        return errors;
    }

    public void setCheckSum(int value)
            throws Exception
    {
        require(value >= 0 && value <= 255, "setCheckSum(byte): "+value);
        checkSum = value;
    }

    public int getCheckSum()
    {
        return checkSum;
    }
    
    public void setUserCount(int value)
            throws Exception
    {
        require(value == -1 || value >= 0, "setUserCount(int+): "+value);
        userCount = value;
    }

    public int getUserCount()
    {
        return userCount;
    }
   
    public void setEnabledModules(int value)
                throws Exception
    {
        require(value == -1 || value >= 0, "setEnabledModules(int+): "+value);
        enabledModules = value;    
    }

    public int getEnabledModules()
    {
        return enabledModules;
    }

    public void setVariantCode(int value)
                throws Exception
    {
        require(value >= 0 && value <= 255, "setVariantCode(byte): "+value);
        variantCode = value;
    }

    public int getVariantCode()
    {
        return variantCode;
    }    
}
