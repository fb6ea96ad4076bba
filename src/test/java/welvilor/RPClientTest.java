package welvilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RPClientTest {
    private final RPClient client = new RPClient(7, "Example");

    @Test
    public void testConnectionReachesTheLocalAuthenticatorAndAnAddress() throws Exception {
        try (RPAuthenticatorStandIn authenticator = new RPAuthenticatorStandIn()){
            assertTrue(client.testConnection());
            assertEquals(RPClient.ERROR_NOFILE, client.getErrors());
            client.setServerAddress("localhost");
            assertTrue(client.testConnection());
            assertEquals(RPClient.ERROR_NOFILE, client.getErrors());
        }
    }

    @Test
    public void loadLicenseOfARefusingAuthenticatorIsNotRegistered() throws Exception {
        try (RPAuthenticatorStandIn authenticator = new RPAuthenticatorStandIn()){
            assertTrue(client.loadLicense());
            assertFalse(client.getRegistered());
            assertEquals(RPClient.ERROR_NOFILE, client.getErrors());
        }
    }

    @Test
    public void requestKeyHoldsTheLicenceStateAndTheCustomerHash() throws Exception {
        try (RPAuthenticatorStandIn authenticator = new RPAuthenticatorStandIn()){
            assertTrue(client.loadLicense());
        }
        RPOperationalCode code = new RPOperationalCode(client.requestKey("C1", "João Silva", true));
        assertEquals(7, code.getApplicationId());
        assertEquals(RPClient.ERROR_NOFILE|RPClient.ERROR_TRANSPORT, code.getErrors());
        assertEquals(RPUtils.computeHash("C1João Silva"), code.getCustomerHash());
        assertEquals(code.computeCheckSum(), code.getCheckSum());
        assertEquals(RPClient.ERROR_NOFILE, new RPOperationalCode(client.requestKey("C1", "João Silva", false)).getErrors());
    }

    private static String answerKey(int actions, int applicationId) throws Exception {
        RPAnswerCode code = new RPAnswerCode();
        code.setActions(actions);
        code.setApplicationId(applicationId);
        code.setProtectionFlags(5);
        code.setCheckSum(code.computeCheckSum());
        return code.getText();
    }

    @Test
    public void applyResponseRefusesAnUnfitKey() throws Exception {
        String key = answerKey(RPClient.ACTION_CONFIG, 7);
        assertEquals(RPClient.APPLY_DAMAGEDCODE, client.applyResponse("C1", "Name", "z"+key.substring(1)));
        assertEquals(RPClient.APPLY_WRONGLICENSE, client.applyResponse("C1", "Name", answerKey(RPClient.ACTION_CONFIG, 8)));
        assertEquals(RPClient.APPLY_WRONGCUSTOMER, client.applyResponse("C1", "", answerKey(RPClient.ACTION_UPDATE, 7)));
    }

    @Test
    public void applyResponseOfAConfigKeyFailsWhenTheAuthenticatorRefusesOrIsAbsent() throws Exception {
        String key = answerKey(RPClient.ACTION_CONFIG, 7);
        try (RPAuthenticatorStandIn authenticator = new RPAuthenticatorStandIn()){
            assertTrue(client.loadLicense());
            assertEquals(RPClient.APPLY_CONFIGFAILED, client.applyResponse("C1", "Name", key));
            assertEquals(0, client.getProtectionFlags());
        }
        assertEquals(RPClient.APPLY_CANTCONFIG, client.applyResponse("C1", "Name", key));
    }

    @Test
    public void testConnectionWithNoAuthenticatorFails(){
        assertFalse(client.testConnection());
        assertEquals(RPClient.ERROR_UNKNOWN, client.getErrors());
    }
}
