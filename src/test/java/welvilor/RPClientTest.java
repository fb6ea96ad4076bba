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
    public void testConnectionWithNoAuthenticatorFails(){
        assertFalse(client.testConnection());
        assertEquals(RPClient.ERROR_UNKNOWN, client.getErrors());
    }
}
