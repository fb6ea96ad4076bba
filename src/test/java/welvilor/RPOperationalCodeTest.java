package welvilor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RPOperationalCodeTest
{
    private static int[] fields(RPOperationalCode code)
    {
        return new int[] { code.getApplicationId(), code.getInstallationId(), code.getResetCounter(),
            code.getProtectionFlags(), code.getCustomerHash(), code.getNextCrashDate(), code.getErrors(),
            code.getCheckSum(), code.getUserCount(), code.getEnabledModules(), code.getVariantCode() };
    }

    @Test
    public void setTextGivesBackEveryFieldOfGetText() throws Exception
    {
        int[][] values = {
            { 209, 207, 74, 209, 56028, 62091, 47185, 0, 0, 0 },  // decoded a variant code 3 before the mend
            { 7, 123456, 3, 5, 48957, 9841, 0x8400, 300000, 0x0102, 2 },
            { 65535, 0, 255, 0, 0, 0, 1, 0, 9, 0 } };
        for(int[] v : values)
        {
            RPOperationalCode code = new RPOperationalCode();
            code.setApplicationId(v[0]);
            code.setInstallationId(v[1]);
            code.setResetCounter(v[2]);
            code.setProtectionFlags(v[3]);
            code.setCustomerHash(v[4]);
            code.setNextCrashDate(v[5]);
            code.setErrors(v[6]);
            code.setUserCount(v[7]);
            code.setEnabledModules(v[8]);
            code.setVariantCode(v[9]);
            code.setCheckSum(code.computeCheckSum());
            RPOperationalCode read = new RPOperationalCode();
            read.setText(code.getText());
            assertArrayEquals(fields(code), fields(read));
            assertEquals(code.getCheckSum(), read.computeCheckSum());
        }
    }
}
