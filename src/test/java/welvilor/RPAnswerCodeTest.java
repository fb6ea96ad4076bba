package welvilor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RPAnswerCodeTest {

    /**
     * Keeps the order of the getters, which differs from the order of the rows in values: there
     * the check sum is left out and the checks below compare all twelve fields.
     */
    private static int[] fields(RPAnswerCode code) {
        return new int[] { code.getActions(), code.getApplicationId(), code.getInstallationId(),
            code.getResetCounter(), code.getNewResetCounter(), code.getProtectionFlags(), code.getCustomerHash(),
            code.getNextCrashDate(), code.getCheckSum(), code.getUserCount(), code.getEnabledModules(),
            code.getVariantCode() };
    }

    @Test
    public void setTextGivesBackEveryFieldOfGetText() throws Exception {
        // Each row follows the setters below, from actions to variant code. Zeros sit beside large
        // values such as 65535 and 300000, so a field that is cut short or spills into a neighbour
        // shows up.
        int[][] values = {
            { 42, 6493, 180, 193, 13, 47, 19238, 81, 0, 0, 0 },  // decoded a variant code 3 before the mend
            { 0x45, 7, 123456, 3, 4, 5, 48957, 9841, 300000, 0x0102, 2 },
            { 0, 65535, 0, 0, 255, 0, 0, 0, 0, 9, 0 } };
        for (int[] v : values) {
            RPAnswerCode code = new RPAnswerCode();
            code.setActions(v[0]);
            code.setApplicationId(v[1]);
            code.setInstallationId(v[2]);
            code.setResetCounter(v[3]);
            code.setNewResetCounter(v[4]);
            code.setProtectionFlags(v[5]);
            code.setCustomerHash(v[6]);
            code.setNextCrashDate(v[7]);
            code.setUserCount(v[8]);
            code.setEnabledModules(v[9]);
            code.setVariantCode(v[10]);
            // Set last, because it is computed from every field set above.
            code.setCheckSum(code.computeCheckSum());
            RPAnswerCode read = new RPAnswerCode();
            read.setText(code.getText());
            assertArrayEquals(fields(code), fields(read));
            // The check sum must be computable again from the text form alone.
            assertEquals(code.getCheckSum(), read.computeCheckSum());
        }
    }
}
