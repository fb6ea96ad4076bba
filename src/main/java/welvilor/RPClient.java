package welvilor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.Channels;
import java.nio.channels.SocketChannel;
import java.util.Date;
import java.util.Random;

public class RPClient {
    //Protocol version
    protected static final int PROTOCOL_VERSION = 1;

    //Maximum allowed word value
    protected static final int MAX_WORD = 65535;

    //Locations of the authenticator server
    protected static final int LOCATION_LOCAL = 0;
    protected static final int LOCATION_REMOTE = 1;

    //Remote interfaces to access the remote authentication server
    protected static final int CONNECTOR_SOCKET = 0;
    protected static final int CONNECTOR_SHAREDFOLDER = 1;
    protected static final int CONNECTOR_NAMEDPIPES = 2;

    //Valid field names for a RPStrings object
    protected static final String
    FIELD_FUNCTION        = "FN", FIELD_APPLICATIONNAME  = "AN";
    protected static final String
    FIELD_APPLICATIONID   = "AI", FIELD_CUSTOMERNAME     = "CN";
    protected static final String
    FIELD_CUSTOMERID      = "CI", FIELD_ERRORS           = "ER";
    protected static final String
    FIELD_VERSION	      = "VE", FIELD_SERIALNO		   = "II";
    protected static final String
    FIELD_RESETCOUNT	  = "RC", FIELD_USERCOUNT		   = "UC";
    protected static final String
    FIELD_ENABLEDMODULES  = "EM", FIELD_VARIANTCODE        = "VC";
    protected static final String
    FIELD_NEWRESETCOUNT   = "NR", FIELD_LASTRESET	       = "LR";
    protected static final String
    FIELD_NEXTCRASH       = "NC", FIELD_FLAGS              = "FL";

    //Valid function names for a RPStrings object
    protected static final int//Flags:
    ACTION_TEST            = 0x0000,//nothing
    ACTION_UPDATE          = 0x0001,//customer
    ACTION_REMOVE          = 0x0002,//nothing
    ACTION_CONFIG          = 0x0004,//serialno, reset, flags
    ACTION_LIMIT           = 0x0008,//crash
    ACTION_STATUS          = 0x0010,//nothing
    ACTION_TRANSPORT       = 0x0020,//nothing
    ACTION_USERS           = 0x0040;//nothing


    //Valid error flags for a RPStrings object
    protected static final int
    ERROR_NO               = 0x0000,
    ERROR_LOCATION         = 0x0001,
    ERROR_HARDDISK         = 0x0002,
    ERROR_FILESYSTEM       = 0x0004,
    ERROR_HDFORMAT         = 0x0008,
    ERROR_CPUID            = 0x0010,
    ERROR_RESERVED0        = 0x0020,
    ERROR_RESERVED1        = 0x0040,
    ERROR_RESERVED2        = 0x0080,
    ERROR_RESERVED3        = 0x0100,
    ERROR_RESERVED4        = 0x0200,
    ERROR_TRANSPORT        = 0x0400,
    ERROR_FILEACCESS       = 0x0800,
    ERROR_NOFLAGS          = 0x1000,
    ERROR_NOCUSTOMER       = 0x2000,
    ERROR_EXPIRED          = 0x4000,
    ERROR_NOFILE           = 0x8000,
    ERROR_UNKNOWN          = 0xffff;

    //Valid result codes of applyResponse
    protected static final int
    APPLY_SUCCESS          = 0,
    APPLY_DAMAGEDCODE      = 1,
    APPLY_WRONGLICENSE     = 2,
    APPLY_CANTCONFIG       = 3,
    APPLY_CONFIGFAILED     = 4,
    APPLY_WRONGCUSTOMER    = 5,
    APPLY_CANTUPDATE       = 6,
    APPLY_UPDATEFAILED     = 7,
    APPLY_CANTLIMIT        = 8,
    APPLY_LIMITFAILED      = 9,
    APPLY_CANTREMOVE       = 10,
    APPLY_REMOVEFAILED     = 11,
    APPLY_CANTTRANSPORT    = 12,
    APPLY_TANSPORTFAILED   = 13,
    APPLY_CANTSETUSERS     = 14,
    APPLY_SETUSERSFAILED   = 15,
    APPLY_UNKNOWN          = 65535;

    //Location and connector of the authenticator server.
    private int
    authenticatorLocation = LOCATION_LOCAL,
    remoteConnector = CONNECTOR_SOCKET,
    serverPort = 50001;//Port of the authenticator server (remote server).

    //Default values for the RPClient options
    private String
    serverAddress = "",//Host name of the authenticator server (remote server).
    applicationName = "",//Optional name of the application.
    sharedFolder = "",//Local folder shared with the authenticator server.
    pipeServer = "",//Named pipe of the authenticator server (remote server).
    customerName = "",//Optional varies licensing customer data.
    customerId = "";

    //Optional varies licensing customer data.
    private int
    applicationId = 0,//Optional varies running version tracking.
    installationId = 0,//Optional varies per installation.
    resetCounter = 0,//Optional varies per installation.
    protectionFlags = 0,//Optional varies licensing customer data.
    errors = 0,//Errors of the protection system.
    userCount = 0,//Optional limit of the application concurrent sessions.
    enabledModules = 0,//Optional limit of the application available properties.
    variantCode = 0,//Optional limit of the application commercial version.
    responseTimeOut = 30000;//TimeOut (milliseconds) to wait for response through the shared folder.

    //Optionals varies licensing customer data.
    private Date
    lastResetDate = null,
    nextCrashDate = null;

    private boolean registered = false;

    //Sets the application identification. Send 0 to take it from the loaded license.
    public RPClient(int aApplicationId, String aApplicationName){
        applicationName = aApplicationName;
        applicationId = aApplicationId;
    }

    //Sets the address of the authenticator server (remote server).
    public void setServerAddress(String aServerAddress){
        authenticatorLocation = LOCATION_REMOTE;
        remoteConnector = CONNECTOR_SOCKET;
        serverAddress = aServerAddress;
    }

    //Returns the address of the authenticator server (remote server).
    public String getServerAddress(){
        return serverAddress;
    }

    //Sets the local folder shared with the authenticator server.
    public void setSharedFolder(String aSharedFolder){
        authenticatorLocation = LOCATION_REMOTE;
        remoteConnector = CONNECTOR_SHAREDFOLDER;
        sharedFolder = aSharedFolder;
    }

    //Returns the folder shared with the authenticator server.
    public String getSharedFolder(){
        return sharedFolder;
    }

    //Sets the named pipe name of the authenticator server (remote server) to use.
    public void setNamedPipe(String aNamedPipe){
        authenticatorLocation = LOCATION_REMOTE;
        remoteConnector = CONNECTOR_NAMEDPIPES;
        pipeServer = aNamedPipe;
    }

    //Returns the named pipe name of the authenticator server (remote server) to use.
    public String getNamedPipe(){
        return pipeServer;
    }

    /*
    ************************************************************************
                     Low level envelop management methods
    ************************************************************************
    */
    private RPStrings exchangeEnvelops(RPStrings request){
        String
        plainReqText = request.getText(),
        cryptedReqText = RPCrypt.tetraCrypt(plainReqText),
        cryptedRespText = sendRequestWaitResponse(cryptedReqText),
        plainRespText = RPCrypt.tetraDecrypt(cryptedRespText);
        return new RPStrings(plainRespText);
    }

    /*
    ************************************************************************
    Local/Remote authentication functions to use if successfully initialized
    ************************************************************************
    */

    //Returns true if the authenticator answered without communications errors.
    public boolean testConnection(){
        RPStrings request = new RPStrings();
        request.setValues(FIELD_VERSION, String.valueOf(PROTOCOL_VERSION));
        request.setValues(FIELD_FUNCTION, actionToText(ACTION_TEST));
        RPStrings response = exchangeEnvelops(request);
        errors = RPUtils.strToInt(response.getValues(FIELD_ERRORS),ERROR_UNKNOWN);
        return errors!=ERROR_UNKNOWN;//No communications errors
    }

    //Returns true if the application loaded successfull its locked protection data.
    public boolean loadLicense(){
        RPStrings request = new RPStrings();
        request.setValues(FIELD_VERSION, String.valueOf(PROTOCOL_VERSION));
        request.setValues(FIELD_FUNCTION, actionToText(ACTION_STATUS));
        request.setValues(FIELD_APPLICATIONNAME, applicationName);
        request.setValues(FIELD_APPLICATIONID, String.valueOf(applicationId));
        RPStrings response = exchangeEnvelops(request);
        //Read the response data:
        customerName = response.getValues(FIELD_CUSTOMERNAME);
        customerId = response.getValues(FIELD_CUSTOMERID);
        installationId = RPUtils.strToInt(response.getValues(FIELD_SERIALNO));
        resetCounter = RPUtils.strToInt(response.getValues(FIELD_RESETCOUNT));
        lastResetDate = RPUtils.ymdToDate(response.getValues(FIELD_LASTRESET));
        nextCrashDate = RPUtils.ymdToDate(response.getValues(FIELD_NEXTCRASH));
        protectionFlags = RPUtils.strToInt(response.getValues(FIELD_FLAGS));
        errors = RPUtils.strToInt(response.getValues(FIELD_ERRORS),ERROR_UNKNOWN);
        userCount = RPUtils.strToInt(response.getValues(FIELD_USERCOUNT));
        enabledModules = RPUtils.strToInt(response.getValues(FIELD_ENABLEDMODULES));
        variantCode = RPUtils.strToInt(response.getValues(FIELD_VARIANTCODE));
        //Establish whether the program may be used:
        registered = (protectionFlags!=0)&&(errors==ERROR_NO);
        if (applicationId==0)
            applicationId = RPUtils.strToInt(response.getValues(FIELD_APPLICATIONID));
        //Returns true only if no communications errors
        return errors!=ERROR_UNKNOWN;
    }

    public String requestKey()
    throws Exception{
        return requestKey(getCustomerId(),getCustomerName(),false);
    }

    public String requestKey(String aCustomerId, String aCustomerName, boolean aForTransportation)
    throws Exception{
        RPOperationalCode code = new RPOperationalCode();
        code.setApplicationId(applicationId);
        code.setInstallationId(installationId);
        code.setResetCounter(resetCounter);
        code.setProtectionFlags(protectionFlags);
        code.setCustomerHash(RPUtils.computeHash(aCustomerId+aCustomerName));
        code.setNextCrashDate(RPUtils.dateToWord(nextCrashDate));
        code.setErrors(errors);
        code.setUserCount(userCount);
        code.setEnabledModules(enabledModules);
        code.setVariantCode(variantCode);
        if (aForTransportation)
            code.setErrors(code.getErrors()|ERROR_TRANSPORT);
        code.setCheckSum(code.computeCheckSum());
        return code.getText();//Return the operational code in textual form.
    }

    //Operation:
    //1st. Loads the application protection infrastructure and, if successful, the license stored.
    //2nd. Requests a OperationalCode for some actions (or unlicensed still the application)
    //3rd. Sends the request to it's licensing service and server.
    //4th. Gets the authorized response (or no response if not granted)
    //5th. Applies the response but, if a step can't be applied,
    //     restores the values of that step and returns its error code.
    public int applyResponse(String aCustomerId, String aCustomerName, String aResponseKey){
        RPAnswerCode response = new RPAnswerCode(aResponseKey);
        if(response.computeCheckSum()!=response.getCheckSum()) return APPLY_DAMAGEDCODE;
        if (response.getApplicationId()!=applicationId) return APPLY_WRONGLICENSE;
        if (installationId!=0)
            if (response.getInstallationId()!=0)
                if(response.getInstallationId()!=installationId) return APPLY_WRONGLICENSE;
        if (response.getResetCounter()!=0)
            if(response.getResetCounter()!=resetCounter) return APPLY_WRONGLICENSE;
        int errorCode = APPLY_UNKNOWN;
        try{
            if ((response.getActions()&ACTION_CONFIG)==ACTION_CONFIG){
                int oldProtectionFlags = protectionFlags;
                int oldInstallationId = installationId;
                int oldResetCounter = resetCounter;
                try{
                    protectionFlags = response.getProtectionFlags();
                    installationId = response.getInstallationId();
                    resetCounter = response.getNewResetCounter();
                    errorCode = APPLY_CANTCONFIG;
                    if (!configureProtection()) throw(new Exception("not config"));
                    errorCode = APPLY_CONFIGFAILED;
                    if (errors!=ERROR_NO) throw(new Exception("config failed"));
                }catch(Exception ex){
                    protectionFlags = oldProtectionFlags;
                    installationId = oldInstallationId;
                    resetCounter = oldResetCounter;
                    throw(ex);
                }
            }
            if ((response.getActions()&ACTION_UPDATE)==ACTION_UPDATE){
                errorCode = APPLY_WRONGCUSTOMER;
                if ((aCustomerName.trim().equals(""))||(aCustomerId.trim().equals("")))
                    throw(new Exception("custo diff"));
                if (RPUtils.computeHash(aCustomerId+aCustomerName)!=response.getCustomerHash())
                    throw(new Exception("custo diff"));
                String oldCustomerName = customerName;
                String oldCustomerId = customerId;
                int oldResetCounter = resetCounter;
                try{
                    customerName = aCustomerName;
                    customerId = aCustomerId;
                    resetCounter = response.getNewResetCounter();
                    errorCode = APPLY_CANTUPDATE;
                    if (!updateLicensedData()) throw(new Exception(""));
                    errorCode = APPLY_UPDATEFAILED;
                    if (errors!=ERROR_NO) throw(new Exception(""));
                }catch(Exception ex){
                    customerName = oldCustomerName;
                    customerId = oldCustomerId;
                    resetCounter = oldResetCounter;
                    throw(ex);
                }
            }
            if ((response.getActions()&ACTION_LIMIT)==ACTION_LIMIT){
                Date oldNextCrashDate = nextCrashDate;
                int oldResetCounter = resetCounter;
                try{
                    nextCrashDate = RPUtils.wordToDate(response.getNextCrashDate());
                    resetCounter = response.getNewResetCounter();
                    errorCode = APPLY_CANTLIMIT;
                    if (!setExpirationDate()) throw(new Exception(""));
                    errorCode = APPLY_LIMITFAILED;
                    if (errors!=ERROR_NO) throw(new Exception(""));
                }catch(Exception ex){
                    nextCrashDate = oldNextCrashDate;
                    resetCounter = oldResetCounter;
                    throw(ex);
                }
            }
            if ((response.getActions()&ACTION_USERS)==ACTION_USERS){
                int oldUserCount = userCount;
                int oldEnabledModules = enabledModules;
                int oldVariantCode = variantCode;
                int oldResetCounter = resetCounter;
                try{
                    resetCounter = response.getNewResetCounter();
                    userCount = response.getUserCount();
                    enabledModules = response.getEnabledModules();
                    variantCode = response.getVariantCode();
                    errorCode = APPLY_CANTSETUSERS;
                    if (!setLicenseLimits()) throw(new Exception(""));
                    errorCode = APPLY_SETUSERSFAILED;
                    if (errors!=ERROR_NO) throw(new Exception(""));
                }catch(Exception ex){
                    userCount = oldUserCount;
                    enabledModules = oldEnabledModules;
                    variantCode = oldVariantCode;
                    resetCounter = oldResetCounter;
                    throw(ex);
                }
            }
            if ((response.getActions()&ACTION_REMOVE)==ACTION_REMOVE){
                errorCode = APPLY_CANTREMOVE;
                if (!removeProtection()) throw(new Exception("cant rem"));
                errorCode = APPLY_REMOVEFAILED;
                if (errors!=ERROR_NO) throw(new Exception("rem fail"));
            }
            if ((response.getActions()&ACTION_TRANSPORT)==ACTION_TRANSPORT){
                errorCode = APPLY_CANTTRANSPORT;
                if (!transportProtection()) throw(new Exception(""));
                errorCode = APPLY_TANSPORTFAILED;
                if (errors!=ERROR_NO) throw(new Exception(""));
            }
            return APPLY_SUCCESS;
        }catch(Exception ex){
            return errorCode;
        }
    }

    /*
    ************************************************************************
    Internal environment adaptation function.
    ************************************************************************
    */
    private String actionToText(int action){
        switch(action){
            case ACTION_TEST:
                return "TEST";
            case ACTION_UPDATE:
                return "UPDATE";
            case ACTION_REMOVE:
                return "REMOVE";
            case ACTION_CONFIG:
                return "CONFIG";
            case ACTION_LIMIT:
                return "LIMIT";
            case ACTION_STATUS:
                return "STATUS";
            case ACTION_TRANSPORT:
                return "TRANSPORT";
            case ACTION_USERS:
                return "USERS";
            default:
                return "?";
        }
    }

    private String sendRequestWaitResponse(String request){
        String response = "";
        //Local: the authenticator runs on this machine and is reached through the socket
        //connector, at serverAddress "" (the loopback address) and serverPort.
        if (authenticatorLocation==LOCATION_LOCAL||authenticatorLocation==LOCATION_REMOTE){
            if (remoteConnector == CONNECTOR_SOCKET){
                try{
                    Socket sock = new Socket(serverAddress,serverPort);
                    try{
                        sock.setSoTimeout(2000);
                        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(sock.getOutputStream()));
                        out.write(request);
                        out.flush();//***To garantee that all data is sent.
                        //Get data from server.
                        BufferedReader in = new BufferedReader(new InputStreamReader(sock.getInputStream()));
                        response = in.readLine();
                    }finally{
                        sock.close();
                    }
                }catch(Exception ex){
                    response = "";
                }
            }
            if (remoteConnector == CONNECTOR_NAMEDPIPES){
                try{
                    SocketChannel pipe = SocketChannel.open(UnixDomainSocketAddress.of(pipeServer));
                    try{
                        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(Channels.newOutputStream(pipe)));
                        out.write(request);
                        out.flush();//***To garantee that all data is sent.
                        //Get data from server.
                        BufferedReader in = new BufferedReader(new InputStreamReader(Channels.newInputStream(pipe)));
                        response = in.readLine();
                    }finally{
                        pipe.close();
                    }
                }catch(Exception ex){
                    response = "";
                }
            }
            if (remoteConnector == CONNECTOR_SHAREDFOLDER){
                int reqNo = new Random().nextInt();
                String reqFileName = sharedFolder+reqNo+".req";
                String rspFileName = sharedFolder+reqNo;
                File rsp = new File(rspFileName);
                try{
                    try{
                        rsp.delete();//Delete in case the response already exists
                        FileWriter fw = new FileWriter(reqFileName);
                        BufferedWriter out = new BufferedWriter(fw);
                        out.write(request);
                        out.close();
                        long initialTime = System.currentTimeMillis();
                        do{
                            Thread.sleep(500);
                        }while(!rsp.exists()&&((System.currentTimeMillis()-initialTime)<responseTimeOut));
                        if (rsp.exists()){
                            Thread.sleep(500);
                            FileReader fr = new FileReader(rspFileName);
                            BufferedReader in = new BufferedReader(fr);
                            response = in.readLine();
                        }
                    }finally{
                        rsp.delete();
                        new File(reqFileName).delete();
                    }
                }catch(Exception ex){
                    response = "";
                }
            }
        }
        return response;
    }

    private boolean updateLicensedData(){
        RPStrings request = new RPStrings();
        request.setValues(FIELD_VERSION, String.valueOf(PROTOCOL_VERSION));
        request.setValues(FIELD_FUNCTION, actionToText(ACTION_UPDATE));
        request.setValues(FIELD_APPLICATIONNAME, applicationName);
        request.setValues(FIELD_APPLICATIONID, String.valueOf(applicationId));
        request.setValues(FIELD_CUSTOMERNAME, customerName);
        request.setValues(FIELD_CUSTOMERID, customerId);
        request.setValues(FIELD_RESETCOUNT, String.valueOf(resetCounter));
        RPStrings response = exchangeEnvelops(request);
        errors = RPUtils.strToInt(response.getValues(FIELD_ERRORS),ERROR_UNKNOWN);
        return errors!=ERROR_UNKNOWN;//No communications errors
    }

    private boolean configureProtection(){
        RPStrings request = new RPStrings();
        request.setValues(FIELD_VERSION, String.valueOf(PROTOCOL_VERSION));
        request.setValues(FIELD_FUNCTION, actionToText(ACTION_CONFIG));
        request.setValues(FIELD_APPLICATIONNAME, applicationName);
        request.setValues(FIELD_APPLICATIONID, String.valueOf(applicationId));
        request.setValues(FIELD_FLAGS, String.valueOf(protectionFlags));
        request.setValues(FIELD_SERIALNO, String.valueOf(installationId));
        request.setValues(FIELD_RESETCOUNT, String.valueOf(resetCounter));
        RPStrings response = exchangeEnvelops(request);
        errors = RPUtils.strToInt(response.getValues(FIELD_ERRORS),ERROR_UNKNOWN);
        return errors!=ERROR_UNKNOWN;//No communications errors
    }

    private boolean removeProtection(){
        RPStrings request = new RPStrings();
        request.setValues(FIELD_VERSION, String.valueOf(PROTOCOL_VERSION));
        request.setValues(FIELD_FUNCTION, actionToText(ACTION_REMOVE));
        request.setValues(FIELD_APPLICATIONNAME, applicationName);
        request.setValues(FIELD_APPLICATIONID, String.valueOf(applicationId));
        RPStrings response = exchangeEnvelops(request);
        errors = RPUtils.strToInt(response.getValues(FIELD_ERRORS),ERROR_UNKNOWN);
        return errors!=ERROR_UNKNOWN;//No communications errors
    }

    private boolean transportProtection(){
        RPStrings request = new RPStrings();
        request.setValues(FIELD_VERSION, String.valueOf(PROTOCOL_VERSION));
        request.setValues(FIELD_FUNCTION, actionToText(ACTION_TRANSPORT));
        request.setValues(FIELD_APPLICATIONNAME, applicationName);
        request.setValues(FIELD_APPLICATIONID, String.valueOf(applicationId));
        RPStrings response = exchangeEnvelops(request);
        errors = RPUtils.strToInt(response.getValues(FIELD_ERRORS),ERROR_UNKNOWN);
        return errors!=ERROR_UNKNOWN;//No communications errors
    }

    private boolean setExpirationDate(){
        RPStrings request = new RPStrings();
        request.setValues(FIELD_VERSION, String.valueOf(PROTOCOL_VERSION));
        request.setValues(FIELD_FUNCTION, actionToText(ACTION_LIMIT));
        request.setValues(FIELD_APPLICATIONNAME, applicationName);
        request.setValues(FIELD_APPLICATIONID, String.valueOf(applicationId));
        request.setValues(FIELD_NEXTCRASH, RPUtils.dateToYMD(nextCrashDate));
        request.setValues(FIELD_RESETCOUNT, String.valueOf(resetCounter));
        RPStrings response = exchangeEnvelops(request);
        errors = RPUtils.strToInt(response.getValues(FIELD_ERRORS),ERROR_UNKNOWN);
        return errors!=ERROR_UNKNOWN;//No communications errors
    }

    private boolean setLicenseLimits(){
        RPStrings request = new RPStrings();
        request.setValues(FIELD_VERSION, String.valueOf(PROTOCOL_VERSION));
        request.setValues(FIELD_FUNCTION, actionToText(ACTION_USERS));
        request.setValues(FIELD_APPLICATIONNAME, applicationName);
        request.setValues(FIELD_APPLICATIONID, String.valueOf(applicationId));
        request.setValues(FIELD_USERCOUNT, String.valueOf(userCount));
        request.setValues(FIELD_ENABLEDMODULES, String.valueOf(enabledModules));
        request.setValues(FIELD_VARIANTCODE, String.valueOf(variantCode));
        request.setValues(FIELD_RESETCOUNT, String.valueOf(resetCounter));
        RPStrings response = exchangeEnvelops(request);
        errors = RPUtils.strToInt(response.getValues(FIELD_ERRORS),ERROR_UNKNOWN);
        return errors!=ERROR_UNKNOWN;//No communications errors
    }

    /*
    ************************************************************************
                             Licensing data access
    ************************************************************************
    */
    public int getInstallationId(){
        return installationId;
    }

    public int getResetCounter(){
        return resetCounter;
    }

    public int getProtectionFlags(){
        return protectionFlags;
    }

    public String getCustomerName(){
        return customerName;
    }

    public String getCustomerId(){
        return customerId;
    }

    public Date getNextCrashDate(){
        return nextCrashDate;
    }

    public boolean getRegistered(){
        return registered;
    }

    public Date getLastResetDate(){
        return lastResetDate;
    }

    public int getErrors(){
        return errors;
    }

    //Get the TimeOut (milliseconds) to wait for response through the shared folder.
    public int getResponseTimeOut(){
        return responseTimeOut;
    }

    //Set the TimeOut (milliseconds) to wait for response through the shared folder.
    public void setResponseTimeOut(int value){
        responseTimeOut = value;
    }

    //Get the optional number of allowed user's sessions for the current
    //installation.
    public int getUserCount(){
        return userCount;
    }

    //Get a bit map indicating what optional modules are enabled for the current
    //installation.
    public int getEnabledModules(){
        return enabledModules;
    }

    //Get a code indicating the commercial variant of the application for
    //current instalation.
    public int getVariantCode(){
        return variantCode;
    }

    //Optional name of the application.
    public String getApplicationName(){
        return applicationName;
    }

    //Optional ApplicationId given by the application for running control.
    public int getApplicationId(){
        return applicationId;
    }
}
