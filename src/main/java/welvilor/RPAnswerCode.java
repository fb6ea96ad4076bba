package welvilor;

public class RPAnswerCode {

  // 0. general data
    private int actions = 0;             // 1 byte
    private int applicationId = 0;       // 2 bytes
    private int installationId = 0;      // 4 bytes
    private int resetCounter = 0;        // 1 byte
    private int newResetCounter = 0;     // 1 byte
    private int protectionFlags = 0;     // 1 byte
    private int customerHash = 0;        // 2 bytes
    private int nextCrashDate = 0;       // 2 bytes
    private int checkSum = 0;            // 1 byte

  // 1. additional data
    private int userCount = 0;           // 4 bytes, stored as 1 + 3 bytes
    private int enabledModules = 0;      // 4 bytes
    private int variantCode = 0;         // 1 byte


    public RPAnswerCode() {
    }
    public RPAnswerCode(String code) {
        setText(code);
    }

    private void require(boolean truth, String msg) throws Exception {
        if (!truth)
            throw new Exception(msg);
    }


  // 0. general data

    public int getActions() {
        return actions;
    }
    public void setActions(int v) throws Exception {
        require(v >= 0 && v <= 255, "setActions(byte): " + v);
        actions = v;
    }

    public int getApplicationId() {
        return applicationId;
    }
    public void setApplicationId(int v) throws Exception {
        require(v >= 0 && v <= 65535, "setApplicationId(word)");
        applicationId = v;
    }

    public int getInstallationId() {
        return installationId;
    }
    public void setInstallationId(int v) throws Exception {
        require(v == -1 || v >= 0, "setInstallationId(int+): " + v);
        installationId = v;
    }

    public int getResetCounter() {
        return resetCounter;
    }
    public void setResetCounter(int v) throws Exception {
        require(v >= 0 && v <= 255, "setResetCounter(byte)");
        resetCounter = v;
    }

    public int getNewResetCounter() {
        return newResetCounter;
    }
    public void setNewResetCounter(int v) throws Exception {
        require(v >= 0 && v <= 255, "setNewResetCounter(byte)");
        newResetCounter = v;
    }

    public int getProtectionFlags() {
        return protectionFlags;
    }
    public void setProtectionFlags(int v) throws Exception {
        require(v >= 0 && v <= 255, "setProtectionFlags(byte)");
        protectionFlags = v;
    }

    public int getCustomerHash() {
        return customerHash;
    }
    public void setCustomerHash(int v) throws Exception {
        require(v >= 0 && v <= 65535, "setCustomerHash(word)");
        customerHash = v;
    }

    public int getNextCrashDate() {
        return nextCrashDate;
    }
    public void setNextCrashDate(int v) throws Exception {
        require(v >= 0 && v <= 65535, "setNextCrashDate(word)");
        nextCrashDate = v;
    }

    public int getCheckSum() {
        return checkSum;
    }
    public void setCheckSum(int v) throws Exception {
        require(v >= 0 && v <= 255, "setCheckSum(byte)");
        checkSum = v;
    }
    public int computeCheckSum() { // a checksum for the current state of the object; different from getCheckSum()
        int oldCheckSum = checkSum;
        checkSum = 0;
        int ret = RPUtils.checkSum(getBin());
        checkSum = oldCheckSum;
        return ret;
    }

    private String getBin() {
        String ret = RPBits.byteBin(actions) +
                     RPBits.wordBin(applicationId) +
                     RPBits.intBin(installationId) +
                     RPBits.byteBin(resetCounter) +
                     RPBits.byteBin(newResetCounter) +
                     RPBits.byteBin(protectionFlags) +
                     RPBits.wordBin(customerHash) +
                     RPBits.wordBin(nextCrashDate) +
                     RPBits.byteBin(checkSum);
        boolean gotUserCount = userCount != 0,
                gotModules = enabledModules != 0,
                gotVariant = variantCode != 0;
        String uc = null;
        if (gotUserCount || gotModules || gotVariant) {
            uc = RPBits.intBin(userCount);
            ret += uc.substring(0, 1);
        }
        if (gotUserCount || gotModules || gotVariant)
            ret += RPBits.intBin(enabledModules);
        if (gotUserCount || gotVariant)
            ret += RPBits.byteBin(variantCode);
        if (gotUserCount)
            ret += uc.substring(1, 4);

        return ret;
    }

    private String substr(String s, int start, int end) {
        if (end > s.length()) {
            String r = "";
            while (start++ < end)
                r += (char) 0;
            return r;
        } else
            return s.substring(start, end);
    }

    private void setBin(String s) {
        actions         = RPBits.binByte(substr(s,  0,  1));
        applicationId   = RPBits.binWord(substr(s,  1,  3));
        installationId  = RPBits.binInt (substr(s,  3,  7));
        resetCounter    = RPBits.binByte(substr(s,  7,  8));
        newResetCounter = RPBits.binByte(substr(s,  8,  9));
        protectionFlags = RPBits.binByte(substr(s,  9, 10));
        customerHash    = RPBits.binWord(substr(s, 10, 12));
        nextCrashDate   = RPBits.binWord(substr(s, 12, 14));
        checkSum        = RPBits.binByte(substr(s, 14, 15));
        String uc       = substr(s, 15, 16);
        enabledModules  = RPBits.binInt (substr(s, 16, 20));
        variantCode     = RPBits.binByte(substr(s, 20, 21));
        uc              += substr(s, 21, 24);
        userCount       = RPBits.binInt (uc                );
    }

    public String getText() {
        return RPBits.strToComp5(RPBits.packBytesStr(getBin())).toLowerCase();
    }
    public void setText(String code) {
        setBin(RPBits.unpackBytesStr(RPBits.comp5ToStr(code.toLowerCase())));
    }


  // 1. additional data

    public int getUserCount() {
        return userCount;
    }
    public void setUserCount(int v) throws Exception {
        require(v == -1 || v >= 0, "setUserCount(int+)");
        userCount = v;
    }

    public int getEnabledModules() {
        return enabledModules;
    }
    public void setEnabledModules(int v) throws Exception {
        require(v == -1 || v >= 0, "setEnabledModules(int+)");
        enabledModules = v;
    }

    public int getVariantCode() {
        return variantCode;
    }
    public void setVariantCode(int v) throws Exception {
        require(v >= 0 && v <= 255, "setVariantCode(byte)");
        variantCode = v;
    }


}
