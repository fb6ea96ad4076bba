/*
 * Example: what an application does with RPClient. Run it with the built classes:
 *   java -cp target/classes example/Example.java WHERE CUSTOMERID CUSTOMERNAME [ANSWERKEY]
 * WHERE is local, address=HOST, folder=DIR/ or pipe=PATH.
 */
import welvilor.RPClient;

public class Example {
    public static void main(String[] args) throws Exception {
        RPClient client = new RPClient(7, "Example");
        String where = args[0], value = where.substring(where.indexOf('=')+1);
        if (where.startsWith("address=")) client.setServerAddress(value);
        if (where.startsWith("folder=")) client.setSharedFolder(value);
        if (where.startsWith("pipe=")) client.setNamedPipe(value);
        System.out.println("testConnection: "+client.testConnection()+", errors "+client.getErrors());
        System.out.println("loadLicense: "+client.loadLicense()+", errors "+client.getErrors());
        System.out.println("registered: "+client.getRegistered());
        System.out.println("request key: "+client.requestKey(args[1], args[2], false));
        if (args.length>3)
            System.out.println("applyResponse: "+client.applyResponse(args[1], args[2], args[3]));
    }
}
