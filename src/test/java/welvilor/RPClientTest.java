package welvilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RPClientTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with a fresh client of
     * application 7.
     */
    private final RPClient client = new RPClient(7, "Example");

    @Rule
    public TemporaryFolder temporary = new TemporaryFolder();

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
        // With true, the key adds ERROR_TRANSPORT to the errors kept from loadLicense; with false
        // it holds ERROR_NOFILE alone.
        assertEquals(RPClient.ERROR_NOFILE|RPClient.ERROR_TRANSPORT, code.getErrors());
        // The customer hash covers the id and the name joined with no separator.
        assertEquals(RPUtils.computeHash("C1João Silva"), code.getCustomerHash());
        assertEquals(code.computeCheckSum(), code.getCheckSum());
        assertEquals(RPClient.ERROR_NOFILE, new RPOperationalCode(client.requestKey("C1", "João Silva", false)).getErrors());
    }

    private static String answerKey(int actions, int applicationId) throws Exception {
        RPAnswerCode code = new RPAnswerCode();
        code.setActions(actions);
        code.setApplicationId(applicationId);
        // A flag value other than 0, so the check that a failed config leaves the flags at 0 means
        // something.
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
            // Flags from the key are taken over only when the config succeeds.
            assertEquals(0, client.getProtectionFlags());
        }
        assertEquals(RPClient.APPLY_CANTCONFIG, client.applyResponse("C1", "Name", key));
    }

    @Test
    public void testConnectionWithNoAuthenticatorFails(){
        assertFalse(client.testConnection());
        assertEquals(RPClient.ERROR_UNKNOWN, client.getErrors());
    }

    @Test
    public void testConnectionAndLoadLicenseThroughASharedFolder() throws Exception {
        File folder = temporary.getRoot();
        try (RPAuthenticatorStandIn authenticator = new RPAuthenticatorStandIn("folder="+folder)){
            client.setSharedFolder(folder+File.separator);
            assertTrue(client.testConnection());
            assertEquals(RPClient.ERROR_NOFILE, client.getErrors());
            assertTrue(client.loadLicense());
            assertEquals(RPClient.ERROR_NOFILE, client.getErrors());
        }
    }

    /**
     * The 5 second limit fails the test if the client waits far beyond its 1000 ms response
     * time-out.
     */
    @Test(timeout = 5000)
    public void sharedFolderWithNoAuthenticatorTimesOut(){
        client.setSharedFolder(temporary.getRoot()+File.separator);
        client.setResponseTimeOut(1000);
        assertFalse(client.testConnection());
        assertEquals(RPClient.ERROR_UNKNOWN, client.getErrors());
    }

    @Test
    public void testConnectionThroughANamedPipe() throws Exception {
        String pipe = new File(temporary.getRoot(), "pipe").getPath();
        try (RPAuthenticatorStandIn authenticator = new RPAuthenticatorStandIn("pipe="+pipe)){
            client.setNamedPipe(pipe);
            assertTrue(client.testConnection());
            assertEquals(RPClient.ERROR_NOFILE, client.getErrors());
        }
    }
}
